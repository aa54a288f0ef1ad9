/*
 * Defers a call on a stored QueryInterceptorDatabase. The constructor fixes the database and a
 * kind number, and run() switches on that kind to call one of six static methods on
 * QueryInterceptorDatabase, passing the database as the only argument.
 */
package androidx.room;

/** Runs one of the deferred {@link QueryInterceptorDatabase} callbacks, chosen by {@code a}. */
public final class c_2 implements Runnable {
    /**
     * Picks the method run() calls. Kinds 0 to 4 each have their own method, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int a;
    public final QueryInterceptorDatabase b;

    public c_2(QueryInterceptorDatabase database, int kind) {
        this.a = kind;
        this.b = database;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        QueryInterceptorDatabase database = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.b(database);
                return;
            case 1:
                QueryInterceptorDatabase.f(database);
                return;
            case 2:
                QueryInterceptorDatabase.c(database);
                return;
            case 3:
                QueryInterceptorDatabase.g(database);
                return;
            case 4:
                QueryInterceptorDatabase.l(database);
                return;
            default:
                QueryInterceptorDatabase.o(database);
                return;
        }
    }
}
