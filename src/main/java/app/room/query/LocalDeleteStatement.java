/*
 * Supplies the SQL for a shared Room delete statement chosen by kind, and also keeps a reference
 * to an owner object.
 */
package app.room.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalDeleteStatement extends SharedSQLiteStatement {
    public final Object owner;
    public final int kind;

    @Override
    public final String createQuery() {
        // Kind 0 binds a local_key parameter and kind 1 clears user_local; any other kind clears
        // user_device instead.
        switch (kind) {
            case 0: return "DELETE FROM user_local WHERE local_key = ?";
            case 1: return "DELETE FROM user_local";
            default:return "DELETE FROM user_device";
        }
    }

    public LocalDeleteStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }
}
