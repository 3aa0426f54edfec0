/*
 * Holds one search entry as two integers and three strings, each with a plain getter and setter
 * that store values exactly as given.
 */
package com.zalvorix.models.searchType;

import com.zalvorix.models.BaseApiModel;

public class SearchTypedata extends BaseApiModel {

    private int searchId;
/**
 * searchValues is an int and searchTypeValue is a separate String field. No method here converts
 * between the two or keeps them in step.
 */
private int searchValues;
    public String getSearchTypeValue() {
        return searchTypeValue;
    }

    public void setSearchTypeValue(String searchTypeValue) {
        this.searchTypeValue = searchTypeValue;
    }

    private String searchTypeValue;
    private String searchType;

    private String searchText;


    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public int getSearchValues() {
        return searchValues;
    }

    public void setSearchValues(int searchValues) {
        this.searchValues = searchValues;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
