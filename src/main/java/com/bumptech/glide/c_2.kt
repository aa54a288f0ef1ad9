package com.bumptech.glide

import logging.Logger
import logging.Logger2
import java.io.File

/**
 * The app's logging facade: logger() returns the shared app logger, startFileLogging(dir) starts
 * file logging in dir/log.
 */
object c_2 {
    private val appLogger = Logger2("RokuRemote")

    @JvmStatic
    fun logger(): Logger2 = appLogger

    @JvmStatic
    fun startFileLogging(dir: File) {
        val logDir = File(dir, "log")
        logDir.mkdirs()
        Logger.logDir = logDir
    }
}

/** Gives the fragments the shared app logger. */
object LogFactory {
    @JvmStatic
    fun newLogger(): Logger2 = c_2.logger()
}

/** Gives the dialogs the shared app logger. */
object LogHelper {
    @JvmStatic
    fun getLogger(): Logger2 = c_2.logger()
}
