/*
 * Describes one section with a name, an owner section id, view and edit counts and a sort order,
 * and supplies a comparator that orders sections by that sort order.
 */
package com.zalvorix.models.assetfields;

import java.io.Serializable;
import java.util.Comparator;

public class Section implements Serializable {

    /**
     * Orders by ascending sortOrder: sections with sortOrder 2 and 5 give 2 - 5 = -3, so the first
     * sorts ahead; equal values give 0 and keep their relative order under a stable sort.
     */
    public static Comparator<Section> SORT_COMPARATOR = new Comparator<Section>() {
        @Override
        public int compare(Section o1, Section o2) {
            return o1.getSortOrder() - o2.getSortOrder();
        }
    };
    private int viewCount;
    private int editCount;
    private int ownerSectionId;
    private String sectionName;
    private int sortOrder;

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getEditCount() {
        return editCount;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public int getOwnerSectionId() {
        return ownerSectionId;
    }

    public void setOwnerSectionId(int ownerSectionId) {
        this.ownerSectionId = ownerSectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
