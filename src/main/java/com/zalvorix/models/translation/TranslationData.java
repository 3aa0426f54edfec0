/*
 * Holds one translatable label as a mutable bean: a string label id, its display value, an integer
 * translation id and an integer data mode, each read and written through plain accessors with no
 * checks.
 */
package com.zalvorix.models.translation;

public class TranslationData {

    private int dataMode;
    private  int appTranslationId;
    /**
     * The field and its accessors are spelled lableId, so anything that maps by property name has
     * to use that spelling.
     */
    private String lableId;
    private String labelValue;

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getAppTranslationId() {
        return appTranslationId;
    }

    public void setAppTranslationId(int appTranslationId) {
        this.appTranslationId = appTranslationId;
    }

    public String getLableId() {
        return lableId;
    }

    public void setLableId(String lableId) {
        this.lableId = lableId;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }
}
