/*
 * Describes one scanned file or app package with its selection state, size, media details,
 * location and an optional MD5, and passes it between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must write and read the same fields in the same
 * order, because a Parcel carries no field names. The md5 field is filled only when startFileMd5
 * is called, not at construction.
 */
package com.jallenia.power.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.didichuxing.doraemonkit.util.FileUtils
import unnamed.DebugLog

data class FileBean(
    var videoId: Int = 0,
    var isSelect: Boolean = false,
    var fileName: String = "",
    var filePath: String = "",
    var fileType: FileType = FileType.other,
    var fileSize: Long = 0L,
    var childCount: Int = 0,
    var apkName: String = "",
    var apkPackageName: String = "",
    var appIcoPath: String = "",
    var fileCreationDate: Long = 0L,
    var mp3Duration: String? = "",
    var mp3AlbumName: String? = "",
    var md5: String? = "",
    var longitude: Double = 0.0,  // 文件经度
    var latitude: Double = 0.0,
    var fileTime: String? = ""
) : Parcelable {

    /**
     * Computes the digest synchronously from the file at filePath; an empty path leaves md5
     * unchanged and only logs an error.
     */
    fun startFileMd5() {
        if (!TextUtils.isEmpty(filePath)) {
            md5 = FileUtils.getFileMD5ToString(filePath)
        } else {
            DebugLog.e("MD5获取异常")
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(videoId)
        // The boolean is sent as an Int, 1 for true and 0 for false, and read back by comparing
        // with 0.
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        // The enum travels by its constant name, and FileType.valueOf throws
        // IllegalArgumentException if the reader sees a name it lacks.
        parcel.writeString(fileType.name)
        parcel.writeLong(fileSize)
        parcel.writeInt(childCount)
        parcel.writeString(apkName)
        parcel.writeString(apkPackageName)
        parcel.writeString(appIcoPath)
        parcel.writeLong(fileCreationDate)
        parcel.writeString(mp3Duration)
        parcel.writeString(mp3AlbumName)
        parcel.writeString(md5)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(fileTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FileBean> {
        override fun createFromParcel(parcel: Parcel): FileBean {
            // String fields declared non-null are asserted with !!, so a null in any of those
            // slots throws NullPointerException.
            return FileBean(
                videoId = parcel.readInt(),
                isSelect = parcel.readInt() != 0,
                fileName = parcel.readString()!!,
                filePath = parcel.readString()!!,
                fileType = FileType.valueOf(parcel.readString()!!),
                fileSize = parcel.readLong(),
                childCount = parcel.readInt(),
                apkName = parcel.readString()!!,
                apkPackageName = parcel.readString()!!,
                appIcoPath = parcel.readString()!!,
                fileCreationDate = parcel.readLong(),
                mp3Duration = parcel.readString(),
                mp3AlbumName = parcel.readString(),
                md5 = parcel.readString(),
                longitude = parcel.readDouble(),
                latitude = parcel.readDouble(),
                fileTime = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FileBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileBean> = Creator()
    }
}
