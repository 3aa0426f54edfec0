/*
 * Base for tree-shaped category items that can be expanded, selected and shown as chips.
 * Subclasses supply the title, parent and child ids and child list; setExpand and setSelect walk
 * that child list recursively, so a change on one node reaches every descendant. getText returns
 * the title for the Chip interface, and getViewType always returns 10.
 */
package com.zalvorix.models;

import com.plumillonforge.android.chipview.Chip;

import java.io.Serializable;
import java.util.ArrayList;

import simplifii.framework.utility.CollectionUtils;

public abstract class BaseCategoryModel extends BaseRecyclerModel implements Serializable, Chip {

    /**
     * These are public fields, so callers can set them directly and bypass the cascading setters
     * below.
     */
    public boolean isExpand;
    public boolean isSelect;
    public boolean isMultiSelect;


    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Only collapsing cascades: setExpand(false) collapses the whole subtree, while
     * setExpand(true) opens just this node and leaves its children as they were.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        if (!expand) {
            if (CollectionUtils.isNotEmpty(getChildList())) {
                setChildExpand(isExpand, getChildList());
            }
        }
    }

    private void setChildExpand(boolean expand, ArrayList<BaseCategoryModel> childList) {
        for (BaseCategoryModel baseCategoryModel : childList) {
            baseCategoryModel.setExpand(expand);
            if (CollectionUtils.isNotEmpty(baseCategoryModel.getChildList()))
                setChildExpand(expand, baseCategoryModel.getChildList());
        }
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public abstract String getTitle();

    public abstract int getParentId();

    public abstract int getChildId();

    public abstract void setList(ArrayList object);

    public abstract ArrayList<BaseCategoryModel> getChildList();

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public int getViewType() {
        return 10;
    }

    /**
     * Selection cascades both ways: for a node A with child B and grandchild C, A.setSelect(true)
     * sets B and C true, and A.setSelect(false) clears them.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        if (CollectionUtils.isNotEmpty(getChildList())) {
            setChildSelect(isSelect, getChildList());
        }


    }

    private void setChildSelect(boolean expand, ArrayList<BaseCategoryModel> childList) {
        for (BaseCategoryModel baseCategoryModel : childList) {
            baseCategoryModel.setSelect(expand);
            if (CollectionUtils.isNotEmpty(baseCategoryModel.getChildList()))
                setChildSelect(expand, baseCategoryModel.getChildList());
        }
    }

    @Override
    public String getText() {
        return getTitle();
    }
}
