/*
 * Holds a login reply: token values, error text, the user's identity and a long list of per-user
 * values. Almost every value is a String, flags included, so callers compare the text themselves
 * and get null for anything never set. Only TrackerFilter, TokenId and FileSize are ints, and they
 * read 0 until set. No setter checks or derives another field, and every getter returns exactly
 * what was stored. Accessors are not grouped next to their fields, so find a getter or setter by
 * name, not by position.
 */
package com.zalvorix.models.login;

public class LoginResponse {
    /**
     * The snake-case names access_token, token_type, expires_in, error and error_description keep
     * their underscores in their accessors too, for example getAccess_token and
     * setError_description.
     */
    private String access_token;
    private String token_type;
    /**
     * Expiry is held as text. Nothing in this class turns it into a number or a time.
     */
    private String expires_in;
    private String userId;
    private String Email;
    private String Status;
    private String LanguageCode;
    /**
     * error and error_description sit in the same object as the token fields, so one instance can
     * carry either outcome of a login. The class itself has no field that says which outcome it
     * carries.
     */
    private String error;
    private String error_description;
    private String userName;
    private String userType;
    private String logo;
    /**
     * hideDepartment, hideCondition, isPullout, isForceUpdate, allowAllStatus and the similar
     * values below are Strings, not booleans. Nothing here converts them, so their meaning rests
     * on how callers compare the text.
     */
    private String hideDepartment;
    private String hideCondition;
    private String isPullout;
    private String isForceUpdate;
    /**
     * apkUrl and isForceUpdate are stored independently; setting one never touches the other.
     */
    private String apkUrl;
    private String allowAllStatus;
    private String roleId;
    private String defaultScreen;
    private String isFilterHide;
    private String assetDepartmentFilter;
    private String ticketBindLocation;


    /**
     * From here on several fields start with a capital letter (DateFormat, LocationId, FileUrl,
     * IsCordinate, IssueTime and more), while their accessors use normal camel case. Field
     * spelling and property name therefore differ.
     */
    private String DateFormat;
    /**
     * LocationId is kept as text, like userId and roleId.
     */
    private String LocationId;
    private String transferSetting;
    private String isExternal;
    private String assetScan;
    private String FileUrl;
    private String siteBased;
    private String IsCordinate;
    private String OTPRequired;
    private String isChangePasswordNeed;
    /**
     * badgeCount is a count held as a String. Turning it into a number, and handling null or
     * non-digit text, is left to callers.
     */
    private String badgeCount;
    private String ticketAssigneeSame;
    private String ticketLocationDisable;
    private String ticketAssetRequired;
    private String geoLocationShow;
    private String geoLocationRequired;
    /**
     * IssueTime, ExpiredTime and ScheduleTime, like expiryDate further down, are unparsed text.
     * Any date arithmetic happens in callers.
     */
    private String IssueTime;
    private String ExpiredTime;
    private String ScheduleTime;
    /**
     * One of only three int fields. An int cannot be null, so an unset value looks the same as an
     * explicit 0.
     */
    private int TrackerFilter;
    private String AssetView;
    private int TokenId;
    /**
     * FileSize is stored as given; no unit or limit is applied here.
     */
    private int FileSize;
    private String expiryDate;
    private String organisationType;
    private String paymentTerm;

    /**
     * TokenId is numeric and separate from the String access_token. The class holds both and links
     * neither.
     */
    public int getTokenId() {
        return TokenId;
    }

    public void setTokenId(int tokenId) {
        TokenId = tokenId;
    }

    /**
     * Returned as text, so a caller deciding whether to ask for a new password must compare the
     * string itself.
     */
    public String getIsChangePasswordNeed() {
        return isChangePasswordNeed;
    }

    public void setIsChangePasswordNeed(String isChangePasswordNeed) {
        this.isChangePasswordNeed = isChangePasswordNeed;
    }

    public String getGeoLocationRequired() {
        return geoLocationRequired;
    }

    public void setGeoLocationRequired(String geoLocationRequired) {
        this.geoLocationRequired = geoLocationRequired;
    }

    public String getGeoLocationShow() {
        return geoLocationShow;
    }

    public void setGeoLocationShow(String geoLocationShow) {
        this.geoLocationShow = geoLocationShow;
    }

    public String getTicketAssetRequired() {
        return ticketAssetRequired;
    }

    public void setTicketAssetRequired(String ticketAssetRequired) {
        this.ticketAssetRequired = ticketAssetRequired;
    }

