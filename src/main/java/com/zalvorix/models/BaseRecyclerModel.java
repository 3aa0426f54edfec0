/*
 * Common root for list items: its one overridable method tells the adapter which row layout to
 * use, and Serializable lets any item be written whole into a bundle.
 */
package com.zalvorix.models;

import java.io.Serializable;

/**
 * Base of every item that BaseRecyclerAdapter shows. The adapter picks the row layout and holder
 * from getViewType, so subclasses with their own rows override it. Items travel in bundles, so
 * every one is Serializable.
 */
public abstract class BaseRecyclerModel implements Serializable {

    /**
     * 0 when a subclass does not override it; BaseRecyclerAdapter has no row for 0.
     */
    public int getViewType() {
        return 0;
    }
}
