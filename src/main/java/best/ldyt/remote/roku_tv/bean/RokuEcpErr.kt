/*
 * Describes an ECP error by type code. empty() builds the placeholder with type -1 and a blank
 * title.
 */
package best.ldyt.remote.roku_tv.bean

data class RokuEcpErr(
    var title:String="",
    var type: Int = 0, var msg: String, var e: Exception?=null
) {
    companion object {
        const val ERR_TYPE_COMMAND = 0
        const val ERR_TYPE_NOT_FOUND_DEVICE = 1
        const val ERR_TYPE_CUSTOM = 2
        const val ERR_TYPE_EMPTY = -1

        fun empty(): RokuEcpErr {
            return RokuEcpErr("", ERR_TYPE_EMPTY, "", null)
        }
    }

    /**
     * Only NOT_FOUND_DEVICE (1) and CUSTOM (2) count, not COMMAND (0) or EMPTY (-1).
     */
    fun isShowErr(): Boolean {
        return type > 0
    }
    fun isConnectErr(): Boolean {
        return type == ERR_TYPE_NOT_FOUND_DEVICE
    }
    /**
     * A default-built error has type 0, so it is not empty.
     */
    fun isEmpty(): Boolean {
        return title == "" && type == ERR_TYPE_EMPTY
    }
}
