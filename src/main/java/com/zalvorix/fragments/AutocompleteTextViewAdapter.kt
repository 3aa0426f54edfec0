package com.zalvorix.fragments

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Suggestion list for the AutoCompleteTextViews of the ticket detail rows: one line per text.
 */
class AutocompleteTextViewAdapter(context: Context, resource: Int, items: List<String?>) :
    ArrayAdapter<String?>(context, resource, items)
