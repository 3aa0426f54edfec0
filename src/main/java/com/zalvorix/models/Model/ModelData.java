/*
 * Holds one model record and presents it through the category-model contract, so it can be used
 * anywhere a BaseCategoryModel is expected. It is always a flat, top-level entry: the parent id is
 * 0, there is no child list, and the model id doubles as the child id.
 */
package com.zalvorix.models.Model;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A model, kept in the model table and offered in the model filter.
 */
public class ModelData extends BaseCategoryModel {
    private int modelId;
    private String modelName;
    private int status;
    /**
     * No setter exists, so a ModelData built by hand keeps the int default 0 here.
     */
    private int dataMode;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDataMode() {
        return dataMode;
    }

    @Override
    public int getChildId() {
        return modelId;
    }

    @Override
    public String getTitle() {
        return modelName;
    }

    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        // Returns null, not an empty list, so a caller must check for null before iterating.
        return null;
    }

    /**
     * Ignores its argument; a model stores no children.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
