/*
 * Keeps every detail of one asset in one mutable bean, mostly a getter and a setter per field, so
 * a single object can move between the server reply, the local table and the screens. Each linked
 * master row is held twice, as an id and as a name, and the two are set separately, with nothing
 * keeping them in step. Through the inherited category-model contract it acts as a leaf, with no
 * parent, no children and its identity taken from assetId. Defaults follow Java: int fields read 0
 * and text fields null until set.
 */
package com.zalvorix.models.assetview;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * An asset as the server sends it (asset list of AssetViewResponse) and as the viewAsset table
 * keeps it. Ids are ints; dates, prices and the names of the linked master rows are text.
 * In pickers an asset is a leaf row shown by LinkedAssetHolder (view type 12); as a chip it shows
 * chipViewText.
 */
public class Asset extends BaseCategoryModel {
    /**
     * Returned by getChildId, so this id is the asset's identity wherever it is handled as a
     * BaseCategoryModel; as an int it reads 0 when never set.
     */
    private int assetId;
    /**
     * A text code kept beside the numeric id; neither is derived from the other.
     */
    private String assetCode;
    private String assetName;
    /**
     * Never parsed here; format checks and date comparisons are left to callers.
     */
    private String allotedUpTo;
    /**
     * Pairs with the text category, but setting one never updates the other, so after
     * setCategoryId(5) the name still shows whatever was there before.
     */
    private int categoryId;
    /**
     * Several location fields exist (locationId, assetLocation, location, locationCode and
     * localName); each is set on its own and none is computed from another.
     */
    private int locationId;
    private String assetLocation;
    /**
     * statusId and the text status are another id-and-name pair with no link kept between them.
     */
    private int statusId;
    /**
     * A primitive, so it reads 0 both when no user is allotted and when the value was never set.
     */
    private int appUserIdAllotedTo;
    /**
     * Brand and model are held as names rather than ids, unlike category, vendor or condition;
     * otherBrand is a further, separate text field.
     */
    private String brand;
    private String model;
    private String serialNo;
    /**
     * Pairs with the text condition; the two are set independently.
     */
    private int conditionId;
    private String msgText;
    private String assDescription;
    /**
     * Pairs with the text vendor; the two are set independently.
     */
    private int vendorId;
    private String owner;
    private String invoiceNo;
    private String invoiceDate;
    private String pONumber;
    /**
     * Needs parsing before any arithmetic, as do scrapValue, capitalizationPrice and
     * depreciationPct; for example "1200.50" must become 1200.50 before a scrap value can be
     * subtracted.
     */
    private String purchasePrice;
    private String capitalizationDate;
    private String endOfLife;
    private String scrapValue;
    private String depreciationPct;
    /**
     * Id of another asset; the int default 0 is what it holds when no link was ever set, so 0 and
     * "never set" look the same.
     */
    private int linkedAssetId;
    private String fileAttachmentPath;
    /**
     * isSold and isAction are text flags, while isStaffVisitor, isUpdateTransfer and
     * isAssetDiscard are ints, so each must be compared in its own type.
     */
    private String isSold;
    private String soldDate;
    private String soldTo;
    private String reason;
    private String isAction;
    private String assetImage;
    /**
     * Pairs with the text department; the two are set independently.
     */
    private int departmentId;
    private String modifiedDate;
    private String capitalizationPrice;
    private int partnerId;
    private String category;
    private String department;
    private String location;
    private String status;
    private String condition;
    private String vendor;
    private String remarks;
    private int runningNo;
    private String fileAttachmentUrl;
    private String columnControlId;
    private int isStaffVisitor;
    /**
     * finalApprovalStatus, appMenuId and transactionApprovalId are ints that read 0 when not set.
     */
    private int finalApprovalStatus;
    private int appMenuId;
    private int transactionApprovalId;
    /**
     * Coordinates are text; parse them to double before any distance or map math, and expect null
     * when they are absent.
     */
    private String longitude;
    private String latitude;
    private String localName;
    private String purchaseDate;
    private int isUpdateTransfer;
    /**
     * scanBy and scanDate are set separately, so one can be filled while the other stays null.
     */
    private String scanBy;
    private String scanDate;
    private int isAssetDiscard;
    private String locationCode;
    /**
     * An int, so an asset with no quantity set reads 0, not null.
     */
    private int quantity;
    private String otherBrand;
    private String itemConsume;
    /**
     * No setter exists in this class, so an Asset built by hand keeps 0 here.
     */
    private int dataMode;
    /**
     * error and errorDate have separate setters, and setting one leaves the other unchanged.
     */
    private String error;
    private String errorDate;
    /**
     * Read only by getText, and null until setChipViewText is called.
     */
    private String chipViewText;

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAllotedUpTo() {
        return allotedUpTo;
    }

