/*
 * Carries a preview image's id, type and url between Android components by writing them to a
 * Parcel and reading them back in the same order.
 */
package com.jallenia.tools.wallpaper

import android.os.Parcel
import android.os.Parcelable

data class PreviewImageModel(val id: Int, val type: Int, val url: String) : Parcelable {
    /**
     * Reads id, type, url in the order writeToParcel writes them; a null url string throws at the
     * !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewImageModel> = object : Parcelable.Creator<PreviewImageModel> {
            override fun createFromParcel(parcel: Parcel): PreviewImageModel {
                return PreviewImageModel(parcel)
            }

            override fun newArray(size: Int): Array<PreviewImageModel?> = arrayOfNulls(size)
        }
    }
}
