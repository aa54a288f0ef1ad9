// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads

open class VungleError(val code: Int, val errorMessage: String?) : Exception(errorMessage)
