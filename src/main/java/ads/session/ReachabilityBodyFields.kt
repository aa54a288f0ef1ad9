/*
 * Connection details; the three numeric or text types may be null, but the OpenRTB type is
 * required.
 */
package ads.session

data class ReachabilityBodyFields(
    val cellularConnectionType: Int?,
    val connectionTypeFromActiveNetwork: Int?,
    val detailedConnectionType: String?,
    val openRTBConnectionType: OpenRTBConnectionType,
)
