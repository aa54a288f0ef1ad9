// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

/** Input of a native-ad step (obfuscated SDK type). */
public class y_2 {}
