/*
 * Builds a scrollable form of the custom fields stored for the "Ticket" module and keeps each
 * field object updated with what the user enters. initViews reads the field definitions from
 * AssetDbAdapter, and setCustomViews turns each into a row through setTextInputLayout. The rows go
 * into a vertical LinearLayout placed in the ScrollView. Each row's EditText writes its text back
 * to its field object with setKeyValue, so selectedCustomViews holds the current entries. Field
 * type decides whether a row is typed into or filled from a list dialog, a date or date-time
 * picker, or a checkbox dialog; makeListDialog builds the list dialogs.
 */
package com.zalvorix.fragments;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.zalvorix.R;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.AppUtillKotlin;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;

import simplifii.framework.fragments.BaseFragment;
import simplifii.framework.utility.DecimalDigitsInputFilter;

public class AddTicketAdditionFragment extends BaseFragment {
    /**
     * Shares the field objects shown on screen; text watchers and delete buttons write into these
     * same objects, so the list reflects current input and removed rows have a null value.
     */
    private ArrayList<ViewAssetCustomCreate> selectedCustomViews = new ArrayList<>();

    @Override
    public int getViewID() {
        return R.layout.fragment_add_ticket_additional;
    }

    @Override
    public void initViews() {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        AssetDbAdapter assetDbAdapter = AssetDbAdapter.getInstance(getContext());
        ArrayList<ViewAssetCustomCreate> viewAssetCustomCreates = assetDbAdapter.getCustomFieldByModuleName("Ticket");
        setCustomViews(viewAssetCustomCreates, contentLayout);
        // A ScrollView takes a single direct child, so all rows are collected in contentLayout
        // first and that one layout is added.
        ScrollView view = (ScrollView) findView(R.id.scrollView);
        view.addView(contentLayout);

    }


    private void setCustomViews(ArrayList<ViewAssetCustomCreate> viewAssetCustomCreateArrayList, LinearLayout contentLayout) {
        // Clears both the views and the list before refilling, so a repeated call does not
        // duplicate rows.
        contentLayout.removeAllViews();
        this.selectedCustomViews.clear();
        this.selectedCustomViews.addAll(viewAssetCustomCreateArrayList);
        for (ViewAssetCustomCreate viewAssetCustomCreate : this.selectedCustomViews) {
            setTextInputLayout(viewAssetCustomCreate, contentLayout);
        }

    }


