package common

import android.content.Context
import app.callback.RemoteConfigHolder
import setup.DataUseConsent

object CommonUtils {
    fun getRemoteString(key: String): String = RemoteConfigHolder.getInstance().remoteConfig.getString(key)

    /** Records one data-use consent (GDPR, CCPA) for the ad networks; a later one replaces it. */
    fun setup(context: Context, consent: DataUseConsent) {
        context.getSharedPreferences("data_use_consent", Context.MODE_PRIVATE).edit()
            .putInt(consent.privacyStandard, consent.consent).apply()
    }
}
