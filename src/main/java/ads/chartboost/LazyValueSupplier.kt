/*
 * Serves as one lazy initializer for unrelated values and dispatches on variant. Variants 0 to 2
 * build c5_2 from per-ad-type constants plus a banner or session field and return b(). Variant 4
 * returns callback unchanged. Variants 5 and 6 build serialization descriptors, and the last two
 * return certificate lists.
 */
package ads.chartboost

import com.chartboost.sdk.ads.Banner
import serial.descriptors.g_2
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import vb.e0_2
import vb.l1_2
import ads.session.c5_2
import ads.session.l5_2
import ads.session.n5_2
import ads.session.od_2
import ads.session.p5_2
import ads.session.pd_2
import ads.session.qd_2

/** Shared lazy initializer; [variant] selects which value is produced from [callback]. */
class LazyValueSupplier(val callback: Any?, val variant: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.variant) {
            0 -> {
                return c5_2(
                    od_2.g,
                    l5_2.d,
                    (callback as Banner).d,
                ).b()
            }

            1 -> {
                return c5_2(
                    pd_2.g,
                    n5_2.d,
                    (callback as ChartboostInterstitialAdWrapper).session
                ).b()
            }

            // Used by ChartboostRewardedAdWrapper.adController, which casts the result to f5_2.
            2 -> {
                return c5_2(
                    qd_2.g,
                    p5_2.d,
                    (callback as ChartboostRewardedAdWrapper).session,
                ).b()
            }

            3 -> {
                return v6.b.X(callback as Array<Any?>)
            }

            4 -> {
                return callback
            }

            5 -> {
                val serializer = callback as ec.f_2
                // Builds a descriptor named kotlinx.serialization.Polymorphic with an empty array
                // and a4.h_2(serializer, 13). fc.b then pairs it with the serializer's field a.
                val descriptor = e0_2.l(
                    "kotlinx.serialization.Polymorphic",
                    fc.c_2.a,
                    arrayOf<g_2>(),
                    a4.h_2(serializer, 13),
                )
                val baseClass = serializer.a
                return fc.b(descriptor, baseClass)
            }

            6 -> {
                val descriptor = callback as fc.h_2
                return l1_2.R(descriptor, descriptor.k)
            }

            7 -> {
                // Only SSLPeerUnverifiedException becomes an empty list. Other exceptions, and a
                // ClassCastException when the result is not a List, propagate.
                return try {
                    (callback as () -> Any?).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }

            else -> {
                // The !! throws if e is null, and any element that is not an X509Certificate
                // throws ClassCastException.
                val handshake = (callback as pc.l_2).e!!
                return handshake.a().map { it as X509Certificate }
            }
        }
    }
}
