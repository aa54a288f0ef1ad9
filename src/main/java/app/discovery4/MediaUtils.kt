/*
 * Collects helpers for formatting durations and dates for display, checking connectivity, and
 * handling Android media permissions that differ by API level. It also decides whether a video
 * item counts as playable and turns network service discovery results into DeviceInfo. The
 * permission helpers work together on the type strings "image", "video" and "audio":
 * getMediaPermissions picks what to request, and hasMediaAccess and isPartialMediaAccess inspect
 * what was granted. Apart from the two mutable timestamp fields, which callers share across the
 * process, the functions keep no state.
 */
package app.discovery4

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.nsd.NsdServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import com.google.android.play.core.appupdate.c_2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MediaUtils {
    const val NONE = 0
    @JvmField
    var lastScanTime = 0L
    /** Time of the last accepted like-button tap (the channel list's shared 500 ms window). */
    @JvmField
    var lastClickTime = 0L
    /**
     * Entries keep the mixed case shown here, "samsung" in this list and "Samsung" in
     * PHONE_BRANDS, so a case-sensitive match against one list will not match the other list's
     * spelling.
     */
    @JvmField
    val TV_BRANDS = arrayOf("TCL", "samsung", "vizio", "sony", "chromecast", "panasonic", "hisense")
    @JvmField
    val PHONE_BRANDS = arrayOf("Xiaomi", "Samsung", "Huawei", "OPPO", "Vivo", "pixel")

    /**
     * Each extension includes its leading dot.
     */
    @JvmField
    val IMAGE_EXTENSIONS = arrayOf(".jpg", ".jpeg", ".png", ".bmp", ".gif", ".webp")
    @JvmField
    val VIDEO_EXTENSIONS = arrayOf(".mp4", ".mkv", ".mov", ".3gp")
    /**
     * isPlayableVideo reads only the first entry. It is matched as a case-insensitive substring of
     * the MIME type, so both "video/mp4" and "video/mpeg" qualify.
     */
    @JvmField
    val VIDEO_MIME_PREFIXES = arrayOf("video/mp")
    @JvmField
    val AUDIO_EXTENSIONS = arrayOf(".mp3", ".aac", ".wma", ".wav")

    @JvmStatic
    fun formatDuration(durationMillis: Long): String {
        // Hours wrap at 24 because of the modulo. For example, 90,061,000 ms gives hours 1,
        // minutes 1 and seconds 1, so the result is "01:01:01". Durations under an hour drop the
        // hour field, so 125,000 ms gives "02:05".
        val hours = (durationMillis / 3600000) % 24
        val minutes = (durationMillis / 60000) % 60
        val seconds = (durationMillis / 1000) % 60

        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Chooses among four labels. Any time at or after today's midnight, future times included,
     * gives the "today" string. Times from midnight seven days ago onward give "this week".
     * Earlier times in the current year give the month and day with a suffix, and times in other
     * years also get a comma and the year.
     */
    @JvmStatic
    fun formatRelativeDate(context: Context, timeMillis: Long): String {
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(now)
        val todayStart = startOfDay(now)
        // 604,800,000 ms is 7 × 86,400,000, or seven days. startOfDay then moves that instant back
        // to its local midnight.
        val weekAgoStart = startOfDay(now - 604_800_000L)
        return if (timeMillis >= todayStart) {
            context.getString(R.string.label_today)
        } else {
            if (timeMillis >= weekAgoStart) {
                context.getString(R.string.label_this_week)
            } else {
                val targetCal = Calendar.getInstance()
                targetCal.setTimeInMillis(timeMillis)
                val currentCal = Calendar.getInstance()
                currentCal.setTimeInMillis(now)
                val sameYear = targetCal.get(Calendar.YEAR) ==
                        currentCal.get(Calendar.YEAR)
                if (sameYear) {
                    val dateFormat = SimpleDateFormat("MMMM d", Locale.getDefault())
                    val calendar2 = Calendar.getInstance()
                    calendar2.setTimeInMillis(timeMillis)
                    val day = calendar2.get(Calendar.DAY_OF_MONTH)
                    // The English suffix is appended after the localized month and day in every
                    // locale, so day 22 ends in "22nd".
                    val suffix = ordinalSuffix(day)
                    dateFormat.format(calendar2.getTime()) + suffix
                } else {
                    val dateFormat2 = SimpleDateFormat("MMMM d", Locale.getDefault())
                    val calendar3 = Calendar.getInstance()
                    calendar3.setTimeInMillis(timeMillis)
                    val dayOfMonth = calendar3.get(Calendar.DAY_OF_MONTH)
                    val year = calendar3.get(Calendar.YEAR)
                    val st = ordinalSuffix(dayOfMonth)
                    "${dateFormat2.format(calendar3.getTime())}$st, $year"
                }
            }
        }
    }

    /**
     * Clears hour, minute, second and millisecond in the default time zone, which gives that day's
     * local midnight.
     */
    @JvmStatic
    fun startOfDay(timeMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMillis)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.getTimeInMillis()
    }

    /**
     * The check for 11 to 13 has to come first, because those days end in 1, 2 or 3 but take "th".
     * That gives 12 → "th", 22 → "nd", 23 → "rd" and 31 → "st".
     */
    @JvmStatic
    fun ordinalSuffix(day: Int): String {
        return if (day in 11..13) {
            "th"
        } else when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    /**
     * Reports true when the active network has any of the WiFi, cellular, Ethernet or VPN
     * transports. This looks only at transports and does not check whether the network has working
     * internet access.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService("connectivity") as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= 23) {
            val activeNetwork = cm.activeNetwork
            val caps = cm.getNetworkCapabilities(activeNetwork)
            (caps != null) && (
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        } else {
            // Before API 23 the check relies on the older NetworkInfo connected state.
            val networkInfo = cm.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
    }

    /**
     * The time must not be null, because it is dereferenced with !!. The value is written as text
     * to the second and parsed back with a minute pattern, so seconds are dropped. The result is
     * true only when both the year and the day of the year match the current local date.
     */
    @JvmStatic
    fun isToday(time: Long?): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val str = sdf.format(Date(time!!))
        val currentCal = Calendar.getInstance()
        currentCal.setTime(Date(System.currentTimeMillis()))

        val targetCal = Calendar.getInstance()
        try {
            targetCal.setTime(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(str))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val sameYear = targetCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
        val diffDays = targetCal.get(Calendar.DAY_OF_YEAR) - currentCal.get(Calendar.DAY_OF_YEAR)
        return sameYear && diffDays == 0
    }

    /**
     * On API 34 and above, "image" and "video" also request READ_MEDIA_VISUAL_USER_SELECTED, so
     * the user can grant access to selected items only. On API 33 only the type's own permission
     * is requested. Below 33, and for any unknown type on every level, READ_EXTERNAL_STORAGE is
     * requested. Audio never gets the selected-items permission.
     */
    @JvmStatic
    fun getMediaPermissions(type: String): Array<String> {
        return when (type) {
            "image" -> {
                if (Build.VERSION.SDK_INT >= 33) {
                    val perms = mutableListOf(
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                    if (Build.VERSION.SDK_INT >= 34) {
                        perms.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    }
                    return perms.toTypedArray()
                }
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            "video" -> {
                if (Build.VERSION.SDK_INT >= 33) {
                    val perms = mutableListOf(
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    if (Build.VERSION.SDK_INT >= 34) {
                        perms.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    }
                    return perms.toTypedArray()
                }
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            "audio" -> {
                return if (Build.VERSION.SDK_INT >= 33) {
                    arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Runs two checks. The first tests the type's own permission, and isFullOnlyPermission lets
     * the code skip past a denial there. The second check decides the result. For example, on API
     * 34 with "image", where READ_MEDIA_IMAGES is denied and the selected-items permission is
     * granted, the flag set to true returns true and the flag set to false returns false. Below
     * API 23 the function always returns true.
     */
    @JvmStatic
    fun hasMediaAccess(
        context: Context,
        type: String,
        isFullOnlyPermission: Boolean
    ): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            val permissionToCheck =
                if (Build.VERSION.SDK_INT >= 33) {
                    when (type) {
                        "image" -> Manifest.permission.READ_MEDIA_IMAGES
                        "video" -> Manifest.permission.READ_MEDIA_VIDEO
                        "audio" -> Manifest.permission.READ_MEDIA_AUDIO
                        else -> Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
            if (ContextCompat.checkSelfPermission(context, permissionToCheck) == PackageManager.PERMISSION_GRANTED ||
                isFullOnlyPermission
            ) {
                // On API 34 and above, every type except "audio" is checked against
                // READ_MEDIA_VISUAL_USER_SELECTED. On API 33 this repeats the first check's
                // permission.
                val fullAccessPermission =
                    if (Build.VERSION.SDK_INT >= 34) {
                        if (type == "audio") "android.permission.READ_MEDIA_AUDIO"
                        else "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                    } else if (Build.VERSION.SDK_INT >= 33) {
                        when (type) {
                            "image" -> Manifest.permission.READ_MEDIA_IMAGES
                            "video" -> Manifest.permission.READ_MEDIA_VIDEO
                            "audio" -> Manifest.permission.READ_MEDIA_AUDIO
                            else -> Manifest.permission.READ_EXTERNAL_STORAGE
                        }
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                ContextCompat.checkSelfPermission(context, fullAccessPermission) == PackageManager.PERMISSION_GRANTED
            } else {
                false
            }
        } else {
            true
        }
    }

    /**
     * Returns true only on API 34 and above, for "image" or "video", when the selected-items
     * permission is granted but the type's full permission is not. Audio and any other type always
     * return false.
     */
    @JvmStatic
    fun isPartialMediaAccess(context: Context, type: String): Boolean {
        if (Build.VERSION.SDK_INT >= 34) {
            when (type) {
                "image" -> {
                    if (isPermissionGranted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) && !isPermissionGranted(context, Manifest.permission.READ_MEDIA_IMAGES)) {
                        return true
                    }
                }
                "video" -> {
                    if (isPermissionGranted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) && !isPermissionGranted(context, Manifest.permission.READ_MEDIA_VIDEO)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Below API 23 the result is true whatever the permission is, null included. From API 23 on,
     * the permission must not be null, because it is dereferenced with !!.
     */
    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String?): Boolean {
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, permission!!) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The checks run in order, and the first one that decides returns. Items under the app's own
     * file provider path count as playable. So does an item that already has a transcoded copy,
     * whose key is built from name followed by contentUri. Oversized items are rejected next, and
     * only then do the MIME type and extension checks run.
     */
    @JvmStatic
    fun isPlayableVideo(
        context: Context,
        name: String,
        contentUri: String,
        size: Pair<*, *>?,
        suffix: String,
        mimeType: String
    ): Boolean {
        if (contentUri.contains("best.analytics.remote.roku_tv.fileprovider/roku_video/")) {
            return true
        }
        // A non-empty local .mp4 copy of this item already exists
        if (c_2.transcodedFilePath(context, c_2.hashKey(name + contentUri) + ".mp4").length > 0) {
            return true
        }
        // Only the second value of the pair is checked, and it must be a Number. A pair of (1080,
        // 2160) is rejected, while (3840, 1080) passes this step.
        if (size != null && ((size.second as Number).toInt() > 1920)) {
            return false
        }
        // The extension check tests whether the extension contains the suffix, not the other way
        // round, so both "mp4" and ".mp4" match. An empty MIME type is also accepted.
        return (mimeType.contains(VIDEO_MIME_PREFIXES[0], true) ||
                mimeType.isEmpty()) && VIDEO_EXTENSIONS.any { ext ->
            ext.contains(suffix, true)
        }
    }

    /**
     * Tries the Fire TV service type first and the Android TV type second, and reads TXT
     * attributes as UTF-8. The Fire TV branch needs non-empty "n" and "u" values and an "sn" value
     * other than "DeviceManager". The Android TV branch needs a non-empty host address and takes
     * its name from the service name.
     */
    @JvmStatic
    fun parseDeviceInfo(info: NsdServiceInfo, fireTvType: String, androidTvType: String): DeviceInfo? {
        if (info.getServiceType() != null) {
            val serviceType = info.getServiceType()
            val fileExt =
                if (serviceType.contains("_amzn-wplay._tcp")) {
                    val atts = info.attributes
                    if (atts != null && atts.isNotEmpty()) {
                        val host = info.getHost()
                        val hostAddr = host?.hostAddress ?: ""
                        var friendly = ""
                        info.attributes["n"]?.let {
                            friendly = String(it, Charsets.UTF_8)
                        }

                        var uuid = ""
                        info.attributes["u"]?.let {
                            uuid = String(it, Charsets.UTF_8)
                        }

                        var sessionId = ""
                        info.attributes["sn"]?.let {
                            sessionId = String(it, Charsets.UTF_8)
                        }

                        // This return exits the whole function, so a rejected Fire TV record never
                        // reaches the Android TV branch.
                        if (sessionId == "DeviceManager" ||
                            friendly.length == 0 || uuid.length == 0) {
                            return null
                        }

                        DeviceInfo(
                            name = friendly,
                            address = hostAddr,
                            type = fireTvType,
                            uuid = uuid
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            // A null here means the service type did not match or the attributes were empty, so
            // the code falls through to the Android TV check.
            fileExt?.let { return it }
        }

        if (info.getServiceType() != null) {
            val serviceType = info.getServiceType()
            val deviceModel =
                if (serviceType.contains("_androidtvremote2._tcp")) {
                    val atts = info.attributes
                    if (atts != null && atts.isNotEmpty()) {
                        val host = info.getHost()
                        val hostAddr = host?.hostAddress ?: ""

                        // The host address becomes the uuid when the record has no "bt" attribute.
                        var toQuery = hostAddr
                        info.attributes["bt"]?.let {
                            toQuery = String(it, Charsets.UTF_8)
                        }

                        if (hostAddr.length > 0) {
                            DeviceInfo(
                                name = info.getServiceName(),
                                address = hostAddr,
                                type = androidTvType,
                                uuid = toQuery
                            )
                        } else null
                    } else {
                        null
                    }
                } else {
                    null
                }
            deviceModel?.let { return it }
        }

        // Reached when the service type is null or neither branch produced a DeviceInfo.
        return null
    }
}
