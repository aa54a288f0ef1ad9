package app.resource

import java.io.File

/** Tells whether a file is older than the policy allows. */
interface ResourceSource {
    fun isExpired(file: File): Boolean
}
