/*
 * Response model that wraps a list of SearchTypedata entries. The list is null until setSearchList
 * assigns it.
 */
package com.zalvorix.models.searchType;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class SearchTypeResponse extends BaseApiModel {

    private List<SearchTypedata>searchList;

    public List<SearchTypedata> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<SearchTypedata> searchList) {
        this.searchList = searchList;
    }
}
