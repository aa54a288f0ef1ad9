// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.protos

enum class EventType { PLAY_AD_API, VIEW_NOT_VISIBLE_ON_PLAY }
