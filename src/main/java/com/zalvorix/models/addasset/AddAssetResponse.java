/*
 * Extends BaseApiModel with a categoryList of AddAsset. The field is package-private, so code in
 * this package can bypass the accessors.
 */
package com.zalvorix.models.addasset;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class AddAssetResponse extends BaseApiModel {
    List<AddAsset> categoryList;

    public List<AddAsset> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<AddAsset> categoryList) {
        this.categoryList = categoryList;
    }
}
