package com.google.android.material.internal

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup

/** The overlay's view group (l0_2 with a = 0): the drawables it holds and whether it was disposed. */
class OverlayViewGroup(context: Context) : ViewGroup(context) {
    @JvmField
    var drawables: ArrayList<Drawable>? = null

    @JvmField
    var disposed = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