    public String getTicketLocationDisable() {
        return ticketLocationDisable;
    }

    public void setTicketLocationDisable(String ticketLocationDisable) {
        this.ticketLocationDisable = ticketLocationDisable;
    }

    public String getTicketAssigneeSame() {
        return ticketAssigneeSame;
    }

    public void setTicketAssigneeSame(String ticketAssigneeSame) {
        this.ticketAssigneeSame = ticketAssigneeSame;
    }

    public String getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    public String getIsCordinate() {
        return IsCordinate;
    }

    public void setIsCordinate(String isCordinate) {
        IsCordinate = isCordinate;
    }

    public String getOTPRequired() {
        return OTPRequired;
    }

    public void setOTPRequired(String OTPRequired) {
        this.OTPRequired = OTPRequired;
    }

    /**
     * setLogo sits apart from getLogo, which appears further down. Both act on the same logo
     * field.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSiteBased() {
        return siteBased;
    }

    public void setSiteBased(String siteBased) {
        this.siteBased = siteBased;
    }

    public String getIsExternal() {
        return isExternal;
    }

    public void setIsExternal(String isExternal) {
        this.isExternal = isExternal;
    }

    public int getTrackerFilter() {
        return TrackerFilter;
    }

    public void setTrackerFilter(int trackerFilter) {
        TrackerFilter = trackerFilter;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getIssueTime() {
        return IssueTime;
    }

    public void setIssueTime(String issueTime) {
        IssueTime = issueTime;
    }

    public String getExpiredTime() {
        return ExpiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        ExpiredTime = expiredTime;
    }

    public String getScheduleTime() {
        return ScheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        ScheduleTime = scheduleTime;
    }

    public String getAssetScan() {
        return assetScan;
    }

    public void setAssetScan(String assetScan) {
        this.assetScan = assetScan;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getTransferSetting() {
        return transferSetting;
    }

    public void setTransferSetting(String transferSetting) {
        this.transferSetting = transferSetting;
    }

    public String getAssetView() {
        return AssetView;
    }

    public void setAssetView(String assetView) {
        AssetView = assetView;
    }

    /**
     * The token setters store their values verbatim, with no trimming, no combination with
     * token_type and no null check.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * The parameter is named status but is stored in LanguageCode. Status changes only through
     * setStatus.
     */
    public void setLanguageCode(String status) {
        LanguageCode = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getUserId() {
        return userId;
    }

    public String getStatus() {
        return Status;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public String getError_description() {
        return error_description;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public String getLogo() {
        return logo;
    }


    public String getDateFormat() {
        return DateFormat;
    }

    public void setDateFormat(String dateFormat) {
        DateFormat = dateFormat;
    }

    public String getLocationId() {
        return LocationId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getHideDepartment() {
        return hideDepartment;
    }

    public void setHideDepartment(String hideDepartment) {
        this.hideDepartment = hideDepartment;
    }

    public String getHideCondition() {
        return hideCondition;
    }

    public void setHideCondition(String hideCondition) {
        this.hideCondition = hideCondition;
    }

    public String getIsPullout() {
        return isPullout;
    }

    public void setIsPullout(String isPullout) {
        this.isPullout = isPullout;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getAllowAllStatus() {
        return allowAllStatus;
    }

    public void setAllowAllStatus(String allowAllStatus) {
        this.allowAllStatus = allowAllStatus;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getDefaultScreen() {
        return defaultScreen;
    }

    public void setDefaultScreen(String defaultScreen) {
        this.defaultScreen = defaultScreen;
    }

    public String getIsFilterHide() {
        return isFilterHide;
    }

    public void setIsFilterHide(String isFilterHide) {
        this.isFilterHide = isFilterHide;
    }

    public String getAssetDepartmentFilter() {
        return assetDepartmentFilter;
    }

    public void setAssetDepartmentFilter(String assetDepartmentFilter) {
        this.assetDepartmentFilter = assetDepartmentFilter;
    }

    public String getTicketBindLocation() {
        return ticketBindLocation;
    }

    public void setTicketBindLocation(String ticketBindLocation) {
        this.ticketBindLocation = ticketBindLocation;
    }

    /**
     * Returns 0 when FileSize was never set, the same as an explicit 0.
     */
    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    /**
     * expiryDate, organisationType and paymentTerm close the field list. Like the rest they are
     * plain Strings with no checks.
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getOrganisationType() {
        return organisationType;
    }

    public void setOrganisationType(String organisationType) {
        this.organisationType = organisationType;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }
}
