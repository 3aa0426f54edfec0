package com.zalvorix.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.zalvorix.R;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.database.AssetAppDb;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.DownLoadFile;
import com.zalvorix.models.SaveFileModel;
import com.zalvorix.models.addasset.AddAssetAttachment;
import com.zalvorix.models.addasset.AddAssetCustom;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.vendor.Vendor;
import com.zalvorix.network.ApiClass;
import com.zalvorix.network.OnResponseListener;
import com.zalvorix.utils.AppUtil;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.plumillonforge.android.chipview.ChipView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import simplifii.framework.utility.Preferences;

/**
 * Form fragment hosted by AddAssetsActivity, which it reaches by casting context and
 * getActivity(), so it cannot run under any other host. It keeps the selected lookup ids, the
 * linked-asset chips and the file paths, uploads images and files, and clears the form.
 */
public class AssetViewAddMainFragment extends AppBaseFragment {
    private SectionFields sectionFieldsImages;
    private String realPath;
    private File f;
    private Uri uriForFile;

    // images / file upload
    private String assetImageUrl;
    private CircleImageView circleImageView;

    /**
     * Index of the next queued path to upload. Both upload callbacks read and advance this one
     * field, and the PARENT clearing loop declares its own local k that hides it.
     */
    int k;

    private int categoryId;
    private int locationId;
    private int statusId;
    private int vendorId;
    private int departmentId;
    private int conditionId;
    private int partnerId;

    ArrayList<Asset> arlChip = new ArrayList<>();
    private AppCompatEditText appCompatEditText_assetCode, appCompatEditText_serialNo;
    HashMap<String, View> mainFileLayout = new HashMap<>();

