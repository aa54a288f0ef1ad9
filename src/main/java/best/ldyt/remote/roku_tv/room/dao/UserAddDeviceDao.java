/*
 * Declares Room access to the user_device table as suspend-style methods that take a Kotlin
 * Continuation and return Object, the result or a suspension marker.
 */
package best.ldyt.remote.roku_tv.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import best.ldyt.remote.roku_tv.room.bean.UserAddDevice;

import kotlin.coroutines.Continuation;

/**
 * 手动添加的设备
 */
@Dao
public interface UserAddDeviceDao {
    /**
     * REPLACE removes any row that collides on a key or unique constraint and inserts the new one,
     * so re-adding the same device overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(UserAddDevice user, Continuation continuation);

    @Query("DELETE FROM user_device")
    Object deleteAll(Continuation continuation);

    @Query("SELECT * FROM user_device")
    Object getAddDeviceList(Continuation continuation);

    /**
     * Only rows whose device_type is roku; getAddDeviceList returns every type.
     */
    @Query("SELECT * FROM user_device WHERE device_type = \"roku\"")
    Object getAddRokuDeviceList(Continuation continuation);
}
