/*
 * Keeps the view model's exchange-rate map filled with USD-based rates from two public endpoints,
 * refreshing both once per hour. Each source is parsed into a fresh map, logged, then merged, so a
 * currency both sources report ends with the second source's value. The loop never ends on its
 * own; it stops only when the calling coroutine is cancelled at the delay.
 */
package best.analytics.remote.roku_tv

import kotlinx.coroutines.delay

import unnamed.RokuTvHelper

import org.json.JSONObject

import app.discovery4.AppLog

suspend fun refreshExchangeRates(applicationViewModel: ApplicationViewModel) {
	while (true) {
		val exchangeRateApiRates = LinkedHashMap<String, Double>().apply { fetchExchangeRates("https://api.exchangerate-api.com/v4/latest/USD",this) }
		AppLog.logMessage("exchangeRatesFromExchangeRateApi:$exchangeRateApiRates")
		applicationViewModel.exchangeRatesMap.putAll(exchangeRateApiRates)
		val frankfurterRates = LinkedHashMap<String, Double>().apply { fetchExchangeRates("https://api.frankfurter.dev/v1/latest?base=USD",this) }
		AppLog.logMessage("exchangeRatesFromFrankfurter:$frankfurterRates")
		applicationViewModel.exchangeRatesMap.putAll(frankfurterRates)
		// 3600000 ms is one hour between refresh rounds.
		delay(3600000)
	}
}

private fun fetchExchangeRates(url: String, rates: MutableMap<String, Double>) {
	try {
		// A null response returns at once, leaving the map empty, so that source merges nothing
		// this round.
		val response = RokuTvHelper.executeGet(url) ?: return
		response.use { res ->
			val json = JSONObject(res.body?.string() ?: "{}")
			if (json.has("rates")) {
				val ratesJson = json.get("rates")
				if (ratesJson is JSONObject) {
					ratesJson.keys().forEach { key ->
						val value = ratesJson.optDouble(key)
						if (!value.isNaN()) {
							rates[key] = value
						}
					}
				}
			}
		}
	} catch (e: Exception) {
		e.printStackTrace()
	}
}
