package app.io

import java.io.File

/** Tells whether a file is larger than the policy allows. */
interface HttpLineIO {
    fun isOversized(file: File): Boolean
}
