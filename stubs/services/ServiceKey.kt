// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package services

/** A service the Vungle ServiceLocator hands out. */
interface ServiceKey
