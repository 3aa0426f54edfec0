/*
 * Binds stored assets to RecyclerView rows. Each row shows the asset's name, its category and
 * location names, a one-letter badge, and an optional error message. The category and location
 * names are looked up by id through the AssetDbAdapter singleton on every bind, and the error
 * message is looked up the same way from the asset's error code.
 */
package com.zalvorix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalvorix.R
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.assetview.Asset

import java.util.ArrayList

class OfflineAssetAdapter (
    val context: Context,
    val asset: ArrayList<Asset>
) : RecyclerView.Adapter<OfflineAssetAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_asset_view_offline, parent, false)
        )
    }


    override fun getItemCount(): Int {
        return asset.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.tvFirst.text=asset[position].assetName
        // The category and location names come from database queries made on each bind, not from
        // fields on the Asset itself.
        holder.tvTwo.text= AssetDbAdapter.getInstance(context).getCategoryDataById(asset[position].categoryId).categoryName
        holder.tvThree.text=AssetDbAdapter.getInstance(context).getLocationById(asset[position].locationId).locationName
        asset[position].assetId

        // The badge depends only on whether assetId is zero. For example, an asset with id 42
        // shows "U".
        if (asset[position].assetId != 0){
            holder.tvLetter.text="U"
        }else{
            holder.tvLetter.text="A"
        }
        // The text is cleared first because the holder may be reused from a row that showed an
        // error. It is then replaced only when the error code is non-null and non-empty, and in
        // that case the message found for that code is shown in red.
        holder.tvFour.text=""
        if(asset[position].error != null){
            if(asset[position].error.isNotEmpty()){
                holder.tvFour.text=AssetDbAdapter.getInstance(context).getMessageByMassageCode(asset[position].error).messageText
                holder.tvFour.setTextColor(ContextCompat.getColor(context,
                    R.color.red_text))
            }
        }

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvFirst = view.findViewById(R.id.tv_asset_view_one) as TextView
        val tvTwo = view.findViewById(R.id.tv_asset_view_two) as TextView
        val tvThree = view.findViewById(R.id.tv_asset_view_three) as TextView
        val tvFour = view.findViewById(R.id.tv_asset_view_four) as TextView
        val tvLetter = view.findViewById(R.id.tv_letter) as TextView
    }
}
