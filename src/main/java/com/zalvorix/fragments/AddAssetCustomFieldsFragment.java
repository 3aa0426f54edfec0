/*
 * Builds rows of custom input fields for an asset form inside Android LinearLayouts. initViews
 * looks up the containers and wires the add button. Each tap then goes through onClick to
 * addCustomView, which inflates an empty custom-field row whose red delete icon removes just that
 * row. createCustomViews separately fills a caller-supplied row from one field definition,
 * choosing spinner, text or date input by field type, and attaches it to the given layout. The
 * asset passed to getInstance is kept on the fragment, and the no-argument factory leaves it null.
 */
package com.zalvorix.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetview.Asset;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.TranslationUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;

import simplifii.framework.fragments.BaseFragment;

public class AddAssetCustomFieldsFragment extends BaseFragment{

    private LinearLayout layoutContainer;
    private Asset asset;
    private LinearLayout lay_cutom_fields_api;
    TranslationUtil tranlationUtil;


    @Override
    public int getViewID() {
        return R.layout.fragment_add_asset_custom_fields;
    }

    /**
     * Sets the asset directly on the new fragment's private field rather than passing it in
     * through a constructor.
     */
    public static AddAssetCustomFieldsFragment getInstance(Asset asset) {
        AddAssetCustomFieldsFragment addAssetCustomFieldsFragment = new AddAssetCustomFieldsFragment();
        addAssetCustomFieldsFragment.asset = asset;
        return addAssetCustomFieldsFragment;
    }


    public static AddAssetCustomFieldsFragment getInstance() {
        AddAssetCustomFieldsFragment addAssetCustomFieldsFragment = new AddAssetCustomFieldsFragment();
        return addAssetCustomFieldsFragment;
    }

    @Override
    public void initViews() {
        layoutContainer = (LinearLayout) findView(R.id.lay_custom_field_add_asset);
        lay_cutom_fields_api = (LinearLayout) findView(R.id.lay_cutom_fields_api);

        // Registers this fragment as the click handler for the add button; onClick routes that id
        // to addCustomView.
        setOnClickListener(R.id.btn_add_asset);
        createCustomView();
    }

    /**
     * Only fields whose module metadata is exactly "Asset" are configured and added to layout; for
     * other modules the row is neither set up nor attached. Required fields (isRequired not 0) get
     * " *" after the key name.
     */
    public void createCustomViews(View view, ViewAssetCustomCreate cus, LinearLayout layout) {
        EditText default_et = view.findViewById(R.id.et_editText);
        TextInputLayout tv_spinner_cus = view.findViewById(R.id.layout_spinner);
        TextView linked_cus = view.findViewById(R.id.tv_linked_edittext);
        ImageView delete_icon = view.findViewById(R.id.iv_delete_custom);
        Spinner spinner_et = view.findViewById(R.id.spinner_edittext);
if(cus.getModuleMetaData().equals("Asset")){
        if (cus.getFieldType().equals("DropDown")) {
            tv_spinner_cus.setVisibility(View.VISIBLE);
            default_et.setVisibility(View.GONE);
            if (cus.getIsRequired() == 0) {
                linked_cus.setText(cus.getKeyName());
            } else {
                linked_cus.setText(cus.getKeyName()+" *");
            }

            String picketValue = cus.getPickList();
            if(picketValue.equals("")){
                return;
            }
            String none = "-- Select --";
            // The pick list is comma separated, and a placeholder is put first, so "New,Used"
            // becomes the spinner items -- Select --, New, Used.
            String ass_type_Values[] = picketValue.split(",");
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(ass_type_Values));
            list.add(0, none);
            AppUtil.setSpinnerAdapter(getActivity(), spinner_et, list);
        } else if (cus.getFieldType().equals("Text")) {
            if (cus.getIsRequired() == 0) {
                default_et.setHint(cus.getKeyName());
            } else {
                default_et.setHint(cus.getKeyName()+" *");
            }
        } else if (cus.getFieldType().equals("Date")) {
            if (cus.getIsRequired() == 0) {
                default_et.setHint(cus.getKeyName());
            } else {
                default_et.setHint(cus.getKeyName()+" *");
            }
            // The field is not focusable, so tapping does not bring up typing; the click instead
            // calls AppUtil.getDateFromCalender with this EditText.
            default_et.setFocusable(false);
            default_et.setOnClickListener(v -> {
                AppUtil.getDateFromCalender(getActivity(), default_et);
            });
        }

        // Only optional fields (isRequired 0) get a visible red delete icon, which removes this
        // row from the same layout it is added to below.
        if (cus.getIsRequired() == 0) {
            delete_icon.setVisibility(View.VISIBLE);
            delete_icon.setColorFilter(getResourceColor(R.color.red_text));
            delete_icon.setOnClickListener(v -> {
                layout.removeView(view);
            });
        }
        layout.addView(view);
    }
}

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_asset) {
            addCustomView();
        }
    }

    private void addCustomView() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with the container as parent for layout params but not attached (false), so it
        // is added exactly once below.
        View rowView = inflater.inflate(R.layout.row_add_custom_fields, layoutContainer, false);

        ImageView iv_add_asset_delete = rowView.findViewById(R.id.iv_add_asset_delete);
        iv_add_asset_delete.setColorFilter(getResourceColor(R.color.red_text));
        iv_add_asset_delete.setOnClickListener(v -> {
            layoutContainer.removeView(rowView);
        });
        layoutContainer.addView(rowView);
        rowView.requestFocus();
    }

    private void createCustomView() {
    }
}
