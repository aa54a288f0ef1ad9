/*
 * Inserts the given device into the user-added device table, with type "roku", an empty extra
 * field and the current time.
 */
package best.analytics.remote.roku_tv

import best.ldyt.remote.roku_tv.bean.DeviceInfo
import best.ldyt.remote.roku_tv.room.bean.UserAddDevice

class AddDeviceSaver(
    private val viewModel: ApplicationViewModel,
    private val deviceInfo: DeviceInfo
) {
    suspend fun save() {
        val repository = viewModel.userAddDeviceRepository
        val uuid = deviceInfo.uuid
        val name = deviceInfo.name
        val address = deviceInfo.address
        // devices without a uuid are not stored
        if (uuid.length != 0) {
            // Each call inserts a new row; nothing here checks whether the uuid is already stored.
            repository.dao.insert(
                UserAddDevice(0L, uuid, name, address, "roku", "", System.currentTimeMillis())
            )
        }
    }
}
