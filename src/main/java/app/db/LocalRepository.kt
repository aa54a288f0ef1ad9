package app.db

import best.ldyt.remote.roku_tv.room.bean.UserLocal
import best.ldyt.remote.roku_tv.room.dao.UserLocalDao

/**
 * Local key-value pairs (table user_local). Values are stored as text; a missing key reads as "",
 * false or 0.
 */
class LocalRepository(val dao: UserLocalDao) {

    suspend fun save(key: String, value: String) {
        dao.insert(UserLocal(localKey = key, localValue = value, localTime = System.currentTimeMillis()))
    }

    suspend fun save(key: String, value: Boolean) = save(key, value.toString())

    /** Writes the row as it is; the insert replaces a row with the same id. */
    suspend fun update(local: UserLocal) {
        dao.insert(local)
    }

    suspend fun putString(key: String, value: String) = save(key, value)

    suspend fun query(key: String): UserLocal? = dao.getValueByLocalKey(key) as UserLocal?

    suspend fun getString(key: String): String = query(key)?.localValue ?: ""

    suspend fun getBoolean(key: String, default: Boolean = false): Boolean =
        getString(key).toBooleanStrictOrNull() ?: default

    suspend fun getBooleanOrDefault(key: String, default: Boolean) = getBoolean(key, default)

    suspend fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    suspend fun delete(key: String) {
        dao.deleteByLocalKey(key)
    }
}
