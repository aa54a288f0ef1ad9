// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package model

/** The ad a Vungle load returns (the SDK's model class). */
class Advertisement(val placementId: String) {
    val creativeId: String? = null
    val eventId: String? = null
}
