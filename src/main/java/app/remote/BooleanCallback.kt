/*
 * Turns an OkHttp request into one boolean: a network failure gives false, and a response gives
 * true only for a 2xx status.
 */
package app.remote

import best.analytics.remote.roku_tv.AdCallbackDispatcher
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class BooleanCallback(private val onResult: AdCallbackDispatcher) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onResult(false)
    }

    override fun onResponse(call: Call, response: Response) {
        onResult(response.isSuccessful)
        // The response is closed after the dispatcher returns, without its body being read.
        response.close()
    }
}
