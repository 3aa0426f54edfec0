package com.zalvorix.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.zalvorix.R;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.activities.CommonDropDownForFilter;
import com.zalvorix.adapters.DialogMultipleChoiceAdapter;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.CheckBoxDialogModel;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.models.mapping.CustomMapping;
import com.zalvorix.utils.AppUtil;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.plumillonforge.android.chipview.ChipView;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import simplifii.framework.utility.Preferences;

public class AssetViewAddMainFragment extends AppBaseFragment {

	boolean hidden = true;

	public AppCompatEditText editTextForVendorTwo;
	RelativeLayout relativeLayout1;
	private boolean isPartnerSelected = false;
	private int partnerId;
	/**
	 * This is the last date chosen in the picker. pMonth is 1-based, for example March is 3, while
	 * pYear and pDay are as picked.
	 */
	private int pDay, pYear, pMonth;

	CardView mRevealView;
	RelativeLayout attachment;
	RelativeLayout attachment_rel_layout;
	ImageView camera_view, document_view, gallery_view;


	ArrayList list;
	HashMap<String, View> uploadDocument = new HashMap<>();
	View mView;

	ArrayList<String> documentArrayList = new ArrayList<>();
	ArrayList<Asset> chipList;
	ScrollView scrollView;


	/**
	 * Status 1 keeps the allotted rows visible. Any other status clears allottedId, remarks,
	 * allotted-up-to and allotted-to, then hides the rows. Errors, for example a context that is
	 * not AddAssetsActivity, are printed and ignored.
	 */
	private void hideAllottedInformationWhenStatusIsUnAllotted(int statusId)
	{
		try {
			if (statusId != 1)
			{
				((AddAssetsActivity) context).allottedId = 0;
				if(((AddAssetsActivity) context).etRemarks != null)
					((AddAssetsActivity) context).etRemarks.setText("");
				if(((AddAssetsActivity) context).etAllottedUpTo != null)
					((AddAssetsActivity) context).etAllottedUpTo.setText("");
				if(((AddAssetsActivity) context).etAllottedTo != null)
					((AddAssetsActivity) context).etAllottedTo.setText("");

				for(RelativeLayout relLayout : ((AddAssetsActivity) context).relLayoutsToHideChangeStatus)
				{
					if(relLayout != null)
						relLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				for(RelativeLayout relLayout : ((AddAssetsActivity) context).relLayoutsToHideChangeStatus)
				{
					if(relLayout != null)
						relLayout.setVisibility(View.VISIBLE);
				}
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void getDateFromCalender(Context context, EditText editText, int flag) {
		// To show current date in the datepicker
		Calendar mcurrentDate = Calendar.getInstance();
		int mYear = mcurrentDate.get(Calendar.YEAR);
		int mMonth = mcurrentDate.get(Calendar.MONTH);
		int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog mDatePicker = new DatePickerDialog(context, R.style.MyDatePicker, (datepicker, selectedYear, selectedMonth, selectedDay) -> {
			// DatePicker months are 0-based, so March arrives as 2 and is written as 3.
			String date = AppUtil.getDate(selectedYear + AppUtil.getDateFormatSeperator() + (selectedMonth + 1) + AppUtil.getDateFormatSeperator() + selectedDay, Preferences.getData("DateFormat", ""));
			editText.setText(date);

			pYear = selectedYear;
			pMonth = selectedMonth + 1;
			pDay = selectedDay;

			// Flag 1 fills end of life only when no capitalisation date is set yet. Flag 0 stores
			// the capitalisation date and always recomputes end of life from it.
			if (flag == 1) {
				if (((AddAssetsActivity) context).capDate == null) {
					((AddAssetsActivity) context).etEndOfLife.setText(getDateFromString(((AddAssetsActivity) context).categoryDataForScrapValue.getEndOfLife(), date));
				}
			} else if (flag == 0) {
				((AddAssetsActivity) context).capDate = date;
				((AddAssetsActivity) context).etEndOfLife.setText(getDateFromString(((AddAssetsActivity) context).categoryDataForScrapValue.getEndOfLife(), date));
			}
		}, mYear, mMonth, mDay);
		mDatePicker.show();
	}

	/**
	 * pDay, pMonth and pYear must already hold the picked date. The picker callback assigns them
	 * before it calls this method.
	 */
	private String getDateFromString(String endOfLife, String yourDate) {
		GregorianCalendar gr = new GregorianCalendar();
		SimpleDateFormat sdf = new SimpleDateFormat(Preferences.getData("DateFormat", "dd/MM/yyyy"));
		// An end of life with no split key, a non-numeric amount or a date that fails to parse
		// throws inside this try, and the method returns "". An empty end of life also returns "",
		// because the second check fails.
		try {
			if (endOfLife.equals(""))
				gr.setTime(new Date());
			else
				gr.setTime(sdf.parse(yourDate));

			if (endOfLife != null && !endOfLife.equalsIgnoreCase("")) {
				// End of life is "<amount><split key>:<unit>", unit 1 = days, 2 = months, 3 = years
				String[] endOfLifeComponents = endOfLife.split(getResources().getString(R.string.for_split_key) + ":");
				// A lenient GregorianCalendar rolls overflow forward. With pDay 28 and an amount
				// of 10, day 38 of a 30-day month becomes the 8th of the next month. Any unit
				// other than 1, 2 or 3 returns "".
				if (endOfLifeComponents[1].equalsIgnoreCase("1")) {
					gr.set(Calendar.DAY_OF_MONTH, pDay + Integer.parseInt(endOfLifeComponents[0].trim()));

					return sdf.format(gr.getTime());
				} else if (endOfLifeComponents[1].equalsIgnoreCase("2")) {
					gr.set(Calendar.MONTH, pMonth + Integer.parseInt(endOfLifeComponents[0].trim()));
					return sdf.format(gr.getTime());
				} else if (endOfLifeComponents[1].equalsIgnoreCase("3")) {
					gr.set(Calendar.YEAR, pYear + Integer.parseInt(endOfLifeComponents[0].trim()));
					return sdf.format(gr.getTime());
				}
			}
			return "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The fields are overwritten on each call, so mRevealView and the icons refer to the last
	 * attachment view set up.
	 */
	private void initializeFileAttachmentView(SectionFields item, RelativeLayout CustomView) {
		attachment = CustomView.findViewById(R.id.attachment);
		attachment.setTag(item);
		mRevealView = CustomView.findViewById(R.id.reveal_items_card_view);
		mRevealView.setVisibility(View.GONE);

		camera_view = CustomView.findViewById(R.id.camera_view);
		document_view = CustomView.findViewById(R.id.document_view);
		gallery_view = CustomView.findViewById(R.id.gallery_view);


		camera_view.setOnClickListener(this);
		document_view.setOnClickListener(this);
		gallery_view.setOnClickListener(this);

		attachment_rel_layout = CustomView.findViewById(R.id.attachment_rel_layout);

		attachment_rel_layout.setOnClickListener(view -> {
			AppUtil.showAttachmentMenu(mRevealView, attachment, hidden);
			// hidden flips after each tap, so taps alternate between opening and closing the menu.
			hidden = !hidden;
			// Posting waits for layout after the reveal, so the scroll reaches the new bottom.
			scrollView.post(() -> {
				scrollView.fullScroll(View.FOCUS_DOWN);
				scrollView.scheduleLayoutAnimation();
			});

		});

	}

	private void showMultipleFileChooser(AppCompatEditText editText) {
		DialogProperties properties = new DialogProperties();
		properties.selection_mode = DialogConfigs.MULTI_MODE;
		properties.selection_type = DialogConfigs.FILE_SELECT;
		properties.root = new File("mnt");
		properties.error_dir = new File(DialogConfigs.DEFAULT_DIR);
		properties.offset = new File(DialogConfigs.DEFAULT_DIR);
		properties.extensions = null;
		FilePickerDialog dialog = new FilePickerDialog(getActivity(), properties);
		dialog.setTitle(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("SelectAFile"));

		dialog.setDialogSelectionListener(files -> {
			// Each new selection replaces earlier attachment paths rather than adding to them.
			if (((AddAssetsActivity) context).arlFileAttachmentPath != null)
				((AddAssetsActivity) context).arlFileAttachmentPath.clear();
			long size = 0l;
			String path = "";
			if (files.length > 0) {
				// size sums every selected file for the limit check, but path ends as the last
				// file. Only that path is stored and sent, while the count shown covers all files.
				for (String filePath : files) {
					path = filePath;
					File file = new File(filePath);
					size += file.length();
				}
			}
			Log.d("Image path", path);
			// When the total is over the limit, nothing is stored and the field is cleared.
			if (AppUtil.largeFileSized(size)) {
				showToast("File size exceeds from " + Preferences.getData("fileSize", 0) + " MB");
				editText.setText("");
			} else {
				((AddAssetsActivity) context).arlFileAttachmentPath.add("2" + ":" + path);
				multiPart(new File(path));
				if (files.length == 1)
					editText.setText(files.length + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Link"));
				else
					editText.setText(files.length + " " + AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Links"));
			}
		});
		dialog.show();
	}

	public static void makeCheckBoxDialog(Context context, ArrayList<String> selectableItems, AppCompatEditText editText, String title) {
		List<CheckBoxDialogModel> items = new ArrayList<>();
		// Pre-checks items whose title matches a comma-separated entry in the field, trimmed and
		// ignoring case. Titles that contain a comma cannot round-trip.
		String selected[] = editText.getText().toString().split("\\,");

		for (String model : selectableItems) {
			// Only the text before the first ':' is used as the title.
			String[] arr = model.split("\\:");
			items.add(new CheckBoxDialogModel(arr[0],false,""));
		}

		if (selected.length > 0) {
			for (String item : selected) {
				if(!item.trim().equalsIgnoreCase(""))
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).getcheckBoxTitle().trim().equalsIgnoreCase(item.trim())) {
						items.get(i).setChecked(true);
						break;
					}
				}
			}
		}

		DialogMultipleChoiceAdapter adapter = new DialogMultipleChoiceAdapter(context, items);
		new AlertDialog.Builder(context).setTitle(title).setAdapter(adapter, null).setPositiveButton(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Submit"), (dialogInterface, i) -> {
			StringBuilder text = new StringBuilder();

			for (CheckBoxDialogModel checkBoxDialogModel : adapter.getCheckedItem()) {
				text.append(checkBoxDialogModel.getcheckBoxTitle()).append(",");
			}
			// Drops the trailing comma. With nothing checked the field becomes empty.
			if (text.length() > 0)
				text = new StringBuilder(text.substring(0, text.length() - 1));
			editText.setText(text.toString());
		}).setNegativeButton(AssetDbAdapter.getInstance(context).getTranslationDataByLableId("Cancel"), (dialogInterface, i) -> dialogInterface.dismiss()).show();
	}

	@Override
	public void makeListDialog(ArrayList<String> listItems, boolean singleChoice, EditText
			editText, String title, ArrayList<CustomMapping> customMapping, SectionFields sectionFields) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
		builder.setTitle(title);
		ArrayAdapter<String> arrayAdapter = null;
		if (singleChoice) {
			arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice);
		}
		else {
			arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1);
		}
		// i stays 0 when no label matches the current text, so the first row shows as checked. If
		// several labels match, the last one wins.
		List<Integer> selectedItemsIndexList = new ArrayList<Integer>(listItems.size());
		int count = 0;
		int i = 0;
		for (String item : listItems) {
			String[] arr = item.split(getResources().getString(R.string.for_split_key) + ":");
			if(editText.getText().toString().trim().equals(arr[0].trim()))
				i = count;
			arrayAdapter.add(arr[0]);
			count++;
		}

		ArrayAdapter<String> finalArrayAdapter = arrayAdapter;

		builder.setSingleChoiceItems(arrayAdapter, i, (dialogInterface, i1) -> {
			String item = finalArrayAdapter.getItem(i1);
			editText.setText(item);
			if (item != null) {
				// "Partner" enables the second vendor field. "Self Owned" disables it and resets
				// partnerId to 0 and its text, so no partner value carries over.
				if (item.equalsIgnoreCase("Partner")) {
					try {
						editTextForVendorTwo.setEnabled(true);
						isPartnerSelected = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					if (item.equalsIgnoreCase("Self Owned")) {
						try {
							editTextForVendorTwo.setEnabled(false);
							isPartnerSelected = false;
							partnerId = 0;
							editTextForVendorTwo.setText("");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else if(item.trim().equalsIgnoreCase("Yes"))
					{
						// Indexes documentArrayList by position up to uploadDocument's size, so
						// both must hold the same keys in the same count.
						for(int j = 0; j < uploadDocument.size(); j++)
						{
							((LinearLayout)uploadDocument.get(documentArrayList.get(j))).setVisibility(View.VISIBLE);
						}
						// For an organisation containing "itc", choosing "Yes" hides
						// relativeLayout1. "No" always shows it.
						if(Preferences.getData("organization", "").contains("itc")){
							relativeLayout1.setVisibility(View.GONE);
						}else {
							relativeLayout1.setVisibility(View.VISIBLE);
						}
					}
					else if(item.trim().equalsIgnoreCase("No"))
					{
						for(int j = 0; j < uploadDocument.size(); j++)
						{
							((LinearLayout)uploadDocument.get(documentArrayList.get(j))).setVisibility(View.GONE);
						}
						relativeLayout1.setVisibility(View.VISIBLE);
					}
				}
			}
			refreshVisibilityOFViews(customMapping, finalArrayAdapter.getItem(i1), sectionFields);
			dialogInterface.dismiss();
		});
		builder.show();

	}

	private void imageChooserDialog(final Activity activity, final int requestCode) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		LayoutInflater li = LayoutInflater.from(getContext());
		View dialogView = li.inflate(R.layout.layout_image_picker, null);
		dialog.setView(dialogView);
		final AlertDialog alertDialog = dialog.create();
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
		TextView tv_gallery = (TextView) dialogView.findViewById(R.id.tv_gallery);
		TextView tv_camera = (TextView) dialogView.findViewById(R.id.tv_camera);
		tv_camera.setTypeface(font);
		tv_gallery.setTypeface(font);

		LinearLayout ll_camera = (LinearLayout) dialogView.findViewById(R.id.ll_camera);
		LinearLayout ll_gallery = (LinearLayout) dialogView.findViewById(R.id.ll_gallery);
		ImageView iv_alertdialogdissmis=(ImageView)dialogView.findViewById(R.id.iv_alertdialogdissmis);

		ll_gallery.setOnClickListener(v -> {
			Intent i = new Intent();
			i.setType("image/*");
			i.setAction(Intent.ACTION_GET_CONTENT);
			i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
			// Called on the fragment, so the result comes back to this fragment's onActivityResult
			// with requestCode. Multiple images may be returned.
			startActivityForResult(Intent.createChooser(i, "Select Picture"), requestCode);
			alertDialog.dismiss();
		});

		ll_camera.setOnClickListener(v -> {

			openCamera(alertDialog);
		});

		iv_alertdialogdissmis.setOnClickListener(v -> alertDialog.dismiss());

		alertDialog.show();

	}

	private void openCamera(AlertDialog alertDialog) {
		if (isDeviceSupportCamera()) {
			try {
				// The chooser dialog is dismissed below even when this throws.
				checkRuntimePermissionForPictureAndCamera(2);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getContext(), "Your device does not have permission to use camera", Toast.LENGTH_SHORT).show();
			}

			if (alertDialog != null)
				alertDialog.dismiss();

		} else {
			Toast.makeText(getContext(), "Your device does not support camera", Toast.LENGTH_SHORT).show();
		}
	}

	public boolean isDeviceSupportCamera() {
		// FEATURE_CAMERA_ANY also counts front and external cameras.
		if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}

	public void refreshVisibilityOFViews(ArrayList<CustomMapping> customMapping, String result, SectionFields sectionFields) {
		ViewGroup group = (ViewGroup) mView;
		ViewGroup parent = (ViewGroup) group.getChildAt(0);
		// Only direct children of mView's first child are checked. Children without a
		// SectionFields tag are skipped, and a child with another tag type throws a cast error
		// that is caught, so the loop goes on.
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			try {
				SectionFields tempSectionField = (SectionFields) child.getTag();
				if (tempSectionField != null) {
					for (int j = 0; j < customMapping.size(); j++) {
						// A mapping applies only when it belongs to the changed field's module
						// metadata, its picklist id equals result, and its column control id
						// matches the child. Display modes 0 and 1 both show the view; other modes
						// leave it as it is.
						if (customMapping.get(j).getModuleMetaDataId() == sectionFields.getModuleMetaDataId()) {
							if (String.valueOf(customMapping.get(j).getModuleMetaDataPicklistId()).equals(result) && (String.valueOf(tempSectionField.getColumnControlId()).equals(customMapping.get(j).getColumnControlId()))) {
								switch (customMapping.get(j).getDisplayMode()) {
									case 0:
										child.setVisibility(View.VISIBLE);
										Toast.makeText(activity, sectionFields.getModuleMetaDataId(), Toast.LENGTH_SHORT).show();
										break;
									case 1:
										child.setVisibility(View.VISIBLE);
										break;
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void setChips(ChipView chipView, ArrayList<Asset> arrayList, EditText editText) {
		chipView.removeAllViews();

		for (final Asset asset : arrayList) {

			if (AssetDbAdapter.getInstance(context).getAssetParentQuantityOrNot())
				asset.setChipViewText(asset.getAssetCode() + " (" + asset.getAssetName() + ")  - " + asset.getQuantity() + "  (QTY)");
			else
				asset.setChipViewText(asset.getAssetCode() + " (" + asset.getAssetName() + ")");

			chipView.add(asset);
			// contains() relies on Asset equality to keep chipList free of repeats when setChips
			// runs again.
			if (chipList != null && chipList.size() >= 0 && !chipList.contains(asset)) {
				chipList.add(asset);
			}
		}

		// The count shows chipList, not arrayList, so it can include assets from earlier calls.
		// One asset uses "Link", any other count uses "Links".
		if (chipList != null) {
			if (chipList.size() == 1)
				editText.setText(chipList.size() + " " + AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Link"));
			else
				editText.setText(chipList.size() + " " + AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Links"));
		}
		chipView.setOnChipClickListener(chip -> {
			Asset asset = (Asset) chip;
			arrayList.remove(asset);
			chipView.remove(chip);
			if (chipList != null && chipList.size() > 0)
				chipList.remove(asset);
			if (chipList.size() == 1)
				editText.setText(chipList.size() + " " + AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Link"));
			else
				editText.setText(chipList.size() + " " + AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("Links"));
		});

	}

	public void startActivityForFilter(FragmentActivity activity, ArrayList listItems, ArrayList selectedList, String title, boolean isMultiSelect, int RequestCode, String Title2, int taskCode, ArrayList<Asset> chipList) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", listItems);
		bundle.putSerializable("chipList", chipList);
		bundle.putSerializable("selected_list", selectedList);
		bundle.putString("title", title);
		bundle.putSerializable("is_multi_select", isMultiSelect);
		bundle.putString("Title2", Title2);
		bundle.putInt("selected_list_taskCode", taskCode);
		bundle.putInt("ASSET_ID_LINKED_ASSET", ((AddAssetsActivity) context).asset.getAssetId());
		Intent intent = new Intent(activity, CommonDropDownForFilter.class);
		intent.putExtras(bundle);
		// Using the fragment's startActivityForResult sends the result to this fragment under
		// RequestCode.
		startActivityForResult(intent, RequestCode);
	}

	public void refreshVisibilityOfViewOnBasisOfSelectedCategory(int selectedCategoryId) {

		for (RelativeLayout child : ((AddAssetsActivity) context).listCategoryCustomViews)
		{
			SectionFields tempSectionField = (SectionFields) child.getTag();

			if(tempSectionField.getSectionFieldName().equals("WQ1Asset"))
			{
				child.setVisibility(View.VISIBLE);
			}

			// Fields with category 0 are never hidden here. A category field is shown only for the
			// selected category with getWithCategory 1, and this runs after the WQ1Asset check, so
			// it can hide WQ1Asset again.
			if(tempSectionField.getCategoryId() == selectedCategoryId && tempSectionField.getWithCategory() == 1)
			{
				child.setVisibility(View.VISIBLE);
			}
			else if(tempSectionField.getCategoryId() != 0)
			{
				child.setVisibility(View.GONE);
			}
		}

	}

}
