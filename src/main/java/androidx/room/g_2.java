/*
 * Defers a call on a stored QueryInterceptorStatement. run() uses the kind fixed at construction
 * to pick one of five static methods on QueryInterceptorStatement and passes the statement as its
 * only argument.
 */
package androidx.room;

/** Runs one of the deferred {@link QueryInterceptorStatement} callbacks, chosen by {@code a}. */
public final class g_2 implements Runnable {
    /**
     * Kinds 0 to 3 each have their own method; every other value, negatives included, runs the
     * default branch.
     */
    public final int a;
    public final QueryInterceptorStatement b;

    public g_2(QueryInterceptorStatement statement, int kind) {
        this.a = kind;
        this.b = statement;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        QueryInterceptorStatement statement = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorStatement.b(statement);
                return;
            case 1:
                QueryInterceptorStatement.e(statement);
                return;
            case 2:
                QueryInterceptorStatement.a(statement);
                return;
            case 3:
                QueryInterceptorStatement.c(statement);
                return;
            default:
                QueryInterceptorStatement.f(statement);
                return;
        }
    }
}
