/*
 * Hosts an AssetRelatedListFragment in fl_container. It passes the fragment the HashMap from the
 * "AssetRelatedData" extra under the "hashMapData" key and titles the toolbar with "HeaderName".
 * makeFileCopyInCacheDir turns a content Uri into a local path by copying the content into the
 * cache directory under its display name. It falls back to AppUtil.getRealPathFromURI when the
 * query gives no cursor or any step throws.
 */
package com.zalvorix.activities

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.zalvorix.R
import com.zalvorix.fragments.AssetRelatedListFragment
import com.zalvorix.utils.AppUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AssetRelatedFieldActivity : AppBaseActivity() {
    private var rvAssetRelated: RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asset_related_field)
        val intent = intent
        val headerName = intent.getStringExtra("HeaderName")
        // The cast throws if the extra is missing or not a HashMap, so callers must supply it.
        val hashMapData = intent.getSerializableExtra("AssetRelatedData") as HashMap<String, String>
        initToolBar(headerName) //Toolbar
        val bundle = Bundle()
        bundle.putSerializable("hashMapData", hashMapData)
        val assetRelatedFragment = AssetRelatedListFragment()
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        // Arguments are set before the transaction commits, so the fragment can read them when it
        // is created.
        assetRelatedFragment.arguments = bundle
        ft.add(R.id.fl_container, assetRelatedFragment)
        ft.commit()
    }

    /**
     * Returns the absolute path of the cached copy on success.
     */
    fun makeFileCopyInCacheDir(contentUri: Uri): String {
        try {
            val proj =
                arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Images.Media.DISPLAY_NAME)
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(contentUri, proj, null, null, null)
            return if (cursor != null) {
                cursor.moveToFirst()
                // Only the first row is read; DISPLAY_NAME becomes the copy's name, so an earlier
                // cached file with the same name is overwritten.
                val fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                val outputDir = context.cacheDir
                val outputFile = File(outputDir, fileName)
                // The canonical-path check keeps the copy inside cacheDir; a name such as "../x"
                // resolves outside it, is rejected, and ends in the catch and the fallback path.
                if (!outputFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                    throw IOException("Invalid file name: $fileName")
                }
                val inputStream = contentResolver.openInputStream(contentUri)
                val outputStream = FileOutputStream(outputFile)
                val buf = ByteArray(1024 * 1024)
                var len: Int
                len = inputStream!!.available()
                // A zero-length buffer would make read() return 0 forever
                val buffer = ByteArray(if (len > 0) minOf(len, buf.size) else buf.size)
                // Reads until end of stream (-1), writing only the len bytes each read filled.
                while (inputStream.read(buffer).also { len = it } != -1) {
                    outputStream.write(buffer, 0, len)
                }
                inputStream.close()
                outputStream.close()
                Log.e("File Path", "Path " + outputFile.path)
                Log.e("File Size", "Size " + outputFile.length())
                outputFile.absolutePath
            } else AppUtil.getRealPathFromURI(this, contentUri).toString()
        } catch (e: Exception) {
            // Any exception, including a rejected name, is logged, and control falls through to
            // the fallback return.
            Log.e("Exception", e.message ?: e.toString())
        }
        return AppUtil.getRealPathFromURI(this, contentUri).toString()
    }
}
