package com.zalvorix.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class DownLoadFile :ArrayList<DownLoadFileItem>(),Parcelable {

    /**
     * These overrides only delegate to ArrayList and change no behavior.
     */
    override  operator fun contains(element: DownLoadFileItem): Boolean = super.contains(element)

    override  fun indexOf(element: DownLoadFileItem): Int = super.indexOf(element)

    override  fun lastIndexOf(element: DownLoadFileItem): Int = super.lastIndexOf(element)

    override  fun remove(element: DownLoadFileItem): Boolean = super.remove(element)


    override  fun removeAt(index: Int): DownLoadFileItem = super.removeAt(index)

    override fun describeContents(): Int {
        return 0
    }

    // A presence marker is written, followed by the list items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeList(this)
    }

    companion object CREATOR : Parcelable.Creator<DownLoadFile> {
        override fun createFromParcel(parcel: Parcel): DownLoadFile? {
            // Any nonzero marker gives a new list filled with the parceled items; a zero marker
            // gives null.
            return if (parcel.readInt() != 0) DownLoadFile().apply {
                parcel.readList(this, DownLoadFileItem::class.java.classLoader)
            } else null
        }

        override fun newArray(size: Int): Array<DownLoadFile?> {
            return arrayOfNulls<DownLoadFile>(size)
        }

    }

}
