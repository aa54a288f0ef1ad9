/*
 * Runs one of two prepared deletes from a user-collect DAO inside a transaction and returns
 * Kotlin's Unit as the Callable result. Kind 0 uses the DAO's add-channel statement, and any other
 * kind uses its delete-all statement.
 */
package app.room.query;

import androidx.sqlite.db.SupportSQLiteStatement;

import best.ldyt.remote.roku_tv.room.dao.UserCollectDao_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CollectDeleteTask implements Callable {
    public final int kind;

    public final UserCollectDao_Impl dao;

    public CollectDeleteTask(UserCollectDao_Impl dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object call(){
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                deleteAddChannel();
                return unit;
            }
            default: {
                deleteAll();
                return unit;
            }
        }
    }

    /**
     * Acquires the shared statement and then runs it in a transaction. The inner finally ends the
     * transaction, which rolls back unless setTransactionSuccessful was reached. The outer finally
     * returns the statement to the DAO's cache even if beginTransaction throws.
     */
    private Unit deleteAll() {
        SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
        try {
            dao.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                dao.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.__db.endTransaction();
            }
        } finally {
            dao.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Follows the same acquire, transaction and release order as deleteAll, using the add-channel
     * statement.
     */
    private Unit deleteAddChannel() {
        SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAddChannel.acquire();
        try {
            dao.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                dao.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.__db.endTransaction();
            }
        } finally {
            dao.__preparedStmtOfDeleteAddChannel.release(_stmt);
        }
    }
}
