/*
 * Wraps a department record and adapts it to BaseCategoryModel so that generic pickers can list
 * it. The department id serves as the child id and the name as the title. Departments form one
 * flat level, with no parent and no children.
 */
package com.zalvorix.models.department;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A department, kept in the department table and offered in department pickers.
 */
public class Department extends BaseCategoryModel {
    private int departmentId;
    private String departmentName;
    private int status;
    private int dataMode;

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * dataMode can be read but has no setter, so it keeps whatever value it was loaded with.
     */
    public int getDataMode() {
        return dataMode;
    }

    @Override
    public int getChildId() {
        return departmentId;
    }

    @Override
    public String getTitle() {
        return departmentName;
    }

    /**
     * Always 0, so every department is shown as top level.
     */
    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    /**
     * Ignores the given list, so getChildList stays null.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
