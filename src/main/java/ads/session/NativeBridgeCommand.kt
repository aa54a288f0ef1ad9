/*
 * Routes JavaScript-to-native calls, named by a native function name, to native handling. Query
 * events read the host WebAdView's session state and return JSON text at once. Every other
 * recognised event is posted through uiPost as a runnable that carries this command and an integer
 * selector, and often the JSON arguments too. The caller then gets a fixed success string before
 * that runnable runs. logJsWarning and the companion's logMessage read and log a "message"
 * argument.
 */
package ads.session

import android.util.Log
import org.json.JSONException
import org.json.JSONObject

/**
 * uiPost receives the runnable for every event that dispatch does not answer synchronously.
 */
class NativeBridgeCommand(@JvmField val uiPost: UiPoster,
    @JvmField val urlParser: UrlParser
) {

    @JvmField
    var scale = 0f
    @JvmField
    var webListener: WebViewListener? = null
    /**
     * Only the query branches of dispatch read host, and they cast it to WebAdView, so it must be
     * null or a WebAdView.
     */
    @JvmField
    var host: HostView? = null

    /**
     * There are four kinds of result. Query events return JSON, or an empty string when there is
     * no host or session. Names missing from NativeEvent.byName return "Function name not
     * recognized.". Every other event returns "Native function successfully called.", which means
     * only that the work was queued.
     */
    fun dispatch(map: JSONObject?, nativeFunctionName: String): String {
        val ne = NativeEvent.byName[nativeFunctionName]
        if (ne == null) {
            Log.w("NativeBridgeCommand", "Native event unknown: $nativeFunctionName")
            return "Function name not recognized."
        }
        val jsName = ne.jsName
        when (ne) {
            NativeEvent.GetCustomParams -> {
                Log.d("NativeBridgeCommand", "JavaScript to native $jsName callback triggered.")
                // A null host, or a host with no session, ends the query here with an empty string
                // instead of JSON.
                val adSession = (host as WebAdView?)?.session ?: return ""
                val cp = adSession.sessionState.customParams
                val jpp = JsonUtils.jsonObject()
                // Each param is turned into "first/second"; for example, key "slot" holding
                // Pair("a","b") becomes "a/b".
                val masks = cp.params.map { (k, pair) ->
                    Pair(k, "${pair.first}/${pair.second}")
                }
                val defaults = cp.defaults
                // Params override defaults that have the same key, and the defaults keep their
                // insertion order. For example, defaults {slot: "x", pos: "y"} plus param slot
                // ("a","b") give {slot: "a/b", pos: "y"}.
                val identifierMap = if (defaults.isEmpty()) {
                    masks.toMap()
                } else {
                    LinkedHashMap<String, String>(defaults).apply {
                        putAll(masks)
                    }
                }
                for ((k, v) in identifierMap) {
                    try {
                        jpp.put(k, v)
                    } catch (e: JSONException) {
                        // entries that JSONObject rejects are skipped
                    }
                }
                return jpp.toString()
            }
            NativeEvent.GetScreenSize -> {
                Log.d("NativeBridgeCommand", "JavaScript to native $jsName callback triggered.")
                val adSession = (host as WebAdView?)?.session ?: return ""
                val ad4 = adSession.sessionState.adProperties
                // The screen size comes from bannerWidth and bannerHeight, under the keys "width"
                // and "height".
                return JsonUtils.jsonObject(
                    JsonUtils.jsonEntry(ad4.bannerWidth, "width"),
                    JsonUtils.jsonEntry(ad4.bannerHeight, "height")
                ).toString()
            }
            NativeEvent.GetMaxSize -> {
                Log.d("NativeBridgeCommand", "JavaScript to native $jsName callback triggered.")
                val adSession = (host as WebAdView?)?.session ?: return ""
                val ad3 = adSession.sessionState.adProperties
                // The max size uses adWidth and adHeight under the same keys that GetScreenSize
                // uses.
                return JsonUtils.jsonObject(
                    JsonUtils.jsonEntry(ad3.adWidth, "width"),
                    JsonUtils.jsonEntry(ad3.adHeight, "height")
                ).toString()
            }
            NativeEvent.GetCurrentPosition -> {
                Log.d("NativeBridgeCommand", "JavaScript to native $jsName callback triggered.")
                val adSession = (host as WebAdView?)?.session ?: return ""
                val ad2 = adSession.sessionState.adProperties
                // refresh() runs on every call, before the current edges are read.
                ad2.refresh()
                return AdProperties.positionJson(ad2.left, ad2.top, ad2.right, ad2.bottom)
            }
            NativeEvent.GetDefaultPosition -> {
                Log.d("NativeBridgeCommand", "JavaScript to native $jsName callback triggered.")
                val adSession = (host as WebAdView?)?.session ?: return ""
                val ad = adSession.sessionState.adProperties
                // refresh() also runs here, before the default edges are read.
                ad.refresh()
                return AdProperties.positionJson(ad.defaultLeft, ad.defaultTop, ad.defaultRight, ad.defaultBottom)
            }
            NativeEvent.GetOrientationProperties -> {
                Log.d("NativeBridgeCommand", "JavaScript to native $jsName callback triggered.")
                val adSession = (host as WebAdView?)?.session ?: return ""
                val ad5 = adSession.sessionState.adProperties
                // Only -1, 0 and 1 have names, so any other stored value is reported as "error";
                // for example, 2 becomes "error".
                val forceOrientation = when (ad5.forceOrientation) {
                    -1 -> "none"
                    0 -> "landscape"
                    1 -> "portrait"
                    else -> "error"
                }
                return JsonUtils.jsonObject(
                    JsonUtils.jsonEntry(ad5.allowOrientationChange, "allowOrientationChange"),
                    JsonUtils.jsonEntry(forceOrientation, "forceOrientation")
                ).toString()
            }
            // CommandRunnable receives the JSON arguments, which may be null, plus a selector from
            // 0 to 10. ActionRunnable receives only a selector from 0 to 15. Each selector value
            // appears once for its runnable type.
            NativeEvent.SetOrientationProperties -> uiPost.post(CommandRunnable(this, map, 8))
            NativeEvent.OnExpand -> uiPost.post(ActionRunnable(this, 11))
            NativeEvent.OnCollapse -> uiPost.post(ActionRunnable(this, 12))
            NativeEvent.OnStartLandingPage -> uiPost.post(ActionRunnable(this, 13))
            NativeEvent.OnFinishedLandingPage -> uiPost.post(ActionRunnable(this, 14))
            NativeEvent.OnFailedLandingPage -> uiPost.post(ActionRunnable(this, 15))
            NativeEvent.OnFailedLoad -> uiPost.post(NoOpAction)
            NativeEvent.AddCloseEventRegion -> uiPost.post(CommandRunnable(this, map, 0))
            NativeEvent.RemoveCloseEventRegion -> uiPost.post(CommandRunnable(this, map, 1))
            NativeEvent.Dispose -> uiPost.post(ActionRunnable(this, 0))
            NativeEvent.ResizeAd -> uiPost.post(CommandRunnable(this, map, 2))
            NativeEvent.LoadUrl -> uiPost.post(CommandRunnable(this, map, 3))
            NativeEvent.SetForceOrientation -> uiPost.post(CommandRunnable(this, map, 4))
            NativeEvent.SetUseCustomClose -> uiPost.post(CommandRunnable(this, map, 5))
            NativeEvent.SetUseHostBackForBannerWebview -> uiPost.post(CommandRunnable(this, map, 6))
            NativeEvent.SetBannerBackground -> uiPost.post(CommandRunnable(this, map, 7))
            NativeEvent.HideAd -> uiPost.post(ActionRunnable(this, 1))
            NativeEvent.ResizeAdToFullScreen -> uiPost.post(ActionRunnable(this, 2))
            NativeEvent.ShowAd -> uiPost.post(ActionRunnable(this, 3))
            NativeEvent.ExpandAd -> uiPost.post(ActionRunnable(this, 4))
            NativeEvent.RemoveMraidCloseButton -> uiPost.post(ActionRunnable(this, 5))
            NativeEvent.ClearCloseEventRegions -> uiPost.post(ActionRunnable(this, 6))
            NativeEvent.CloseExpanded -> uiPost.post(ActionRunnable(this, 7))
            NativeEvent.IsViewable -> uiPost.post(CommandRunnable(this, map, 9))
            NativeEvent.ExpandAdToSpecificSize -> uiPost.post(CommandRunnable(this, map, 10))
            NativeEvent.MakeTransparent -> uiPost.post(ActionRunnable(this, 8))
            NativeEvent.OnViewabilityChange -> uiPost.post(ActionRunnable(this, 9))
            NativeEvent.OnJsMessage -> uiPost.post(ActionRunnable(this, 10))
            else -> {
                return "Native function successfully called."
            }
        }
        return "Native function successfully called."
    }

    fun logJsWarning(map: JSONObject?) {
        Log.d("NativeBridgeCommand", "Javascript warning occurred")
        try {
            // A null map logs "Missing message argument". A map without "message" makes getString
            // throw JSONException, which the catch absorbs, so that warning logs no message.
            val message = map?.getString("message") ?: "Missing message argument"
            Log.d("NativeBridgeCommand", "JS->Native Warning message: $message")
        } catch (e: Exception) {
            // a missing or malformed message is ignored
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun logMessage(map: JSONObject?, prefix: String): String {
            // Unlike logJsWarning, this lets a missing "message" throw JSONException to the
            // caller, while a null map gives an empty message. The logged text is also returned.
            val message = map?.getString("message") ?: ""
            Log.d("NativeBridgeCommand", prefix + message)
            return message
        }
    }

}
