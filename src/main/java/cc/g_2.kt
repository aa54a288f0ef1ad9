/*
 * Function reference that behaves exactly like its sibling: invoke returns a new SemaphoreSegment
 * for the id, linked to prev, with 0 as the third argument.
 */
package cc

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.Function2

class g_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        /**
         * Shared instance built with arity 2 and flag 1; no state is kept between invoke calls.
         */
        @JvmField
        val a = g_2(
            2, i_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
