/*
 * Holds a TV device that Android components can pass to each other as a Parcelable. The mutable
 * connect field tracks the connection stage through the set and is helpers, using the codes in the
 * companion. Platform checks match substrings of type. Equality and hashing use only type and
 * uuid.
 */
package best.ldyt.remote.roku_tv.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class DeviceInfo(
    var name: String,
    var address: String,
    var type: String,
    // 0 未连接，1 连接中，2 已连接
    var connect: Int = DEVICE_CONNECT_TYPE_NOT_LINKED,
    var recent: Boolean = false,
    // 设备图片
    var deviceIcon: String = "",
    // 权重
    var weight: Int = 0,
    // 设备唯一 UUID
    var uuid: String = "",
) : Parcelable {

    /**
     * Reads fields in the same order that writeToParcel writes them, so a reorder in one must be
     * mirrored in the other. Null strings become empty, and recent is parsed from text: "true" in
     * any case gives true, anything else false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        (parcel.readString() ?: "").toBoolean(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    /**
     * Parcelable looks up this companion to rebuild instances, and it also holds the connect stage
     * codes.
     */
    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        const val DEVICE_CONNECT_TYPE_NOT_LINKED = 0    //未连接
        const val DEVICE_CONNECT_TYPE_PROGRESS = 1  //连接中
        const val DEVICE_CONNECT_TYPE_CONNECTED = 2 //已连接
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            return DeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

    fun isProgress(): Boolean = connect == DEVICE_CONNECT_TYPE_PROGRESS
    fun isConnect(): Boolean = connect == DEVICE_CONNECT_TYPE_CONNECTED
    fun setProgress() {
        connect = DEVICE_CONNECT_TYPE_PROGRESS
    }

    fun setConnected() {
        connect = DEVICE_CONNECT_TYPE_CONNECTED
    }

    fun setNotLinked() {
        connect = DEVICE_CONNECT_TYPE_NOT_LINKED
    }

    /**
     * These checks ignore case and are not exclusive, so a type such as "Android Fire" answers
     * true for both Fire TV and Android TV.
     */
    fun isLGDevice(): Boolean = type.contains("lge", ignoreCase = true)

    fun isRokuDevice(): Boolean = type.contains("roku", ignoreCase = true)

    fun isSamsungTVDevice(): Boolean = type.contains("samsung", ignoreCase = true)

    fun isFireTVDevice(): Boolean = type.contains("fire", ignoreCase = true)

    fun isAndroidTVDevice(): Boolean = type.contains("android", ignoreCase = true)

    /**
     * Devices with the same type and uuid are equal even if name, address or connect stage differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return if (other is DeviceInfo) {
            other.type == type && other.uuid == uuid
        } else {
            super.equals(other)
        }
    }

    /**
     * Built from the same two fields as equals, so sets and maps treat equal devices as one entry.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(type)
        parcel.writeInt(connect)
        // Stored as text and parsed back with toBoolean in the Parcel constructor.
        parcel.writeString(recent.toString())
        parcel.writeString(deviceIcon)
        parcel.writeInt(weight)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
