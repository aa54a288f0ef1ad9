/*
 * Carries the position, size, corner radius and tip text for one guide highlight, and lets Android
 * parcel it. writeToParcel writes five floats and then the string, and the secondary constructor
 * reads them back in that same order.
 */
package best.ldyt.remote.roku_tv.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GuideViewInfo(
    var mTargetViewX: Float = 0f,
    var mTargetViewY: Float = 0f,
    var mTargetViewW: Float = 0f,
    var mTargetViewH: Float = 0f,
    var mTargetViewCornerRadius: Float = 0f,
    var mTipsText: String = "",
) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty string, so mTipsText is never null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString() ?: ""
    )

    /**
     * The field order here must match the constructor's reads exactly, or the values will shift
     * into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(mTargetViewX)
        parcel.writeFloat(mTargetViewY)
        parcel.writeFloat(mTargetViewW)
        parcel.writeFloat(mTargetViewH)
        parcel.writeFloat(mTargetViewCornerRadius)
        parcel.writeString(mTipsText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the parcel creator through the static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<GuideViewInfo> {
        override fun createFromParcel(parcel: Parcel): GuideViewInfo {
            return GuideViewInfo(parcel)
        }

        override fun newArray(size: Int): Array<GuideViewInfo?> {
            return arrayOfNulls(size)
        }
    }

}
