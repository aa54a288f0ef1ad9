// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.internal;

/** Obfuscated SDK type the app passes around. */
public class wwr {}
