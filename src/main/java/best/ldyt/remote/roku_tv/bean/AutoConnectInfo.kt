/*
 * Auto-connect update for one device by name and IP, carrying a message and a stage code that
 * defaults to start.
 */
package best.ldyt.remote.roku_tv.bean

data class AutoConnectInfo constructor(
    val deviceName: String,
    val deviceIp: String,
    val type: Int = CONNECT_TYPE_START,
    val msg: String
) {
    companion object {
        const val CONNECT_TYPE_START: Int = 0
        const val CONNECT_TYPE_LOADING: Int = 1
        const val CONNECT_TYPE_END: Int = 2
    }
}
