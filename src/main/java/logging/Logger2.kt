package logging

import android.util.Log
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's logger (from com.bumptech.glide.c_2.logger()): each line goes to logcat under [tag]
 * and, once c_2.startFileLogging(dir) has started file logging, is appended to a dated file in that
 * folder.
 */
open class Logger(val tag: String) {

    fun d(message: String) = print(Log.DEBUG, message, null)

    fun i(message: String) = print(Log.INFO, message, null)

    fun w(message: String) = print(Log.WARN, message, null)

    fun c(message: String, tr: Throwable?) = print(Log.ERROR, message, tr)

    fun info(message: String) = i(message)

    fun admob(message: String) = d("RokuAdmob $message")

    fun logAdmob(message: String) = admob(message)

    fun prompt(message: String) = admob(message)

    private fun print(level: Int, message: String, tr: Throwable?) {
        Log.println(level, tag, if (tr == null) message else message + '\n' + Log.getStackTraceString(tr))
        val dir = logDir ?: return
        val time = Date()
        synchronized(Logger::class.java) {
            try {
                File(dir, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time) + ".log").appendText(
                    SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(time) + " " + "VDIWE"[(level - 2).coerceIn(0, 4)] +
                        "/" + tag + ": " + message + (tr?.let { "\n" + Log.getStackTraceString(it) } ?: "") + "\n")
            } catch (e: IOException) {
                // The line has still gone to logcat.
            }
        }
    }

    companion object {
        /** Folder that file logging writes to; null until it is started. */
        @Volatile
        @JvmField
        var logDir: File? = null

        @JvmStatic
        fun log(logger: Logger, vararg lines: String) = logger.d(lines.joinToString(" "))

        @JvmStatic
        fun d(logger: Logger, vararg lines: String) = logger.d(lines.joinToString(" "))

        @JvmStatic
        fun f(logger: Logger, vararg lines: String) = logger.i(lines.joinToString(" "))

        @JvmStatic
        fun debug(logger: Logger, vararg lines: String) = logger.d(lines.joinToString(" "))
    }
}

/** The name most callers give the app logger; same helpers as [Logger]. */
class Logger2(tag: String) : Logger(tag) {
    companion object {
        @JvmStatic
        fun log(logger: Logger, vararg lines: String) = Logger.log(logger, *lines)

        @JvmStatic
        fun d(logger: Logger, vararg lines: String) = Logger.d(logger, *lines)

        @JvmStatic
        fun debug(logger: Logger, vararg lines: String) = Logger.debug(logger, *lines)
    }
}
