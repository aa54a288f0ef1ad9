/*
 * Immutable holder for the mediation name, library version and adapter version strings.
 */
package ads.session

data class MediationBodyFields(
    val mediationName: String,
    val libraryVersion: String,
    val adapterVersion: String,
)
