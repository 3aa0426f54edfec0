/*
 * Read-only pair of ids that joins one user to one department; it has getters only.
 */
package com.zalvorix.models.departmentwise;

/**
 * Links a user to a department (departmentUserList).
 */
public class DepartmentWiseUser {
    private int userId;
    private int departmentId;

    public int getUserId() {
        return userId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

}
