/*
 * Check box item with a title, an image URL, an id and its own checked flag, kept apart from the
 * inherited isSelect flag. It fills the inherited tree methods with empty values, so it has no
 * children.
 */
package com.zalvorix.models;

import java.util.ArrayList;

public class CheckBoxDialogModel extends BaseCategoryModel {


    private String checkBoxTitle;
    private String urlImage;
    private boolean checked;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves id at 0; use the four-argument constructor to set it.
     */
    public CheckBoxDialogModel(String title, boolean isChecked, String url) {
        checkBoxTitle = title;
        checked = isChecked;
        urlImage = url;
    }

    public CheckBoxDialogModel(String title, int id, boolean isChecked, String url) {
        checkBoxTitle = title;
        checked = isChecked;
        urlImage = url;
        this.id = id;
    }


    public String getcheckBoxTitle() {
        return checkBoxTitle;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setcheckBoxTitle(String checkBoxTitle) {
        this.checkBoxTitle = checkBoxTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    /**
     * Returns null, so the inherited getText used for chips returns null; the visible label lives
     * in checkBoxTitle, read through getcheckBoxTitle.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public int getChildId() {
        return 0;
    }

    @Override
    public void setList(ArrayList object) {

    }

    @Override
    public ArrayList getChildList() {
        return null;
    }

}
