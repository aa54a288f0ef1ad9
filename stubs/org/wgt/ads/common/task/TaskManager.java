// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.common.task;

import android.os.Handler;
import android.os.Looper;

public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    private TaskManager() {}

    public static TaskManager getInstance() { return INSTANCE; }

    /** Runs at once on the main thread, otherwise posts to it. */
    public void runMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }
}
