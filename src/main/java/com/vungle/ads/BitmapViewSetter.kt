/*
 * Function object that puts a bitmap into an optional ImageView by handing the assignment to
 * ThreadUtils.runOnUiThread; with a null view the bitmap is dropped and nothing is posted.
 */
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView
import com.vungle.ads.internal.util.ThreadUtils

class BitmapViewSetter(private val imageView: ImageView?) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        imageView?.let { imgView ->
            ThreadUtils.runOnUiThread {
                setBitmapOnView(imgView, bitmap)
            }
        }
    }

    private fun setBitmapOnView(imgView: ImageView, result: Bitmap) {
        imgView.setImageBitmap(result)
    }
}
