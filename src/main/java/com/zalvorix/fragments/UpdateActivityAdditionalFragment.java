/*
 * Builds the extra-fields screen of an activity-detail form from the custom field list that
 * ActivityDetails holds, and uploads files picked for FILE-type fields. Each field becomes an
 * inflated row in a vertical LinearLayout placed in the scroll view. Text rows write what is typed
 * back into their ViewAssetCustomCreate. File rows record the active field in ActivityDetails and
 * open the attachment menu. Camera, document and gallery picks come in through onClick and
 * onActivityResult, are checked against the size limit, and go to uploadCustomFile, which stores
 * the returned reference code per field and sends any further selected files under that code.
 */
package com.zalvorix.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.zalvorix.R;
import com.zalvorix.activities.ActivityDetails;
import com.zalvorix.activities.ActivityFileList;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.DownLoadFile;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.network.ApiClass;
import com.zalvorix.network.OnResponseListener;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.AppUtillKotlin;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import simplifii.framework.utility.DecimalDigitsInputFilter;
import simplifii.framework.utility.Preferences;

/**
 * Almost every method casts getActivity() to ActivityDetails and shares upload state through it,
 * above all moduleMetaDataId (the field being uploaded), uploadEditText, customFileView and
 * arrayCustomFilePath, so the host must be that activity.
 */
public class UpdateActivityAdditionalFragment extends AppBaseFragment {
    /**
     * State passed to AppUtil.showAttachmentMenu; every call site inverts it right after the call,
     * so each toggle gets the opposite value of the one before, starting with true.
     */
    boolean hidden = true;
    /**
     * Refilled from the activity's custom list on each build, so it holds the same field objects
     * whose keyValue the row listeners update.
     */
    private ArrayList<ViewAssetCustomCreate> selectedCustomViews = new ArrayList<>();
    /**
     * Reference code sent with the next multiPart upload: the upload button loads it from the
     * field's stored value, gallery request 300 resets it to empty, and the upload response sets
     * it to the code the server returned.
     */
    String code = "";
    /**
     * Position in arrayCustomFilePath of the next file to send; set to 1 before the first upload
     * because index 0 goes in that first request.
     */
    int uploadIndex;
    /**
     * Camera target state is kept in fields because the capture result comes back later, in
     * onActivityResult request 2, which reads realPath and cameraFile.
     */
    private Uri uriForFile;
    private String realPath;
    private File cameraFile;


    //Attachment menu views
    RelativeLayout attachment_rel_layout;
    /**
     * Anchor view passed with mRevealView to every showAttachmentMenu call.
     */
    RelativeLayout attachment;
    /**
     * Card holding the camera, document and gallery icons; it starts invisible until the menu is
     * toggled.
     */
    CardView mRevealView;
    ImageView camera_view;
    ImageView document_view;
    ImageView gallery_view;

    /**
     * Field whose upload button was pressed last; the gallery action uses its type to choose
     * request 1 (multiple images) or 300 (single image). While it is null, the gallery opens with
     * multiple selection.
     */
    private ViewAssetCustomCreate viewAssetCustomCreateImage;




    @Override
    public int getViewID() {
        // Layout that supplies the scroll view and the attachment menu views looked up below.
        return R.layout.fragment_add_ticket_additional;
    }

    @Override
    public void initViews() {


        // MATCH_PARENT on both axes so the column fills the scroll view's width.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout llForAdditionalDetails = new LinearLayout(getContext());
        llForAdditionalDetails.setLayoutParams(linearLayoutParams);
        llForAdditionalDetails.setOrientation(LinearLayout.VERTICAL);

        // The activity's detail response must already be loaded when the view is built, since the
        // field list comes straight from it.
        List<ViewAssetCustomCreate> listOfViewAssetCustom = ((ActivityDetails) getActivity()).activityDetailResponse.getCustom();

        // Looks up the menu views and makes this fragment the icon click handler, so the icons
        // route to onClick.
        initializeFileAttachmentView();
        setCustomViewsAdditional(listOfViewAssetCustom,llForAdditionalDetails,true);

        // A ScrollView takes only one direct child, so all rows go into the single column that is
        // added here.
        ScrollView sv = findView(R.id.scrollView);
        sv.addView(llForAdditionalDetails);

    }

