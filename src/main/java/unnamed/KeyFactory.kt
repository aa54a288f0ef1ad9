package unnamed

/** Builds stored keys and messages by joining their parts. */
object KeyFactory {
    /** The key of one record of [prefix], e.g. "adRevenue" and "2024-05-01" give "adRevenue2024-05-01". */
    @JvmStatic
    fun buildKey(prefix: String, suffix: String): String = prefix + suffix

    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second

    /** Appends [value] and [suffix] to [builder] and returns the text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
