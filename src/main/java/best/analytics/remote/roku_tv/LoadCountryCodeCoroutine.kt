/*
 * Sets the view model's country code from the SIM's country ISO, uppercased. When that is empty,
 * it falls back to the cc field of a remote IP lookup. Any exception is printed and leaves
 * mCountryCode unchanged.
 */
package best.analytics.remote.roku_tv

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import app.discovery4.AppLog
import org.json.JSONObject
import unnamed.RokuTvHelper as NetworkManager

internal suspend fun loadCountryCode(applicationViewModel: ApplicationViewModel) {
    try {
        val tm = applicationViewModel.getApplication<Application>().getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager
        val simCountryIso = tm.simCountryIso?.uppercase() ?: ""
        AppLog.log("loadCountryCode simAndLocalCode = $simCountryIso")
        if (simCountryIso.isEmpty()) {
            val netCountryIso = NetworkManager.executeGetWithHeaders(
                "https://api.myip.com/", okhttp3.Headers.headersOf()
            )?.use { response ->
                JSONObject(response.body?.string() ?: "{}").optString("cc")
            }
            AppLog.log("loadCountryCode netCode = $netCountryIso")
            // The network value is stored as returned, without uppercasing.
            applicationViewModel.mCountryCode = netCountryIso ?: ""
        } else {
            applicationViewModel.mCountryCode = simCountryIso
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
