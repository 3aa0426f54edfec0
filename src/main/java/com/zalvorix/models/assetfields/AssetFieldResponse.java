/*
 * Holds two lists from a response, Section entries and SectionFields entries, alongside whatever
 * BaseApiModel carries; each getter returns the stored list itself, not a copy.
 */
package com.zalvorix.models.assetfields;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class AssetFieldResponse extends BaseApiModel {

    public List<SectionFields> getSectionFields() {
        return sectionFields;
    }

    public void setSectionFields(List<SectionFields> sectionFields) {
        this.sectionFields = sectionFields;
    }

    private List<SectionFields> sectionFields;

    public List<Section> getSection() {
        return section;
    }

    public void setSection(List<Section> section) {
        this.section = section;
    }

    private List<Section> section;
}
