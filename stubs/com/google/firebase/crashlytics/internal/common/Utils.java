// Stand-in for Firebase Crashlytics (not served): the task helper the code calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Utils {
    private Utils() {}

    /** Runs the callable and passes the outcome of the task it returns on to the completion source. */
    public static <T> void e(Callable<Task<T>> callable, Executor executor, TaskCompletionSource<T> source) {
        try {
            callable.call().continueWith(executor, task -> {
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else if (task.getException() != null) {
                    source.setException(task.getException());
                }
                return null;
            });
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
