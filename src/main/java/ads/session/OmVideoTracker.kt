/*
 * Drives one Open Measurement session for a video ad. createSession stops any earlier tracker and
 * builds a MeasurementSession with its ad events and media events attached. It wraps them in an
 * OmTracker and starts it only when measurement is enabled. The notify methods turn player events
 * into media events through prepareMediaEvent, and per-tracker flags make sure each quartile is
 * sent at most once per playback. Failures are logged, not thrown. release unhooks the media view
 * observer, and it works separately from the session state in adSession.
 */
package ads.session

import android.view.ViewTreeObserver
import com.chartboost.sdk.impl.z2_2
import org.json.JSONObject

internal class OmVideoTracker(
    private val openMeasurementManager: OpenMeasurementManager,
    private val openMeasurementSessionBuilder: AdSessionBuilder
) {
    /**
     * Within this class the field is only cleared, by release; it is never given a value here.
     */
    var mediaObserver: MediaViewObserver? = null
    /**
     * Replaced on every createSession call and null when the build failed; the notify methods then
     * send nothing, and most of them log a warning.
     */
    var adSession: OmTracker? = null

    fun createSession(
        mtype: Int,
        verifiedVendorListener: z2_2?,
        customReferenceData: List<VendorKey>
    ) {
        openMeasurementManager.ensureInitialized()

        // The old tracker is stopped and dropped before the build, so a failed build leaves
        // adSession null instead of a stale session.
        adSession?.stop()
        adSession = null

        val ecpClient = OpenMeasurementManager.partner()
        val contentUrl = openMeasurementManager.contentUrl()
        // Verification counts as enabled only when the config, its openMeasurement block and the
        // flag are all present and the flag is true; a missing config gives false.
        val isVerificationEnabled =
            openMeasurementManager.configReference.get()?.openMeasurement?.isVerificationEnabled == true
        // A missing config or block gives an empty list of verification resources.
        val verificationScriptResources =
            openMeasurementManager.configReference.get()?.openMeasurement?.verificationScriptResources ?: emptyList()

        // Build the measurement session; any failure leaves no tracker behind
        val adSessionResult = try {
            val configuration = AdSessionBuilder.createConfiguration(mtype)
            val sessionContext = AdSessionBuilder.createContext(
                ecpClient,
                mtype,
                verifiedVendorListener,
                contentUrl,
                customReferenceData,
                verificationScriptResources,
                isVerificationEnabled
            )
            // This activation check runs after the configuration and context are built, so both
            // are created even when it throws.
            if (!JsonUtils.sdkState.isActivated) {
                throw IllegalStateException("Method called before OM SDK activation")
            }
            JsonUtils.checkNotNull(configuration, "AdSessionConfiguration is null")
            JsonUtils.checkNotNull(sessionContext, "AdSessionContext is null")
            val measurementSession = MeasurementSession(configuration, sessionContext)
            measurementSession.registerAdView(verifiedVendorListener)
            // Only one OmEvents may be attached to a session; a second one throws and ends in the
            // catch with no tracker.
            if (measurementSession.statePublisher.adEvents != null) {
                throw IllegalStateException("AdEvents already exists for AdSession")
            }
            JsonUtils.checkSessionOpen(measurementSession)
            val adEvents = OmEvents(measurementSession, 0)
            measurementSession.statePublisher.adEvents = adEvents
            val mediaEvents = AdSessionBuilder.createMediaEvents(mtype, measurementSession)
            // The also block returns the filled bundle, so it becomes the value of the whole try
            // expression.
            OmSessionComponents().also {
                it.session = measurementSession
                it.adEvents = adEvents
                it.mediaEvents = mediaEvents
            }
        } catch (e: Exception) {
            // On any exception from the block the try yields null, which leaves adSession null
            // below.
            com.mbridge.msdk.playercommon.a_2.t("OMSDK create session exception: ", e, "msg")
            null
        }

        // The enabled flag is read from the manager once, at the moment the tracker is wrapped.
        adSession = adSessionResult?.let {
            OmTracker(it, openMeasurementManager.isOmEnabled())
        }

        adSession?.let { session ->
            val components = session.components

            // A disabled tracker is still stored in adSession, but its session is never started
            // and its ad events never begun.
            if (!session.isEnabled) return@let

            try {
                // start and begin each run in their own try, so a failed start still lets begin
                // run, and neither failure clears adSession.
                components.session?.start()
            } catch (e: Exception) {
                com.mbridge.msdk.playercommon.a_2.t("Error: ", e, "msg")
            }

            // isEnabled is checked again, so if it turns false during start, begin is skipped.
            if (!session.isEnabled) return@let

            try {
                components.adEvents?.begin()
            } catch (e: Exception) {
                com.mbridge.msdk.playercommon.a_2.t("Error: ", e, "msg")
            }
        }

    }

    /**
     * Exceptions that happen outside createSession's inner try, such as from ensureInitialized,
     * stopping the old tracker or reading the config, are logged here instead of reaching the
     * caller.
     */
    fun startSession(
        mtype: Int,
        verifiedVendorListener: z2_2?,
        customReferenceData: List<VendorKey>
    ) {
        try {
            createSession(mtype, verifiedVendorListener, customReferenceData)
        } catch (e: Exception) {
            com.mbridge.msdk.playercommon.a_2.t("OMSDK Session error: ", e, "msg")
        }
    }

    /**
     * Clears the three quartile flags so each quartile can be sent once more for the new playback,
     * then signals a media start with the duration and volume.
     */
    fun notifyVideoStarted(contentDurationMs: Float, firstVideoVolume: Float) {
        adSession?.also {
            it.firstQuartileSent = false
            it.midpointSent = false
            it.thirdQuartileSent = false
            try {
                // A null from prepareMediaEvent skips the start call; nothing is sent and nothing
                // is logged.
                it.prepareMediaEvent("signalMediaStart duration: $contentDurationMs and volume $firstVideoVolume")?.start(
                    contentDurationMs,
                    firstVideoVolume
                )
            } catch (e: Exception) {
                JsonUtils.logError(OmSessionLog.TAG, "Error: $e")
            }
        } ?: JsonUtils.logWarning(OmVideoTrackerLog.TAG, "onImpressionNotifyVideoStarted missing om tracker")
    }

    /**
     * completeSent becomes true even when prepareMediaEvent returns null, but it stays unchanged
     * if the session check or the publish throws.
     */
    fun notifyVideoComplete() {
        adSession?.also {
            try {
                it.prepareMediaEvent("signalMediaComplete")?.let { events ->
                    val measurementSession = events.session
                    JsonUtils.checkSessionActive(measurementSession)
                    measurementSession.statePublisher.publishMediaEvent("complete", null)
                }
                it.completeSent = true
            } catch (e: Exception) {
                JsonUtils.logError(OmSessionLog.TAG, "Error: $e")
            }
        } ?: JsonUtils.logWarning(OmVideoTrackerLog.TAG, "onImpressionNotifyVideoComplete missing om tracker")
    }

    /**
     * Forwards the new volume as a media volume-change event; a missing tracker only logs a
     * warning.
     */
    fun notifyVolumeChanged(volume: Float) {
        adSession?.also {
            try {
                it.prepareMediaEvent("signalMediaVolumeChange volume: $volume")?.volumeChange(volume)
            } catch (e: Exception) {
                JsonUtils.logError(OmSessionLog.TAG, "Error: $e")
            }
        } ?: JsonUtils.logWarning(OmVideoTrackerLog.TAG, "onImpressionNotifyVolumeChanged missing om tracker")
    }

    /**
     * Unlike most notify methods, this one does nothing at all when no tracker exists, without
     * logging a warning.
     */
    fun notifyStateChange(playerState: PlayerState) {
        adSession?.let {
            try {
                it.prepareMediaEvent("signalMediaStateChange state: ${playerState.name}")?.let { events ->
                    val measurementSession = events.session
                    JsonUtils.checkSessionActive(measurementSession)
                    // The payload is a JSON object with a single state key that holds the player
                    // state.
                    val state = JSONObject()
                    JsonSupport.putValue(state, "state", playerState)
                    measurementSession.statePublisher.publishMediaEvent("playerStateChange", state)
                }
            } catch (e: Exception) {
                com.mbridge.msdk.playercommon.a_2.t("Error: ", e, "msg")
            }
        }
    }

    /**
     * Publishes a pause event with no payload after checking that the session is active.
     */
    fun notifyPause() {
        adSession?.also {
            try {
                it.prepareMediaEvent("signalMediaPause")?.let { events ->
                    val measurementSession = events.session
                    JsonUtils.checkSessionActive(measurementSession)
                    measurementSession.statePublisher.publishMediaEvent("pause", null)
                }
            } catch (e: Exception) {
                JsonUtils.logError(OmSessionLog.TAG, "Error: $e")
            }
        } ?: JsonUtils.logWarning(OmVideoTrackerLog.TAG, "onImpressionNotifyVideoPaused missing om tracker")
    }

    /**
     * Publishes a resume event with no payload after checking that the session is active.
     */
    fun notifyResume() {
        adSession?.also {
            try {
                it.prepareMediaEvent("signalMediaResume")?.let { events ->
                    val measurementSession = events.session
                    JsonUtils.checkSessionActive(measurementSession)
                    measurementSession.statePublisher.publishMediaEvent("resume", null)
                }
            } catch (e: Exception) {
                JsonUtils.logError(OmSessionLog.TAG, "Error: $e")
            }
        } ?: JsonUtils.logWarning(OmVideoTrackerLog.TAG, "onImpressionNotifyVideoResumed missing om tracker")
    }

    /**
     * Each quartile is published at most once until notifyVideoStarted clears the flags; for
     * example, two FIRST calls in one playback publish firstQuartile only once.
     */
    fun notifyQuartile(quartile: Quartile) {
        adSession?.let {
            // Quartile values other than FIRST, SECOND and THIRD fall to the else branch and send
            // nothing.
            when (quartile) {
                Quartile.FIRST -> try {
                    if (!it.firstQuartileSent) {
                        it.prepareMediaEvent("signalMediaFirstQuartile")?.let { events ->
                            val measurementSession = events.session
                            JsonUtils.checkSessionActive(measurementSession)
                            measurementSession.statePublisher.publishMediaEvent("firstQuartile", null)
                        }
                        // The flag is set only after the publish, so a thrown exception leaves it
                        // false and a later call tries again; a null prepareMediaEvent still sets
                        // it.
                        it.firstQuartileSent = true
                    }
                } catch (e: Exception) {
                    com.mbridge.msdk.playercommon.a_2.t("Error: ", e, "msg")
                }

                Quartile.SECOND -> try {
                    if (!it.midpointSent) {
                        it.prepareMediaEvent("signalMediaMidpoint")?.let { events ->
                            val measurementSession = events.session
                            JsonUtils.checkSessionActive(measurementSession)
                            measurementSession.statePublisher.publishMediaEvent("midpoint", null)
                        }
                        it.midpointSent = true
                    }
                } catch (e: Exception) {
                    com.mbridge.msdk.playercommon.a_2.t("Error: ", e, "msg")
                }

                Quartile.THIRD -> try {
                    if (!it.thirdQuartileSent) {
                        it.prepareMediaEvent("signalMediaThirdQuartile")?.let { events ->
                            val measurementSession = events.session
                            JsonUtils.checkSessionActive(measurementSession)
                            measurementSession.statePublisher.publishMediaEvent("thirdQuartile", null)
                        }
                        it.thirdQuartileSent = true
                    }
                } catch (e: Exception) {
                    com.mbridge.msdk.playercommon.a_2.t("Error: ", e, "msg")
                }

                else -> Unit
            }
        }
    }

    /**
     * true begins a buffering event and false ends it; nothing here pairs or checks the calls, so
     * the caller must keep every start before its finish.
     */
    fun notifyBuffering(isStarted: Boolean) {
        adSession?.let {
            if (isStarted) {
                try {
                    it.prepareMediaEvent("signalMediaBufferStart")?.begin()
                } catch (e: Exception) {
                    com.mbridge.msdk.playercommon.a_2.t("Error: ", e, "msg")
                }
            } else {
                try {
                    it.prepareMediaEvent("signalMediaBufferFinish")?.end()
                } catch (e: Exception) {
                    com.mbridge.msdk.playercommon.a_2.t("Error: ", e, "msg")
                }
            }
        }
    }

    /**
     * Cancels the polling job, removes the pre-draw listener and drops the view-tree and callback
     * references; a second call does nothing because mediaObserver is then null.
     */
    fun release() {
        mediaObserver?.let { observer ->
            observer.pollJob?.cancel(null)
            observer.pollJob = null
            val viewTreeObserver: ViewTreeObserver? = observer.viewTreeObserverRef.get()
            // removeOnPreDrawListener throws on a ViewTreeObserver that is no longer alive, so a
            // dead observer or a cleared reference skips the removal.
            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(observer.preDrawListener)
            }
            observer.viewTreeObserverRef.clear()
            observer.callback = null
        }
        mediaObserver = null
    }
}
