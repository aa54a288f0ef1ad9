/*
 * Maps the default locale to a short language code and turns Play Billing ProductDetails into
 * PriceBean values. Both builders read either the one-time offer or the first subscription offer
 * and take a per-period amount. They then derive a currency prefix from the formatted price and
 * compute a pre-discount price from a fixed discount percent. They differ only in how the
 * per-period divisor is chosen. If a builder fails, the error is printed and the bean is built
 * from whatever values were set before the failure.
 */
package app.discovery4

import best.ldyt.remote.roku_tv.bean.PriceBean
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import java.util.Locale

object PriceUtils {

    fun localeCountryCode(): String {
        val locale = Locale.getDefault()
        return when {
            // Whole locales are compared, so a locale with an unlisted country, such as French in
            // Canada, matches no branch and gives an empty string.
            locale == Locale.CHINA || locale == Locale.CHINESE || locale == Locale.SIMPLIFIED_CHINESE || locale == Locale.TRADITIONAL_CHINESE -> "ZH"
            locale == Locale.FRENCH || locale == Locale.FRANCE -> "FR"
            locale == Locale.GERMANY || locale == Locale.GERMAN -> "DE"
            locale == Locale.JAPAN || locale == Locale.JAPANESE -> "JA"
            locale == Locale.KOREA || locale == Locale.KOREAN -> "KO"
            // Locale lowercases the language, so the upper-case variant equals the lower-case one.
            locale == Locale("pt") || locale == Locale("PT") -> "PT"
            locale == Locale("es") || locale == Locale("ES") -> "ES"
            else -> ""
        }
    }

    fun createPriceBean(product: ProductDetails, subscriptionType: Int): PriceBean {
        var currency = ""
        var amount = 0L
        var fullPrice = 0L
        var discountPercent = 20
        var basePrice = ""
        var originalPrice = 0L

        try {
            // One-time products get a 40 percent discount and no per-period amount; subscriptions
            // use 20 percent.
            if (product.productType == BillingClient.ProductType.INAPP) {
                val offerDetails = product.oneTimePurchaseOfferDetails
                currency = ""
                basePrice = offerDetails?.formattedPrice ?: ""
                val originalAmount = offerDetails?.priceAmountMicros ?: 0L
                discountPercent = 40
                amount = 0L
                fullPrice = originalAmount
            } else {
                val offerDetails = product.subscriptionOfferDetails?.firstOrNull()
                val phases = offerDetails?.pricingPhases?.pricingPhaseList
                when {
                    phases == null -> {
                        currency = ""
                        basePrice = ""
                        amount = 0L
                        fullPrice = 0L
                        discountPercent = 20
                    }
                    phases.isEmpty() -> {
                        currency = ""
                        basePrice = ""
                        amount = 0L
                        fullPrice = 0L
                        discountPercent = 20
                    }
                    else -> {
                        // The second pricing phase is used when there are at least two, otherwise
                        // the only one.
                        val phase = if (phases.size > 1) phases[1] else phases[0]
                        val priceString = phase.formattedPrice
                        val micros = phase.priceAmountMicros
                        // number of days the price is spread over
                        val divisor = when (subscriptionType) {
                            2 -> 365L
                            1 -> 30L
                            else -> 7L
                        }
                        currency = ""
                        basePrice = priceString
                        amount = 0L
                        fullPrice = micros
                        discountPercent = 20
                        // Amount is micros per day, truncated: 29,990,000 micros with type 2 gives
                        // 29,990,000 / 365 = 82,164.
                        amount = fullPrice / divisor
                    }
                }
            }

            // Currency is everything up to and including the first dollar sign, e.g. "US$4.99"
            // gives "US$"; a price without one keeps an empty currency.
            val dollarIndex = basePrice.indexOf("$")
            if (dollarIndex >= 0) {
                currency = basePrice.substring(0, dollarIndex + 1)
            }
            // price before the discount
            originalPrice = (100 * fullPrice / (100 - discountPercent))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // originalPrice reverses the discount with integer division: 8,000,000 micros at 20
        // percent gives 800,000,000 / 80 = 10,000,000.
        return PriceBean(fullPrice, basePrice, amount, discountPercent, currency, originalPrice)
    }

    /**
     * Same as createPriceBean except that the caller supplies the divisor.
     */
    fun createPriceBeanWithDivisor(product: ProductDetails, daysDivisor: Int?): PriceBean {
        var currency = ""
        var amount = 0L
        var fullPrice = 0L
        var discountPercent = 20
        var basePrice = ""
        var originalPrice = 0L

        try {
            if (product.productType == BillingClient.ProductType.INAPP) {
                val offerDetails = product.oneTimePurchaseOfferDetails
                currency = ""
                basePrice = offerDetails?.formattedPrice ?: ""
                val originalAmount = offerDetails?.priceAmountMicros ?: 0L
                discountPercent = 40
                amount = 0L
                fullPrice = originalAmount
            } else {
                val offerDetails = product.subscriptionOfferDetails?.firstOrNull()
                val phases = offerDetails?.pricingPhases?.pricingPhaseList
                when {
                    phases == null -> {
                        currency = ""
                        basePrice = ""
                        amount = 0L
                        fullPrice = 0L
                        discountPercent = 20
                    }
                    phases.isEmpty() -> {
                        currency = ""
                        basePrice = ""
                        amount = 0L
                        fullPrice = 0L
                        discountPercent = 20
                    }
                    else -> {
                        val phase = if (phases.size > 1) phases[1] else phases[0]
                        basePrice = phase.formattedPrice
                        fullPrice = phase.priceAmountMicros
                        // A null or zero divisor leaves amount at 0 instead of dividing by zero;
                        // e.g. 4,990,000 micros over 7 gives 712,857.
                        amount = if (daysDivisor != null && daysDivisor != 0) fullPrice / daysDivisor else 0L
                        currency = ""
                        discountPercent = 20
                    }
                }
            }

            val dollarIndex = basePrice.indexOf("$")
            if (dollarIndex >= 0) {
                currency = basePrice.substring(0, dollarIndex + 1)
            }
            // price before the discount
            originalPrice = (100 * fullPrice / (100 - discountPercent))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return PriceBean(fullPrice, basePrice, amount, discountPercent, currency, originalPrice)
    }
}
