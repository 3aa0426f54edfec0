/*
 * Mutable tile record. Every field except order has a setter, so a tile can be built entirely in
 * code. order has only a getter, so a tile built that way keeps an order of 0.
 */
package com.zalvorix.models.notification;

/**
 * A home screen tile: keyName names the tile, keyValue is its count and lable its caption.
 * Besides the server's tiles the home screen adds some of its own.
 */
public class Notifications {
    private String keyName;
    /**
     * Starts as empty text, so a tile built in code without setKeyValue shows an empty count
     * instead of null.
     */
    private String keyValue = "";
    private String pageUrl;
    /**
     * _class is used as named, and its getter and setter keep the underscore.
     */
    private String _class;
    private String colorCode;
    /**
     * Read-only order; no method here sorts by it.
     */
    private int order;
    private String lable;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String get_class() {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public int getOrder() {
        return order;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

}
