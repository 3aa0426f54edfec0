/*
 * Extends BaseApiModel with one modelList of ModelData, which stays null until set and is returned
 * as the stored reference.
 */
package com.zalvorix.models.Model;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class ModelResponse extends BaseApiModel {

    private List<ModelData> modelList;

    public List<ModelData> getModelList() {
        return modelList;
    }

    public void setModelList(List<ModelData> modelList) {
        this.modelList = modelList;
    }
}
