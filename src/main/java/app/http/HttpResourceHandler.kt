/*
 * Judges files against a single threshold, read as bytes for size and as milliseconds for age, and
 * creates a ButtonCallback protocol handler that carries the same value. Static helpers render a
 * PNG banner, parse HTTP Range headers and build a fixed 404 page. The threshold is set only at
 * construction, and the no-arg constructor leaves it at 0.
 */
package app.http

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect

import app.io.ButtonCallback
import app.io.HttpLineIO

import app.socket.Transport

import fi.iki.elonen.NanoHTTPD.Response.Status as j_2
import fi.iki.elonen.NanoHTTPD.Response as k_2
import fi.iki.elonen.NanoHTTPD as n_2
import best.analytics.remote.roku_tv.R

import app.resource.ResourceSource

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

import app.protocol.ProtocolHandler

class HttpResourceHandler : FileResourcePolicy, ResourceSource, HttpLineIO {
    @JvmField
    var threshold: Long = 0

    constructor()

    /**
     * Every variant other than 4 gets CACHE_SIZE.
     */
    constructor(variant: Int) {
        // Variant 4 uses a negative threshold, so both file checks pass for ordinary files.
        threshold = if (variant != 4) CACHE_SIZE else -1L
    }

    override fun createFileResponse(transport: Transport): ProtocolHandler {
        // The handler gets the threshold as set at construction, so the handler and the file
        // checks here share one limit.
        return ButtonCallback(transport, threshold)
    }

    /**
     * Checks if [file] is older than the policy's **threshold**.
     */
    override fun isExpired(file: File): Boolean =
        System.currentTimeMillis() - file.lastModified() > threshold

    /**
     * Checks if [file] length is greater than the policy's threshold.
     */
    override fun isOversized(file: File): Boolean = file.length() > threshold

    companion object {
        /**
         * The value is 2 × 1024 × 1024 bytes. As an age limit in isExpired, it is about 35
         * minutes.
         */
        private const val CACHE_SIZE: Long = 2_097_152

        /**
         * Creates a banner image to display.
         */
        @JvmStatic
        fun createBannerImage(context: Context): ByteArrayInputStream {
            val bitmap: Bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val backgroundPaint = Paint().apply { color = Color.parseColor("#FF313438") }
            canvas.drawRect(
                0F, 0F, 1280F, 720F, backgroundPaint
            )
            val paint2 = Paint().apply {
                color = Color.WHITE
                textSize = 40F
            }
            val centerX = canvas.width / 2f
            val centerY = canvas.height / 2f

            canvas.save()

            val bounds = Rect()
            // The 15 is the full length of "Remote For Roku", so bounds cover the whole string.
            paint2.getTextBounds("Remote For Roku", 0, 15, bounds)
            // The x offset centres the text, so a width of 300 starts it at 490. The baseline sits
            // one text height below the centre at 360.
            canvas.drawText("Remote For Roku", centerX - bounds.width().toFloat() / 2, centerY + bounds.height(), paint2)

            canvas.restore()

            val logo = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round)

            val scaledLogo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
            val canvas2 = Canvas(scaledLogo)
            val matrix = Matrix()

            // X and Y are scaled separately, so a logo that is not square is stretched to fill
            // 120×120.
            val scaleX = 120f / logo.width
            val scaleY = 120f / logo.height
            matrix.setScale(scaleX, scaleY)

            canvas2.drawBitmap(logo, matrix, null)
            // The logo's top-left corner is at (580, 220), so it spans y 220–340, above the text.
            canvas.drawBitmap(
                scaledLogo,
                centerX - 60, centerY - 140, Paint(),
            )

            val output = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            return ByteArrayInputStream(output.toByteArray())
        }

        /**
         * Parses an **HTTP Range** header value of the form `bytes=start-end`.
         *
         * @param spec - Range header value.
         * @return A pair of start and end offsets. A missing or unparsable start
         * gives 0, a missing, unparsable or zero end gives Long.MAX_VALUE.
         */
        @JvmStatic
        fun parseRange(spec: String): Pair<Long, Long> {
            var start: Long = 0
            var end = Long.MAX_VALUE
            if (spec.isNotEmpty() &&
                spec.startsWith("bytes=")
            ) {
                val strings: List<String> = spec.substring(6).split("-")
                // Trailing empty parts are dropped. "bytes=500-" keeps just ["500"], and "bytes=-"
                // keeps nothing, so both leave end at MAX_VALUE.
                val values: Array<String> = strings.subList(0, strings.indexOfLast { it.isNotEmpty() } + 1).toTypedArray()
                try {
                    start = if (values.isNotEmpty() &&
                        values[0].isNotEmpty()
                    ) values[0].toLong() else 0
                    // For "bytes=-500", start stays 0 and end becomes 500, so a suffix count is
                    // read as an end offset.
                    if (values.size > 1 && values[1].isNotEmpty()) end = values[1].toLong()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            if (end == 0L) end = Long.MAX_VALUE
            return Pair(start, end)
        }

        /**
         * trimIndent strips the raw string's blank first and last lines, then one newline is added
         * back.
         */
        @JvmStatic
        fun notFoundResponse(): k_2 = n_2.newFixedLengthResponse(
            j_2.NOT_FOUND, "text/html", """
            <!DOCTYPE html><html><body>Sorry,Not Found!</body></html>
            """.trimIndent() + '\n'
        )
    }
}
