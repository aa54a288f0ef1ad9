/*
 * Pairs a launch source with an ad name, both defaulting to empty.
 */
package best.ldyt.remote.roku_tv.bean

data class LaunchBean(
    var source: String = "",
    var adName: String = ""
)
