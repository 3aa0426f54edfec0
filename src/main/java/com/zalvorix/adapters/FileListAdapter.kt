/*
 * Feeds a RecyclerView with the entries of a DownLoadFile list, one row per entry showing its
 * FileName. Each holder listens for taps on the name and on a delete icon. A name tap asks the
 * hosting ActivityFileList to show the file at fileAttachmentURL plus FilePath. A delete tap asks
 * it to delete the attachment by FileId and then drops the row from the list. The context must be
 * an ActivityFileList, since both click paths cast it to that type.
 */
package com.zalvorix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalvorix.R
import com.zalvorix.activities.ActivityFileList
import com.zalvorix.constants.AppConstant
import com.zalvorix.models.DownLoadFile

import simplifii.framework.utility.Preferences

class FileListAdapter(
    val context: Context,
    val downLoadFileItems: DownLoadFile,
    val fileAttachmentURL: String?
) : RecyclerView.Adapter<FileListAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_file_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.tv_fileName.text = downLoadFileItems.get(position).FileName
    }

    override fun getItemCount(): Int {
        return downLoadFileItems.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val tv_fileName: TextView
        val ivDeleteFile: ImageView

        init {
            // The stored organization string is read once per holder. The delete icon is made
            // visible only when that string contains the text below; otherwise it keeps the
            // visibility set in the row layout. The !! throws if getData returns null.
            val preferences = Preferences.getData("organization", "")

            tv_fileName = itemView.findViewById(R.id.tv_fileName)
            ivDeleteFile = itemView.findViewById(R.id.iv_delete_file)
            if (preferences!!.contains("tmnd")) {
                ivDeleteFile.visibility = View.VISIBLE
            }
            tv_fileName.setOnClickListener(this)
            ivDeleteFile.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // One listener serves both views, so the clicked view's id picks the action. A
            // FilePath with no dot, such as "readme", keeps its whole path as the last segment and
            // so opens in mode 1.
            val i = v?.getId()
            if (i == R.id.tv_fileName) {
                // Images open in the image viewer (0), everything else as a document (1)
                val strings = downLoadFileItems.get(adapterPosition).FilePath.split(".")
                // Only the segment after the last dot of filePath is compared, ignoring case.
                // Mode 0 is used for jpeg, jpg and png, and 1 for anything else.
                if (strings.last().equals("jpeg", ignoreCase = true) || strings.last()
                        .equals("jpg", ignoreCase = true)
                    || strings.last().equals("png", ignoreCase = true)
                ) {
                    (context as ActivityFileList).openDialogViewImage(
                        fileAttachmentURL + downLoadFileItems[adapterPosition].FilePath, 0
                    )
                } else {
                    (context as ActivityFileList).openDialogViewImage(
                        fileAttachmentURL + downLoadFileItems[adapterPosition].FilePath, 1
                    )
                }
            } else if (i == R.id.iv_delete_file) {
                (context as ActivityFileList).onDeleteFile(
                    AppConstant.PAGE_URLS.FILE_ATTACHMENT
                            + "/" + downLoadFileItems.get(adapterPosition).FileId
                )
                // The entry is read for its FileId before it is removed. The rows from this
                // position onward are then rebound so their positions match the shortened list.
                downLoadFileItems.removeAt(adapterPosition)
                notifyItemRemoved(adapterPosition)
                notifyItemRangeChanged(adapterPosition, downLoadFileItems.size)
            }
        }
    }
}