    private void setTextInputLayout(ViewAssetCustomCreate viewAssetCustomCreate, LinearLayout contentLayout) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rowView = inflater.inflate(R.layout.row_text_input_layout, contentLayout, false);
        TextInputLayout textInputLayout = rowView.findViewById(R.id.txtInputLayout);
        // A required field (isRequired 1) gets "*" right after its name and an INVISIBLE delete
        // icon, which keeps its space but cannot be tapped, so required rows stay.
        if (viewAssetCustomCreate.getIsRequired() == 1) {
            textInputLayout.setHint(viewAssetCustomCreate.getKeyName() + "*");
            View deleteButton = rowView.findViewById(R.id.iv_delete);
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            textInputLayout.setHint(viewAssetCustomCreate.getKeyName());
        }
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence remark, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence remark, int start, int before, int count) {
                    // Copies the whole current text on every change, including text set by
                    // makeListDialog, so the field object tracks what is displayed.
                    viewAssetCustomCreate.setKeyValue(remark.toString());
                }

                @Override
                public void afterTextChanged(Editable remark) {
                }
            });
        }
        textInputLayout.setTag(viewAssetCustomCreate);
        String fieldType1 = viewAssetCustomCreate.getFieldType();
        if (editText != null) {
            String formateType = fieldType1.toUpperCase().trim();
            // Every case falls through to default, so each field type starts non-focusable; no
            // keyboard appears until the touch or click handling below enables it.
            switch (formateType) {
                case "TEXT":
                case "DECIMAL":
                case "NUMBER":
                default: {
                    editText.setFocusable(false);
                }
            }

            editText.setOnClickListener(v -> {
                String valuesStr = viewAssetCustomCreate.getPickList();
                // When the pick list is null, none of the click handling below runs, except for
                // DATE and DATETIME fields, which need no options.
                if (valuesStr == null && (fieldType1.trim().equalsIgnoreCase("DATE") || fieldType1.trim().equalsIgnoreCase("DATETIME"))) {
                    valuesStr = "";
                }
                if (valuesStr != null) {
                    // Options are split on commas behind a --Select-- entry, so "Low,High" gives
                    // --Select--, Low, High. For DATE and DATETIME with no pick list, the options
                    // go unused.
                    String ass_type_Values[] = valuesStr.split("\\,");
                    ArrayList<String> list = new ArrayList<>();
                    list.add("--Select--");
                    list.addAll(Arrays.asList(ass_type_Values));

                    // NUMBER and DECIMAL have no case here; they become editable through the touch
                    // listener instead. TEXT turns focusable on click.
                    switch (fieldType1.trim().toUpperCase()) {
                        case "TEXT":
                            editText.setFocusable(true);
                            break;
                        case "DATE":
                            AppUtil.getDateFromCalender(getActivity(), editText);
                            editText.setFocusable(false);
                            break;
                        case "RADIOBUTTON":
                            editText.setFocusable(false);
                            makeListDialog(list, true, editText, viewAssetCustomCreate.getKeyName());
                            break;
                        case "DROPDOWN":
                            makeListDialog(list, false, editText, viewAssetCustomCreate.getKeyName());
                            editText.setFocusable(false);
                            break;
                        case "DATETIME":
                            editText.setFocusable(false);
                            AppUtil.showDateTimePickerDialog(getActivity(), editText);
                            break;
                        case "CHECKBOX":
                            editText.setFocusable(false);
                            // The cast needs the field's EditText to be an AppCompatEditText,
                            // otherwise it throws ClassCastException; the same holds for
                            // MULTISELECTDROPDOWN and IMAGECHECKBOX.
                            AssetViewAddMainFragment.makeCheckBoxDialog(getActivity(), list, (AppCompatEditText) editText, viewAssetCustomCreate.getKeyName());
                            break;
                        case "MULTISELECTDROPDOWN":
                            AssetViewAddMainFragment.makeCheckBoxDialog(getActivity(), list, (AppCompatEditText) editText, viewAssetCustomCreate.getKeyName());
                            editText.setFocusable(false);
                            break;
                        case "IMAGECHECKBOX":
                            if (list.size() > 0) {
                                AppUtillKotlin.getCheckBoxWithImagePopupListMenu(getActivity(), v, list, (AppCompatEditText) editText);
                            }
                            break;
                    }
                }
            });
        }


        if (editText != null) {
            // Free-text field types become editable on touch; the others open a picker on click
            editText.setOnTouchListener((v, event) -> {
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
                // Returning false leaves the touch unconsumed, so normal handling still focuses
                // the field and fires the click listener.
                return false;
            });
            String formateType = fieldType1.toUpperCase().trim();

            // TEXT, NUMBER and DECIMAL are set non-focusable again until touched. NUMBER allows
            // signed whole-number input, and DECIMAL adds a decimal point. Both use the same
            // DecimalDigitsInputFilter, which replaces any filters already on the field.
            switch (formateType) {
                case "TEXT":
                    editText.setFocusable(false);
                    break;
                case "NUMBER":
                    editText.setFocusable(false);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
                    break;
                case "DECIMAL":
                    editText.setFocusable(false);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
                    break;
            }
        }

        rowView.findViewById(R.id.iv_delete).setOnClickListener((v) -> {
            // Clears the value first so the removed field no longer reports an entry in
            // selectedCustomViews.
            viewAssetCustomCreate.setKeyValue(null);
            contentLayout.removeView(rowView);
        });
        contentLayout.addView(rowView);
    }


    /**
     * keyValue is used only as the dialog title, and callers pass the field's key name.
     * isRadioList picks a single-choice radio layout over a plain activated list.
     */
    private void makeListDialog(ArrayList<String> list, boolean isRadioList, EditText editText, String keyValue) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
        dialog.setTitle(keyValue);
        ArrayAdapter adapter = null;
        if (isRadioList)
            adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_single_choice);
        else
            adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_activated_1);
        int i = 0;
        int selectedIndex = 0;
        for (String name : list) {
            // Only the text before the first colon is shown, so "High:3" appears as High. The
            // entry matching the field's trimmed text becomes the preselected item, and with no
            // match --Select-- at index 0 stays selected.
            String nameId[] = name.split("\\:");
            if (editText.getText().toString().trim().equals(nameId[0].trim())) {
                selectedIndex = i;
            }
            adapter.add(nameId[0]);
            i++;
        }
        ArrayAdapter finalAdapter = adapter;
        dialog.setSingleChoiceItems(adapter, selectedIndex, (DialogInterface.OnClickListener) (dialog12, which) -> {
            String strName = (String) finalAdapter.getItem(which);
            // Choosing --Select-- empties the field rather than writing the placeholder; either
            // way the text watcher passes the result to the field object.
            if (strName.equalsIgnoreCase("--Select--")) {
                editText.setText("");
            } else {
                editText.setText(strName);
            }
            dialog12.dismiss();
        });

        dialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any soft keyboard left open when the fragment returns to the foreground.
        hideKeyboard();
    }
}
