/*
 * Models one node of the location tree and adapts it to BaseCategoryModel: the location id is the
 * child id, parentLocationId is the parent id and locationName is the title. Every field has a
 * setter, so a node can be filled field by field as well as read. Children are not loaded with the
 * node. They live only in list, which stays null until setList is called, and getChildList returns
 * that same reference.
 */
package com.zalvorix.models.location;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

/**
 * A location in the location tree (locationList). parentLocationId 0 marks a top-level location;
 * the children are attached through setList when a picker builds the tree.
 */
public class Locaton extends BaseCategoryModel {
    private int locationId;
    private String locationName;
    private String description;
    /**
     * Name of the parent location, held as text next to its numeric id.
     */
    private String parentLocation;
    private int parentLocationId;
    private int status;
    private int dataMode;
    /**
     * level and childCount are stored exactly as given and are not derived from list; setList does
     * not update them.
     */
    private int level;
    private int childCount;
    /**
     * Latitude and longitude are strings, so any numeric use needs a parse, and that parse fails
     * on null or malformed text.
     */
    private String latitude;
    private String longitude;
    private int isInventory;
    /**
     * The accessors use a raw ArrayList, so nothing checks that the elements really are Locaton
     * instances.
     */
    private ArrayList<Locaton> list;

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParentLocation() {
        return parentLocation;
    }

    public void setParentLocation(String parentLocation) {
        this.parentLocation = parentLocation;
    }

    public int getParentLocationId() {
        return parentLocationId;
    }

    public void setParentLocationId(int parentLocationId) {
        this.parentLocationId = parentLocationId;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getIsInventory() {
        return isInventory;
    }

    public void setIsInventory(int isInventory) {
        this.isInventory = isInventory;
    }

    @Override
    public int getChildId() {
        return locationId;
    }

    @Override
    public int getParentId() {
        return parentLocationId;
    }

    @Override
    public String getTitle() {
        return locationName;
    }

    /**
     * Returns null until setList has been called.
     */
    @Override
    public ArrayList getChildList() {
        return list;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getChildList.
     */
    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }
}
