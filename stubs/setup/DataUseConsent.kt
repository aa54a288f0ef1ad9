// Stand-in for an ad network's data-use consent model (not served): a privacy standard and the
// user's choice for it.
package setup

open class DataUseConsent(val privacyStandard: String, val consent: Int)

/** GDPR consent: 1 = behavioural ads allowed. */
class SdkPrivacySetup(consent: Int) : DataUseConsent("gdpr", consent)

/** CCPA consent: 2 = opted in to sale. */
class SdkConsentSetup(consent: Int) : DataUseConsent("ccpa", consent)
