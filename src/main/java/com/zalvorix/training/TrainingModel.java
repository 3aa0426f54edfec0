/*
 * Holds one entry of the training tree and exposes its ids, title and children through the
 * overridden getters of BaseParentModelStringId, so code working on that base type can link
 * entries by parentId and childId. getViewType always returns TRAINING_TYPE, so every entry,
 * folder or file, gets the same view type.
 */
package com.zalvorix.training;

import com.zalvorix.constants.AppConstant;

import java.util.ArrayList;

/**
 * A training folder (type 0) or file in the training tree (trainingList). An empty parentId marks a
 * top-level entry; url is the file's address.
 */
public class TrainingModel extends BaseParentModelStringId {
    private String childId;
    private String parentId;
    private String title;
    private String url;
    private int type;
    private ArrayList<BaseParentModelStringId> list;

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getChildId() {
        return childId;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ArrayList<BaseParentModelStringId> getChildList() {
        return list;
    }

    @Override
    public void setList(ArrayList childList) {
        this.list = childList;
    }

    @Override
    public int getViewType() {
        return AppConstant.VIEW_TYPES.TRAINING_TYPE;
    }
}
