/*
 * Wraps one catalog kind as a flat BaseCategoryModel entry for the picker. setId and setName fill
 * it, the id comes back as the child id and the name as the title.
 */
package com.zalvorix.activities.purchaseRequest.model;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A fixed catalog kind (1 item, 2 asset) offered in the catalog picker.
 */
public class CatalogType extends BaseCategoryModel {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getChildId() {
        return id;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public int getParentId() {
        // A parent id of 0 and a null child list keep every kind at the top level, with nothing
        // beneath it.
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    @Override
    public void setList(ArrayList list) {

    }
}
