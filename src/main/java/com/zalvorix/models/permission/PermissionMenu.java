/*
 * Holds ten string values for one menu entry and its parent, each with a getter and a setter. No
 * method validates, converts or combines these values, so any string, including null, passes
 * through unchanged.
 */
package com.zalvorix.models.permission;

public class PermissionMenu {

    /**
     * These fields are public and also have accessors, so code can read or write them either way,
     * and both reach the same storage.
     */
    public String appMenuId;
    public String parentMenuId;
    public String parentMenuName;
    public String menuName;
    /**
     * This field and the two after it are strings, not booleans, so callers must compare the text
     * themselves, because nothing here parses it.
     */
    public String visibleAtLeftPane;
    public String showInBar;
    public String isToolBar;
    public String description;
    public String showTarget;
    /**
     * This value is kept as a string, so sorting by this field compares text rather than numbers:
     * for example, "10" sorts before "9".
     */
    public String showInOrder;

    public String getAppMenuId() {
        return appMenuId;
    }

    public void setAppMenuId(String appMenuId) {
        this.appMenuId = appMenuId;
    }

    public String getParentMenuId() {
        return parentMenuId;
    }

    public void setParentMenuId(String parentMenuId) {
        this.parentMenuId = parentMenuId;
    }

    public String getParentMenuName() {
        return parentMenuName;
    }

    public void setParentMenuName(String parentMenuName) {
        this.parentMenuName = parentMenuName;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getVisibleAtLeftPane() {
        return visibleAtLeftPane;
    }

    public void setVisibleAtLeftPane(String visibleAtLeftPane) {
        this.visibleAtLeftPane = visibleAtLeftPane;
    }

    public String getShowInBar() {
        return showInBar;
    }

    public void setShowInBar(String showInBar) {
        this.showInBar = showInBar;
    }

    public String getIsToolBar() {
        return isToolBar;
    }

    public void setIsToolBar(String isToolBar) {
        this.isToolBar = isToolBar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShowTarget() {
        return showTarget;
    }

    public void setShowTarget(String showTarget) {
        this.showTarget = showTarget;
    }

    public String getShowInOrder() {
        return showInOrder;
    }

    public void setShowInOrder(String showInOrder) {
        this.showInOrder = showInOrder;
    }
}
