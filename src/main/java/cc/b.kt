package cc

import kotlin.jvm.internal.Lambda
import kotlin.Function1

/**
 * Runs when the resumed continuation is cancelled: releases [e] for the owner held by [f].
 * Any [d_3] other than 0 stores that owner in [e] before releasing it.
 */
class b(
    @JvmField val e: d,
    @JvmField val f: c_2,
    @JvmField val d_3: Int
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    /**
     * The cause is never read, so the release runs the same way whatever ended the continuation.
     */
    override fun invoke(cause: Throwable?) {
        when (d_3) {
            0 -> e.e(f.b)
            else -> {
                d.h.set(e, f.b)
                e.e(f.b)
            }
        }
    }
}
