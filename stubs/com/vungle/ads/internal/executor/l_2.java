// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.executor;

public class l_2 {}
