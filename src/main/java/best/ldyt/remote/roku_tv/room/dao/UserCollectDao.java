/*
 * Declares Room access to user_collect, where collect_type splits rows into collect_channel and
 * roku_channel_add, each kind with its own read and delete methods. deleteAll and
 * deleteByCollectId have no collect_type filter, so they remove rows of both kinds.
 */
package best.ldyt.remote.roku_tv.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import best.ldyt.remote.roku_tv.room.bean.UserCollect;

import kotlin.coroutines.Continuation;

/**
 * 收藏的频道
 */
@Dao
public interface UserCollectDao {
    /**
     * REPLACE overwrites any row that collides on a key or unique constraint instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(UserCollect user, Continuation continuation);

    @Query("DELETE FROM user_collect WHERE collect_id = :collectId")
    Object deleteByCollectId(String collectId, Continuation continuation);

    @Query("DELETE FROM user_collect")
    Object deleteAll(Continuation continuation);

    @Query("SELECT * FROM user_collect WHERE collect_type = \"collect_channel\"")
    Object getAllUsers(Continuation continuation);

    /**
     * Same rows as getAllUsers, highest id first; getAllUsers has no ORDER BY, so its order is
     * whatever SQLite returns.
     */
    @Query("SELECT * FROM user_collect WHERE collect_type = \"collect_channel\" ORDER BY id DESC")
    Object getAllUsersByDESC(Continuation continuation);

    @Query("SELECT * FROM user_collect WHERE collect_type = \"roku_channel_add\"")
    Object getAddChannel(Continuation continuation);

    /**
     * Leaves collect_channel rows in place.
     */
    @Query("DELETE FROM user_collect WHERE collect_type = \"roku_channel_add\"")
    Object deleteAddChannel(Continuation continuation);
}