    private void initializeFileAttachmentView() {

        attachment = findView(R.id.attachment);
        mRevealView = findView(R.id.reveal_items_card_view);
        mRevealView.setVisibility(View.INVISIBLE);

        camera_view = findView(R.id.camera_view);
        document_view = findView(R.id.document_view);
        gallery_view = findView(R.id.gallery_view);
        camera_view.setOnClickListener(this);
        document_view.setOnClickListener(this);
        gallery_view.setOnClickListener(this);

        attachment_rel_layout = findView(R.id.attachment_rel_layout);
        attachment_rel_layout.setOnClickListener(view ->{
            // Passes the current state to the menu helper and then inverts it, so the next tap
            // passes the other value.
            AppUtil.showAttachmentMenu(mRevealView,attachment,hidden);hidden = !hidden;
        });
    }

    /**
     * Rebuilds the column from scratch. It clears the container and the list, then adds one row
     * per field in list order: a FILE type (checked after trim and upper-casing) gets an upload
     * row, and any other type gets a text row. The rows come back in the same order. enableClick
     * only affects text rows, and a field with a null type throws at the trim.
     */
    private List<RelativeLayout> setCustomViewsAdditional(List<ViewAssetCustomCreate> listOfViewAssetCustom, LinearLayout llForAdditionalDetails, boolean enableClick) {
        List<RelativeLayout> nl = new ArrayList<>();
        // Clearing first means a second call replaces the rows instead of adding a duplicate set.
        llForAdditionalDetails.removeAllViews();
        selectedCustomViews.clear();
        selectedCustomViews.addAll(listOfViewAssetCustom);
        for (ViewAssetCustomCreate viewCustom : selectedCustomViews) {
            if(viewCustom.getFieldType().trim().toUpperCase().equals("FILE")){
                nl.add(addFileUploadViewForCustom(llForAdditionalDetails,viewCustom));
            }
            else {
                nl.add(setTextInputLayoutAdditional(viewCustom, llForAdditionalDetails,enableClick));
            }
        }
        return nl;
    }

