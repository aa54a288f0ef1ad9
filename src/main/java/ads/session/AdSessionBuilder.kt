/*
 * Builds the parts of an ad-measurement session: verification resource lists, media events, a
 * creative/owner configuration and the session context. An integer type picks the path, where the
 * value 2 (JSON_TYPE) means the HTML/web path and any other value means the native path.
 * buildAdSessionContext calls buildVerificationResources only on the native path. Most methods log
 * failures and return null or an empty list; createMediaEvents throws instead.
 */
package ads.session

import com.airbnb.lottie.c0_2
import com.chartboost.sdk.impl.z2_2
import app.error.AppException
import partner.EcpClient
import java.net.URL

object AdSessionBuilder {

    /**
     * The inputs are converted only when success is true; the given resources are then appended
     * after them. For example, 2 valid inputs plus 1 existing resource gives 3 items, with the
     * existing one last.
     */
    fun buildVerificationResources(
        verificationResources: List<VerificationResource>,
        verificationResourceInputs: List<VerificationResourceInput>,
        success: Boolean
    ): ArrayList<VerificationResource> {
        val result = ArrayList<VerificationResource>()
        val list: Collection<VerificationResource> = if (success) {
            try {
                verificationResourceInputs.map { input ->
                    val url = try {
                        URL(input.resourceUrl)
                    } catch (e: Exception) {
                        Logging.info("buildVerificationResources invalid url: $e")
                        null
                    }
                    val vendorKey = input.vendorKey
                    val verificationParameters = input.verificationParameters
                    checkNotNullOrEmpty(vendorKey, "VendorKey is null or empty")
                    checkArgNotNull(url, "ResourceURL is null")
                    checkNotNullOrEmpty(verificationParameters, "VerificationParameters is null or empty")
                    VerificationResource(vendorKey, url, verificationParameters)
                }
            } catch (e: Exception) {
                Logging.info("buildVerificationResources error: $e")
                emptyList()
            }
        } else {
            emptyList()
        }
        result.addAll(list)
        result.addAll(verificationResources)
        return result
    }

    /**
     * Throws through error() when the session owner is not NATIVE, when the session is already
     * started, or when its holder already has MediaEvents.
     */
    @Throws(IllegalStateException::class)
    fun createMediaEvents(type: Int, session: AdSessionImpl): MediaEvents? {
        var mediaEvents: MediaEvents? = null
        // For type 2 nothing is checked and null is returned.
        if (type != JSON_TYPE) {
            if (Owner.NATIVE != session.config.owner) {
                error("Cannot create MediaEvents for JavaScript AdSession")
            }
            if (!session.isStarted) {
                validateSession(session)

                val holder = session.mediaEventsHolder
                if (holder.mediaEvents != null) {
                    error(NO_SUCH_FIELD)
                }

                mediaEvents = MediaEvents(session, 1)

                // Storing the new instance on the holder makes any later call for this session
                // fail at the duplicate check above.
                holder.mediaEvents = mediaEvents
            } else {
                error("AdSession is started")
            }
        }
        return mediaEvents
    }

    private const val NO_SUCH_FIELD = "MediaEvents already exists for AdSession"

    /**
     * The type is mapped to one of cases 1 to 5. For example, case 2 gives HTML_DISPLAY with
     * Owner.NONE, and case 3 gives VIDEO with Owner.NATIVE. Any other case throws AppException(9,
     * 0).
     */
    fun buildAdSessionVideoConfig(type: Int): AdSessionConfiguration? {
        return try {
            // The type is turned into its case index through the mapping table
            val partnerName = when (SessionTypeMappings.caseIndex[c0_2.b(type)]) {
                1, 5 -> CreativeType.NATIVE_DISPLAY
                2 -> CreativeType.HTML_DISPLAY
                3 -> CreativeType.VIDEO
                4 -> CreativeType.AUDIO
                else -> throw AppException(9, 0)
            }

            // The same lookup is repeated to choose the owner: cases 1, 3, 4 and 5 give NATIVE,
            // and only case 2 gives NONE.
            val partnerDisplayVersion = when (SessionTypeMappings.caseIndex[c0_2.b(type)]) {
                1, 3, 4, 5 -> Owner.NATIVE
                2 -> Owner.NONE
                else -> throw AppException(9, 0)
            }
            AdSessionConfiguration.create(partnerName, partnerDisplayVersion)
        } catch (e: IllegalArgumentException) {
            Logging.info("buildAdSessionVideoConfig error: $e")
            null
        }
    }

    /**
     * For type 2 this returns an HTML context carrying the webView but no script or resources. Any
     * other type returns a native context with customData and the merged resource list. A caught
     * failure leaves the result null.
     */
    fun buildAdSessionContext(
        partner: EcpClient,
        type: Int,
        webView: z2_2?,
        customData: String,
        verificationResources: List<VerificationResource>,
        verificationResourceInputs: List<VerificationResourceInput>,
        success: Boolean
    ): AdSessionContext? {
        var adSessionContext: AdSessionContext? = null
        if (type == JSON_TYPE) {
            try {
                checkArgNotNull(partner, "Partner is null")
                adSessionContext = AdSessionContext(partner, webView, null, null, ContextType.HTML)
            } catch (e: IllegalArgumentException) {
                Logging.info("buildHtmlContext error: $e")
            }
        } else {
            try {
                // The resources are built before the partner and script checks, so a conversion
                // failure only shrinks the list and never stops the context from being built.
                val list = buildVerificationResources(verificationResources, verificationResourceInputs, success)
                checkArgNotNull(partner, "Partner is null")
                checkArgNotNull(customData, "OM SDK JS script content is null")
                adSessionContext = AdSessionContext(partner, null, customData, list, ContextType.NATIVE)
            } catch (e: IllegalArgumentException) {
                Logging.info("buildNativeContext error: $e")
            }
        }
        return adSessionContext
    }

    /**
     * The value 2 selects the HTML context path and makes createMediaEvents return null.
     */
    private const val JSON_TYPE = 2

}
