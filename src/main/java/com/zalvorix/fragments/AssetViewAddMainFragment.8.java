package com.zalvorix.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;

import com.zalvorix.R;
import com.zalvorix.documentScan.DocumentScanActivity;
import com.zalvorix.models.assetfields.SectionFields;
import com.google.android.material.textfield.TextInputLayout;
import java.util.HashMap;
import java.util.Map;

public class AssetViewAddMainFragment extends AppBaseFragment {

    ImageView camera_view;
    ImageView document_view;
    ImageView gallery_view;
    /**
     * Maps a section control id to its upload row view. The document option expects a LinearLayout
     * here.
     */
    private Map<String, View> editTextUploadFileMap = new HashMap<>();

    public class ViewDialog implements View.OnClickListener {

        Dialog dialog = null;

        /**
         * Every option gets the same SectionFields as its tag, and onClick reads it back to know
         * which field opened the dialog.
         */
        void showDialog(Activity activity, SectionFields sectionFields) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_attachment_view);
            ImageView camera_view = dialog.findViewById(R.id.camera_view);
            camera_view.setTag(sectionFields);
            camera_view.setOnClickListener(this);
            ImageView document_view = dialog.findViewById(R.id.document_view);
            document_view.setTag(sectionFields);
            document_view.setOnClickListener(this);
            ImageView gallery_view = dialog.findViewById(R.id.gallery_view);
            gallery_view.setTag(sectionFields);
            gallery_view.setOnClickListener(this);
            ImageView scan_view = dialog.findViewById(R.id.scan_view);
            scan_view.setTag(sectionFields);
            scan_view.setOnClickListener(this);
            dialog.show();
        }

        /**
         * Safe to call before showDialog or after the dialog has closed.
         */
        void cancelDialog() {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.camera_view:
                    cancelDialog();
                    try {
                        // Permission handling starts 300 ms after the dismiss call, so it runs
                        // once the dialog has closed.
                        new Handler().postDelayed(() -> {
                            try {
                                checkRuntimePermissionForPictureAndCamera(101);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }, 300);
                    } catch (Exception e) {
                        showToast("No gallery found");
                    }
                    break;
                case R.id.document_view:
                    cancelDialog();
                    // Waits 500 ms after dismissing before touching the field's row.
                    new Handler().postDelayed(() -> {
                        SectionFields sectionFields = (SectionFields) view.getTag();
                        // Rows are keyed by section control id; with no row for this field, the
                        // file chooser does nothing.
                        if (editTextUploadFileMap.containsKey(sectionFields.getSectionControlId())) {
                            LinearLayout linBtn = (LinearLayout) editTextUploadFileMap.get(sectionFields.getSectionControlId());
                            if (linBtn != null) {
                                // Relies on the row layout: child 1 of the row must be a
                                // RelativeLayout whose first child is the TextInputLayout, or the
                                // casts throw.
                                TextInputLayout fileChooser = (TextInputLayout) ((RelativeLayout) linBtn.getChildAt(1)).getChildAt(0);
                                if (fileChooser != null)
                                    showMultipleFileChooser((AppCompatEditText) fileChooser.getEditText());
                            }
                        }
                    }, 500);
                    break;
                case R.id.gallery_view:
                    cancelDialog();
                    try {
                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            // Request code 1; more than one image may be picked.
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                        }, 300);

                    } catch (Exception e) {
                        showToast(e.getMessage());
                    }
                    break;
                case R.id.scan_view:
                    cancelDialog();
                    // Scanning needs camera and storage access; ask for any that is missing
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // This branch only asks for permissions; the scan is not started, and the
                        // outcome arrives under request code 3.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        Intent intent = new Intent(getActivity(), DocumentScanActivity.class);
                        SectionFields sectionFields = (SectionFields) view.getTag();
                        intent.putExtra("SECTION_CONTROL_ID", sectionFields.getSectionControlId());
                        // Request code 89 marks the scan result. The section control id goes with
                        // it so the result can be tied back to a field.
                        startActivityForResult(intent, 89);
                    }
                    break;
                // Any other view only closes the dialog.
                default:
                    cancelDialog();
            }
        }
    }
}
