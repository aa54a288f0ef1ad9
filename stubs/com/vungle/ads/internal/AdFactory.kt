// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal

import android.content.Context

class AdFactory(val context: Context)
