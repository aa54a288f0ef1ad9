package com.google.android.play.core.appupdate

import android.content.Context
import java.io.File
import java.security.MessageDigest

/**
 * Keys and the transcode cache: cast files and ad counters are stored under a hash key, and an
 * unsupported video is transcoded once into filesDir/roku_video/<key>.mp4 and reused from there.
 */
object c_2 {

    /** Throws when [byteCount] bytes from [offset] do not lie within [size] bytes. */
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    /** Whether [byteCount] bytes of [a] from [aOffset] equal those of [b] from [bOffset]. */
    @JvmStatic
    fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) return false
        }
        return true
    }

    /** The hash key of [text]: its MD5 digest as 32 lower-case hex digits. */
    @JvmStatic
    fun hashKey(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The path of the transcoded file [fileName] in filesDir/roku_video, or "" while there is no non-empty one. */
    @JvmStatic
    fun transcodedFilePath(context: Context, fileName: String): String {
        val file = File(File(context.filesDir, "roku_video"), fileName)
        return if (file.isFile && file.length() > 0) file.absolutePath else ""
    }

    /**
     * The ffmpeg command that transcodes [input] to an H.264/AAC .mp4 at [output]. A video larger
     * than 1920x1080 (1080x1920 when upright) is scaled down to fit, keeping its aspect ratio.
     */
    @JvmStatic
    fun transcodeCommand(input: String, output: String, resolution: Pair<*, *>?): Array<String> {
        val command = mutableListOf("ffmpeg", "-y", "-i", input)
        val width = (resolution?.first as? Number)?.toInt() ?: 0
        val height = (resolution?.second as? Number)?.toInt() ?: 0
        val (maxWidth, maxHeight) = if (width >= height) 1920 to 1080 else 1080 to 1920
        if (width > maxWidth || height > maxHeight) {
            command += listOf("-vf", "scale=$maxWidth:$maxHeight:force_original_aspect_ratio=decrease:force_divisible_by=2")
        }
        command += listOf("-c:v", "h264", "-pix_fmt", "yuv420p", "-c:a", "aac", output)
        return command.toTypedArray()
    }
}
