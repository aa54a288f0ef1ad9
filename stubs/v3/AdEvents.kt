// Stand-in for the Chartboost SDK (not served): ad event types, plain stand-ins.
package v3

/** Event passed when an ad's impression is recorded. */
class ImpressionEvent

/** Event passed when an ad is asked to show. */
class AdShowEvent
