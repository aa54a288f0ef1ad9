/*
 * Gives each area of the app its own logging helper, which puts a fixed tag in front of the
 * message and sends it to one shared logger. The short aliases further down only forward to those
 * helpers, so changing a helper's tag also changes the output of every alias that calls it.
 */
package app.discovery4

import logging.Logger2

object AppLog {
    /**
     * This is the only logger instance. It is fetched once, when the object is first used, and
     * every helper below writes to it.
     */
    @JvmField
    val logger: Logger2 = com.bumptech.glide.c_2.logger()

    @JvmStatic
    fun logAdmob(message: String) {
        logger.d("RokuAdmob $message")
    }

    @JvmStatic
    fun logApplication(message: String?) {
        // The message may be null, and the string template then logs the text "null" after the
        // tag. Like logNotification and logGoogleUpdate, this helper calls c with a null second
        // argument, while the other helpers call d.
        logger.c("RokuApplication $message", null)
    }

    @JvmStatic
    fun logFirebase(message: String) {
        logger.d("RokuFirebase $message")
    }

    @JvmStatic
    fun logMessage(message: String) {
        logger.d(message)
    }

    @JvmStatic
    fun logNotification(message: String) {
        logger.c("RokuNotificationMessage $message", null)
    }

    @JvmStatic
    fun logMeta(message: String) {
        logger.d("RokuMeta $message")
    }

    @JvmStatic
    fun logNsd(message: String) {
        logger.d("RokuNSD $message")
    }

    @JvmStatic
    fun logPurchase(message: String) {
        logger.d("RokuPurchase $message")
    }

    @JvmStatic
    fun logRemoteConfig(message: String) {
        logger.d("RokuRemoteConfig $message")
    }

    @JvmStatic
    fun logSingular(message: String) {
        logger.d("RokuSingular $message")
    }

    @JvmStatic
    fun logGoogleUpdate(message: String) {
        logger.c("RokuGoogleUpdate $message", null)
    }

    // Short names the callers use for the helpers above.
    @JvmField
    val printer: Logger2 = logger

    /**
     * p and billing both end at logPurchase, so their output carries the same purchase tag.
     */
    @JvmStatic fun p(message: String) = logPurchase(message)

    @JvmStatic fun billing(message: String) = logPurchase(message)

    @JvmStatic fun i(message: String) = logRemoteConfig(message)

    @JvmStatic fun info(message: String) = logRemoteConfig(message)

    @JvmStatic fun config(message: String) = logRemoteConfig(message)

    @JvmStatic fun ad(message: String) = logAdmob(message)

    /**
     * d, e and log all reach logMessage, which adds no tag, so a message sent through e looks the
     * same as one sent through d.
     */
    @JvmStatic fun d(message: String) = logMessage(message)

    @JvmStatic fun e(message: String) = logMessage(message)

    @JvmStatic fun log(message: String) = logMessage(message)

    /**
     * The Bundle is rendered through its toString inside the template, after the bracketed name.
     */
    @JvmStatic fun logSplitEvent(name: String, bundle: android.os.Bundle) = logMessage("[$name] $bundle")

    /**
     * debug, warn and error all end at logApplication, so all three share one tag and one logger
     * call.
     */
    @JvmStatic fun debug(message: String?) = logApplication(message)

    @JvmStatic fun warn(message: String?) = logApplication(message)

    @JvmStatic fun error(message: String?) = logApplication(message)
}
