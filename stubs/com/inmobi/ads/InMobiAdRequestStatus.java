// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.ads;

public class InMobiAdRequestStatus {}
