package com.bumptech.glide

import logging.Logger
import logging.Logger2
import java.io.File

/**
 * The app's logging facade: q() returns the shared app logger, u(dir) starts file logging in
 * dir/log.
 */
object c_2 {
    private val logger = Logger2("RokuRemote")

    @JvmStatic
    fun q(): Logger2 = logger

    @JvmStatic
    fun u(dir: File) {
        val logDir = File(dir, "log")
        logDir.mkdirs()
        Logger.logDir = logDir
    }
}

/** Gives the fragments the shared app logger. */
object LogFactory {
    @JvmStatic
    fun newLogger(): Logger2 = c_2.q()
}

/** Gives the dialogs the shared app logger. */
object LogHelper {
    @JvmStatic
    fun getLogger(): Logger2 = c_2.q()
}
