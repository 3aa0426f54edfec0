/*
 * Shows a ticket's custom key/value fields as editable rows inside the fragment's scroll view.
 * initViews builds a vertical container and hands it the activity's ticket custom data;
 * setCustomViews inflates one row per entry through setTextInputLayout. Each row writes typed text
 * straight back into its TicketCustomData object, so edits live in the objects the activity
 * returned. Tapping a row looks up the field's definition by key name and, when the ticket allows
 * editing, opens the matching input: keyboard, list dialog, date or date-time picker, or checkbox
 * popup.
 */
package com.zalvorix.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.zalvorix.R;
import com.zalvorix.activities.PendingTicketDetailActivity;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetcustomviewcreate.ViewAssetCustomCreate;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.pendingTicket.TicketCustomData;
import com.zalvorix.utils.AppUtil;
import com.zalvorix.utils.AppUtillKotlin;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import simplifii.framework.fragments.BaseFragment;

public class PendingTicketDetailAdditionalFragment extends BaseFragment {
    /**
     * Definition of the most recently tapped field, looked up again from the database on every
     * tap; it is null when no definition matches the key name.
     */
    ViewAssetCustomCreate viewAssetCustomCreates;
    /**
     * Holds the same TicketCustomData objects as the activity's response, because addAll copies
     * references, so a row's text updates the caller's data too.
     */
    private ArrayList<TicketCustomData> selectedCustomViews = new ArrayList<>();
    @Override
    public int getViewID() {
        return R.layout.fragment_add_ticket_additional;
    }

    @Override
    public void initViews() {

        // The container is built in code and fills the scroll view, which can hold only one direct
        // child.
        LinearLayout linearlayout = new LinearLayout(getContext());
        // define layout params
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearlayout.setLayoutParams(params1);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        // If the activity lookup or row building throws, the exception is only logged and the
        // container is still attached, holding whatever rows were added before the failure.
        try {
            setCustomViews(((PendingTicketDetailActivity)context).getTicketDetailResponse().getTicketCustom(),linearlayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ScrollView)findView(R.id.scrollView)).addView(linearlayout);

    }
    private void setCustomViews(List<TicketCustomData> viewTkCreates , LinearLayout linearlayout) {
        // Clearing both the views and the list first means a repeat call rebuilds the rows instead
        // of appending duplicates.
        linearlayout.removeAllViews();
        selectedCustomViews.clear();
        selectedCustomViews.addAll(viewTkCreates);
        for (TicketCustomData viewTkCreate : selectedCustomViews) {
            setTextInputLayout(viewTkCreate,linearlayout);
        }

    }
    private void setTextInputLayout(final TicketCustomData viewAssetCustomCreate, LinearLayout linearLayout) {
        final RelativeLayout relativeLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.item_text_input_layout_for_addasset, null);
        final TextInputLayout textInputLayout = (TextInputLayout) relativeLayout.findViewById(R.id.layout_text_input_layout);
        ImageView iv_delete = (ImageView) relativeLayout.findViewById(R.id.iv_add_asset_delete);
        ImageView backspace = (ImageView) relativeLayout.findViewById(R.id.backspace);
        AppCompatEditText pendingTicketDetailAdditionalEditText = (AppCompatEditText) relativeLayout.findViewById(R.id.et_text_input_lay);
        backspace.setVisibility(View.GONE);

        iv_delete.setOnClickListener(v-> {
            linearLayout.removeView(relativeLayout);
        });
        // A required value of 1 adds an asterisk to the hint, so a key named Priority shows as
        // "Priority *".
        if (viewAssetCustomCreate.getRequired() == 1) {
            textInputLayout.setHint(viewAssetCustomCreate.getKeyName()+" *");
        } else {
            textInputLayout.setHint(viewAssetCustomCreate.getKeyName());
        }
        SectionFields fields = new SectionFields();
        fields.setSectionControlId(viewAssetCustomCreate.getKeyName());
        textInputLayout.setTag(fields);
        // The field starts unfocusable, so a tap reaches the click listener instead of opening the
        // keyboard; only TEXT and DECIMAL fields turn focusable after that tap.
        pendingTicketDetailAdditionalEditText.setFocusable(false);
        pendingTicketDetailAdditionalEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, whether typed or set by a dialog, a picker or the clear option, is
                // stored at once as the entry's value.
                viewAssetCustomCreate.setKeyValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is attached before the initial text is set, so the starting value also
        // passes through onTextChanged.
        pendingTicketDetailAdditionalEditText.setText(viewAssetCustomCreate.getKeyValue());

