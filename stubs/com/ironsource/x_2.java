// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

/** Result of a native-ad step (obfuscated SDK type). */
public class x_2 {}
