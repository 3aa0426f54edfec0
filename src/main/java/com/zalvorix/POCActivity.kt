/*
 * Takes a photo with the system camera into a file from AppUtil, then stamps it once the camera
 * returns RESULT_OK. The callback decodes that file and reverse-geocodes the current GPS position.
 * It passes the bitmap and an address, coordinates and timestamp caption to
 * AppUtil.ProcessingBitmap, writes the result to the cache directory and shows it in iv_profile.
 * realPath is shared between openCamera and the callback, and survives activity recreation through
 * onSaveInstanceState and onCreate.
 */
package com.zalvorix

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.zalvorix.utils.AppUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import simplifii.framework.utility.GPSTracker

class POCActivity : AppCompatActivity() {
    /**
     * Absolute path of the file the camera writes to; set in openCamera and read in the result
     * callback.
     */
    private var realPath: String? = null
    var gps:GPSTracker?=null
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the path kept by onSaveInstanceState; without it, an activity recreated while
        // the camera was open would decode a null path when the result arrives.
        realPath = savedInstanceState?.getString("realPath") ?: realPath
        setContentView(R.layout.activity_p_o_c)
         findViewById<Button>(R.id.btn_Camera).setOnClickListener { openCamera() }

        // Registered in onCreate so the launcher exists before openCamera calls launch on it; the
        // !! in openCamera depends on this.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                //Image Capture from camera
                val myBitmap = BitmapFactory.decodeFile(realPath)
                //Image Get Geo Tagged
                gps = GPSTracker(this)
                var  imgAddress =""
                // check if GPS enabled
                if (gps!!.canGetLocation()) {
                    val latitude = gps!!.latitude
                    val longitude = gps!!.longitude
                    // \n is for new line
                    val getLatLong = Geocoder(this, Locale.getDefault())
                    // A geocoder I/O failure becomes null, which the isNullOrEmpty check below
                    // treats like no result, so no caption or image is produced.
                    val addresses = try {
                        getLatLong.getFromLocation(latitude, longitude, 1)
                    } catch (e: IOException) {
                        null
                    }
                    // The stamped bitmap is only built, saved and shown when at least one address
                    // came back; with GPS unavailable or no address, the captured photo is not
                    // displayed.
                    if (!addresses.isNullOrEmpty()) {
                        Log.e("MainActivity", "Address -> "+addresses[0].getAddressLine(0))
                        imgAddress = "Address:- "+addresses[0].getAddressLine(0)+"\n"+ "Lat Long:- "+latitude+", "+ longitude+

                                "\n"+SimpleDateFormat.getDateTimeInstance().format(Date())

                        val bmp = AppUtil.ProcessingBitmap(this,myBitmap,imgAddress)

                        saveImgToCache(bmp)
                        findViewById<ImageView>(R.id.iv_profile).setImageBitmap(bmp)
                    }
                }

            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("realPath", realPath)
    }

    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        // realPath is set before launch so the callback decodes the same file the camera writes
        // through uriForFile.
        val f = AppUtil.createTempImageFile(this)
        uriForFile = AppUtil.generateUri(this,f)
        realPath=f!!.absolutePath

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile)
        resultLauncher!!.launch(intent)
    }
    private var uriForFile: Uri? = null

    /**
     * Writes the bitmap to a new, uniquely named file in cacheDir; any IOException is caught and
     * ignored, so the caller gets no signal of failure.
     */
    fun saveImgToCache(photo: Bitmap) {
        try {
            val photoFile = File.createTempFile(
                "IMG_" + System.currentTimeMillis(), /* prefix */".jpg",  /* suffix */cacheDir /* directory */
            )
            photoFile.mkdirs()

            //Write bitmap to file
            val fos = FileOutputStream(photoFile)
            photo.compress(CompressFormat.PNG, 100 /*ignored for PNG*/, fos)
            fos.close()
        } catch (e: IOException) {
        }
    }


}
