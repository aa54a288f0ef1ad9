package com.bumptech.glide

/**
 * The port of the local media HTTP server (RokuHttpService): cast URLs are "<local ip>:<port>".
 * The service takes it when no port in 9000..10000 is free, and records the port it serves on.
 */
object d {
    @JvmField
    var a: Int = 9000
}
