/*
 * Wraps a condition record and adapts it to BaseCategoryModel so that generic pickers can show it.
 * The condition id serves as the child id and the name as the title. Conditions form a single
 * level, with no parent and no children.
 */
package com.zalvorix.models.condition;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * An asset condition, kept in the condition table and offered in condition pickers.
 */
public class Condition extends BaseCategoryModel {
    private int conditionId;
    private String conditionName;
    private int status;
    private int dataMode;

    public int getConditionId() {
        return conditionId;
    }

    public void setConditionId(int conditionId) {
        this.conditionId = conditionId;
    }

    public String getConditionName() {
        return conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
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
        return conditionId;
    }

    @Override
    public String getTitle() {
        return conditionName;
    }

    /**
     * Always 0, so every condition sits at the top level with nothing to nest under.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    /**
     * Always null, because a condition never carries children.
     */
    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    /**
     * Ignores the list it is given, so getChildList keeps returning null whatever a caller passes
     * in.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
