package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;

/** Cursor factory that hands cursor creation to {@link FrameworkSQLiteDatabase}, chosen by {@code a}. */
public final class a_2 implements SQLiteDatabase.CursorFactory {
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        a = kind;
        this.b = target;
    }

    /**
     * Called once for each cursor the database creates, so the choice made at construction applies
     * to every query run through this factory.
     */
    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        int kind = a;
        Object target = this.b;
        switch (kind) {
            // Kind 0 expects a SupportSQLiteQuery target and every other kind a Function4; a
            // mismatched pair throws ClassCastException here, when a cursor is made, not in the
            // constructor.
            case 0:
                return FrameworkSQLiteDatabase.a((SupportSQLiteQuery) target, database, driver, editTable, query);
            default:
                return FrameworkSQLiteDatabase.b((Function4) target, database, driver, editTable, query);
        }
    }
}
