/*
 * Holds eight package-private values describing an API entry: name, URL, last sync date, table
 * name, list name, a max response id, a max modified date and a type. Each value has a plain
 * getter and setter. Dates are kept as Strings, so nothing here parses, compares or orders them.
 * Code in the same package can also read and write the fields directly.
 */
package com.zalvorix.models.allapis;

public class AllApiData {

    String apiName;
    String apiUrl;
    String lastSyncDate;
    String tableName;
    String objListName;
    /**
     * An int that defaults to 0 when never set, while the String beside it defaults to null.
     */
    int maxReturnResponseId;
    String maxReturnModifiedDate;
    String type;

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getObjListName() {
        return objListName;
    }

    public void setObjListName(String objListName) {
        this.objListName = objListName;
    }

    public int getMaxReturnResponseId() {
        return maxReturnResponseId;
    }

    public void setMaxReturnResponseId(int maxReturnResponseId) {
        this.maxReturnResponseId = maxReturnResponseId;
    }

    public String getMaxReturnModifiedDate() {
        return maxReturnModifiedDate;
    }

    public void setMaxReturnModifiedDate(String maxReturnModifiedDate) {
        this.maxReturnModifiedDate = maxReturnModifiedDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
