// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads

interface ResponseBody {
    fun load(adMarkup: String?)

    fun play(context: android.content.Context?)
}