    //FileChoosers.
    public void checkRuntimePermissionForPictureAndCamera() {
        // With CAMERA granted, it makes a JPEG path on external storage named after the current
        // milliseconds, e.g. 1700000000000.jpg, and starts the capture with request code 2.
        // Without the permission it only asks for it with request code 3, and no capture starts in
        // this call.
        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Create the File where the photo should go
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                uriForFile = FileProvider.getUriForFile(context, "com.zalvorix.fileprovider", cameraFile);
                // realPath is what onActivityResult decodes once the camera returns.
                realPath = cameraFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                cameraFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                realPath = cameraFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            }
            // Request code 2 routes the result to the camera branch of onActivityResult.
            startActivityForResult(takePictureIntent, 2);

        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    /**
     * Opens a multi-select file picker for any file type. The sizes of all chosen files are added
     * up and tested once against the limit. If the total is within it, the first path is recorded
     * for the active field, arrayCustomFilePath is replaced with the whole selection, and the
     * first file is uploaded with an empty code. The upload response then sends the rest, starting
     * from uploadIndex 1.
     */
    private void showMultipleFileChooser(EditText uploadEditText) {
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.MULTI_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        properties.root = new File("mnt");
        properties.error_dir = new File(DialogConfigs.DEFAULT_DIR);
        properties.offset = new File(DialogConfigs.DEFAULT_DIR);
        properties.extensions = null;
        FilePickerDialog dialog = new FilePickerDialog(getActivity(), properties);
        dialog.setTitle("Select a File");
        dialog.setDialogSelectionListener(files -> {
            // Adds up every chosen file's size, e.g. three 2 MB files are tested as 6 MB, so the
            // limit applies to the total and not to each file.
            long filedata=0L;
            if(files.length>0){
                for(int i=0;files.length>i;i++){
                    File fileSize1=new File(files[i]);
                    filedata=filedata+fileSize1.length();
                }
            }
            if (AppUtil.largeFileSized(filedata)){
                // The message shows the limit stored under the fileSize preference, which reads as
                // 0 when unset, and the field is emptied.
                showToast("File size exceeds from "+Preferences.getData("fileSize",0)+" MB");
                uploadEditText.setText("");
            }else {
                showProgressDialog(false);
                ((ActivityDetails) getActivity()).customFilePath.put(((ActivityDetails) getActivity()).moduleMetaDataId, files[0]);
                ((ActivityDetails) getActivity()).arrayCustomFilePath.clear();
                ((ActivityDetails) getActivity()).arrayCustomFilePath.addAll(Arrays.asList(files));
                // Index 0 is sent just below, so the response loop starts at 1.
                uploadIndex = 1;
                File file1 = new File(files[0]);
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1));
                // Empty code for the first file; the server's reference code from the response
                // ties the remaining files to it.
                uploadCustomFile(part, "", Preferences.getData("userId", ""));
                // Shows the count with the singular or plural string, e.g. 1 file or 3 files.
                if (files.length == 1) {
                    uploadEditText.setText(files.length + " " + getString(R.string.file));
                } else {
                    uploadEditText.setText(files.length + " " + getString(R.string.files));
                }

            }


        });
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        // Lets the base fragment handle the click before the icon-specific action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.camera_view:
                try {
                    // Each icon closes the menu through the same toggle and then acts 300 ms later
                    // on a Handler tied to the calling thread's looper.
                    AppUtil.showAttachmentMenu(mRevealView,attachment,hidden);hidden = !hidden;

                    new Handler().postDelayed(() -> {
                        // The runnable runs after this method returns, outside the outer try, so
                        // it needs its own catch.
                        try {
                            checkRuntimePermissionForPictureAndCamera(); // take image from camera
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }, 300);
                } catch (Exception e) {
                    // Only the menu toggle and the posting are covered here; anything failing in
                    // the delayed capture ends at the inner catch.
                    showToast("No gallery found");
                }
                break;
            case R.id.document_view:
                AppUtil.showAttachmentMenu(mRevealView,attachment,hidden);hidden = !hidden;
                new Handler()
                        .postDelayed(() -> showMultipleFileChooser(((ActivityDetails) getActivity()).uploadEditText),300);
                break;
            case R.id.gallery_view:
                try {
                    AppUtil.showAttachmentMenu(mRevealView,attachment,hidden);hidden = !hidden;

                    new Handler()
                            .postDelayed(() -> {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                // Only upload rows set this field, and those are FILE rows, so it
                                // usually takes the multiple path. Row building trims the type but
                                // this check does not, so a type with surrounding spaces takes the
                                // single-image request 300.
                                if(viewAssetCustomCreateImage!=null){
                                    if(viewAssetCustomCreateImage.getFieldType().equalsIgnoreCase("FILE")){
                                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                                    }else {
                                        // single image from gallery
                                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 300);
                                    }
                                }else {
                                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                                }
                            }, 300);
                } catch (Exception e) {
                    showToast("No gallery found");
                }
                break;
        }
    }

    private RelativeLayout setTextInputLayoutAdditional(final ViewAssetCustomCreate viewAssetCustomCreate, final LinearLayout layout, boolean enableClick) {
        // Inflates one text row, sets the hint (with " *" when required), limits DECIMAL and
        // NUMBER input, mirrors typing into the field object, fills the first value and, when
        // enableClick is set, adds tap behavior by type and a delete icon. The row is added to the
        // column and returned.
        final RelativeLayout linearLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_text_input_layout_for_addasset, null);
        final TextInputLayout textInputLayout = linearLayout.findViewById(R.id.layout_text_input_layout);
        ImageView imageView = linearLayout.findViewById(R.id.iv_add_asset_delete);
        ImageView imagebackspace = linearLayout.findViewById(R.id.backspace);
        AppCompatEditText editTextTextInputLay = linearLayout.findViewById(R.id.et_text_input_lay);
        RelativeLayout ima_cam=linearLayout.findViewById(R.id.ima_cam);
        TextView check_text=linearLayout.findViewById(R.id.check_text);
        AppCompatCheckBox check_box=linearLayout.findViewById(R.id.check_box_pending_ticket_detail);
        editTextTextInputLay.setTextSize(getResources().getDimension(R.dimen.six_sp));
        // The hint set here is always replaced by one of the two branches below, which add " *"
        // only when isRequired is 1.
        textInputLayout.setHint(viewAssetCustomCreate.getKeyName()+ " *");
        if (viewAssetCustomCreate.getIsRequired() == 1) {
            textInputLayout.setHint(viewAssetCustomCreate.getKeyName()+ " *");
        } else {
            textInputLayout.setHint(viewAssetCustomCreate.getKeyName());
        }
        // The backspace icon stays hidden on every text row.
        imagebackspace.setVisibility(View.GONE);


        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionControlId(viewAssetCustomCreate.getKeyName());

        // The field object is set as the tag on both the input layout and the edit text, so it can
        // be read back from either view.
        textInputLayout.setTag(viewAssetCustomCreate);
        if (viewAssetCustomCreate.getFieldType().equalsIgnoreCase("DECIMAL")){
            // DECIMAL and NUMBER get the same decimal-enabled keyboard and the same filter, so
            // both accept fractional values.
            editTextTextInputLay.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editTextTextInputLay.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15,2)});
        }else if (viewAssetCustomCreate.getFieldType().equalsIgnoreCase("NUMBER")){
            editTextTextInputLay.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editTextTextInputLay.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15,2)});
        }
        editTextTextInputLay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change, including the first fill just below and text placed by the pick
                // dialogs, is copied into keyValue, so the model follows what the box shows.
                viewAssetCustomCreate.setKeyValue(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A RADIOBUTTON with no value starts with its first pick-list option; every other case
        // shows the stored value as is.
        String value = textRadioButtonValueAdditional(viewAssetCustomCreate.getPickList(),viewAssetCustomCreate.getFieldType(),viewAssetCustomCreate.getKeyValue());
        editTextTextInputLay.setText(value);
        if(enableClick) {
            editTextTextInputLay.setOnClickListener(view -> {
                try {
                    // A null pick list gives no entries; the field type still decides what a tap
                    // does.
                    if (viewAssetCustomCreate != null) {
                        // Splits the pick list on commas and puts --Select-- first, e.g. Red,Blue
                        // gives --Select--, Red, Blue.
                        String[] array = viewAssetCustomCreate.getPickList() != null
                                ? viewAssetCustomCreate.getPickList().split("\\,") : new String[0];
                        ArrayList<String> stringArray = new ArrayList<>();
                        stringArray.add("--Select--");
                        stringArray.addAll(java.util.Arrays.asList(array));
                        // TEXT only becomes focusable on the first tap, so typing starts from a
                        // later tap, because the box is made non-focusable at the end of this
                        // method.
                        if (viewAssetCustomCreate.getFieldType().trim().toUpperCase().equalsIgnoreCase("TEXT")) {
                            editTextTextInputLay.setFocusable(true);
                            editTextTextInputLay.setFocusableInTouchMode(true);
                        } else if (viewAssetCustomCreate.getFieldType().trim().toUpperCase().equalsIgnoreCase("RADIOBUTTON")) {
                            makeListDialog(stringArray, true, editTextTextInputLay, viewAssetCustomCreate.getKeyName(), null, null);

                        } else if (viewAssetCustomCreate.getFieldType().trim().toUpperCase().equalsIgnoreCase("DROPDOWN")) {
                            makeListDialog(stringArray, false, editTextTextInputLay, viewAssetCustomCreate.getKeyName(), null, null);
                        } else if (viewAssetCustomCreate.getFieldType().trim().toUpperCase().equalsIgnoreCase("DATE")) {
                            AppUtil.getDateFromCalender(getContext(), editTextTextInputLay);
                        } else if (viewAssetCustomCreate.getFieldType().trim().toUpperCase().equalsIgnoreCase("MULTISELECTDROPDOWN")) {
                            AssetViewAddMainFragment.makeCheckBoxDialog(getActivity(), stringArray, editTextTextInputLay, viewAssetCustomCreate.getKeyName());

                        } else if (viewAssetCustomCreate.getFieldType().trim().toUpperCase().equalsIgnoreCase("CHECKBOX")) {
                            AssetViewAddMainFragment.makeCheckBoxDialog(getActivity(), stringArray, editTextTextInputLay, viewAssetCustomCreate.getKeyName());

                        } else if (viewAssetCustomCreate.getFieldType().trim().toUpperCase().equals("DATETIME")) {
                            AppUtil.showDateTimePickerDialog(getActivity(), editTextTextInputLay);
                        } else if (viewAssetCustomCreate.getFieldType().trim().toUpperCase().equals("FILE")) {
                            ((ActivityDetails) getActivity()).uploadEditText = editTextTextInputLay;
                        } else if (viewAssetCustomCreate.getFieldType().trim().toUpperCase().equals("IMAGECHECKBOX")) {
                            if (stringArray != null && stringArray.size()>0) {
                                AppUtillKotlin.getCheckBoxWithImagePopupListMenu(getActivity(), view, stringArray, editTextTextInputLay);
                            }
                        } else
                            editTextTextInputLay.setFocusableInTouchMode(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
            linearLayout.findViewById(R.id.iv_add_asset_delete).setOnClickListener(view -> {
                // Deleting sets the value to null and removes the row, but the field object stays
                // in selectedCustomViews with that null value.
                viewAssetCustomCreate.setKeyValue(null);
                layout.removeView(linearLayout);
            });
        }
        layout.addView(linearLayout);
        editTextTextInputLay.setTag(viewAssetCustomCreate);
        // Non-focusable by default so a tap reaches the click listener instead of opening the
        // keyboard.
        editTextTextInputLay.setFocusable(false);
        return linearLayout;
    }

    /**
     * For a RADIOBUTTON with an empty value and a non-empty pick list, this splits the list on the
     * separator resource plus a comma and returns the part of the first entry before the separator
     * plus a colon. If the separator were #, then A#:1#,B#:2 would give A. Every other case
     * returns keyValue unchanged, and a null keyValue throws at the first check.
     */
    private String textRadioButtonValueAdditional(String pickList, String fieldType, String keyValue) {
        if (keyValue.equals("") && fieldType.equalsIgnoreCase("RADIOBUTTON") && pickList!=null && !pickList.isEmpty()){
            String keyValueNew="";
            String[] pickListValue = pickList.split(getResources().getString(R.string.for_split_key)+",");
            if (pickListValue!=null){
                keyValueNew = pickListValue[0].split(getResources().getString(R.string.for_split_key)+":")[0];
                return keyValueNew;
            }

        }

        return keyValue;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen comes back, including on return from the
        // camera or a picker.
        hideKeyboard();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    if(((ActivityDetails) getActivity()).arrayCustomFilePath!=null) {
                        ((ActivityDetails) getActivity()).arrayCustomFilePath.clear();
                    }
                    // The paths come from the picker intent; an empty result makes get(0) below
                    // throw, which ends at the Something went wrong toast.
                    AppUtil.getFileNameCustom(getContext(),data,((ActivityDetails) getActivity()).arrayCustomFilePath);
                    File file1 = new File(((ActivityDetails) getActivity()).arrayCustomFilePath.get(0));
                    // Only the first file's size is tested here, unlike the document picker, which
                    // tests the sum of all files.
                    if (AppUtil.largeFileSized(file1.length())){
                        Toast.makeText(context,"File size exceeds from "+Preferences.getData("fileSize",0)+" MB",Toast.LENGTH_LONG).show();
                    }else {
                        showProgressDialog(false);
                        ((ActivityDetails) getActivity()).arrayModuleMetaDataId.add(((ActivityDetails) getActivity()).moduleMetaDataId);
                        ((ActivityDetails) getActivity()).uploadEditText = (AppCompatEditText) ((ActivityDetails) getActivity()).customFileView.get(((ActivityDetails) getActivity()).moduleMetaDataId);
                        ((ActivityDetails) getActivity()).uploadEditText.setText(((ActivityDetails) getActivity()).arrayCustomFilePath.size() + " " + getString(R.string.file));
                        // Sends the first file with the code the upload button loaded; if more
                        // paths were picked, the upload response sends them from uploadIndex on.
                        multiPart(file1);
                    }


                } catch (Exception e) {
                    showToast("Something went wrong");
                }
            }else if(requestCode == 300){

                try {
                    if(((ActivityDetails) getActivity()).arrayCustomFilePath!=null) {
                        ((ActivityDetails) getActivity()).arrayCustomFilePath.clear();
                    }
                    AppUtil.getFileNameCustom(getContext(),data,((ActivityDetails) getActivity()).arrayCustomFilePath);
                    File file1 = new File(((ActivityDetails) getActivity()).arrayCustomFilePath.get(0));

                    if (AppUtil.largeFileSized(file1.length())){
                        Toast.makeText(context,"File size exceeds from "+Preferences.getData("fileSize",0)+" MB",Toast.LENGTH_LONG).show();
                    }else {
                        showProgressDialog(false);
                        ((ActivityDetails) getActivity()).arrayModuleMetaDataId.add(((ActivityDetails) getActivity()).moduleMetaDataId);
                        ((ActivityDetails) getActivity()).uploadEditText = (AppCompatEditText) ((ActivityDetails) getActivity()).customFileView.get(((ActivityDetails) getActivity()).moduleMetaDataId);
                        ((ActivityDetails) getActivity()).uploadEditText.setText(((ActivityDetails) getActivity()).arrayCustomFilePath.size() + " " + getString(R.string.file));
                        // The single-image path uploads with an empty code, while request 1 keeps
                        // the code taken from the field's stored value.
                        code = "";
                        multiPart(file1);
                    }


                } catch (Exception e) {
                    showToast("Something went wrong");
                }
            }else if (requestCode == 2) {

                try {
                    // Decodes the photo that the camera wrote to the path saved before the capture
                    // started.
                    Bitmap bitmap = BitmapFactory.decodeFile(realPath);
                    Bitmap fBitmap = null;

                    // Stamps the photo only when the app setting TimeStamp_OnImage is 1; the text
                    // is the locale date-time plus, when present, the activity's location name on
                    // a second line.
                    if(AssetDbAdapter.getInstance(context).getAppSettingValueData("TimeStamp_OnImage").equals("1"))
                    {
                        String location = "";
                        if(!((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getLocationName().isEmpty())
                        {
                            location =  (((ActivityDetails) getActivity()).activityDetailResponse.getActivityDetail().getLocationName());
                        }

                        DateFormat df = SimpleDateFormat.getDateTimeInstance();
                        String dateString = df.format(new Date());

                        StringBuffer buffer = new StringBuffer(dateString);
                        if(!location.isEmpty())
                            buffer.append("\n "+location);

                        Toast.makeText(context,buffer,Toast.LENGTH_SHORT).show();
                        Log.d("DateFormate",buffer.toString()+" "+dateString);

                        // fBitmap stays null when the setting is off, so the unstamped file is
                        // uploaded as captured.
                        fBitmap = AppUtil.ProcessingBitmap(context,bitmap,buffer.toString());
                    }


                    // Only a stamped bitmap needs to be written back to the captured file
                    if (fBitmap != null) {
                        try
                        {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // Recompresses at JPEG quality 50 and overwrites the captured file, so
                            // the upload below reads the stamped image.
                            fBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                            byte[] byteArray = byteArrayOutputStream .toByteArray();

                            FileOutputStream fileOutputStream = new FileOutputStream(cameraFile);
                            fileOutputStream.write(byteArray);

                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                        catch (Exception e){
                            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                            Log.d("DateFormate",e.getMessage());
                            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }


                    // The dialog is shown before the location check; without fine and coarse
                    // location it is hidden again and nothing is uploaded.
                    showProgressDialog(false);
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                        hideProgressDialog();
                        showToast(context.getString(R.string.location_permission));
                    }else {
                        ((ActivityDetails) getActivity()).arrayCustomFilePath.clear();
                        ((ActivityDetails) getActivity()).customFilePath.put(((ActivityDetails) getActivity()).moduleMetaDataId,realPath);
                        ((ActivityDetails) getActivity()).arrayModuleMetaDataId.add(((ActivityDetails) getActivity()).moduleMetaDataId);
                        ((ActivityDetails) getActivity()).uploadEditText = (AppCompatEditText) ((ActivityDetails) getActivity()).customFileView.get(((ActivityDetails) getActivity()).moduleMetaDataId);
                        ((ActivityDetails) getActivity()).uploadEditText.setText("1" + " " + getString(R.string.file));

                        // Uploads the file that AppUtil.getLocationAndTimeForImage returns for the
                        // captured path, with the current code.
                        multiPart(AppUtil.getLocationAndTimeForImage(context,cameraFile.getAbsolutePath()));

                    }


                }catch (Exception e){
                    Toast.makeText(context,e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d("DateFormate",e.getMessage());
                }

            }

        }


    }

    //Adds the file upload view (layout.item_file_attachment_activity)
    RelativeLayout addFileUploadViewForCustom(final LinearLayout layout, final ViewAssetCustomCreate viewAssetCustomCreate) {

        // Builds an upload row: a read-only box showing the stored value and a choose button.
        // Building also sets ActivityDetails.uploadEditText, so after the column is built it
        // points at the last upload row.
        final RelativeLayout linearLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_file_attachment_activity, null);
        final TextInputLayout textInputLayout = linearLayout.findViewById(R.id.layout_text_input_layout);
        final AppCompatButton btnUpload = linearLayout.findViewById(R.id.btn_choose_file);
        final AppCompatEditText editTextTextInputLay = linearLayout.findViewById(R.id.et_text_input_lay);
        ((ActivityDetails) getActivity()).uploadEditText = editTextTextInputLay;
        textInputLayout.setHint(viewAssetCustomCreate.getKeyName());
        editTextTextInputLay.setText(viewAssetCustomCreate.getKeyValue());
        editTextTextInputLay.setTextSize(getResources().getDimension(R.dimen.six_sp));
        editTextTextInputLay.setFocusable(false);

        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionControlId(viewAssetCustomCreate.getKeyName());

        textInputLayout.setTag(viewAssetCustomCreate);
        // The button's tag carries the field object.
        btnUpload.setTag(viewAssetCustomCreate);

        // A press prepares all the state the menu icons read: it resets uploadIndex, takes the
        // code from the field's value, sets moduleMetaDataId, remembers the field for the gallery
        // choice, maps the field id to this box in customFileView, and copies the box text to
        // updateReferenceCode. An icon tapped without a prior press uses whatever state an earlier
        // press left.
        btnUpload.setOnClickListener(v -> {
            uploadIndex = 1;

            try {
                if(viewAssetCustomCreate.getKeyValue()!=null)
                    code = viewAssetCustomCreate.getKeyValue();
            }catch (Exception e){
                e.printStackTrace();
            }

            ((ActivityDetails) getActivity()).moduleMetaDataId = viewAssetCustomCreate.getModuleMetaDataId();

            AppUtil.showAttachmentMenu(mRevealView,attachment,hidden);hidden = !hidden;

            viewAssetCustomCreateImage = viewAssetCustomCreate;

            ((ActivityDetails) getActivity()).customFileView.put(viewAssetCustomCreate.getModuleMetaDataId(), editTextTextInputLay);

            ((ActivityDetails) getActivity()).updateReferenceCode = editTextTextInputLay.getText().toString();



        });
        editTextTextInputLay.setOnClickListener(v -> {
            // Opens the file list only for values longer than 9 characters, e.g. a 10-character
            // code opens it and a 9-character one does nothing; AssetId is sent as 0.
            if (!viewAssetCustomCreate.getKeyValue().isEmpty() && viewAssetCustomCreate.getKeyValue().length()>9){
                Intent intent = new Intent(context, ActivityFileList.class);
                intent.putExtra("Code",viewAssetCustomCreate.getKeyValue());
                intent.putExtra("AssetId",0);
                startActivity(intent);
            }

        });
        // The row is added to the column and also returned to the caller.
        layout.addView(linearLayout);
        return linearLayout;
    }
    public void uploadCustomFile(MultipartBody.Part part, String code, String userId) {
        // Sends one part with the code and user id as text/plain bodies. On success it stores the
        // first returned reference code for the current field and, when more than one path is
        // selected, sends every remaining path from uploadIndex under that code, advancing
        // uploadIndex. With 3 paths the loop sends index 1 and 2 and leaves uploadIndex at 3, so a
        // response that arrives after the loop finds 3 < 3 false and sends nothing more.
        showProgressDialog(false);

        ApiClass.INSTANCE.onUpdateFileActivity(part,
                RequestBody.create(MediaType.parse("text/plain"), code),
                RequestBody.create(MediaType.parse("text/plain"), userId), new OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        // A response that arrives after the fragment has left its activity is
                        // dropped before any cast.
                        if (getActivity() == null) {
                            return;
                        }
                        DownLoadFile downLoadFile = (DownLoadFile) response;
                        ((ActivityDetails) getActivity()).referenceCodeString.put(((ActivityDetails) getActivity()).moduleMetaDataId, downLoadFile.get(0).getReferenceCode());

                        // Remaining selected files are uploaded under the reference code of the first one
                        if (((ActivityDetails) getActivity()).arrayCustomFilePath.size() > 1) {
                            for (; uploadIndex < ((ActivityDetails) getActivity()).arrayCustomFilePath.size(); ) {

                                File file1 = new File(((ActivityDetails) getActivity()).arrayCustomFilePath.get(uploadIndex));
                                Log.d("FileResponseCode",((ActivityDetails) getActivity()).arrayCustomFilePath.get(uploadIndex));
                                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1));
                                uploadCustomFile(part, downLoadFile.get(0).getReferenceCode(), Preferences.getData("userId", ""));
                                // The returned code also becomes the fragment's code for later
                                // multiPart calls.
                                UpdateActivityAdditionalFragment.this.code = downLoadFile.get(0).getReferenceCode();
                                uploadIndex++;
                            }


                        }
                        // Every nested call shows the progress dialog again, and each response or
                        // error hides it.
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Object error) {
                        hideProgressDialog();
                    }
                });
    }

    private void multiPart(File uploadedFile) {
        MultipartBody.Part part;
        try {
            part = MultipartBody.Part.createFormData("files", uploadedFile.getName(), RequestBody.create(MediaType.parse("image/*"), uploadedFile));
            Log.d("Images",part.toString());
            uploadCustomFile(part, code, Preferences.getData("userId", ""));

        }catch (Exception ex){
            part = MultipartBody.Part.createFormData("files", uploadedFile.getName(), RequestBody.create(MediaType.parse("image/*"), uploadedFile));
            Log.d("Images",part.toString());
            uploadCustomFile(part, code, Preferences.getData("userId", ""));
        }
    }

}
