/*
 * Builds a screen of collapsible sections from the meter and warning lists held by the hosting
 * ActivityDetails. initViews reads both lists and creates one vertical column. It then runs
 * addTextInputLayout once per section id, meter first and warning second, and only after that
 * attaches the column to the scroll view. The meter section turns each record into an editable row
 * backed by a fresh RecordDetail copy; text watchers keep each copy in step with its field, and
 * the copies are handed to the activity's result list. The warning section only displays values.
 */
package com.zalvorix.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import com.zalvorix.R;
import com.zalvorix.activities.ActivityDetails;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.assetfields.SectionFields;
import com.zalvorix.models.pendingActivity.MeterDetailData;
import com.zalvorix.models.pendingActivity.RecordDetail;
import com.zalvorix.models.pendingActivity.WarningData;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import simplifii.framework.fragments.BaseFragment;

public class UpdateActivityUtilityFragment extends BaseFragment {
    /**
     * Meter entries taken from the activity's detail response; an empty list means the meter
     * section adds nothing.
     */
    List<MeterDetailData> meterList;
    /**
     * Warning entries taken from the same response; an empty list means the warning section adds
     * nothing.
     */
    List<WarningData> warningList;
    /**
     * Root column that receives one header block per non-empty section. Inside addTextInputLayout
     * a local RelativeLayout shadows this name, so there it is reached as this.linearLayout.
     */
    LinearLayout linearLayout;
    /**
     * Icon font loaded once in initViews and applied to every section's plus/minus toggle.
     */
    Typeface typeface;

    @Override
    public int getViewID() {
        return R.layout.fragment_add_ticket_main;
    }

    @Override
    public void initViews() {
        // The cast requires the host to be ActivityDetails, and its activityDetailResponse must
        // already be set when this fragment's views are initialised.
        meterList = ((ActivityDetails) getActivity()).activityDetailResponse.getMeterDetailData();
        warningList = ((ActivityDetails) getActivity()).activityDetailResponse.getWarningData();
        linearLayout = new LinearLayout(getContext());
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Section descriptors are built locally; only the control id is read back, by the switch
        // in addTextInputLayout.
        List<SectionFields> fieldsList = new ArrayList<>();
        fieldsList.add(sectionFieldsObject("Meter Detail", "METERDETAIL"));
        fieldsList.add(sectionFieldsObject("Warning Data", "WARNINGDATA"));
        // Sections are appended in list order, so meter detail appears above warning data; the
        // column is added to the scroll view only after both sections are built.
        for (int i = 0; i < fieldsList.size(); i++) {
            addTextInputLayout(fieldsList.get(i));
        }
        ((ScrollView) findView(R.id.scrollView)).addView(linearLayout);
    }

