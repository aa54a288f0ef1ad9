/*
 * Declares Room access to user_local, where rows are read and deleted by local_key; insert
 * replaces on conflict, so a row colliding on a key or unique constraint is overwritten.
 */
package best.ldyt.remote.roku_tv.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import best.ldyt.remote.roku_tv.room.bean.UserLocal;

import kotlin.coroutines.Continuation;

/**
 * 本地键值对
 */
@Dao
public interface UserLocalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(UserLocal user, Continuation continuation);

    @Query("DELETE FROM user_local WHERE local_key = :localKey")
    Object deleteByLocalKey(String localKey, Continuation continuation);

    @Query("DELETE FROM user_local")
    Object deleteAll(Continuation continuation);

    /**
     * Room binds :localKey as a parameter, so the key value never becomes part of the SQL text.
     */
    @Query("SELECT * FROM user_local WHERE local_key = :localKey")
    Object getValueByLocalKey(String localKey, Continuation continuation);
}
