// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

/** Obfuscated SDK type the app passes around. */
public class N1 {}
