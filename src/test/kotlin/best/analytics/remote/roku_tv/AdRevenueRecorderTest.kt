package best.analytics.remote.roku_tv

import android.os.Looper
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/**
 * J20: paid ad events reach ApplicationViewModel.adRevenue -> AdRevenueRecorder, which adds USD to
 * the day's stored total and keeps an amount in a currency with no known rate for later.
 */
@RunWith(RobolectricTestRunner::class)
class AdRevenueRecorderTest {
    /** A paid event as the ad SDK reports it (the SDK builds these itself). */
    private fun paid(micros: Long, currency: String): AdValue =
        AdValue::class.java.getDeclaredConstructor(Int::class.java, String::class.java, Long::class.java)
            .apply { isAccessible = true }.newInstance(1, currency, micros)

    @Test
    fun dayTotalAddsUsdAndKeepsUnratedCurrency() {
        val viewModel = (RuntimeEnvironment.getApplication() as RokuTvApplication).getAppViewModel()
        val key = "adRevenue" + SimpleDateFormat("yyyy-MM-dd").format(Date())
        fun record(): JSONObject? = runBlocking { viewModel.getLocalString(key) }.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }
        fun waitFor(done: (JSONObject) -> Boolean): JSONObject {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                record()?.takeIf(done)?.let { return it }
                check(System.currentTimeMillis() < end) { "timed out; record ${record()}" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        viewModel.adRevenue(paid(1_500_000, "USD"), true)
        waitFor { it.getDouble("todayTotal") > 0 }
        viewModel.adRevenue(paid(250_000, "USD"), false)
        assertEquals(1.75, waitFor { it.getDouble("todayTotal") > 1.5 }.getDouble("todayTotal"), 1e-9)

        // No exchange rate is known for this code: the total stays, the amount waits.
        viewModel.adRevenue(paid(3_000_000, "XTS"), true)
        val pending = waitFor { it.getJSONArray("unExchangeRates").length() == 1 }
        assertEquals(1.75, pending.getDouble("todayTotal"), 1e-9)
        assertEquals("XTS", pending.getJSONArray("unExchangeRates").getJSONObject(0).getString("currencyCode"))
        assertEquals(3_000_000L, pending.getJSONArray("unExchangeRates").getJSONObject(0).getLong("valueMicros"))
    }
}
