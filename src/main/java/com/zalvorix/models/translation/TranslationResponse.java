/*
 * Adds a list of TranslationData entries to the fields inherited from BaseApiModel; the list is
 * stored by reference and stays null until set.
 */
package com.zalvorix.models.translation;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

public class TranslationResponse extends BaseApiModel {

    private List<TranslationData> translationList;

    public List<TranslationData> getTranslationList() {
        return translationList;
    }

    public void setTranslationList(List<TranslationData> translationList) {
        this.translationList = translationList;
    }
}
