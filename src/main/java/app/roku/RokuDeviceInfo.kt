/*
 * Carries a Roku device's identity and model fields; only powerMode is mutable.
 */
package app.roku

data class RokuDeviceInfo(
    val modelName: String,
    val modelNumber: String,
    val version: String,
    val deviceId: String,
    val serialNumber: String,
    val mac: String,
    val uuid: String,
    val isTv: Boolean,
    var powerMode: String
)
