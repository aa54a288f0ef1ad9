package com.airbnb.lottie

/** Enum values the code keeps as ints: ordinal + 1, with 0 for none. */
object c0_2 {
    /** The ordinal of [value]; none (0) throws, as reading the ordinal of a missing enum would. */
    @JvmStatic
    fun b(value: Int): Int {
        if (value == 0) throw NullPointerException()
        return value - 1
    }
}
