/*
 * Serializable holder that pairs a section control id with an attribute string, both read and
 * written as plain text through getters and setters; FieldPermissionResponse carries a list of
 * these entries.
 */
package com.zalvorix.activities.addticket.createticket;

import java.io.Serializable;

public class FieldPermissionList implements Serializable {

    private String sectionControlId;
    private String attribute;

    public String getSectionControlId() {
        return sectionControlId;
    }

    public void setSectionControlId(String sectionControlId) {
        this.sectionControlId = sectionControlId;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }
}
