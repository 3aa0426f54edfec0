package com.zalvorix.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;

import com.zalvorix.R;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.BaseCategoryModel;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.assetview.AssetImage;
import com.zalvorix.models.category.CategoryData;
import com.zalvorix.models.location.Locaton;
import com.zalvorix.models.status.Status;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.ImageFilePath;
import com.plumillonforge.android.chipview.ChipView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

/**
 * Receives the results of the camera, gallery, file, map and list pickers started from the
 * add-asset screen, and writes them into this fragment's fields and into the hosting
 * AddAssetsActivity. Every branch casts the context or activity to AddAssetsActivity, so the
 * fragment must be hosted there.
 */
public class AssetViewAddMainFragment extends AppBaseFragment {

    public AppCompatEditText appCompatEditText_vendor;
    /**
     * Chips picked under request 27 build up here. A pick appends to what is already present and
     * duplicates are not filtered.
     */
    ArrayList<Asset> arlChip = new ArrayList<>();
    public AppCompatEditText appCompatEditText_brand,appCompatEditText_model,appCompatEditText_department,
            appCompatEditText_condition,appCompatEditText_status;
    public AppCompatEditText editTextForVendorTwo,editTextForVendorDropDown;
    private Uri uriForFile;
    public AppCompatEditText appCompatEditTextCategory, appCompatEditTextLocation;
    private AppCompatEditText appCompatEditTextLat, appCompatEditTextLong;
    /**
     * These ids are filled by the list pickers in onActivityResult, and each stays at its last
     * pick until another pick replaces it.
     */
    private int categoryId, locationId, departmentId, conditionId, statusId, vendorId,partnerId;
    ArrayList list;
    ChipView chipView;
    AppCompatEditText editText;
    private CircleImageView circleImageView;
    private String assetImageUrl;
    private File f;
    private String realPath,path="";
    /**
     * Keyed by section control id. While this map is empty the screen has no custom file sections,
     * and camera and gallery images become the main asset image.
     */
    HashMap<String, View> customFileLayout = new HashMap<>();
    HashMap<String, View> mainFileLayout = new HashMap<>();
    String code="";
    /**
     * Key into mainFileLayout for the section whose label shows the attachment count.
     */
    public String mainImageSectionControl="";
    /**
     * Key into customFileLayout and mapImageCustomPath for the custom section that started the
     * current pick.
     */
    public String customImageSectionControl="";

