/*
 * Serializable response wrapper that holds a list of FieldPermissionList entries together with a
 * message string; both are stored and returned as given, so the list is null until it is set.
 */
package com.zalvorix.activities.addticket.createticket;

import java.io.Serializable;
import java.util.List;

public class FieldPermissionResponse implements Serializable {
    private List<FieldPermissionList> fieldPermissionList;
    private String message;

    public List<FieldPermissionList> getFieldPermissionList() {
        return fieldPermissionList;
    }

    public void setFieldPermissionList(List<FieldPermissionList> fieldPermissionList) {
        this.fieldPermissionList = fieldPermissionList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