        pendingTicketDetailAdditionalEditText.setOnClickListener(v-> {
            String key = viewAssetCustomCreate.getKeyName();
            // Editing is allowed only when the ticket status id is not 2 and the editable-form
            // flag equals 1; otherwise taps do nothing.
            if(((PendingTicketDetailActivity)context).getTicketDetailDataForFregment().getTicketStatusId() != 2
                    && ((PendingTicketDetailActivity)context).getTicketDetailDataForFregment().getIsAccessEditableForm()==1) {
                try {
                    viewAssetCustomCreates = AssetDbAdapter.getInstance(getContext()).getAssetCustomViewCreateByKeyName(key,
                            "Ticket");
                    if (viewAssetCustomCreates != null) {
                        // A null pick list becomes an empty array. With "--Select--" placed first,
                        // the list always has at least one entry, for example "Low,High" gives
                        // ["--Select--", "Low", "High"].
                        String [] pickList = viewAssetCustomCreates.getPickList() != null
                                ? viewAssetCustomCreates.getPickList().split("\\,") : new String[0];

                        ArrayList<String> pickLists = new ArrayList<>();
                        pickLists.add("--Select--");
                        pickLists.addAll(Arrays.asList(pickList));

                        // The type is trimmed and upper-cased before matching, so " decimal "
                        // selects the DECIMAL branch. A type that matches no branch leaves the tap
                        // with no effect.
                        if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("TEXT")) {
                            pendingTicketDetailAdditionalEditText.setFocusable(true);
                            pendingTicketDetailAdditionalEditText.setFocusableInTouchMode(true);
                        } else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("DECIMAL")) {
                            pendingTicketDetailAdditionalEditText.setFocusable(true);
                            pendingTicketDetailAdditionalEditText.setFocusableInTouchMode(true);

                        } else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("RADIOBUTTON")) {

                            // Radio fields and dropdowns share one dialog; the flag only picks the
                            // row layout with radio markers.
                            makeListDialog(pickLists, true, pendingTicketDetailAdditionalEditText, viewAssetCustomCreate.getKeyName());

                        } else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("DROPDOWN")) {
                            makeListDialog(pickLists, false, pendingTicketDetailAdditionalEditText, viewAssetCustomCreate.getKeyName());

                        } else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("DATE")) {
                            AppUtil.getDateFromCalender(getContext(), pendingTicketDetailAdditionalEditText);
                        } else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("MULTISELECTDROPDOWN")) {
                            AssetViewAddMainFragment.makeCheckBoxDialog(context, pickLists, pendingTicketDetailAdditionalEditText, viewAssetCustomCreate.getKeyName());
                        } else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equalsIgnoreCase("CHECKBOX")) {
                            AssetViewAddMainFragment.makeCheckBoxDialog(context, pickLists, pendingTicketDetailAdditionalEditText, viewAssetCustomCreate.getKeyName());
                        } else if (viewAssetCustomCreates.getFieldType().trim().toUpperCase().equals("DATETIME")) {
                            pendingTicketDetailAdditionalEditText.setFocusable(false);
                            AppUtil.showDateTimePickerDialog(context, pendingTicketDetailAdditionalEditText);

                        } else if(viewAssetCustomCreates.getFieldType().trim().toUpperCase().equals("IMAGECHECKBOX")) {
                            if(pickLists.size() > 0){
                                AppUtillKotlin.getCheckBoxWithImagePopupListMenu(context, v, pickLists,
                                        pendingTicketDetailAdditionalEditText);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This replaces the delete listener set above on the same icon, so a delete sets the value
        // to null and then removes the row.
        relativeLayout.findViewById(R.id.iv_add_asset_delete).setOnClickListener(v-> {
            viewAssetCustomCreate.setKeyValue(null);
            linearLayout.removeView(relativeLayout);
        });

        linearLayout.addView(relativeLayout);
    }

    /**
     * Shows listItem as a single-choice dialog titled with the key name and writes the chosen
     * label into editText, which the row's watcher then stores as the value.
     */
    private void makeListDialog(ArrayList<String> listItem, boolean isRadio, EditText editText, String keyName) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
        builderSingle.setTitle(keyName);
        final ArrayAdapter<String> arrayAdapter;
        if (isRadio) {
            arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice);
        } else {
            arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_activated_1);
        }

        // With no matching label, the preselected item stays at position 0, which is the
        // "--Select--" entry.
        int defaultItem = 0;
        int pos = 0;
        for (String string : listItem) {

            // Only the part before a colon is shown and compared. For ["--Select--", "Low:1",
            // "High:2"] with the current text "High", the labels are "Low" and "High" and
            // defaultItem becomes 2; if labels repeat, the last match wins.
            String[] split = string.split("\\:");

            if (editText.getText().toString().trim().equals(split[0].trim())) {
                defaultItem = pos;
            }
            arrayAdapter.add(split[0]);
            pos++;
        }

        builderSingle.setSingleChoiceItems(arrayAdapter, defaultItem, (dialog, which) -> {
            String strName = arrayAdapter.getItem(which);
            // Choosing the placeholder clears the text, so the stored value becomes an empty
            // string rather than "--Select--".
            if (strName.equalsIgnoreCase("--Select--")) {
                editText.setText("");
            } else {
                editText.setText(strName);
            }
            // Dismissing on the first pick makes a single tap both choose the item and close the
            // dialog, with no confirm button.
            dialog.dismiss();

        });
        builderSingle.show();
    }
}
