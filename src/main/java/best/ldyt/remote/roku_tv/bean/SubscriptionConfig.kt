/*
 * Wraps one SubscriptionInfo as the config's single subscription field.
 */
package best.ldyt.remote.roku_tv.bean

data class SubscriptionConfig(
    val subscription: SubscriptionInfo
)
