/*
 * Adds a list of DepartmentWiseUser entries to BaseApiModel. The setter stores the caller's list
 * reference as is, and the getter returns that same list, or null before any set.
 */
package com.zalvorix.models.departmentwise;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class DepartmentWiseUserResponse extends BaseApiModel {
    private List<DepartmentWiseUser> departmentUserList;

    public List<DepartmentWiseUser> getDepartmentUserList() {
        return departmentUserList;
    }

    public void setDepartmentUserList(List<DepartmentWiseUser> departmentUserList) {
        this.departmentUserList = departmentUserList;
    }
}