  @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Nothing is handled when the picker was cancelled, so fields keep their earlier values.
        if (resultCode != RESULT_CANCELLED) {
            // Camera capture that either becomes the main asset image or fills the current custom
            // section.
            if (requestCode == 2) {
                final Bitmap bitmap;
                bitmap = BitmapFactory.decodeFile(realPath);
                // The stamp is added only when the app setting is exactly "1".
                if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TimeStamp_OnImage").equals("1")) {
                    String plotLocation = "";
                    // The location line is used only when editing an existing asset whose location
                    // is not empty.
                    if (((AddAssetsActivity) getActivity()).isAssetsSelected && !((AddAssetsActivity) getActivity()).asset.getLocation().isEmpty()) {
                        plotLocation = ((AddAssetsActivity) getActivity()).asset.getLocation();
                    } else {
                        plotLocation = "";
                    }

                    try {
                        // This request uses the default locale's date-time format, while requests
                        // 3 and 101 use dd/MM/yyyy hh:mm aa.
                        String d = SimpleDateFormat.getDateTimeInstance().format(new Date());
                        StringBuffer stringBuffer = new StringBuffer(d);
                        if (!plotLocation.isEmpty()) {
                            // The location goes on a second line after a newline and a space.
                            stringBuffer.append("\n " + plotLocation);
                        }
                        AppUtil.ProcessingBitmap(context, bitmap, stringBuffer.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With no custom sections, the list is cleared first so it holds only this
                // capture, with the "1:" prefix.
                if (customFileLayout.isEmpty()) {
                    File timeRemoveFile = null;
                    try {
                        timeRemoveFile = AppUtil.getLocationAndTimeForImage(context, f.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ((AddAssetsActivity) context).assetImageList.clear();

                    circleImageView.setImageURI(uriForFile);
                    assetImageUrl = realPath;
                    ((AddAssetsActivity) context).assetImageList.add("1:" + timeRemoveFile.getAbsolutePath());
                } else {
                    // For organizations whose stored name contains "tmnd", the capture is still
                    // the main asset image even when custom sections exist.
                    if (Preferences.getData("organization", "").contains("tmnd")) {
                        ((AddAssetsActivity) context).assetImageList.clear();
                        circleImageView.setImageURI(uriForFile);
                        assetImageUrl = realPath;
                        ((AddAssetsActivity) context).assetImageList.add("1:" + realPath);
                    } else {

                        ((AddAssetsActivity) context).mapImageCustomPath.put(customImageSectionControl, realPath);
                        if (((AddAssetsActivity) context).mapImageCustomPath.size() > 0) {
                            showProgressDialog(false);
                            AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                            // The upload is given f, while the map stores realPath.
                            multiPart(f);

                            if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                                if (!appCompatEditText.getText().toString().isEmpty()) {
                                    // The label is the number of sections that hold an image,
                                    // followed directly by the file string with no space. Two
                                    // sections give "2" plus that string.
                                    appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                                } else {
                                    appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                                }
                            } else {
                                appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                            }

                        } else {
                            ((AddAssetsActivity) context).editTextUploadFile.setText("");
                        }
                    }
                }

            } else if (requestCode == 3) {
                // Camera capture for the main file section. It is recompressed into f, and the
                // attachment list is reset to that single path with no prefix.
                try {
                    final Bitmap bitmap;
                    bitmap = BitmapFactory.decodeFile(realPath);
                    if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TimeStamp_OnImage").equals("1")) {
                        String plotLocation = "";
                        if (((AddAssetsActivity) getActivity()).isAssetsSelected && !((AddAssetsActivity) getActivity()).asset.getLocation().isEmpty()) {
                            plotLocation = ((AddAssetsActivity) getActivity()).asset.getLocation();
                        } else {
                            plotLocation = "";
                        }

                        // String.valueOf(new Date()) yields the Date.toString pattern given as
                        // input. It is reformatted to a 12-hour clock with an AM/PM marker.
                        String formatedTimeSTamp = AppUtil.onChangeTimeFormat("EEE MMM dd HH:mm:ss zzzz yyyy", "dd/MM/yyyy hh:mm aa", String.valueOf(new Date()));

                        StringBuffer stringBuffer = new StringBuffer(formatedTimeSTamp);

                        if (!plotLocation.isEmpty()) {
                            stringBuffer.append("\n " + plotLocation);
                        }
                        AppUtil.ProcessingBitmap(context, bitmap, stringBuffer.toString());
                    }

                    try {
                        ByteArrayOutputStream bytes
                                = new ByteArrayOutputStream();
                        // JPEG quality 50 overwrites f with the decoded bitmap, which keeps the
                        // stored file smaller than the original capture.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                        byte[] byteArray = bytes.toByteArray();
                        OutputStream os = new FileOutputStream(f);
                        os.write(byteArray);
                        os.flush();
                        os.close();
                    } catch (Exception e) {
                        Log.e(this.getClass().getSimpleName(), "Error writing bitmap", e);
                    }

                    ((AddAssetsActivity) context).arlFileAttachmentPath.clear();
                    ((AddAssetsActivity) context).arlFileAttachmentPath.add(f.getAbsolutePath());

                    AppCompatEditText appCompatEditText = (AppCompatEditText) mainFileLayout.get(mainImageSectionControl);
                    appCompatEditText.setText(((AddAssetsActivity) context).arlFileAttachmentPath.size() + " " + getString(R.string.file));

                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 101) {
                final Bitmap bitmap;
                bitmap = BitmapFactory.decodeFile(realPath);
                if (AssetDbAdapter.getInstance(context).getAppSettingValueData("TimeStamp_OnImage").equals("1")) {

                    String plotLocation = "";
                    if (((AddAssetsActivity) getActivity()).isAssetsSelected && !((AddAssetsActivity) getActivity()).asset.getLocation().isEmpty()) {
                        plotLocation = ((AddAssetsActivity) getActivity()).asset.getLocation();
                    } else {
                        plotLocation = "";
                    }

                    String formatedTimeSTamp = AppUtil.onChangeTimeFormat("EEE MMM dd HH:mm:ss zzzz yyyy", "dd/MM/yyyy hh:mm aa", String.valueOf(new Date()));

                    StringBuffer stringBuffer = new StringBuffer(formatedTimeSTamp);

                    if (!plotLocation.isEmpty()) {
                        stringBuffer.append("\n " + plotLocation);
                    }
                    AppUtil.ProcessingBitmap(context, bitmap, stringBuffer.toString());

                }

                try {
                    ByteArrayOutputStream bytes
                            = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                    byte[] byteArray = bytes.toByteArray();
                    OutputStream os = new FileOutputStream(f);
                    os.write(byteArray);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    Log.e(this.getClass().getSimpleName(), "Error writing bitmap", e);
                }


                ((AddAssetsActivity) context).arlFileAttachmentPath.clear();

                if (customFileLayout.isEmpty()) {
                    ((AddAssetsActivity) context).arlFileAttachmentPath.add("2:" + f.getAbsolutePath());

                    multiPart(f);

                    if (((AddAssetsActivity) context).arlFileAttachmentPath.size() > 0) {
                        ((AddAssetsActivity) context).editTextUploadFile.setText(((AddAssetsActivity) context).arlFileAttachmentPath.size() + " " + getString(R.string.file));
                    }
                } else {
                    ((AddAssetsActivity) context).mapImageCustomPath.put(customImageSectionControl, realPath);
                    if (((AddAssetsActivity) context).mapImageCustomPath.size() > 0) {
                        if (((AddAssetsActivity) context).arrayCustomFilePath != null) {
                            ((AddAssetsActivity) context).arrayCustomFilePath.clear();
                        }
                        showProgressDialog(false);
                        AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                        multiPart(f);

                        // This label is not taken from the map size. It shows "2" when an existing
                        // asset's field already had text, and "1" otherwise.
                        if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                            if (!appCompatEditText.getText().toString().isEmpty()) {
                                appCompatEditText.setText("2" + " " + getString(R.string.file));
                            } else {
                                appCompatEditText.setText("1" + " " + getString(R.string.file));
                            }
                        } else {
                            appCompatEditText.setText("1" + " " + getString(R.string.file));
                        }

                    } else {
                        ((AddAssetsActivity) context).editTextUploadFile.setText("");
                    }
                }

            } else if (requestCode == 300) {
                // Gallery pick. The content Uri is resolved to a file path before decoding.
                try {
                    Uri selectedImage = data.getData();
                    if (null != selectedImage) {
                        String path1 = ImageFilePath.getPath(context, selectedImage);
                        code="";
                        Bitmap bitmap = BitmapFactory.decodeFile(path1, new BitmapFactory.Options());
                        File file = new File(path1);
                        // Without custom sections the picked image becomes the main asset image,
                        // with the "1:" prefix and the list cleared first.
                        if (customFileLayout.isEmpty()) {
                            ((AddAssetsActivity) context).assetImageList.clear();

                            circleImageView.setImageURI(selectedImage);
                            assetImageUrl = file.getAbsolutePath();
                            ((AddAssetsActivity) context).assetImageList.add("1:" + file.getAbsolutePath());

                            ((AddAssetsActivity) context).editTextUploadFile.setText(((AddAssetsActivity) context).arlFileAttachmentPath.size()+" "+getString(R.string.file));

                            // Offline: keep the picked image in the local database
                            if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                                if (!Util.isConnectingToInternet(context)) {
                                    // The image is stored at JPEG quality 100 as Base64.DEFAULT
                                    // text, which adds a newline every 76 characters. For example,
                                    // 3,000 bytes become 4,000 characters spread over 53 lines.
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    byte[] byteArray = stream.toByteArray();
                                    ArrayList<AssetImage> assetImageList = new ArrayList<>();
                                    AssetImage assetImage = new AssetImage();
                                    assetImage.setAssetId(((AddAssetsActivity) getActivity()).asset.getAssetId());
                                    assetImage.setAssetImageUrl(Base64.encodeToString(byteArray, Base64.DEFAULT));
                                    // Data mode 0 marks the row for the local image table. The row
                                    // is written only for an existing asset and only while there
                                    // is no connection.
                                    assetImage.setDataMode(0);
                                    assetImageList.add(assetImage);

                                    AssetDbAdapter.getInstance(context).insertAssetImage(assetImageList);

                                    circleImageView.setImageURI(selectedImage);
                                    assetImageUrl = path1;
                                }
                            }

                        } else {
                            ((AddAssetsActivity) context).mapImageCustomPath.put(customImageSectionControl, file.getAbsolutePath());
                            // The custom file list is cleared before this section's upload.
                            if (((AddAssetsActivity) context).arrayCustomFilePath != null) {
                                ((AddAssetsActivity) context).arrayCustomFilePath.clear();
                            }
                            if (((AddAssetsActivity) context).mapImageCustomPath.size() > 0) {
                                showProgressDialog(false);
                                AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                                multiPart(file);

                                if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                                    if (!appCompatEditText.getText().toString().isEmpty()) {
                                        appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                                    } else {
                                        appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                                    }
                                } else {
                                    appCompatEditText.setText(((AddAssetsActivity) context).mapImageCustomPath.size() + getString(R.string.file));
                                }

                            } else {

                                ((AddAssetsActivity) context).mapImageCustomPath.put(customImageSectionControl, file.getAbsolutePath());
                                if (((AddAssetsActivity) context).mapImageCustomPath.size() > 0) {
                                    showProgressDialog(false);
                                    AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                                    multiPart(file);

                                    if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                                        if (!appCompatEditText.getText().toString().isEmpty()) {
                                            appCompatEditText.setText("2" + " " + getString(R.string.file));
                                        } else {
                                            appCompatEditText.setText("1" + " " + getString(R.string.file));
                                        }
                                    } else {
                                        appCompatEditText.setText("1" + " " + getString(R.string.file));
                                    }

                                } else {
                                    ((AddAssetsActivity) context).editTextUploadFile.setText("");
                                }
                            }


                        }

                    }

                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1) {
                // File picker. AppUtil fills the attachment list from the returned Intent when
                // there are no custom sections, and fills the custom file list otherwise.
                try {
                    if (customFileLayout.isEmpty()) {
                        if (((AddAssetsActivity) context).arlFileAttachmentPath != null) {
                            ((AddAssetsActivity) context).arlFileAttachmentPath.clear();
                        }

                        // The list is emptied just above, so after this call it holds only the
                        // files from this pick.
                        AppUtil.getFileName(getContext(), data, ((AddAssetsActivity) context).arlFileAttachmentPath);
                        if (((AddAssetsActivity) context).arlFileAttachmentPath.size() > 0) {
                            AppCompatEditText appCompatEditText = (AppCompatEditText) mainFileLayout.get(mainImageSectionControl);
                            appCompatEditText.setText(((AddAssetsActivity) context).arlFileAttachmentPath.size()+" "+getString(R.string.file));

                            new File(((AddAssetsActivity) context).arlFileAttachmentPath.get(0));
                        }else{
                            ((AddAssetsActivity) context).editTextUploadFile.setText("");
                        }
                    } else {

                        if (((AddAssetsActivity) context).arrayCustomFilePath != null) {
                            ((AddAssetsActivity) context).arrayCustomFilePath.clear();
                        }

                        AppUtil.getFileNameCustom(getContext(), data, ((AddAssetsActivity) context).arrayCustomFilePath);
                        File file = new File(((AddAssetsActivity) context).arrayCustomFilePath.get(0));

                        multiPart(file);

                        if (((AddAssetsActivity) context).arrayCustomFilePath.size() > 0) {
                            AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                            if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                                if (!appCompatEditText.getText().toString().isEmpty()) {
                                    appCompatEditText.setText(((AddAssetsActivity) context).arrayCustomFilePath.size() + getString(R.string.file));
                                } else {
                                    appCompatEditText.setText(((AddAssetsActivity) context).arrayCustomFilePath.size() + getString(R.string.file));
                                }
                            } else {
                                appCompatEditText.setText(((AddAssetsActivity) context).arrayCustomFilePath.size() + getString(R.string.file));
                            }
                        } else {
                            ((AddAssetsActivity) context).editTextUploadFile.setText("");
                        }
                    }

                } catch (Exception | Error e) {
                    // Any failure shows a toast and closes the progress dialog, so no dialog is
                    // left open.
                    showToast("Something went wrong");
                    hideProgressDialog();
                }
            } else if (requestCode == 89) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    bundle.getString("SECTION_CONTROL_ID");

