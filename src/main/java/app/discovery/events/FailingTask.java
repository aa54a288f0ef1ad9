/*
 * Runnable whose run throws NullPointerException for every kind value, as both switch branches
 * throw null; only kind is stored.
 */
package app.discovery.events;

public final class FailingTask implements Runnable {
    public final int kind;

    public FailingTask(ConnectionState listener, int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
