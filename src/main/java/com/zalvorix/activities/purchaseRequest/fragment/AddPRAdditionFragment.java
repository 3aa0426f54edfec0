/*
 * Builds a vertical list of input rows, one for each custom field read from the local asset
 * database, and places it inside the fragment's scroll view. Each row's EditText writes every text
 * change straight back into its field object, so those objects hold the entered values. The field
 * type decides what the row does. Text and numeric types become editable on touch, while list,
 * date and check box types open pickers on click that fill the EditText. Optional rows can be
 * removed, which also clears their value.
 */
package com.zalvorix.activities.purchaseRequest.fragment;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.zalvorix.R;
import com.zalvorix.activities.purchaseRequest.activity.AddPRActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.fragments.AppBaseFragment;
import com.zalvorix.fragments.AssetViewAddMainFragment;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.AppUtillKotlin;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;

import simplifii.framework.utility.DecimalDigitsInputFilter;

public class AddPRAdditionFragment extends AppBaseFragment {
    /**
     * Host activity, set only when the fragment sits in an AddPRActivity. The list dialogs and the
     * image check box menu use it as their context, and onDestroy clears it.
     */
    private AddPRActivity addPRActivity;
    /**
     * The field objects currently shown. Each row keeps a reference to one of them and updates its
     * key value as the user types.
     */
    private ArrayList<ViewAssetCustomCreate> selectedCustomViews = new ArrayList<>();

    @Override
    public int getViewID() {
        return R.layout.fragment_add_ticket_additional;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (getActivity() instanceof AddPRActivity) {
            addPRActivity = (AddPRActivity) getActivity();
        }
        // Rows are stacked in this container, which becomes the scroll view's child only after it
        // has been filled.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(1);
        setCustomViews(AssetDbAdapter.getInstance(getContext()).getCustomFieldByPRType(1), linearLayout);
        ((ScrollView) findView(R.id.scrollView)).addView(linearLayout);
    }

    private void setCustomViews(ArrayList<ViewAssetCustomCreate> arrayList, LinearLayout linearLayout) {
        // Both the container and the list are cleared first, so calling this again replaces the
        // rows instead of appending duplicates.
        linearLayout.removeAllViews();
        selectedCustomViews.clear();
        selectedCustomViews.addAll(arrayList);
        for (ViewAssetCustomCreate viewAssetCustomCreate : selectedCustomViews) {
            setTextInputLayout(viewAssetCustomCreate, linearLayout);
        }
    }

