package unnamed

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Response

/**
 * Blocking GET with the given headers; null when the request fails.
 */
fun executeGetWithHeaders(url: String, headers: Map<String, String>): Response? =
    RokuTvHelper.executeGetWithHeaders(url, headers.toHeaders())
