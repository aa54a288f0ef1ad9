package app.remote

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import unnamed.RokuTvHelper
import java.io.IOException

/**
 * ECP (External Control Protocol) client of one TV at [address], port 8060. Every request carries
 * its String tag, which RokuCastManager reads back to route the reply.
 */
class EcpClient(val address: String) {
    val baseUrl: String = "http://$address:8060"
    val userAgent: String = System.getProperty("http.agent") ?: "okhttp"

    fun get(url: String, tag: String, callback: Callback) {
        enqueue(Request.Builder().url(url).get(), tag, callback)
    }

    fun post(url: String, tag: String, callback: Callback) {
        // ECP commands carry no body.
        enqueue(Request.Builder().url(url).post(ByteArray(0).toRequestBody()), tag, callback)
    }

    fun sendCommand(url: String, tag: String, callback: Callback) {
        post(url, tag, callback)
    }

    /**
     * Posts a command whose reply only matters as success (a 2xx answer) or failure.
     */
    fun sendRequest(url: String, tag: String, onResult: (Boolean) -> Unit) {
        post(url, tag, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onResult(false)
            }

            override fun onResponse(call: Call, response: Response) {
                onResult(response.isSuccessful)
                response.close()
            }
        })
    }

    private fun enqueue(builder: Request.Builder, tag: String, callback: Callback) {
        val request = builder.header("User-Agent", userAgent).tag(tag).build()
        RokuTvHelper.getHttpClient()?.newCall(request)?.enqueue(callback)
    }
}
