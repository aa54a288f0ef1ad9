/*
 * Supplies SQL for a shared Room delete statement on user_collect, picked by kind when the
 * statement is first compiled.
 */
package app.room.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CollectDeleteStatement extends SharedSQLiteStatement {
    public final int kind;

    @Override
    public final String createQuery() {
        // Kind 0 binds one collect_id parameter; any value other than 0 or 1 empties the whole
        // table.
        switch (kind){
            case 0: return "DELETE FROM user_collect WHERE collect_id = ?";
            case 1: return "DELETE FROM user_collect WHERE collect_type = \"roku_channel_add\"";
            default:return "DELETE FROM user_collect";
        }
    }
    public CollectDeleteStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }
}
