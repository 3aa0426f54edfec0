/*
 * A five-field file record that can be written to a Parcel and rebuilt from one. writeToParcel and
 * the creator must keep the same field order and types, because a Parcel is read back strictly in
 * sequence.
 */
package com.zalvorix.models

import android.os.Parcel
import android.os.Parcelable

data class  DownLoadFileItem (var FileName:String="", var FilePath:String="",var FileId:Int
       , var ColumnName:String="",var ReferenceCode:String="" )
    : Parcelable {

    /**
     * The fields are written as name, path, id, column and reference, and createFromParcel reads
     * them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(FileName)
        parcel.writeString(FilePath)
        parcel.writeInt(FileId)
        parcel.writeString(ColumnName)
        parcel.writeString(ReferenceCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownLoadFileItem> {
        override fun createFromParcel(parcel: Parcel): DownLoadFileItem {
            // Each string is asserted non-null with !!, so a null string in the parcel throws
            // instead of producing an item.
            return DownLoadFileItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DownLoadFileItem?> {
            return arrayOfNulls(size)
        }
    }

}
