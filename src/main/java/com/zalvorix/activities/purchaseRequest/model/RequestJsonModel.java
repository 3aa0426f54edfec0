/*
 * Plain mutable holder for the fields of one purchase request line: every field has a getter and
 * setter, and nothing is checked or derived inside. In particular, total is stored as set and is
 * not computed from quantity and price. Whoever changes quantity or price must also set total if
 * the two should agree, e.g. 3 at 2.50 needs setTotal(7.5).
 */
package com.zalvorix.activities.purchaseRequest.model;

/**
 * One request line of a purchase request, kept as the tag of its card until the request is sent.
 */
public class RequestJsonModel {
    private int requisitionDetailId;
    private int requestId;
    private String requestType;
    private int quantity;
    /**
     * price and total are doubles, so arithmetic on them carries binary rounding, e.g. 0.1 + 0.2
     * is not exactly 0.3.
     */
    private double price;
    private double total;
    private int departmentId;
    private String remarks;
    private String unit;
    private int stock;
    /**
     * Kept exactly as set; nothing in this class keeps index unique among lines.
     */
    private int index;
    /**
     * A plain int with no check, so any value is kept, not only the catalog kinds.
     */
    private int catalogType;

    public int getRequisitionDetailId() {
        return requisitionDetailId;
    }

    public void setRequisitionDetailId(int requisitionDetailId) {
        this.requisitionDetailId = requisitionDetailId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(int catalogType) {
        this.catalogType = catalogType;
    }

}
