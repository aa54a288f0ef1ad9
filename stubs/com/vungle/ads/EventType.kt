// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads

typealias EventType = com.vungle.ads.internal.protos.EventType
