// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal

import android.view.View

interface ImpressionListener {
    fun onImpression(view: View?)

    fun onViewInvisible(view: View?)
}
