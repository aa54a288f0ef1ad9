/*
 * Base class for media items cast to a Roku; subclasses build their URL from the port getter,
 * urlEncode and getHostPort defined here.
 */
package app.roku

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

abstract class MediaItem2(open val name: String, open var path: String, open val host: String) {
    companion object {
        fun urlEncode(s: String): String? {
            return try {
                URLEncoder.encode(s, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }
    }

    var portOverride = false

    /**
     * Returns the stored value only when portOverride is set and the value is non-empty; otherwise
     * returns the fixed default.
     */
    var port: String = ""
        get() {
            if ((portOverride && field.isNotEmpty())) return field
            return "15985"
        }

    /**
     * Takes the text after the last colon, so "myhost:8080" gives "8080"; with no colon, the whole
     * host is returned.
     */
    fun getHostPort(): String {
        return try {
            //the host string is in the format <hostname>:<port>
            host.substring(host.lastIndexOf(":") + 1)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    abstract fun buildUrl(): String
}
