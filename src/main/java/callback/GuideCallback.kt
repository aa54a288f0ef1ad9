package callback

/**
 * Told when a guide dialog (cast guide, rewarded guide) goes away; result is the dialog's outcome
 * (for the rewarded guide: whether an ad was tried).
 */
fun interface GuideCallback {
    fun onResult(result: Boolean)
}
