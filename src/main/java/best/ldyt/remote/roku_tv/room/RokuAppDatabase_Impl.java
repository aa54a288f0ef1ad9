/*
 * Room database implementation over three tables, user_collect, user_local and user_device, each
 * served by one lazily built DAO that shares this database object. createOpenHelper hands schema
 * work to RokuDatabaseSchemaDelegate, and opened lets that delegate record the open database and
 * start the invalidation tracker that createInvalidationTracker builds for the same three table
 * names. clearAllTables empties all three tables in a single transaction; no auto-migrations and
 * no type converters are declared.
 */
package best.ldyt.remote.roku_tv.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.RokuDatabaseSchemaDelegate;

import best.ldyt.remote.roku_tv.room.dao.UserAddDeviceDao;
import best.ldyt.remote.roku_tv.room.dao.UserAddDeviceDao_Impl;
import best.ldyt.remote.roku_tv.room.dao.UserCollectDao;
import best.ldyt.remote.roku_tv.room.dao.UserCollectDao_Impl;
import best.ldyt.remote.roku_tv.room.dao.UserLocalDao;
import best.ldyt.remote.roku_tv.room.dao.UserLocalDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RokuAppDatabase_Impl extends RokuAppDatabase {

    /**
     * Cached DAO instances, null until first requested; volatile so a thread reading one outside
     * the lock sees a fully built object once another thread has stored it.
     */
    private volatile UserAddDeviceDao _userAddDeviceDao;

    private volatile UserCollectDao _userCollectDao;

    private volatile UserLocalDao _userLocalDao;

    // RokuDatabaseSchemaDelegate (app.db) reaches RoomDatabase's protected members through these two.
    public List<Callback> callbacks() {
        return mCallbacks;
    }

    public void opened(SupportSQLiteDatabase db) {
        // Stores db in RoomDatabase's mDatabase, then starts the invalidation tracker on that same
        // connection so table changes can be reported.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries,
        // since the deletes, checkpoint and VACUUM block on disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction: either every table is emptied, or a
            // throwing statement leaves setTransactionSuccessful unreached and endTransaction
            // rolls all of them back.
            super.beginTransaction();
            database.execSQL("DELETE FROM `user_collect`");
            database.execSQL("DELETE FROM `user_local`");
            database.execSQL("DELETE FROM `user_device`");
            super.setTransactionSuccessful();
        } finally {
            // The cleanup below sits in finally, so it runs after both a commit and a rollback.
            super.endTransaction();
            // A full WAL checkpoint writes pending pages back to the main file before VACUUM
            // rebuilds it; the cursor is closed at once because only the side effect is wanted.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller still
            // holds an outer transaction around this call.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables or views; the three names
        // after them are the only tables the tracker watches, so they must match the tables the
        // DAOs touch.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "user_collect",
                "user_local", "user_device");
    }

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The two hex strings go to RoomOpenHelper unchanged as its identity and legacy hashes.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RokuDatabaseSchemaDelegate(this), "59785367939cf80285b92cf2c76e81f3", "9c319c3adb8f039df92322dae3a575a1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
        // The platform helper comes from whichever factory the configuration carries, with
        // RoomOpenHelper as its callback so Room sees create, open and upgrade events.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Returns a fresh empty list and ignores the specs map, as no auto-migrations are
        // declared.
        return new ArrayList<Migration>();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to the empty list from its own getRequiredConverters, so Room has no
        // converters to check.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserCollectDao.class, UserCollectDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserLocalDao.class, UserLocalDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserAddDeviceDao.class, UserAddDeviceDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public UserAddDeviceDao userAddDeviceDao() {
        // Fast path without the lock once the DAO exists; the second null check inside
        // synchronized stops two threads that both saw null from building two instances.
        if (_userAddDeviceDao != null) {
            return _userAddDeviceDao;
        } else {
            synchronized(this) {
                if(_userAddDeviceDao == null) {
                    _userAddDeviceDao = new UserAddDeviceDao_Impl(this);
                }
                return _userAddDeviceDao;
            }
        }
    }

    @Override
    public UserCollectDao userCollectDao() {
        if (_userCollectDao != null) {
            return _userCollectDao;
        } else {
            // Same double-checked creation, locking on this database object like the other two
            // getters.
            synchronized(this) {
                if(_userCollectDao == null) {
                    _userCollectDao = new UserCollectDao_Impl(this);
                }
                return _userCollectDao;
            }
        }
    }

    @Override
    public UserLocalDao userLocalDao() {
        if (_userLocalDao != null) {
            return _userLocalDao;
        } else {
            // Same double-checked creation; all three getters share the database's monitor.
            synchronized(this) {
                if(_userLocalDao == null) {
                    _userLocalDao = new UserLocalDao_Impl(this);
                }
                return _userLocalDao;
            }
        }
    }
}
