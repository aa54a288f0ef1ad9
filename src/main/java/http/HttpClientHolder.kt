package http

import okhttp3.OkHttpClient

/** The shared OkHttp client; RokuTvHelper.getHttpClient builds it on first use. */
object HttpClientHolder {
    @JvmField
    var client: OkHttpClient? = null
}
