/*
 * Wraps a list of Catalog entries on top of the shared BaseApiModel fields; the list stays null
 * until it is set.
 */
package com.zalvorix.models.catalog;

import com.zalvorix.models.BaseApiModel;

import java.util.ArrayList;

public class CatalogResponse extends BaseApiModel {

    private ArrayList<Catalog> catalog;

    public ArrayList<Catalog> getCatalog() {
        return catalog;
    }

    public void setCatalog(ArrayList<Catalog> catalog) {
        this.catalog = catalog;
    }
}
