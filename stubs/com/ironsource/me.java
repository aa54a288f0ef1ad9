// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

public class me {}
