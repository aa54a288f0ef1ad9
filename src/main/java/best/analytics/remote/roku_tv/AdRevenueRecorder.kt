/*
 * Converts one ad impression's revenue to US dollars and adds it to two stored totals. One is a
 * per-day total kept as JSON under a date key, and the other is an undated total that is reported
 * and reset once it reaches a remote-config threshold. Amounts with no usable exchange rate are
 * kept as micros with their currency code and retried on the next call for the same day. record
 * reads both stored values, converts the pending and new amounts, reports each converted amount,
 * and then writes both values back.
 */
package best.analytics.remote.roku_tv

import android.os.Bundle
import best.ldyt.remote.roku_tv.bean.UnexchangeRatesAdValue
import app.callback.RemoteConfigHolder
import app.discovery4.AppLog
import unnamed.KeyFactory
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class AdRevenueRecorder(
    private val viewModel: ApplicationViewModel,
    private val adValue: AdValue
) {
    /**
     * record reads, changes and rewrites the same keys, so a call must finish before the next one
     * starts, or both would begin from the same stored totals.
     */
    suspend fun record() {
        // The yyyy-MM-dd string ties todayTotal and the pending list to the local day; on a new
        // day both start empty.
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))

        val key = KeyFactory.buildKey("adRevenue", date)
        val roku_android_ad_revenue = viewModel.getLocalString(key)

        val tag2 = "unRevenueTotal"
        val totalRevenue: String = viewModel.getLocalString(tag2)

        var todayTotal = BigDecimal.valueOf(0)
        val unExchangeRatesAdValues = mutableListOf<UnexchangeRatesAdValue>()

        // An empty string means no total yet; a non-numeric one makes the BigDecimal constructor
        // throw outside any try.
        var unRevenueTotal = if (totalRevenue.isNotEmpty()) {
            BigDecimal(totalRevenue)
        } else {
            BigDecimal.valueOf(0)
        }

        //历史存在的数据
        if (roku_android_ad_revenue.isNotEmpty()) {
            // Parsing and getString sit outside the try, so malformed stored JSON stops record
            // before anything is saved.
            val json = JSONObject(roku_android_ad_revenue)
            todayTotal = BigDecimal(json.getString("todayTotal"))
            val jsonArray = json.getJSONArray("unExchangeRates")
            val jsonArrayLength  = jsonArray.length()
            for (i in 0 until jsonArrayLength) {
                //历史存在的不兑换的数据
                try {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val unValueMicros = jsonObject.getLong("valueMicros")
                    val unCurrencyCode = jsonObject.getString("currencyCode")
                    val exchange = viewModel.getExchangeRates(unCurrencyCode)
                    if (exchange != null && !exchange.isNaN()) {
                        val unbd = BigDecimal.valueOf(unValueMicros)
                        // The rate counts units per dollar: micros are divided by it, then by one
                        // million, e.g. 2,000,000 micros at rate 2.0 give 1.0 USD.
                        val unChangebd = unbd.divide(BigDecimal(exchange), MathContext.DECIMAL128).divide(BigDecimal(1000000))
                        todayTotal = todayTotal.add(unChangebd)
                        unRevenueTotal = unRevenueTotal.add(unChangebd)
                        // The six-place rounding is only for reporting; the totals get the
                        // unrounded amount.
                        val unChange = unChangebd.setScale(6, RoundingMode.HALF_UP)
                        RokuAnalytics.logAdImpressionRevenue(unChange.toDouble())
                    } else {
                        //不兑换保存起来
                        val unValue = UnexchangeRatesAdValue(unValueMicros, unCurrencyCode)
                        unExchangeRatesAdValues.add(unValue)
                    }
                } catch (e: Exception) {
                    // An entry that throws is dropped: it is neither converted nor kept pending,
                    // so the save loses it.
                    e.printStackTrace()
                }
            }
        }

        //对用新上传过来的金额再次兑换再次累积
        val bd = BigDecimal.valueOf(adValue.valueMicros).divide(BigDecimal(1000000))
        val currencyCode = adValue.currencyCode

        try {
            if (currencyCode != "USD") {
                val exchange: Double? = viewModel.getExchangeRates(currencyCode)
                if (exchange != null && !exchange.isNaN()) {
                    val newbd = bd.divide(BigDecimal(exchange), MathContext.DECIMAL128)
                    todayTotal = todayTotal.add(newbd)
                    unRevenueTotal = unRevenueTotal.add(newbd)
                    val newbdPrice = newbd.setScale(6, RoundingMode.HALF_UP)
                    RokuAnalytics.logAdImpressionRevenue(newbdPrice.toDouble())

                } else {
                    // Without a rate the impression is still reported with null revenue, and the
                    // raw micros join the pending list.
                    RokuAnalytics.logAdImpressionRevenue( null)
                    val unValue = UnexchangeRatesAdValue(adValue.valueMicros, currencyCode)
                    unExchangeRatesAdValues.add(unValue)
                }
            } else {
                todayTotal = todayTotal.add(bd)
                unRevenueTotal = unRevenueTotal.add(bd)
                val bdScale = bd.setScale(6, RoundingMode.HALF_UP)
                RokuAnalytics.logAdImpressionRevenue(bdScale.toDouble())
            }

        } catch (e: Exception) {
            // A zero or infinite rate makes the division or the BigDecimal conversion throw,
            // landing here and treating the amount as unconverted.
            e.printStackTrace()
            RokuAnalytics.logAdImpressionRevenue(null)
            val unValue = UnexchangeRatesAdValue(adValue.valueMicros, currencyCode)
            unExchangeRatesAdValues.add(unValue)
        }


        val key1 = "roku_ad_impression_revenue_config"
        val value = RemoteConfigHolder.getInstance().remoteConfig.getDouble(key1)
        AppLog.logRemoteConfig("key = $key1 , value = $value")
        // compareTo ignores scale, so 0.50 meets a threshold of 0.5; a threshold of 0, which
        // remote config returns for a missing key, fires on every call.
        if (unRevenueTotal.compareTo(BigDecimal(value)) >= 0) {
            //上传未累积的金额后清零重新累计
            val bundle = Bundle()
            // The event carries the whole undated total in USD, rounded to six places, and goes
            // out through both send methods under one name.
            bundle.putDouble(FirebaseAnalytics.Param.VALUE,unRevenueTotal.setScale(6, RoundingMode.HALF_UP).toDouble())
            bundle.putString(FirebaseAnalytics.Param.CURRENCY,"USD")

            RokuAnalytics.sendFirebaseEvent(bundle, "ad_impression_revenue_001")
            RokuAnalytics.sendSingularEvent(bundle, "ad_impression_revenue_001")

            unRevenueTotal = BigDecimal(0)
        }
        // todayTotal is passed on unrounded, before it is rounded for storage.
        viewModel.eventAdltv(todayTotal, date)
        val json = JSONObject()
        json.put("todayTotal", todayTotal.setScale(6, RoundingMode.HALF_UP))
        val array = JSONArray()
        unExchangeRatesAdValues.forEach {
            val json = JSONObject()
            json.put("valueMicros", it.valueMicros)
            json.put("currencyCode", it.currencyCode)
            array.put(json)
        }
        // An empty pending list is still written as an empty array, because the read path calls
        // getJSONArray, which needs the key.
        json.putOpt("unExchangeRates", array)
        AppLog.logMessage("adRevenue unRevenueTotal=${unRevenueTotal.setScale(6, RoundingMode.HALF_UP).toDouble()} json = $json")
        // Double.toString may give exponent form, e.g. 1.0E-4, which the BigDecimal string
        // constructor reads back.
        viewModel.localRepository.putString(tag2,unRevenueTotal.setScale(6, RoundingMode.HALF_UP).toDouble().toString())
        // The key reuses the date string from the start of the call, so a save just after midnight
        // still goes to the earlier day.
        viewModel.localRepository.putString(KeyFactory.buildKey("adRevenue", date), json.toString())
    }
}
