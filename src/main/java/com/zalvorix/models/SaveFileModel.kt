/*
 * An ArrayList typed to SaveFileModelItem. Each override only forwards to the superclass, so
 * lookup and removal keep ArrayList's equality-based behaviour.
 */
package com.zalvorix.models

import java.util.ArrayList

class SaveFileModel(  ) : ArrayList<SaveFileModelItem>() {
    override operator fun contains(element: SaveFileModelItem): Boolean = super.contains(element)

    override fun indexOf(element: SaveFileModelItem): Int = super.indexOf(element)

    override fun lastIndexOf(element: SaveFileModelItem): Int = super.lastIndexOf(element)

    override fun remove(element: SaveFileModelItem): Boolean = super.remove(element)


    /**
     * removeAt removes by position, while remove drops the first equal element.
     */
    override fun removeAt(index: Int): SaveFileModelItem = super.removeAt(index)
}
