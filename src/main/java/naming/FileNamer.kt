package naming

/** Names the log file FileLogger writes to; com.google.android.material.internal.l0_2 holds both kinds (a fixed name, a date). */
interface FileNamer
