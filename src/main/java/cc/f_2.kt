/*
 * Function reference whose invoke builds a new SemaphoreSegment from the given id and previous
 * segment, always passing 0 as the third argument.
 */
package cc

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.Function2

class f_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, SemaphoreSegment> {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        /**
         * Single shared instance; every invoke call still allocates a fresh segment.
         */
        @JvmField
        val a = f_2(
            2, i_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