    private void setTextInputLayout(ViewAssetCustomCreate viewAssetCustomCreate, LinearLayout linearLayout) {
        // The row is inflated without attaching, so its listeners are set before it is added at
        // the end of this method.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.row_text_input_layout, linearLayout, false);
        TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.txtInputLayout);
        // Required fields get an asterisk in the hint and lose their delete icon, so the user
        // cannot remove them.
        if (viewAssetCustomCreate.getIsRequired() == 1) {
            textInputLayout.setHint(viewAssetCustomCreate.getKeyName() + "*");
            inflate.findViewById(R.id.iv_delete).setVisibility(8);
        } else {
            textInputLayout.setHint(viewAssetCustomCreate.getKeyName());
        }
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Writing on every change keeps the key value equal to the shown text. This
                    // includes text put in by the pickers, because setText also fires this
                    // watcher.
                    viewAssetCustomCreate.setKeyValue(charSequence.toString());
                }
            });
        }
        textInputLayout.setTag(viewAssetCustomCreate);
        String fieldType = viewAssetCustomCreate.getFieldType();
        if (editText != null) {
            // getFieldType must not be null here. The hash test is only a quick check and equals
            // confirms it. The result is that c is 0 for DECIMAL, 1 for NUMBER and stays 65535 for
            // anything else; for example, " date " trims to DATE and keeps 65535.
            String upperCase = fieldType.toUpperCase().trim();
            char c = 65535;
            int hashCode = upperCase.hashCode();
            if (hashCode != -2034720975) {
                if (hashCode == -1981034679 && upperCase.equals("NUMBER")) {
                    c = 1;
                }
            } else if (upperCase.equals("DECIMAL")) {
                c = 0;
            }
            // Every branch makes the field non-focusable, so a first click goes to the click
            // listener instead of opening the keyboard. DECIMAL and NUMBER also get a numeric
            // input type and a filter built with 10 and 2.
            if (c == 0) {
                editText.setFocusable(false);
                editText.setInputType(12290);
                editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
            } else if (c != 1) {
                editText.setFocusable(false);
            } else {
                editText.setFocusable(false);
                editText.setInputType(4098);
                editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
            }
            editText.setOnTouchListener(new View.OnTouchListener() {
                // Reads the type again at touch time and makes TEXT, DECIMAL and NUMBER fields
                // focusable. Returning false lets the touch go on to the click listener.
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (viewAssetCustomCreate.getFieldType().equalsIgnoreCase("TEXT")) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                    } else if (viewAssetCustomCreate.getFieldType().equalsIgnoreCase("DECIMAL")) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                    } else if (viewAssetCustomCreate.getFieldType().equalsIgnoreCase("NUMBER")) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                    }
                    return false;
                }
            });
        }
        if (editText != null) {
            editText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A field with no pick list is handled as one with an empty pick list.
                    String pickList = viewAssetCustomCreate.getPickList() != null ? viewAssetCustomCreate.getPickList() : "";
                    if (pickList != null) {
                        // Splitting an empty string gives one empty entry, so a field without a
                        // pick list still produces a one-item list.
                        String[] split = pickList.split("\\,");
                        ArrayList arrayList = new ArrayList(Arrays.asList(split));
                        // Matches on the type read when the row was built. Types not listed here
                        // do nothing on click.
                        switch (fieldType.trim().toUpperCase()) {
                            case "TEXT":
                                editText.setFocusable(true);
                                return;

                            case "RADIOBUTTON":
                                editText.setFocusable(false);
                                makeListDialog(arrayList, true, editText, viewAssetCustomCreate.getKeyName());
                                return;
                            case "DROPDOWN":
                            case "LOCATION":
                                makeListDialog(arrayList, false, editText, viewAssetCustomCreate.getKeyName());
                                editText.setFocusable(false);
                                return;
                            case "DATE":
                                AppUtil.getDateFromCalender(getActivity(), editText);
                                editText.setFocusable(false);
                                return;
                            case "MULTISELECTDROPDOWN":
                                AssetViewAddMainFragment.makeCheckBoxDialog(getActivity(), arrayList, (AppCompatEditText) editText, viewAssetCustomCreate.getKeyName());
                                editText.setFocusable(false);
                                return;
                            case "CHECKBOX":
                                editText.setFocusable(false);
                                AssetViewAddMainFragment.makeCheckBoxDialog(getActivity(), arrayList, (AppCompatEditText) editText, viewAssetCustomCreate.getKeyName());
                                return;
                            case "DATETIME":
                                editText.setFocusable(false);
                                AppUtil.showDateTimePickerDialog(getActivity(), editText);
                                return;
                            case "IMAGECHECKBOX":
                                // The image menu is anchored at the clicked view and opens only
                                // when the list has entries.
                                if (arrayList.size() > 0) {
                                    AppUtillKotlin.getCheckBoxWithImagePopupListMenu(addPRActivity, view, arrayList, (AppCompatEditText) editText);
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                }
            });
        }
        inflate.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The value is cleared before the row goes, because the field object stays in
                // selectedCustomViews and would otherwise keep the old text.
                viewAssetCustomCreate.setKeyValue(null);
                linearLayout.removeView(inflate);
            }
        });
        linearLayout.addView(inflate);
    }

    /**
     * singleChoice chooses radio-style rows over plain activated rows.
     */
    private void makeListDialog(ArrayList<String> pickList, boolean singleChoice, EditText editText, String title) {
        // The host activity is the dialog's context, so addPRActivity must be set when this runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(addPRActivity, R.style.MyDialogTheme);
        builder.setTitle(title);
        final ArrayAdapter arrayAdapter = singleChoice ? new ArrayAdapter(addPRActivity, android.R.layout.simple_list_item_single_choice) : new ArrayAdapter(addPRActivity, android.R.layout.simple_list_item_activated_1);
        // The first row stays selected when the current text matches no label.
        int selectedIndex = 0;
        int index = 0;
        // Each pick list entry is "label:value"; only the label is shown
        for (String entry : pickList) {
            // For entries "Red:1" and "Blue:2" with the field showing "Blue", the labels Red and
            // Blue are added and selectedIndex becomes 1. If labels repeat, the last match wins.
            String[] parts = entry.split("\\:");
            if (editText.getText().toString().trim().equals(parts[0].trim())) {
                selectedIndex = index;
            }
            arrayAdapter.add(parts[0]);
            index++;
        }
        builder.setSingleChoiceItems(arrayAdapter, selectedIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Only the label is written back. The text watcher then copies it into the field's
                // key value.
                String label = (String) arrayAdapter.getItem(which);
                editText.setText(label);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference so the fragment does not hold on to the destroyed activity.
        addPRActivity = null;
    }



}
