/*
 * Column name and value pair used as a search criterion, named for Gson and passable through
 * Android Parcels. writeToParcel writes the two strings, and CREATOR reads them back in the same
 * order to rebuild the pair.
 */
package com.zalvorix.models.pendingActivity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Custom view data model to search & set data by column name
 * */

data class CustomSearch(
    @SerializedName("columnName") var columnName: String = "",
    @SerializedName("columnValue") var columnValue: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomSearch> = object : Parcelable.Creator<CustomSearch> {
            override fun createFromParcel(parcel: Parcel): CustomSearch {
                // Reads must follow writeToParcel's order, name then value; a null string fails at
                // the !! assertion.
                return CustomSearch(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CustomSearch?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(columnName)
        dest.writeString(columnValue)
    }
}
