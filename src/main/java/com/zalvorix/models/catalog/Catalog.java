/*
 * Describes one catalog entry that can be offered as a choice, exposed as a flat category-model
 * leaf keyed by catalogId and titled by assetName. It carries brand and model as text, a price as
 * a double, a description and image, the category id, an optional stocked-part id, and type,
 * status and dataMode ints. Unlike BrandData and ModelData, dataMode here has a setter as well as
 * a getter.
 */
package com.zalvorix.models.catalog;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A catalog entry that a purchase request line can be made from (catalog). itemId is 0 when the
 * entry is not a stocked part.
 */
public class Catalog extends BaseCategoryModel {
    private int catalogId;
    private int type;
    private String brand;
    private String model;
    /**
     * A double, so sums of prices can pick up binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004, so round before showing totals.
     */
    private double price;
    private String description;
    private String imageUrl;
    /**
     * Id only; the category name is not held here.
     */
    private int categoryId;
    private String assetName;
    private int itemId;
    private int dataMode;
    private int status;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getChildId() {
        return catalogId;
    }

    /**
     * The title is assetName, not brand or model, so two entries with the same asset name read
     * alike in a list.
     */
    @Override
    public String getTitle() {
        return assetName;
    }

    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList<BaseCategoryModel> getChildList() {
        // Null rather than empty, so check before iterating.
        return null;
    }

    @Override
    public void setList(ArrayList list) {

    }
}
