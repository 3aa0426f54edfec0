/*
 * Builds a RecyclerView in code with a vertical LinearLayoutManager and fills it from the
 * hashMapData argument. Every List value of that map is walked, and each Map element becomes one
 * row for AssetRelatedFieldPopupAdapter. Values that are not Lists, and elements that are not
 * Maps, are skipped.
 */
package com.zalvorix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvorix.adapters.AssetRelatedFieldPopupAdapter

/**
 * Lists the rows of an asset's related section (the "hashMapData" argument: the server's reply,
 * whose list entry holds one map per row). A tap on a row opens its details.
 */
class AssetRelatedListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // as? yields null when the argument is missing or is not a Map; rows then stays empty and
        // the list shows nothing.
        val hashMapData = arguments?.getSerializable("hashMapData") as? Map<*, *>
        val rows = ArrayList<Any?>()
        // Each row goes to the adapter as a HashMap, whatever map type the reply was parsed into.
        hashMapData?.values?.forEach { list ->
            if (list is List<*>) list.forEach { if (it is Map<*, *>) rows.add(HashMap(it)) }
        }
        @Suppress("UNCHECKED_CAST")
        recyclerView.adapter = AssetRelatedFieldPopupAdapter(requireContext(), rows as ArrayList<String>)
        return recyclerView
    }
}
