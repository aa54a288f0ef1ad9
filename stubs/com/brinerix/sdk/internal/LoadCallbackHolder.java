// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.internal;

/** Base of the typed load callbacks the ad classes keep until a load ends. */
public abstract class LoadCallbackHolder extends zza {}
