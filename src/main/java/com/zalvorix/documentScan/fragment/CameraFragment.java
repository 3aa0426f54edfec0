/*
 * Takes photos through the device camera app and passes each one to the host DocumentScanActivity.
 * A tap first checks the camera permission, asking for it if needed and repeating the tap once it
 * is granted. It then creates a file, keeps it in pictureFile and asks the camera app to write the
 * photo into it. onActivityResult adds the file as a page if the shot succeeded, deletes it
 * otherwise, and clears pictureFile either way.
 */
package com.zalvorix.documentScan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zalvorix.R;
import com.zalvorix.documentScan.DocumentScanActivity;
import com.zalvorix.documentScan.model.Image;
import com.zalvorix.fragments.AppBaseFragment;
import com.zalvorix.utils.AppUtil;

import java.io.File;

/**
 * Camera page of the document scan: each capture takes a picture with the camera app and adds it
 * to the scan's selected pages. The page stays open for more pictures until Back.
 */
public class CameraFragment extends AppBaseFragment {
    /**
     * Distinct request codes keep the capture result apart from the permission answer.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private File pictureFile;

    @Override
    public int getViewID() {
        return R.layout.fragment_camera;
    }

    @Override
    public void initViews() {
        findView(R.id.btn_camera_capture).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the capture button is handled; any other click routed here is ignored.
        if (v.getId() != R.id.btn_camera_capture) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // No capture happens now; it resumes from onRequestPermissionsResult only if the user
            // grants the permission.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        pictureFile = AppUtil.createTempImageFile(context);
        if (pictureFile == null) {
            showToast("Cannot create the picture file");
            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app write to the uri passed as EXTRA_OUTPUT.
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtil.generateUri(context, pictureFile));
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result such as a cancelled request, leaves nothing to do, so the
        // user must tap the button again.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClick(findView(R.id.btn_camera_capture));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of another request, or one with no pending file, is ignored.
        if (requestCode != REQUEST_CAPTURE || pictureFile == null) {
            return;
        }
        // Requires both a success code and a non-empty file, so an OK result that left the file
        // empty counts as a failed shot and the file is deleted.
        if (resultCode == Activity.RESULT_OK && pictureFile.length() > 0) {
            // A file uri, since the PDF step reads each page back by its path.
            Uri uri = Uri.fromFile(pictureFile);
            // The preview shows this shot only when addImage accepts it.
            if (((DocumentScanActivity) requireActivity()).addImage(new Image(uri))) {
                ((ImageView) findView(R.id.iv_camera_last_shot)).setImageURI(uri);
            }
        } else {
            pictureFile.delete();
        }
        // Cleared so a later result can neither add nor delete a file that has already been
        // handled.
        pictureFile = null;
    }
}
