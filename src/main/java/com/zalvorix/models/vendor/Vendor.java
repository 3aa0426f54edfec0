/*
 * Describes one vendor as a mutable bean and lets it stand in wherever a BaseCategoryModel is
 * expected. Plain accessors cover identity, contact, address, location, status, reason and date
 * fields, plus a list of VendorListCustom entries. The inherited hooks present each vendor as a
 * flat, childless item keyed by vendorId. Its display text comes from getTitle, which adds the
 * vendor code to the name when a code is set.
 */
package com.zalvorix.models.vendor;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class Vendor extends BaseCategoryModel{

    private  int vendorId;
    private  String vendorName;
    private  int status;

    private  String colorCode;
    private  String vendorCode;
    private  int dataMode;

    /**
     * Stored as an int, not a boolean, so callers test it against numbers; the accessors keep the
     * isCustumer spelling.
     */
    private  int isCustumer;
    private String contactNo;
    private String venderAddress;
    private String locationCode;
    private String locationName;

    /**
     * Several fields, such as vendorDate and assetDate, are declared below their accessors; Java
     * allows this, and the order has no effect on behaviour.
     */
    public String getVendorDate() {
        return vendorDate;
    }

    public void setVendorDate(String vendorDate) {
        this.vendorDate = vendorDate;
    }

    public String getAssetDate() {
        return assetDate;
    }

    public void setAssetDate(String assetDate) {
        this.assetDate = assetDate;
    }

    private String vendorDate;
    private String assetDate;

    public List<VendorListCustom> getCustom() {
        return custom;
    }

    public void setCustom(List<VendorListCustom> custom) {
        this.custom = custom;
    }

    /**
     * Held by reference: getCustom returns the same list passed to setCustom, and it stays null
     * until set.
     */
    private List<VendorListCustom> custom;

    private int locationId;

    private String comment;
    private int reasonId;
    private String reason;
    private int vendorStatus;

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

      private String  contactPerson;



    public String getAssetCreatedDate() {
        return assetCreatedDate;
    }

    public void setAssetCreatedDate(String assetCreatedDate) {
        this.assetCreatedDate = assetCreatedDate;
    }

    private String  assetCreatedDate;


    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getVendorStatus() {
        return vendorStatus;
    }

    public void setVendorStatus(int vendorStatus) {
        this.vendorStatus = vendorStatus;
    }


    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }


    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getVenderAddress() {
        return venderAddress;
    }

    public void setVenderAddress(String venderAddress) {
        this.venderAddress = venderAddress;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getDataMode() {
        return dataMode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public int getIsCustumer() {
        return isCustumer;
    }

    public void setIsCustumer(int isCustumer) {
        this.isCustumer = isCustumer;
    }

    /**
     * Ignores the list it receives, so a vendor stores no children; getChildList likewise always
     * returns null, so code walking the tree must read null as no children.
     */
    @Override
    public void setList(ArrayList l) {

    }

    @Override
    public ArrayList getChildList() {
        return null;
    }

    /**
     * The vendor id doubles as the node id, and getParentId returns 0 for every vendor, which puts
     * all vendors on one level.
     */
    @Override
    public int getChildId() {
        return vendorId;
    }

    @Override
    public int getParentId() {
        return 0;
    }

    /**
     * Builds the label shown for this vendor from vendorName and vendorCode.
     */
    @Override
    public String getTitle() {
        // A null or empty code gives just the name, for example "Acme". Otherwise the code is
        // appended in spaced parentheses, so name "Acme" with code "V01" gives "Acme ( V01 )".
        if(vendorCode==null||vendorCode.equals("")){
            return vendorName;
        }
      return   vendorName+" ( "+vendorCode+" )";
    }

    public String getVendorAddress2() {
        return vendorAddress2;
    }

    public void setVendorAddress2(String vendorAddress2) {
        this.vendorAddress2 = vendorAddress2;
    }

    /**
     * Spelled vendorAddress2, unlike venderAddress above; each accessor pair matches its own
     * field's spelling exactly.
     */
    private  String vendorAddress2;
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private  String city;
}
