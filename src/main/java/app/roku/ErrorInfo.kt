/*
 * Holds the fields of a Roku playback error; toString prints them under an Err(...) label.
 */
package app.roku

data class ErrorInfo(
    val category: String,
    val catCode: String,
    val verbose: String,
    val mediaError: String,
    val statusMessage: String
) {
    override fun toString() =
        "Err(category=$category, catCode=$catCode, verbose=$verbose, mediaError=$mediaError, statusMessage=$statusMessage)"
}
