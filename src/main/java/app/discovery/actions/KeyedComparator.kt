package app.discovery.actions

import ads.session.SessionItem
import android.view.View
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import java.util.Comparator
import service.ServiceInfo

/**
 * #### Item Sorting Comparator.
 *
 * Selects the compared objects' type and property (devices, services, sessions, views, strings) by a key.
 *
 * @param sortKey The category indicator dictating the property lookup sort selection.
 */
class KeyedComparator(private val sortKey: Int) : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        return when (sortKey) {
            // Key 0 sorts by weight in descending order, since obj2 comes first.
            0 -> compareValues((obj2 as DeviceInfo).weight, (obj1 as DeviceInfo).weight)
            1 -> (obj1 as ServiceInfo).serviceName.compareTo((obj2 as ServiceInfo).serviceName)
            2 -> compareValues((obj1 as SessionItem).sortValue, (obj2 as SessionItem).sortValue)
            3 -> (obj1 as View).top - (obj2 as View).top
            else -> {
                // Any key other than 0 to 3 expects strings. A different element type throws
                // ClassCastException.
                val s1 = obj1 as String
                val s2 = obj2 as String
                val lim = minOf(s1.length, s2.length)
                // Strings are compared from the fifth character on
                var k = 4

                while (k < lim) {
                    val c1 = s1[k]
                    val c2 = s2[k]
                    if (c1 != c2) {
                        return if (c1.compareTo(c2) >= 0) 1 else -1
                    }
                    k++
                }
                if (s1.length == s2.length) {
                    return 0
                }
                // When the compared characters match, the shorter string sorts first. Strings of
                // up to four characters compare by length only.
                return if (s1.length >= s2.length) 1 else -1
            }
        }
    }
}
