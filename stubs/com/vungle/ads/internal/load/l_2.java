// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.load;

public class l_2 {}
