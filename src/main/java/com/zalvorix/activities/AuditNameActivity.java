/*
 * Shows one audit passed in under the extra key "AUDIT_OBJECT": its category, department, location
 * and audit field lists, fetched from AssetDbAdapter by audit id, its start date, and its verified
 * and unverified asset counts against the audit total. Row labels arrive asynchronously through a
 * TranslationUtil callback and are also reused as titles for the screens opened from here. Tapping
 * a list row opens DropDownForAudit with the full list. The closed and pending rows open asset
 * list screens with the audit and its count. Counts are recomputed in onResume and again whenever
 * another screen returns a result.
 */
package com.zalvorix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvorix.R;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.models.auditAsset.AuditDetailsData;
import com.zalvorix.models.auditAsset.AuditType;
import com.zalvorix.utils.TranslationUtil;

import java.util.ArrayList;
import java.util.List;

import simplifii.framework.activity.BaseActivity;

public class AuditNameActivity extends BaseActivity implements View.OnClickListener {

    private TranslationUtil tranlationUtil;
    int auditId;
    /**
     * Starts as an empty instance, so the screen still holds an object when the database lookup in
     * onCreate throws.
     */
    private AuditDetailsData auditDetailsData =new AuditDetailsData();
    private AuditType auditType;
    private List<String> categorylist =new ArrayList<>();
    private List<String> departmentlist =new ArrayList<>();
    private List<String> locationlist =new ArrayList<>();
    /**
     * These texts, down to unVerifiedName, stay null until the translation callback runs, and they
     * are passed on as titles to the screens opened in onClick.
     */
    public String selectCategory;
    public String selectDepartment;
    public String selectLocation;
    public String verifiredName;
    public String nameStartSate;
    public String auditFieldName;
    public String unVerifiedName;
    private String auditVerifiedCount;
    private String auditUnverifiedCount;
    private int verifiedAudit;
    private int unVerifiedAudit;
    private int auditTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_name);

        String  mTitleName= null;
        Bundle bundle=getIntent().getExtras();
        // Without extras, auditType stays null and auditId stays 0, so the details lookup below
        // runs for id 0.
        if(bundle!=null) {
            auditType=(AuditType) bundle.getSerializable("AUDIT_OBJECT");
            mTitleName = auditType.getAuditName();
            auditId=auditType.getAuditId();
        }

        // Toolbar and translation setup share one try, so a failure in initToolBar also skips
        // loading the labels.
        try {
            initToolBar(mTitleName);
            setTranslationData();
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            auditDetailsData = AssetDbAdapter.getInstance(this).getAuditDetailbyId(auditId);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The four lists and the start date share one try, so the first one that throws leaves the
        // remaining views unfilled.
        try {
            showSelectedItems(auditDetailsData.getCategory(),R.id.audit_tv_selected_category);
            showSelectedItems(auditDetailsData.getDepartment(),R.id.audit_tv_selected_department);
            showSelectedItems(auditDetailsData.getLocation(),R.id.audit_tv_selected_location);
            showSelectedItems(auditDetailsData.getAuditFields(),R.id.audit_tv_selected_audit_fields);
            setText(auditType.getStartDate(),R.id.audit_tv_selected_start_date);


        }catch (Exception e){
            e.printStackTrace();
        }
        setOnClickListener(R.id.lay_department,
                R.id.lay_location,
                R.id.lay_categories,
                R.id.lay_audit_fields,
                R.id.lay_closed_assets,
                R.id.lay_pending_assets);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the counts show on first display and are refreshed each
        // time the screen comes back to the front.
        updateAuditCount();


    }

    private void setTranslationData(){
            tranlationUtil= new TranslationUtil(() -> {

                selectCategory=tranlationUtil.getTranslationText("Category");
                selectLocation=tranlationUtil.getTranslationText("SelectLocation");
                selectDepartment=tranlationUtil.getTranslationText("SelectDepartment");
                auditFieldName=tranlationUtil.getTranslationText("AuditFields");
                unVerifiedName=tranlationUtil.getTranslationText("NonVerifiedAsset");
                verifiredName=tranlationUtil.getTranslationText("VerifiedAsset");
                nameStartSate=tranlationUtil.getTranslationText("StartDate");

                setTextOnTextView(R.id.audit_text_select_category,selectCategory);
                setTextOnTextView(R.id.audit_text_select_department,selectDepartment);
                setTextOnTextView(R.id.audit_text_select_location,selectLocation);
                setTextOnTextView(R.id.audit_text_audit_fields,auditFieldName);
                setTextOnTextView(R.id.audit_text_select_start_date,nameStartSate);
                setTextOnTextView(R.id.audit_text_closed_assets,verifiredName);
                setTextOnTextView(R.id.audit_text_pending_assets,unVerifiedName);

             });

            // loadData is called after the field is assigned because the callback reads its texts
            // through that field.
            tranlationUtil.loadData(this);
    }

    /**
     * Writes a short summary of a list into the view with this id: the first two items plus how
     * many more. For example, [A, B, C, D] gives "A , B & 2 more", two items give "A , B", one
     * gives "A", and an empty list writes nothing.
     */
    private void showSelectedItems(List<String> list,int id){
        // The if controls only the next statement, clearing the view when the list has items. A
        // null list throws here, and the caller's try catches it.
        if((list.size()!= 0)&&  (list.size()>0))

        setText("",id);
        String countText=""+(list.size()-2);

        if((list!=null)&&(list.size()>2)){
            setText(list.get(0)+" , "+list.get(1)+" & "+countText+" more",id);
        }else if((list!=null)&&(list.size()==2)){
            setText(list.get(0)+" , "+list.get(1),id);
        }else if((list!=null)&&(list.size()==1)){
            setText(list.get(0),id);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.lay_department:
                try {
                    if(auditDetailsData.getDepartment().size()>0) {
                        // A department list holding just one empty string counts as no data, so no
                        // dropdown opens.
                        if((auditDetailsData.getDepartment().size()==1)&&(auditDetailsData.getDepartment().get(0).equalsIgnoreCase("")))return;

                        // The cast needs the stored list to be an ArrayList; otherwise the
                        // ClassCastException is caught and nothing opens. The result comes back to
                        // onActivityResult, which ignores the request code.
                        DropDownForAudit.startActivityAudit(this, (ArrayList<String>) auditDetailsData.getDepartment(), selectDepartment,1001);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.lay_location:

                try {
                    if(auditDetailsData.getLocation().size()>0) {
                        if((auditDetailsData.getLocation().size()==1)&&(auditDetailsData.getLocation().get(0).equalsIgnoreCase("")))return;
                        DropDownForAudit.startActivityAudit(this, (ArrayList<String>) auditDetailsData.getLocation(), selectLocation,1006);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.lay_categories:
                try {
                    if(auditDetailsData.getCategory().size()>0) {
                        // Unlike department and location, categories and audit fields open even
                        // when the only entry is an empty string.
                        DropDownForAudit.startActivityAudit(this, (ArrayList<String>) auditDetailsData.getCategory(), selectCategory,1007);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.lay_audit_fields:

                try {
                    if(auditDetailsData.getAuditFields().size()>0) {
                        DropDownForAudit.startActivityAudit(this, (ArrayList<String>) auditDetailsData.getAuditFields(), auditFieldName,3344);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.lay_closed_assets:
                Bundle verifiedbundle=new Bundle();
                // Closed assets open the verified list with flag 1 and verifiedAudit, while
                // pending assets open the other list with flag 0 and unVerifiedAudit. Both pass
                // the audit under the same key.
                verifiedbundle.putInt("IS_VERIFIED_OR_NOT",1);
                verifiedbundle.putInt("AUDIT_FOR_VERIFIED_COUNT",verifiedAudit);
                verifiedbundle.putSerializable("AUDIT_FOR_VERIFIED",auditType);
                verifiedbundle.putString("TITLE_TOOLBAR",verifiredName);
                startNextActivity(verifiedbundle, CommanAuditListItemForVerified.class);
                break;
            case R.id.lay_pending_assets:
                Bundle unverifiedbundle=new Bundle();
                unverifiedbundle.putSerializable("AUDIT_FOR_VERIFIED",auditType);
                unverifiedbundle.putInt("AUDIT_FOR_VERIFIED_COUNT",unVerifiedAudit);
                unverifiedbundle.putInt("IS_VERIFIED_OR_NOT",0);
                unverifiedbundle.putString("TITLE_TOOLBAR",unVerifiedName);
                startNextActivity(unverifiedbundle, CommanAuditListItem.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        try {
            verifiedAudit = AssetDbAdapter.getInstance(this).getCountFromAuditSetailTable(0,1,auditId);
            unVerifiedAudit = AssetDbAdapter.getInstance(this).getCountFromAuditSetailTable(1,1,auditId);
            auditTotal = auditDetailsData.getTotal();
            auditVerifiedCount = verifiedAudit+"/"+auditTotal;
            auditUnverifiedCount = unVerifiedAudit+"/"+auditTotal;
        }catch (Exception e){
            e.printStackTrace();
        }

        setText(auditVerifiedCount,R.id.audit_tv_selected_closed_assets);
        setText(auditUnverifiedCount,R.id.audit_tv_pending_assets);


    }

    private void updateAuditCount(){

        try {
            unVerifiedAudit = AssetDbAdapter.getInstance(this).getCountFromAuditSetailTable(0,1,auditId);
            verifiedAudit = AssetDbAdapter.getInstance(this).getCountFromAuditSetailTable(1,1,auditId);
            auditTotal = auditDetailsData.getTotal();
            auditVerifiedCount = verifiedAudit+"/"+auditTotal;

        }catch (Exception e){
            e.printStackTrace();
        }

        // Built outside the try, so the pending text is written even when a query throws, using
        // whatever the fields still hold, for example "0/0" before any count has loaded.
        auditUnverifiedCount = unVerifiedAudit+"/"+auditTotal;

        setText(auditVerifiedCount,R.id.audit_tv_selected_closed_assets);
        setText(auditUnverifiedCount,R.id.audit_tv_pending_assets);


    }
}
