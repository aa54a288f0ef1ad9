package app.db

import best.ldyt.remote.roku_tv.room.dao.UserAddDeviceDao

/**
 * TVs the user added by IP (table user_device).
 */
class UserAddDeviceRepository(val dao: UserAddDeviceDao)
