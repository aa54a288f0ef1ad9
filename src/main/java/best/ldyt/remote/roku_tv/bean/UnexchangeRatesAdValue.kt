/*
 * Holds an ad value as an amount in micros together with its currency code.
 */
package best.ldyt.remote.roku_tv.bean

data class UnexchangeRatesAdValue(val valueMicros: Long, val currencyCode: String)