    public void setAllotedUpTo(String allotedUpTo) {
        this.allotedUpTo = allotedUpTo;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getAssetLocation() {
        return assetLocation;
    }

    public void setAssetLocation(String assetLocation) {
        this.assetLocation = assetLocation;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getAppUserIdAllotedTo() {
        return appUserIdAllotedTo;
    }

    public void setAppUserIdAllotedTo(int appUserIdAllotedTo) {
        this.appUserIdAllotedTo = appUserIdAllotedTo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getConditionId() {
        return conditionId;
    }

    public void setConditionId(int conditionId) {
        this.conditionId = conditionId;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getAssDescription() {
        return assDescription;
    }

    public void setAssDescription(String assDescription) {
        this.assDescription = assDescription;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getpONumber() {
        return pONumber;
    }

    public void setpONumber(String pONumber) {
        this.pONumber = pONumber;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getCapitalizationDate() {
        return capitalizationDate;
    }

    public void setCapitalizationDate(String capitalizationDate) {
        this.capitalizationDate = capitalizationDate;
    }

    public String getEndOfLife() {
        return endOfLife;
    }

    public void setEndOfLife(String endOfLife) {
        this.endOfLife = endOfLife;
    }

    public String getScrapValue() {
        return scrapValue;
    }

    public void setScrapValue(String scrapValue) {
        this.scrapValue = scrapValue;
    }

    public String getDepreciationPct() {
        return depreciationPct;
    }

    public void setDepreciationPct(String depreciationPct) {
        this.depreciationPct = depreciationPct;
    }

    public int getLinkedAssetId() {
        return linkedAssetId;
    }

    public void setLinkedAssetId(int linkedAssetId) {
        this.linkedAssetId = linkedAssetId;
    }

    public String getFileAttachmentPath() {
        return fileAttachmentPath;
    }

    public void setFileAttachmentPath(String fileAttachmentPath) {
        this.fileAttachmentPath = fileAttachmentPath;
    }

    public String getIsSold() {
        return isSold;
    }

    public void setIsSold(String isSold) {
        this.isSold = isSold;
    }

    public String getSoldDate() {
        return soldDate;
    }

    public void setSoldDate(String soldDate) {
        this.soldDate = soldDate;
    }

    public String getSoldTo() {
        return soldTo;
    }

    public void setSoldTo(String soldTo) {
        this.soldTo = soldTo;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getIsAction() {
        return isAction;
    }

    public void setIsAction(String isAction) {
        this.isAction = isAction;
    }

    public String getAssetImage() {
        return assetImage;
    }

    public void setAssetImage(String assetImage) {
        this.assetImage = assetImage;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getCapitalizationPrice() {
        return capitalizationPrice;
    }

    public void setCapitalizationPrice(String capitalizationPrice) {
        this.capitalizationPrice = capitalizationPrice;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getRunningNo() {
        return runningNo;
    }

    public void setRunningNo(int runningNo) {
        this.runningNo = runningNo;
    }

    public String getFileAttachmentUrl() {
        return fileAttachmentUrl;
    }

    public void setFileAttachmentUrl(String fileAttachmentUrl) {
        this.fileAttachmentUrl = fileAttachmentUrl;
    }

    public String getColumnControlId() {
        return columnControlId;
    }

    public void setColumnControlId(String columnControlId) {
        this.columnControlId = columnControlId;
    }

    public int getIsStaffVisitor() {
        return isStaffVisitor;
    }

    public void setIsStaffVisitor(int isStaffVisitor) {
        this.isStaffVisitor = isStaffVisitor;
    }

    public int getFinalApprovalStatus() {
        return finalApprovalStatus;
    }

    public void setFinalApprovalStatus(int finalApprovalStatus) {
        this.finalApprovalStatus = finalApprovalStatus;
    }

    public int getAppMenuId() {
        return appMenuId;
    }

    public void setAppMenuId(int appMenuId) {
        this.appMenuId = appMenuId;
    }

    public void setTransactionApprovalId(int transactionApprovalId) {
        this.transactionApprovalId = transactionApprovalId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public int getIsUpdateTransfer() {
        return isUpdateTransfer;
    }

    public void setIsUpdateTransfer(int isUpdateTransfer) {
        this.isUpdateTransfer = isUpdateTransfer;
    }

    public String getScanBy() {
        return scanBy;
    }

    public void setScanBy(String scanBy) {
        this.scanBy = scanBy;
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public int getIsAssetDiscard() {
        return isAssetDiscard;
    }

    public void setIsAssetDiscard(int isAssetDiscard) {
        this.isAssetDiscard = isAssetDiscard;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getOtherBrand() {
        return otherBrand;
    }

    public void setOtherBrand(String otherBrand) {
        this.otherBrand = otherBrand;
    }

    public String getItemConsume() {
        return itemConsume;
    }

    public void setItemConsume(String itemConsume) {
        this.itemConsume = itemConsume;
    }

    public int getDataMode() {
        return dataMode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDate(String errorDate) {
        this.errorDate = errorDate;
    }

    /**
     * Takes the label as given; nothing here builds it from other fields, so a later change to
     * assetName does not change the chip text.
     */
    public void setChipViewText(String chipViewText) {
        this.chipViewText = chipViewText;
    }

    @Override
    public int getChildId() {
        return assetId;
    }

    /**
     * The title comes from assetName, not assetCode, so two assets that share a name show the same
     * title.
     */
    @Override
    public String getTitle() {
        return assetName;
    }

    /**
     * Always 0: an asset is never placed under a parent.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    /**
     * Null rather than an empty list, so any caller that walks children must check for null first.
     */
    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    /**
     * Ignores its argument; an asset never stores children.
     */
    @Override
    public void setList(ArrayList list) {

    }

    /**
     * Replaces the inherited view type, so every Asset gets the same row whatever its fields hold.
     */
    @Override
    public int getViewType() {
        return 12;
    }

    /**
     * The chip label, which the asset screens set with setChipViewText before adding the chip.
     */
    @Override
    public String getText() {
        return chipViewText;
    }
}
