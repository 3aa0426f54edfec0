/*
 * Shows home-screen tiles from a list of Notifications, and bindItems fills each row from the
 * entry at its position. The tile title is a translation looked up in AssetDbAdapter by keyName,
 * the number comes from keyValue, and the background colour from colorCode. Four known key names
 * also get black title text, a visible label and a top icon. A tap on a tile hands its position
 * back to the HomeActivity, which also serves as the Context for database and colour lookups.
 */
package com.zalvorix.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalvorix.R
import com.zalvorix.activities.HomeActivity
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.notification.Notifications

class HomeAdapter(val conte: HomeActivity, val notificationsList: List<Notifications>) :
    RecyclerView.Adapter<HomeAdapter.MyDashViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDashViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_new_home, parent, false)
        return MyDashViewHolder(view)
    }


    override fun getItemCount(): Int {
        return notificationsList.size
    }

    override fun onBindViewHolder(holder: MyDashViewHolder, position: Int) {
        holder.bindItems(position)
    }


    inner class MyDashViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTransNum: TextView = view.findViewById<TextView>(R.id.tv_number_translation)
        private val tvTranName: TextView = view.findViewById<TextView>(R.id.tv_trans_name)
        private val tvLabel: TextView = view.findViewById<TextView>(R.id.tv_label)
        private val clLayout: ConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.relative_layout_notification_list_row)

        fun bindItems(position: Int) {
            // A keyValue of "-1" shows an empty number instead of the text "-1"; any other value
            // is shown as it stands.
            if (notificationsList.get(position).keyValue.equals("-1")) {
                tvTransNum.text = ""
            } else {
                tvTransNum.text = notificationsList.get(position).keyValue
            }
            tvTranName.text = AssetDbAdapter.getInstance(conte)
                .getTranslationDataByLableId(notificationsList.get(position).keyName)
            // keyName is matched against four names with case ignored, so "addasset" matches
            // "AddAsset". Each match sets black text, shows the label and sets its own top
            // drawable. Other names get none of these settings in this method.
            if (notificationsList.get(position).keyName.equals("AddAsset", true)) {
                tvTranName.setTextColor(ContextCompat.getColor(conte, R.color.black))
                tvLabel.text = notificationsList.get(position).lable
                tvLabel.visibility = View.VISIBLE
                tvTranName?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_add_icon, 0, 0);
            } else if (notificationsList.get(position).keyName.equals("AddTicket", true)) {
                tvTranName.setTextColor(ContextCompat.getColor(conte, R.color.black))
                tvLabel.text = notificationsList.get(position).lable
                tvLabel.visibility = View.VISIBLE
                tvTranName?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_add_ticket,
                    0,
                    0
                );
            } else if (notificationsList.get(position).keyName.equals("AssetList", true)) {
                tvTranName.setTextColor(ContextCompat.getColor(conte, R.color.black))
                tvLabel.text = notificationsList.get(position).lable
                tvLabel.visibility = View.VISIBLE
                tvTranName?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_assetlist,
                    0,
                    0
                );
            }else if (notificationsList.get(position).keyName.equals("scanAsset", true)) {
                tvTranName.setTextColor(ContextCompat.getColor(conte, R.color.black))
                tvLabel.text = notificationsList.get(position).lable
                tvLabel.visibility = View.VISIBLE
                tvTranName?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.barcode_icon_color_black,
                    0,
                    0
                );
            }
            // colorCode is parsed with Color.parseColor, which accepts forms such as "#RRGGBB" or
            // "#AARRGGBB" and throws IllegalArgumentException for a value it cannot parse.
            clLayout.setBackgroundColor(Color.parseColor(notificationsList.get(position).colorCode))
            // The listener is replaced on every bind and captures the position passed to that
            // bind, which is the value callActivity receives.
            clLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    conte.callActivity(position)
                }
            })
        }
    }
}
