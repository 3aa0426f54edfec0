/*
 * Shows the attachments for a code passed in the intent. onCreate builds a FILE_ATTACHMENT URL
 * from the "Code" extra and asks ApiClass.onDownloadFile for the list, keeping a progress dialog
 * up until a callback runs. On success, the attachment base URL comes from the "FileUrl"
 * preference when no AssetId was given, or from the asset's stored "fileAttachmentUrl" field
 * otherwise; both the list and the base URL go to FileListAdapter. The other public methods
 * enqueue a download through DownloadManager, delete a file remotely and restart at
 * VendorActivity, or preview a file in a dialog that the back button also closes.
 */
package com.zalvorix.activities

import android.app.Dialog
import android.app.DownloadManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvorix.R
import com.zalvorix.adapters.FileListAdapter
import com.zalvorix.constants.AppConstant
import com.zalvorix.database.AssetDbAdapter
import com.zalvorix.models.DownLoadFile
import com.zalvorix.network.ApiClass
import com.zalvorix.network.OnResponseListener
import io.intercom.com.bumptech.glide.Glide
import simplifii.framework.utility.Preferences

class ActivityFileList : AppBaseActivity() {
    /**
     * Reference code from the "Code" extra; it becomes the last path segment of the list request
     * URL.
     */
    var code:String? = ""
    private var rv_fileList: RecyclerView? = null
    private var tvNoDataFound: TextView? = null
    /**
     * Created anew on each call to openDialogViewImage; onBackPressed checks isInitialized because
     * it stays unset until the first preview.
     */
    lateinit var dialogChooseDriverPicker :Dialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_list)
        tvNoDataFound = this@ActivityFileList.findViewById(R.id.tv_image_not_found)
        // Hidden in the onResponse and onError callbacks of getReferenceCode, after the list or
        // the no-data label is set.
        showProgressDialog(false)
        val  intent = intent
        if (intent !=null) {
            code = intent.getStringExtra("Code")
            // 0 means no asset was given, which makes onResponse take the base URL from the
            // "FileUrl" preference instead of the asset database.
            val assetId = intent.getIntExtra("AssetId", 0)
            // Example: a code of "A12" requests FILE_ATTACHMENT + "/A12".
            getReferenceCode(AppConstant.PAGE_URLS.FILE_ATTACHMENT + "/" + code, assetId)
        }
    }

    /**
     * Builds the vertical list when a non-empty response arrives, handing the adapter both the
     * files and the base URL chosen in getReferenceCode.
     */
    private fun settingBookingRecyclerView(
        result: DownLoadFile,
        fileAttachmentURL: String?
    ) {
        rv_fileList = this@ActivityFileList.findViewById(R.id.rv_fileList)
        rv_fileList?.setVisibility(View.VISIBLE)
        val layoutManager = LinearLayoutManager(this@ActivityFileList, LinearLayoutManager.VERTICAL, false)
        rv_fileList?.setLayoutManager(layoutManager) // set LayoutManager to RecyclerView
        rv_fileList?.hasFixedSize()
        val  vendorCustomerAdapter = FileListAdapter(this@ActivityFileList, result ,fileAttachmentURL)
        rv_fileList?.setAdapter(vendorCustomerAdapter)
    }

    /**
     * fileName is appended straight onto url, so url must already end with a separator; e.g.
     * "base/" plus "a.pdf" gives "base/a.pdf".
     */
    fun downloadFile(url: String, fileName: String) {
        var url = url
        url = url + fileName
        // The joined string is empty only when both url and fileName are empty.
        if (url != "") {
            try {
                val request =
                    DownloadManager.Request(Uri.parse(url))
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDescription("Download $fileName from $url")
                request.setTitle("DownloadManager")
                request.setDestinationUri(
                    Uri.parse(
                        "file://" +
                                Environment.getExternalStorageDirectory() + "/" + fileName
                    )
                )

                val manager =
                    context.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                // Enqueueing returns at once; progress and completion show only as the system
                // notification set above. Any exception from building or enqueueing the request is
                // printed and otherwise ignored.
                manager.enqueue(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the list for codeUrl; both callbacks end by hiding the progress dialog shown in
     * onCreate.
     */
    private fun getReferenceCode(
        codeUrl: String,
        assetId: Int
    ) {
        ApiClass.onDownloadFile(codeUrl, object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                // The cast assumes onDownloadFile delivers a DownLoadFile to this listener.
                val result  = anyResponse as DownLoadFile
                var fileAttachmentURL:String?
                if (assetId ==0) {
                    // The trailing "/" lets adapter file names be appended directly to this base.
                    fileAttachmentURL = Preferences.getData("FileUrl", "") + "/"
                    Log.d("Alex", fileAttachmentURL)
                } else {
                    fileAttachmentURL =
                        AssetDbAdapter.getInstance(this@ActivityFileList).getAssetFieldValueData(
                            assetId,
                            "fileAttachmentUrl"
                        )
                }
                // An empty result shows the no-data label instead of the list.
                if (result.size > 0) {
                    settingBookingRecyclerView(result, fileAttachmentURL)
                } else {
                    tvNoDataFound?.setVisibility(View.VISIBLE)
                }
                hideProgressDialog()
            }

            // Any error is shown the same way as an empty list.
            override fun onError(anyError: Any) {
                tvNoDataFound?.setVisibility(View.VISIBLE)
                hideProgressDialog()
            }
        })
    }

    /**
     * On success the back stack is cleared and VendorActivity started; errors are ignored, leaving
     * the user on this screen.
     */
    fun onDeleteFile(url: String) {
        ApiClass.onDeleteFile(url, object : OnResponseListener {
            override fun onResponse(anyResponse: Any) {
                Log.d("Response", "Done")
                clearBackStackAndStartNextActivity(VendorActivity::class.java)
            }

            override fun onError(anyError: Any) {}
        })
    }

    //Dialog Create For download file
    fun openDialogViewImage(imageURL: String, checkExtension: Int) {
        // The progress dialog is shown and hidden within this call; Glide and the WebView keep
        // loading asynchronously after it closes.
        showProgressDialog(false)
        dialogChooseDriverPicker = Dialog(this@ActivityFileList,R.style.AppTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_image_layout)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so touches outside do not close it; iv_close and onBackPressed are
            // the ways to dismiss it.
            setCancelable(false)
        }
        Log.d("ImageUrl", imageURL)
        // checkExtension 0 selects the image view loaded by Glide; any other value selects the
        // WebView.
        if (checkExtension==0){
            val imageView = dialogChooseDriverPicker.findViewById<View>(R.id.dialog_image) as ImageView
            imageView.visibility=View.VISIBLE
            Glide.with(this@ActivityFileList).load(imageURL).into(imageView)

        }else{
            var webView = dialogChooseDriverPicker.findViewById<View>(R.id.dialog_webview) as WebView
            webView.visibility=View.VISIBLE
            webView.webViewClient = WebViewClient()
            webView.settings.javaScriptEnabled = true
            // imageURL is passed as the url query parameter of a hosted document viewer page,
            // which relies on the JavaScript enabled above.
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + imageURL)
        }

        val close = dialogChooseDriverPicker.findViewById<View>(R.id.iv_close) as ImageView
        close.setOnClickListener {
            dialogChooseDriverPicker.dismiss()
        }
        dialogChooseDriverPicker.show()
        hideProgressDialog()
    }

    override fun onBackPressed() {
        // Closes an open preview before the default back handling, which then continues as usual.
        if (::dialogChooseDriverPicker.isInitialized && dialogChooseDriverPicker.isShowing)
            dialogChooseDriverPicker.dismiss()
        super.onBackPressed()
    }
}
