/*
 * Wraps ChannelFragment.vibratorStart as a zero-argument function bound to one fragment, so it can
 * be passed wherever a Function0 is expected.
 */
package best.ldyt.remote.roku_tv.ui.fragment.channel

import kotlin.jvm.internal.FunctionReference

internal class VibratorStartAction(
    receiver: ChannelFragment
) : FunctionReference(
    0,
    receiver,
    ChannelFragment::class.java,
    "vibratorStart",
    "vibratorStart()V",
    0
), Function0<Any?> {
    override fun invoke(): Any? {
        // Casts the stored receiver back to the fragment and returns vibratorStart's result.
        return (receiver as ChannelFragment).vibratorStart()
    }

}
