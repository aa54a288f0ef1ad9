/*
 * Wraps the user_collect DAO so every write ends in a full re-read: insert and delete each call
 * queryAll, which posts the DAO's whole list to observers.
 */
package app.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import best.ldyt.remote.roku_tv.room.bean.UserCollect
import best.ldyt.remote.roku_tv.room.dao.UserCollectDao

/**
 * Favourite and added channels (table user_collect). [allCollects] holds the favourites and is
 * posted again after every change.
 */
class CollectRepository(val dao: UserCollectDao) {
    private val collects = MutableLiveData<List<UserCollect>>()
    val allCollects: LiveData<List<UserCollect>> = collects

    @Suppress("UNCHECKED_CAST")
    suspend fun queryAll() {
        // postValue lets this run off the main thread; observers get only the latest list.
        collects.postValue(dao.getAllUsers() as List<UserCollect>)
    }

    suspend fun insert(collect: UserCollect) {
        dao.insert(collect)
        queryAll()
    }

    suspend fun delete(collectId: String) {
        dao.deleteByCollectId(collectId)
        queryAll()
    }

    suspend fun loadAll() = queryAll()

    suspend fun insertCollect(collect: UserCollect) = insert(collect)

    /**
     * Despite the name, this deletes the row with collectId and reposts the list.
     */
    suspend fun collectById(collectId: String) = delete(collectId)
}
