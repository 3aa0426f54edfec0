/*
 * Holds one drawer menu entry: a name, an int icon value and a date string, all set at
 * construction, plus an update flag.
 */
package com.zalvorix.models;

public class DrawerMenuObjects {
    private String drawerName;
    private int drawerIcon;
    /**
     * Starts false and is not set by the constructor; only setUpdate changes it.
     */
    private boolean isUpdate = false;
    private String date;


    public DrawerMenuObjects(String drawerName, int drawerIcon, String date) {
        this.drawerName = drawerName;
        this.drawerIcon = drawerIcon;
        this.date = date;
    }

    public boolean isUpdate() {
        return isUpdate;
    }


    public void setUpdate(boolean update) {
       isUpdate = update;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDrawerName() {
        return drawerName;
    }

    public void setDrawerName(String drawerName) {
        this.drawerName = drawerName;
    }

    public int getDrawerIcon() {
        return drawerIcon;
    }

    public void setDrawerIcon(int drawerIcon) {
        this.drawerIcon = drawerIcon;
    }
}