                    String path = (String) bundle.getSerializable("image");

                    if (((AddAssetsActivity) context).arlFileAttachmentPath != null) {
                        ((AddAssetsActivity) context).arlFileAttachmentPath.clear();
                    }


                    // This updates the field path. The local f below shadows the field, so the
                    // field f that camera results write to is not changed here.
                    this.path = path;

                    File f = new File(path);

                    ((AddAssetsActivity) context).mapImageCustomPath.put(customImageSectionControl, f.getAbsolutePath());

                    if (((AddAssetsActivity) context).mapImageCustomPath.size() > 0) {
                        if (((AddAssetsActivity) context).arrayCustomFilePath != null) {
                            ((AddAssetsActivity) context).arrayCustomFilePath.clear();
                        }
                        showProgressDialog(false);
                        AppCompatEditText appCompatEditText = (AppCompatEditText) customFileLayout.get(customImageSectionControl);
                        multiPart(f);

                        if (((AddAssetsActivity) getActivity()).isAssetsSelected) {
                            if (!appCompatEditText.getText().toString().isEmpty()) {
                                appCompatEditText.setText("2" + " " + getString(R.string.file));
                            } else {
                                appCompatEditText.setText("1" + " " + getString(R.string.file));
                            }
                        } else {
                            appCompatEditText.setText("1" + " " + getString(R.string.file));
                        }

                    } else {
                        ((AddAssetsActivity) context).editTextUploadFile.setText("");
                    }
                }

            }else if(requestCode == 45){

                if (data != null){
                    try {
                        Bundle b = data.getExtras();
                        if (b != null){
                            ((AddAssetsActivity) context).lat = b.getDouble("LATITUDE_ASSET");
                            ((AddAssetsActivity) context).lang = b.getDouble("LANGITUDE_ASSET");
                        }

                        // Without extras, these fields show whatever coordinates the activity
                        // already holds.
                        appCompatEditTextLat.setText(String.valueOf(((AddAssetsActivity) context).lat));
                        appCompatEditTextLong.setText(String.valueOf(((AddAssetsActivity) context).lang));
                    }catch (Exception | Error e){
                        e.printStackTrace();
                    }
                }

            } else {
                // List pickers return their choice under "KEY_SERIALIZABLE_OBJECT".
                if (data != null) {
                    Bundle bundle = data.getExtras();

                    if (bundle != null) {
                        BaseCategoryModel baseCategoryModel = null;
                        // For 27 the extra is an ArrayList of Asset, not a BaseCategoryModel, so
                        // baseCategoryModel stays null for this request.
                        if (requestCode == 27) {
                            System.out.print(baseCategoryModel);
                            list = (ArrayList) bundle.getSerializable("KEY_SERIALIZABLE_OBJECT");
                            // Chips are added on the main looper. Every item in the list is
                            // appended, even one already shown.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                for (Asset baseCategoryModel1: (ArrayList<Asset>)list) {
                                    arlChip.add(baseCategoryModel1);
                                    setChips(chipView, arlChip, editText );

                                }

                            });

                        } else {
                            // Every other request code expects a BaseCategoryModel subclass in
                            // this extra, and the cases below cast it to their own type.
                            baseCategoryModel = (BaseCategoryModel) bundle.getSerializable("KEY_SERIALIZABLE_OBJECT");
                        }



                        if (baseCategoryModel != null) {
                            // A final copy, because the delayed lambda in case 12 captures it.
                            final BaseCategoryModel selectedModel = baseCategoryModel;
                            switch (requestCode) {

                                case 27:
                                    System.out.print(baseCategoryModel);
                                    list =  (ArrayList)bundle.getSerializable("KEY_SERIALIZABLE_OBJECT");
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        for (Asset baseCategoryModel1: (ArrayList<Asset>)list) {
                                            arlChip.add(baseCategoryModel1);
                                            setChips(chipView, arlChip, editText );

                                        }

                                    });

                                    break;


                                case 44:
                                    editTextForVendorTwo.setText(baseCategoryModel.getTitle());
                                    partnerId = baseCategoryModel.getChildId();
                                    break;

                                case 83:
                                    // Only the title is shown for this dropdown. No id is kept.
                                    editTextForVendorDropDown.setText(baseCategoryModel.getTitle());
                                    break;

                                case 10:
                                    // Choosing a location clears any allotted-to selection and
                                    // resets allottedId to 0.
                                    try {
                                        ((AddAssetsActivity) context).etAllottedTo.setText("");
                                        ((AddAssetsActivity) context).allottedId = 0;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    appCompatEditTextLocation.setText(baseCategoryModel.getTitle());
                                    locationId = baseCategoryModel.getChildId();
                                    Locaton locaton1 = (Locaton) baseCategoryModel;
                                    ((AddAssetsActivity) context).selectLocationId = baseCategoryModel.getChildId();

                                    // Latitude is assigned before longitude is parsed. If either
                                    // string is null or not numeric, both are reset to 0.0 and
                                    // both fields are blanked.
                                    try {
                                        ((AddAssetsActivity) context).lat = Double.parseDouble(locaton1.getLatitude());
                                        ((AddAssetsActivity) context).lang = Double.parseDouble(locaton1.getLongitude());


                                        appCompatEditTextLat.setText(locaton1.getLatitude());
                                        appCompatEditTextLong.setText(locaton1.getLongitude());

                                    } catch (Exception e) {
                                        try {
                                            e.printStackTrace();
                                            ((AddAssetsActivity) context).lat = 0.0;
                                            ((AddAssetsActivity) context).lang = 0.0;

                                            appCompatEditTextLat.setText("");
                                            appCompatEditTextLong.setText("");
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }

                                    break;
                                case 12:
                                    // The title is set before the scrap value is worked out, so it
                                    // stays even if that step fails.
                                    appCompatEditTextCategory.setText(baseCategoryModel.getTitle());

                                    ((AddAssetsActivity) context).categoryDataForScrapValue = ((CategoryData) baseCategoryModel);
                                    try {
                                        String[] scrapValue = new String[0];
                                        if (((AddAssetsActivity) context).categoryDataForScrapValue.getScrapValue() != null) {
                                            // The scrap value is split on the for_split_key string
                                            // followed by ":". A value without that separator
                                            // gives one part, and a null value gives none.
                                            scrapValue = ((AddAssetsActivity) context).categoryDataForScrapValue.getScrapValue().split(getResources().getString(R.string.for_split_key) + ":");
                                        }

                                        // A single value is a percentage of the capitalization or purchase price
                                        switch (scrapValue.length) {
                                            case 1:
                                                // The capitalization price wins when both prices are
                                                // filled. With a capitalization price of 50000 and a
                                                // scrap part of 10, the field shows "5000.0", the
                                                // float 50000 × 10 / 100.
                                                if (!((AddAssetsActivity) context).etCapitalizationPrice.getText().toString().equals("")) {
                                                    ((AddAssetsActivity) context).scarpValueForSelectedCategory = Float.parseFloat(scrapValue[0]);
                                                    String scrapValueForDB = String.valueOf((Float.parseFloat(((AddAssetsActivity) context).etCapitalizationPrice.getText().toString()) * ((AddAssetsActivity) context).scarpValueForSelectedCategory) / 100);
                                                    try {
                                                        ((AddAssetsActivity) context).etScrapValue.setText( scrapValueForDB);

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (!((AddAssetsActivity) context).etPurchasePrice.getText().toString().equals("")) {
                                                    ((AddAssetsActivity) context).scarpValueForSelectedCategory = Float.parseFloat(scrapValue[0]);
                                                    String scrapValueForDB = String.valueOf(Float.parseFloat(((AddAssetsActivity) context).etPurchasePrice.getText().toString()) * ((AddAssetsActivity) context).scarpValueForSelectedCategory / 100);
                                                    try {
                                                        ((AddAssetsActivity) context).etScrapValue.setText(scrapValueForDB);

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    ((AddAssetsActivity) context).etScrapValue.setText("");
                                                }
                                                break;
                                            // With two parts, the first part is shown as a fixed
                                            // amount, not a percentage.
                                            case 2:
                                                ((AddAssetsActivity) context).etScrapValue.setText(scrapValue[0]);
                                                break;
                                            // No parts, or more than two, clears the scrap field.
                                            default:
                                                ((AddAssetsActivity) context).etScrapValue.setText("");
                                                break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // The visibility refresh runs 1000 ms later on the looper
                                        // of the thread handling this result.
                                        new Handler().postDelayed(() -> {
                                            refreshVisibilityOfViewOnBasisOfSelectedCategory(selectedModel.getChildId());
                                        },1000);
                                        ((AddAssetsActivity) context).etAllottedUpTo.setText(getDateFromString(((AddAssetsActivity) context).categoryDataForScrapValue.getAllottedUpto(), ""));
                                        ((AddAssetsActivity) context).etDepreciationPct.setText(((AddAssetsActivity) context).categoryDataForScrapValue.getDepreciationPct());


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // categoryId is set after both try blocks, so it is recorded
                                    // even when the scrap or date steps fail.
                                    categoryId = baseCategoryModel.getChildId();

                                    break;

                                case 13:
                                    appCompatEditText_department.setText(baseCategoryModel.getTitle());
                                    // Unlike a location pick, a department pick clears only the
                                    // allotted-to text and leaves allottedId as it was.
                                    try {
                                        ((AddAssetsActivity) context).etAllottedTo.setText("");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    departmentId = baseCategoryModel.getChildId();
                                    ((AddAssetsActivity) context).selectDepartmentId=baseCategoryModel.getChildId();
                                    break;

                                case 14:
                                    appCompatEditText_condition.setText(baseCategoryModel.getTitle());
                                    conditionId = baseCategoryModel.getChildId();
                                    break;

                                case 54:
                                    appCompatEditText_brand.setText(baseCategoryModel.getTitle());
                                    break;

                                case 55:
                                    appCompatEditText_model.setText(baseCategoryModel.getTitle());
                                    break;

                                case 15:
                                    appCompatEditText_status.setText(baseCategoryModel.getTitle());
                                    statusId = baseCategoryModel.getChildId();


                                    // The status type drives which allotted fields stay visible,
                                    // so it is stored on the activity and applied right away.
                                    Status status = ((Status) baseCategoryModel);
                                    ((AddAssetsActivity) context).statusTypeId = status.getStatusTypeId();

                                    hideAllottedInformationWhenStatusIsUnAllotted(status.getStatusTypeId());
                                    break;
                                case 16:
                                    // A child id of 0 clears the allotment instead of showing the
                                    // title.
                                    if(baseCategoryModel.getChildId()!=0) {
                                        ((AddAssetsActivity) context).etAllottedTo.setText(baseCategoryModel.getTitle());
                                        ((AddAssetsActivity)context).allottedId = baseCategoryModel.getChildId();
                                    }else{
                                        ((AddAssetsActivity)context).etAllottedTo.setText("");
                                        ((AddAssetsActivity)context).allottedId = 0;
                                    }
                                    break;

                                case 17:
                                    appCompatEditText_vendor.setText(baseCategoryModel.getTitle());
                                    vendorId = baseCategoryModel.getChildId();
                                    break;




                            }
                        }
                    }
                }

            }
        }

    }

}