    /**
     * Appends one section for the given control id. An id matching neither case adds nothing, and
     * a section whose list is empty adds no header either.
     */
    public void addTextInputLayout(SectionFields sectionFields) {
        switch (sectionFields.getSectionControlId()) {
            case "METERDETAIL":
                if (meterList.size() > 0) {
                    // The same item layout is inflated for the header, each meter card and each
                    // record row; each use makes visible only the part it fills in.
                    LinearLayout linearLayoutParent = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_update_activity_utitily_fragment, null);
                    CardView cardView = linearLayoutParent.findViewById(R.id.cardView);
                    cardView.setVisibility(View.VISIBLE);
                    TextView meterTextView = (TextView) linearLayoutParent.findViewById(R.id.meterTextView);
                    // The title comes from the translation table keyed by label id, not from the
                    // section name passed in.
                    meterTextView.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("meterDetail"));
                    meterTextView.setTextSize(18);
                    meterTextView.setTextColor(Color.BLACK);
                    RelativeLayout linearLayout = linearLayoutParent.findViewById(R.id.relativeLayoutIcon);
                    TextView textViewIcon = (TextView) linearLayoutParent.findViewById(R.id.textViewIcon);
                    // The icon text doubles as the expanded or collapsed state: minus means the
                    // rows are shown.
                    textViewIcon.setText(getString(R.string.icon_minus));
                    textViewIcon.setTypeface(typeface);
                    textViewIcon.setTextSize(20);
                    LinearLayout linearLayoutMeter = (LinearLayout) linearLayoutParent.findViewById(R.id.meterLinearLaout);
                    // A tap compares the current icon with icon_minus. From minus it switches to
                    // plus and hides the row container with GONE, so it takes no space; otherwise
                    // it restores minus and shows the rows again.
                    linearLayout.setOnClickListener(view -> {
                        if (textViewIcon.getText().toString().equals(getString(R.string.icon_minus))) {
                            textViewIcon.setText(getString(R.string.icon_plus));
                            linearLayoutMeter.setVisibility(View.GONE);
                        } else {
                            textViewIcon.setText(getString(R.string.icon_minus));
                            linearLayoutMeter.setVisibility(View.VISIBLE);
                        }
                    });
                    // The header is added to the root column before its rows are built, so the
                    // rows added to linearLayoutMeter below show up under it.
                    this.linearLayout.addView(linearLayoutParent);
                    // Collects one rebuilt MeterDetailData per meter, in meterList order, for the
                    // activity's result list.
                    ArrayList<MeterDetailData> meterDetailDataArrayList = new ArrayList<>();
                    for (MeterDetailData meterDetailData : meterList) {
                        View linearLayout1 = getActivity().getLayoutInflater().inflate(R.layout.item_update_activity_utitily_fragment, null);
                        EditText editText = (EditText) linearLayout1.findViewById(R.id.editText);
                        CardView cardView1 = linearLayout1.findViewById(R.id.meterCardView);
                        cardView1.setVisibility(View.VISIBLE);
                        editText.setText(meterDetailData.getMeterType());
                        // Not focusable, so the meter type is shown but cannot be typed into.
                        editText.setFocusable(false);
                        TextInputLayout textInputLayout1 = linearLayout1.findViewById(R.id.textInputLayout);
                        textInputLayout1.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("meterType"));
                        textInputLayout1.setVisibility(View.VISIBLE);
                        LinearLayout linearLayout2 = (LinearLayout) linearLayout1.findViewById(R.id.recordLinear);
                        // Read once per meter. It decides, for all of that meter's records,
                        // whether the additional-value field is shown and where each copy's
                        // additional value comes from.
                        boolean additionalFields = meterDetailData.isAdditionalFields();
                        linearLayoutMeter.addView(linearLayout1);
                        ArrayList<RecordDetail> recordDetailArrayList = meterDetailData.getRecordDetails();
                        // These copies, not the original records, are what the watchers update and
                        // what reaches the activity's result.
                        ArrayList<RecordDetail> recordDetailCopy = new ArrayList<>();
                        for (RecordDetail recordDetail : recordDetailArrayList) {
                            View linearLayout3 = getActivity().getLayoutInflater().inflate(R.layout.item_update_activity_utitily_fragment, null);
                            EditText editText1 = linearLayout3.findViewById(R.id.editTextRecord);
                            ((ActivityDetails) getActivity()).readingEditText = (AppCompatEditText) editText1;
                            EditText editText2 = linearLayout3.findViewById(R.id.editTextAdditionalValue);
                            TextInputLayout textInputLayout2 = linearLayout3.findViewById(R.id.textInputLayoutAdditional);
                            editText1.setText(recordDetail.getUtilityValue());
                            LinearLayout linearLayout4 = linearLayout3.findViewById(R.id.linearLayoutRecord);
                            linearLayout4.setVisibility(View.VISIBLE);
                            textInputLayout2.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("additionalValue"));
                            TextInputLayout textInputLayout = linearLayout3.findViewById(R.id.textInputLayoutRecord);
                            // The hint shows the record's reading time instead of a translated
                            // label.
                            textInputLayout.setHint(recordDetail.getRecordingReadingTime());
                            textInputLayout.setVisibility(View.VISIBLE);
                            RecordDetail recordDetail1;
                            // Signed integer entry: the input type allows digits with a leading
                            // minus, such as -12, but no decimal point.
                            editText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                            // With additional fields the second field is filled, shown and read
                            // into the copy. Without them the copy keeps the record's original
                            // additional value, and the field is left as inflated.
                            if (additionalFields) {
                                editText2.setText(recordDetail.getAdditionalValue());
                                editText2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                                textInputLayout2.setVisibility(View.VISIBLE);
                                // Values are read back from the fields just filled, so each copy
                                // starts out equal to what is displayed; a record whose utility
                                // value is "150" gives a copy holding "150".
                                recordDetail1 = new RecordDetail(recordDetail.geturtid(), editText1.getText().toString(), editText2.getText().toString());
                            } else {
                                recordDetail1 = new RecordDetail(recordDetail.geturtid(), editText1.getText().toString(), recordDetail.getAdditionalValue());
                            }
                            // Effectively final alias, so the anonymous watchers below can capture
                            // the copy.
                            final RecordDetail recordDetail3 = recordDetail1;
                            editText1.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Each edit overwrites the copy's utility value with the whole
                                    // current text; clearing the field stores an empty string.
                                    recordDetail3.setUtilityValue(s.toString());
                                }
                            });
                            editText2.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // The additional value is kept in sync the same way, even when
                                    // additional fields are off and the field is not shown.
                                    recordDetail3.setAdditionalValue(s.toString());
                                }
                            });
                            // The copy is collected for the rebuilt meter, and the row goes into
                            // this meter's record container.
                            recordDetailCopy.add(recordDetail1);
                            linearLayout2.addView(linearLayout3);
                        }
                        // The rebuilt meter keeps only the meter id and the copied records.
                        MeterDetailData meterDetailData1 = new MeterDetailData(meterDetailData.getMeterId(), recordDetailCopy);
                        // After the loop the whole list goes into the activity's result as a
                        // single element. This happens once per call with a non-empty meter list.
                        meterDetailDataArrayList.add(meterDetailData1);
                    }
                    ((ActivityDetails) getActivity()).result.add(meterDetailDataArrayList);
                }
                break;
            case "WARNINGDATA":
                // Uses the same header and toggle as the meter section, titled from the
                // warningData label.
                if (warningList.size() > 0) {
                    LinearLayout linearLayoutParent = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_update_activity_utitily_fragment, null);
                    CardView cardView = linearLayoutParent.findViewById(R.id.cardView);
                    cardView.setVisibility(View.VISIBLE);
                    TextView meterTextView = (TextView) linearLayoutParent.findViewById(R.id.meterTextView);
                    meterTextView.setText(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("warningData"));
                    meterTextView.setTextSize(18);
                    meterTextView.setTextColor(Color.BLACK);
                    RelativeLayout linearLayout = linearLayoutParent.findViewById(R.id.relativeLayoutIcon);
                    TextView textViewIcon = (TextView) linearLayoutParent.findViewById(R.id.textViewIcon);
                    textViewIcon.setText(getString(R.string.icon_minus));
                    textViewIcon.setTypeface(typeface);
                    textViewIcon.setTextSize(20);
                    LinearLayout linearLayoutMeter = (LinearLayout) linearLayoutParent.findViewById(R.id.meterLinearLaout);
                    linearLayout.setOnClickListener(view -> {
                        if (textViewIcon.getText().toString().equals(getString(R.string.icon_minus))) {
                            textViewIcon.setText(getString(R.string.icon_plus));
                            linearLayoutMeter.setVisibility(View.GONE);
                        } else {
                            textViewIcon.setText(getString(R.string.icon_minus));
                            linearLayoutMeter.setVisibility(View.VISIBLE);
                        }
                    });
                    this.linearLayout.addView(linearLayoutParent);
                    // One card per warning, in warningList order. Five fields show name, meter
                    // type, budget, user and basis, each with a translated hint. No watchers are
                    // attached and nothing is added to the result list.
                    for (WarningData warningData : warningList) {
                        View warningView = getLayoutInflater().inflate(R.layout.item_update_activity_utitily_fragment, null);
                        CardView cardView1 = warningView.findViewById(R.id.warningCardView);
                        cardView1.setVisibility(View.VISIBLE);
                        EditText editTextWarning = warningView.findViewById(R.id.editTextWarning);
                        EditText editTextWarning2 = warningView.findViewById(R.id.editTextWarning2);
                        EditText editTextWarning3 = warningView.findViewById(R.id.editTextWarning3);
                        EditText editTextWarning4 = warningView.findViewById(R.id.editTextWarning4);
                        EditText editTextWarning5 = warningView.findViewById(R.id.editTextWarning5);
                        TextInputLayout textInputLayoutWarning = warningView.findViewById(R.id.textInputLayoutWarning);
                        TextInputLayout textInputLayoutWarning2 = warningView.findViewById(R.id.textInputLayoutWarning2);
                        TextInputLayout textInputLayoutWarning3 = warningView.findViewById(R.id.textInputLayoutWarning3);
                        TextInputLayout textInputLayoutWarning4 = warningView.findViewById(R.id.textInputLayoutWarning4);
                        TextInputLayout textInputLayoutWarning5 = warningView.findViewById(R.id.textInputLayoutWarning5);
                        editTextWarning.setText(warningData.getWarningName());
                        editTextWarning2.setText(warningData.getMeterType());
                        editTextWarning3.setText(warningData.getBudget());
                        editTextWarning4.setText(warningData.getWarningUser());
                        editTextWarning5.setText(warningData.getBasedOn());
                        textInputLayoutWarning.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("warningName"));
                        textInputLayoutWarning2.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("meterType"));
                        textInputLayoutWarning3.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("budget"));
                        textInputLayoutWarning4.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("warningUser"));
                        textInputLayoutWarning5.setHint(AssetDbAdapter.getInstance(getContext()).getTranslationDataByLableId("basedOn"));
                        linearLayoutMeter.addView(warningView);
                    }
                }
                break;
        }
    }

    /**
     * Builds a descriptor carrying a display name and the control id that addTextInputLayout
     * switches on.
     */
    private SectionFields sectionFieldsObject(String sectionName, String sectionControlId) {
        SectionFields sectionFields = new SectionFields();
        sectionFields.setSectionFieldName(sectionName);
        sectionFields.setSectionControlId(sectionControlId);
        return sectionFields;
    }

}
