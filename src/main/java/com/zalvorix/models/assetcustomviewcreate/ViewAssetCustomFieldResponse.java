/*
 * Extends BaseApiModel with two lists, customFields of ViewAssetCustomCreate and customMapping of
 * CustomMapping. Both are stored and returned by reference. Nothing here checks that the mappings
 * refer to the listed fields.
 */
package com.zalvorix.models.assetcustomviewcreate;

import com.zalvorix.models.BaseApiModel;
import com.zalvorix.models.mapping.CustomMapping;

import java.util.List;

public class ViewAssetCustomFieldResponse extends BaseApiModel {
    private List<ViewAssetCustomCreate> customFields;
    private List<CustomMapping> customMapping;

    public List<CustomMapping> getCustomMapping() {
        return customMapping;
    }

    public void setCustomMapping(List<CustomMapping> customMapping) {
        this.customMapping = customMapping;
    }

    public List<ViewAssetCustomCreate> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<ViewAssetCustomCreate> customFields) {
        this.customFields = customFields;
    }
}
