/*
 * Node of a selectable, expandable tree whose child list, ids and title come from subclasses.
 * Selecting or clearing a node pushes the same flag down to every descendant. Collapsing a node
 * collapses every descendant, while expanding changes only the node itself. isType marks folder
 * nodes, and isMultiSelect decides whether a checkbox is offered.
 */
package com.zalvorix.training;

import com.zalvorix.models.BaseRecyclerModel;

import java.io.Serializable;
import java.util.ArrayList;

import simplifii.framework.utility.CollectionUtils;

public abstract class BaseParentModelStringId extends BaseRecyclerModel implements Serializable {
    /**
     * All four flags start false, so a new node is collapsed, unselected, single-select and not a
     * folder.
     */
    private boolean isExpand, isMultiSelect, isSelect, isType;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean myBoolean) {
        this.isExpand = myBoolean;
        // Only a collapse propagates; expanding with true leaves the children closed.
        if (!isExpand && CollectionUtils.isNotEmpty(getChildList())) {
            setChildExpand(isExpand, getChildList());
        }

    }

    /**
     * Each child goes through setExpand and then its own children are walked again, so every level
     * ends with the given flag.
     */
    private void setChildExpand(boolean myBoolean, ArrayList<BaseParentModelStringId> childs) {
        for (BaseParentModelStringId it : childs) {
            it.setExpand(myBoolean);
            if (CollectionUtils.isNotEmpty(it.getChildList())) {
                setChildExpand(myBoolean, it.getChildList());
            }
        }
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public void setMultiSelect(boolean select) {
        this.isMultiSelect = select;
    }

    public abstract ArrayList<BaseParentModelStringId> getChildList();

    public abstract void setList(ArrayList childList);

    public abstract String getParentId();

    public abstract String getChildId();

    public abstract String getTitle();

    /**
     * Every subclass reports view type 10 unless it overrides this method.
     */
    @Override
    public int getViewType() {
        return 10;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getText(){
        return getTitle();
    }

    /**
     * Unlike setExpand, this cascades both ways: checking a folder checks every file and subfolder
     * below it, and unchecking clears them all.
     */
    public void setSelect(boolean aBoolean) {
        this.isSelect = aBoolean;
        if (CollectionUtils.isNotEmpty(getChildList())) {
            setChildSelect(isSelect, getChildList());
        }
    }

    private void setChildSelect(boolean aBoolean, ArrayList<BaseParentModelStringId> childs) {
        for (BaseParentModelStringId it : childs) {
            it.setSelect(aBoolean);
            if (CollectionUtils.isNotEmpty(it.getChildList())) {
                setChildSelect(aBoolean, it.getChildList());
            }
        }
    }

    public boolean isType() {
        return isType;
    }

    public void setType(boolean type) {
        isType = type;
    }

}
