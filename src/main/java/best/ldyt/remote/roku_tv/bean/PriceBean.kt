/*
 * Holds one price entry and turns its integer amounts into display text. Each amount getter
 * divides by 1,000,000, prefixes priceSymbol and keeps two decimals. If formatting throws, the
 * getter prints the stack trace and returns an empty string.
 */
package best.ldyt.remote.roku_tv.bean

data class PriceBean(
    var price: Long,
    var formattedPrice: String,
    var dayPrice: Long,
    var offer: Int,
    var priceSymbol: String,
    var originalPrice: Long
) {

    /**
     * For offer 20 this yields "-20%".
     */
    val offerStringFormat: String get() {
        return "-$offer%"
    }

    val perDayPriceStringFormat: String get() {
        try {
            // For dayPrice 2990000 and symbol "$": 2990000 / 1000000 = 2.99, formatted as "$2.99".
            val dayPriceStr = dayPrice.toFloat() / 1000000F
            // String.format uses the default locale, so the decimal separator can be a comma.
            return String.format("%s%.2f", priceSymbol, dayPriceStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    val dayPriceStringFormat: String get() {
        try {
            val dayPriceStr = dayPrice.toFloat() / 1000000F
            return String.format("%s%.2f", priceSymbol, dayPriceStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Uses the same conversion but reads originalPrice, so 9990000 becomes 9.99.
     */
    val originalPriceStringFormat: String get() {
        try {
            val dayPriceStr = originalPrice.toFloat() / 1000000F
            return String.format("%s%.2f", priceSymbol, dayPriceStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Reads only dayPrice, so it returns the same text as dayPriceStringFormat.
     */
    fun getMonthlyPerDayPriceStringFormat(): String {

        try {
            val dayPriceStr = dayPrice.toFloat() / 1000000F
            return String.format("%s%.2f", priceSymbol, dayPriceStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Also reads only dayPrice and matches the monthly variant.
     */
    fun getWeeklyPerDayPriceStringFormat(): String {
        try {
            val dayPriceStr = dayPrice.toFloat() / 1000000F
            return String.format("%s%.2f", priceSymbol, dayPriceStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
