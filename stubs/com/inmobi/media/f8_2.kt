// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media

import android.media.MediaPlayer

// Kotlin (not Java) so that the package is known to callers that name it in full without an import.
open class f8_2 {
    companion object {
        /** Media player info: the stand-in plays no ad video, so the event is not handled. */
        @JvmStatic
        fun b(self: f8_2?, mp: MediaPlayer?, what: Int, extra: Int): Boolean = false
    }
}