    CardView mRevealView;
    RelativeLayout attachment;
    boolean hidden = true;
    View mView;
    ArrayList list;
    ChipView chipView;
    AppCompatEditText editText;
    ArrayList<String> arlFileAttachmentPath;
    String code = "";
    /**
     * Key under which the main upload's reference code is stored. The document option also uses it
     * to look up its target field in mainFileLayout.
     */
    public String mainImageSectionControl = "";
    /**
     * Key under which the custom upload's reference code is stored in the activity's
     * referenceCodeString map.
     */
    public String customImageSectionControl = "";

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The request code comes back in onActivityResult. On M and above a temp file is created
     * first, and realPath keeps its absolute path so the result handler can read what the camera
     * wrote there. The write-grant flag lets the camera app write to the content Uri.
     */
    public void checkRuntimePermissionForPictureAndCamera(int request) {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                f = AppUtil.createTempImageFile(context);
                uriForFile = AppUtil.generateUri(context, f);
                realPath = f.getAbsolutePath();
                capture.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                // This branch uses the f field as it stands, since no temp file is created before
                // it.
                capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            }
            startActivityForResult(capture, request);
        } else {
            // If any one of the three permissions is missing, all three are requested with code 3
            // and no capture starts. Nothing here retries once access is granted.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each attachment option first toggles the reveal menu and flips hidden so the flag keeps
        // matching the menu state. It then runs its action 300 ms later through a Handler bound to
        // the calling (main) thread.
        switch (v.getId()) {
            case R.id.camera_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        try {
                            checkRuntimePermissionForPictureAndCamera(3);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }, 300);
                } catch (Exception e) {
                    showToast("No gallery found");
                }
                break;


            case R.id.gallery_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                    hidden = !hidden;
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Lets the picker return several images. The result arrives under request
                        // code 1.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                    }, 300);
                } catch (Exception ex) {
                    showToast(ex.getMessage());
                }
                break;
            case R.id.document_view:
                AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
                hidden = !hidden;
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // Returns null when no view is registered under mainImageSectionControl, and
                    // that null is passed on to the chooser.
                    AppCompatEditText appCompatEditText = (AppCompatEditText) mainFileLayout.get(mainImageSectionControl);
                    showMultipleFileChooser(appCompatEditText);
                }, 300);
                break;
        }
    }

    /**
     * Builds the vendor popup but does not show it; the caller must anchor and show the returned
     * window. Being focusable lets it take key input such as back.
     */
    public PopupWindow popupDisplay(Vendor vendor) {

        final PopupWindow popupWindow = new PopupWindow(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_vendor_info, null);

        TextView location_name_text = (TextView) view.findViewById(R.id.location_name_text);
        TextView location_name = (TextView) view.findViewById(R.id.location_name);
        TextView location_id_text = (TextView) view.findViewById(R.id.location_id_text);
        TextView location_id = (TextView) view.findViewById(R.id.location_id);
        TextView heading = (TextView) view.findViewById(R.id.heading);

        heading.setText(vendor.getVendorName());
        // The *_id and *_name views get fixed captions, and the *_text views get the vendor
        // values. If getLocationCode is numeric, String.valueOf keeps setText from reading the
        // number as a string resource id.
        location_id.setText("Location Code");
        location_id_text.setText(String.valueOf(vendor.getLocationCode()));
        location_name.setText("Location Name");
        location_name_text.setText(vendor.getLocationName());


        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(view);
        return popupWindow;
    }

    /**
     * Scanning needs only the camera. If it is granted the scan starts at once; if not, the
     * permission is requested with the same code 3 as photo capture.
     */
    private void checkRuntimePermissionForPictureAndCamera(String scan) {
        if (ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan(scan);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 3);

        }
    }

    /**
     * whichCall picks the target field, "assetCode" or "serialNo", compared case-insensitively.
     * Any other value drops the result. The trimmed value is written, while the raw value is what
     * gets logged. Either field may still be null, so each is checked first.
     */
    public void startScan(String whichCall) {
        MaterialBarcodeScannerBuilder mbsb = new MaterialBarcodeScannerBuilder();
        mbsb.withActivity(getActivity())
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText("Scanning...")
                .withResultListener(barcode -> {
                    final String strCode = barcode.rawValue.trim();
                    Log.d("Barcode", barcode.rawValue);
                    if (whichCall.equalsIgnoreCase("assetCode")) {
                        if (appCompatEditText_assetCode != null) {
                            appCompatEditText_assetCode.setText(strCode);
                        }
                    } else if (whichCall.equalsIgnoreCase("serialNo")) {
                        if (appCompatEditText_serialNo != null) {
                            appCompatEditText_serialNo.setText(strCode);
                        }
                    }
                })
                .build()
                .startScan();
    }

    /**
     * Applies only to custom (column type 1) fields. It reads the stored value for the current
     * asset and this control id.
     */
    private void getReferenceCodeFromDB() {
        if (sectionFieldsImages.getColumnType() == 1) {
            AddAssetCustom assetCustom = new AddAssetCustom();
            assetCustom.setIsMainCustom(0);
            assetCustom.setKeyType(sectionFieldsImages.getModuleMetaDataId());
            assetCustom.setKeyName(sectionFieldsImages.getSectionControlId());
            assetCustom.setKeyValue(AssetDbAdapter.getInstance(context).getDataForCustomView(
                    ((AddAssetsActivity) getActivity()).asset.getAssetId(),
                    sectionFieldsImages.getSectionControlId()));
        }
    }

    private void multiPart(File file) {
        try {
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            Log.d("Images", body.toString());
            uploadCustomFile(body, code, Preferences.getData("userId", ""));
        } catch (Exception e) {
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            Log.d("Images", body.toString());
            uploadCustomFile(body, code, Preferences.getData("userId", ""));

        }
    }

    /**
     * Sends one file plus the reference code and user id as plain-text parts. On success it stores
     * the first returned reference code under customImageSectionControl; files.get(0) expects at
     * least one item. When more than one custom path is queued, every path from k onward is
     * uploaded under that returned code, trimmed. Each of those responses re-enters the same loop
     * with the shared k.
     */
    public void uploadCustomFile(MultipartBody.Part body, String code, String userId) {
        showProgressDialog(false);
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("text/plain"),
                code);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("text/plain"),
                userId);

        ApiClass.INSTANCE.onUpdateFileActivity(body,
                requestBody1, requestBody2,
                new OnResponseListener() {
                    @Override
                    public void onResponse(Object data) {
                        DownLoadFile files = (DownLoadFile) data;
                        ((AddAssetsActivity) context).referenceCodeString.put(customImageSectionControl, files.get(0).getReferenceCode());
                        Log.d("FileResponse", files.get(0).getReferenceCode());
                        if (((AddAssetsActivity) getActivity()).arrayCustomFilePath.size() > 1) {
                            while (k < ((AddAssetsActivity) getActivity()).arrayCustomFilePath.size()) {
                                File f3 = new File(((AddAssetsActivity) getActivity()).arrayCustomFilePath.get(k));
                                Log.d("FileResponseCode", ((AddAssetsActivity) getActivity()).arrayCustomFilePath.get(k));
                                MultipartBody.Part filePart1 = MultipartBody.Part.createFormData("files", f3.getName(), RequestBody.create(MediaType.parse("image/*"), f3));
                                uploadCustomFile(filePart1, files.get(0).getReferenceCode().trim(), Preferences.getData("userId", ""));
                                k++;
                            }
                        }
                        // Every call shows the progress dialog and every response hides it, so it
                        // can close while later uploads are still running.
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Object error) {
                        Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Type 1 is the asset picture, sent under part name "Image"; every other type goes under
     * "files".
     */
    private void mainMultiPart(File file, int type) {
        try {
            if (type == 1) {
                MultipartBody.Part body = MultipartBody.Part.createFormData("Image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                Log.d("ImagesAsset", body.toString());
                uploadMainFile(body, code);
            } else {
                MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                Log.d("Images", body.toString());
                uploadMainFile(body, code);
            }
        } catch (Exception e) {
            if (type == 1) {
                MultipartBody.Part body = MultipartBody.Part.createFormData("Images", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                Log.d("ImagesAsset", body.toString());
                uploadMainFile(body, code);
            } else {
                MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                Log.d("Images", body.toString());
                uploadMainFile(body, code);
            }
        }
    }

    /**
     * Works like uploadCustomFile but with the main maps and arlFileAttachmentPath, and it reads
     * the user id itself. The first reference code is stored under mainImageSectionControl.
     */
    public void uploadMainFile(MultipartBody.Part body, String code) {
        showProgressDialogWithMessage(false, "");
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("text/plain"),
                code);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("text/plain"),
                Preferences.getData("userId", ""));

        ApiClass.INSTANCE.onUpdateMainFile(body,
                requestBody1, requestBody2,
                new OnResponseListener() {
                    @Override
                    public void onResponse(Object data) {
                        SaveFileModel files = (SaveFileModel) data;
                        Log.d("FileResponse", files.get(0).getReferenceCode() + "");
                        ((AddAssetsActivity) context).referenceCodeStringMain.put(mainImageSectionControl, files.get(0).getReferenceCode());
                        if (((AddAssetsActivity) getActivity()).arlFileAttachmentPath.size() > 1) {
                            while (k < ((AddAssetsActivity) getActivity()).arlFileAttachmentPath.size()) {
                                File f3 = new File(((AddAssetsActivity) getActivity()).arlFileAttachmentPath.get(k));
                                Log.d("FileResponseCode", ((AddAssetsActivity) getActivity()).arlFileAttachmentPath.get(k));
                                MultipartBody.Part filePart1 = MultipartBody.Part.createFormData("files", f3.getName(), RequestBody.create(MediaType.parse("image/*"), f3));
                                uploadMainFile(filePart1, files.get(0).getReferenceCode().trim());
                                k++;
                            }
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Object error) {
                        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Resets the selected ids to 0, then walks the rows inside the first child of mView. Rows
     * tagged with column type 0 and visible have their text inputs cleared, and other child kinds
     * are handled by control id or data type. Rows tagged with column type 1 get only their text
     * inputs cleared. Buttons are never treated as containers.
     */
    public void clearData(Map<String, Object> data, ArrayList<AddAssetAttachment> imageArr) {
        categoryId = 0;
        locationId = 0;
        statusId = 0;
        vendorId = 0;
        departmentId = 0;
        conditionId = 0;
        ((AddAssetsActivity) context).allottedId = 0;
        partnerId = 0;
        // The cast assumes mView is a ViewGroup whose first child holds the field rows.
        ViewGroup viewGroup = (ViewGroup) mView;
        ViewGroup linearLayout = (ViewGroup) viewGroup.getChildAt(0);
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            View view = linearLayout.getChildAt(j);
            try {
                SectionFields sectionFieldsTag = (SectionFields) view.getTag();
                if (sectionFieldsTag != null && sectionFieldsTag.getColumnType() == 0 && view.getVisibility() == View.VISIBLE) {
                    if (!(view instanceof AppCompatButton)) {
                        ViewGroup linearLayout1 = (ViewGroup) view;
                        for (int i = 0; i < linearLayout1.getChildCount(); i++) {
                            View view1 = linearLayout1.getChildAt(i);
                            if (view1 instanceof RelativeLayout) {
                                RelativeLayout layout = (RelativeLayout) view1;
                                for (int i1 = 0; i1 < layout.getChildCount(); i1++) {
                                    View view2 = layout.getChildAt(i1);
                                    if (view2 instanceof TextInputLayout) {
                                        TextInputLayout inputLayout = (TextInputLayout) view2;
                                        inputLayout.getEditText().setText("");
                                    }
                                }

                            } else {
                                SectionFields fields = sectionFieldsTag;
                                // Upper-casing makes the control id and data type checks
                                // case-insensitive. The owner field is cleared only when
                                // statusTypeId is 1.
                                if (fields.getSectionControlId().toUpperCase().equals("OWNER")) {
                                    if (((AddAssetsActivity) context).statusTypeId == 1) {
                                        try {
                                            ((AddAssetsActivity) context).etAllottedTo.setText("");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } else if (fields.getSectionControlId().toUpperCase().equals("PARENT")) {
                                    // The ids of the linked assets are captured before the chips
                                    // are cleared. Each id gets a trailing comma, so ids 4 and 9
                                    // become "4,9,", and an empty chip list stores "".
                                    StringBuilder builder = new StringBuilder();
                                    for (Asset asset : arlChip) {
                                        builder.append(String.valueOf(asset.getAssetId()).concat(","));
                                    }
                                    arlChip.clear();
                                    editText.setText(arlChip.size() + " link"); // no linked items after clearing
                                    setChips(chipView, arlChip, editText);
                                    data.put(AssetAppDb.COL_LINKED_ASSET_ID, builder.toString());
                                } else if (fields.getFieldDataType().toUpperCase().equals("IMAGE")) {
                                    // Drops the picked image URL and puts the placeholder back.
                                    assetImageUrl = "";
                                    if (circleImageView != null) {
                                        circleImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_splash_bg));
                                    }

                                } else if (fields.getFieldDataType().toUpperCase().equals("FILE")) {
                                    // Removes from arlFileAttachmentPath every path equal to an
                                    // attachment's file URL. Iterator.remove avoids a
                                    // ConcurrentModificationException while scanning the list.
                                    for (int k = 0; k < imageArr.size(); k++) {
                                        Iterator<String> iterator = arlFileAttachmentPath.iterator();
                                        while (iterator.hasNext()) {
                                            String filename = iterator.next();
                                            if (imageArr.get(k).getFileUrl().equals(filename)) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (sectionFieldsTag != null && sectionFieldsTag.getColumnType() == 1 && (!(view instanceof AppCompatButton))) {
                    ViewGroup linearLayout1 = (ViewGroup) view;
                    for (int i = 0; i < linearLayout1.getChildCount(); i++) {
                        View view1 = linearLayout1.getChildAt(i);
                        if (view1 instanceof RelativeLayout) {
                            RelativeLayout layout = (RelativeLayout) view1;
                            for (int r = 0; r < layout.getChildCount(); r++) {
                                View v = layout.getChildAt(r);
                                if (v instanceof TextInputLayout) {
                                    TextInputLayout inputLayout = (TextInputLayout) v;
                                    inputLayout.getEditText().setText("");
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                // Reached when a row's tag is not a SectionFields or the row is not a ViewGroup.
                // Text inputs inside the row's first child are cleared, skipping buttons and text
                // views.
                if (!(view instanceof AppCompatButton) && !(view instanceof AppCompatTextView)) {
                    ViewGroup linearLayout1 = (ViewGroup) view;
                    View view1 = linearLayout1.getChildAt(0);
                    if (!(view1 instanceof AppCompatButton) && !(view1 instanceof AppCompatTextView)) {
                        ViewGroup linearLayout2 = (ViewGroup) view1;
                        for (int i = 0; i < linearLayout2.getChildCount(); i++) {
                            if (linearLayout2.getChildAt(i) instanceof TextInputLayout) {
                                if (i % 2 == 0)
                                {
                                    TextInputLayout inputLayout = (TextInputLayout) linearLayout2.getChildAt(i);
                                    inputLayout.getEditText().setText("");
                                } else {
                                    TextInputLayout inputLayout = (TextInputLayout) linearLayout2.getChildAt(i);
                                    inputLayout.getEditText().setText("");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the file at url. If the response holds at least one file, the field is set to
     * referenceCode. Errors are ignored and leave the field unchanged.
     */
    private void getReferenceCode(String url, AppCompatEditText appCompatEditText, String referenceCode) {
        ApiClass.INSTANCE.onDownloadFile(
                url,
                new OnResponseListener() {
                    @Override
                    public void onResponse(Object data) {
                        DownLoadFile files = (DownLoadFile) data;
                        if (files.size() > 0) {
                            appCompatEditText.setText(referenceCode);
                        }
                    }

                    @Override
                    public void onError(Object error) {
                    }
                });
    }

}
