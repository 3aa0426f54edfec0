/*
 * Carries one part with its part code, unit id and price, and adapts it to BaseCategoryModel for
 * pickers, using itemId as the child id and itemName as the title. Every field has a setter, so an
 * item can be filled column by column from the local table. ranDomNo is the only field that plays
 * no part in the picker view. Items are flat here, with no parent and no children.
 */
package com.zalvorix.models.pendingActivity;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A part (item) from the local item table. ranDomNo is set on the device only: it ties a chosen
 * item to the form row that shows it.
 */
public class ItemData extends BaseCategoryModel {
    private int itemId;
    private String itemName;
    /**
     * categoryId is stored only; getParentId ignores it and returns 0.
     */
    private int categoryId;
    /**
     * The accessors are gethSNCode and sethSNCode, keeping the lower-case h.
     */
    private String hSNCode;
    private String partCode;
    /**
     * Held as a double, so totals built from prices can show binary rounding.
     */
    private double price;
    private int unitId;
    private int status;
    private int dataMode;
    /**
     * Stays 0 until setRanDomNo is called, so every item that has not been given a value shares 0.
     */
    private int ranDomNo;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String gethSNCode() {
        return hSNCode;
    }

    public void sethSNCode(String hSNCode) {
        this.hSNCode = hSNCode;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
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

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getRanDomNo() {
        return ranDomNo;
    }

    public void setRanDomNo(int ranDomNo) {
        this.ranDomNo = ranDomNo;
    }

    @Override
    public int getChildId() {
        return itemId;
    }

    @Override
    public String getTitle() {
        return itemName;
    }

    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        return null;
    }

    /**
     * Ignores the list, so getChildList stays null.
     */
    @Override
    public void setList(ArrayList list) {

    }
}
