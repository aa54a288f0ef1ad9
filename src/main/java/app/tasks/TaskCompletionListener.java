/*
 * Completion callback that lets a coroutine wait on a Google Play services Task by resuming the
 * stored cancellable continuation when the task ends.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class TaskCompletionListener implements OnCompleteListener {
    public final CancellableContinuation continuation;

    public TaskCompletionListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    // Resumes the waiting continuation with the task's failure, cancellation or result.
    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        // Order matters: the exception is checked first, then cancellation, and getResult is
        // reached only for a task that neither failed nor was cancelled.
        if (exception != null) {
            CancellableContinuation continuation = this.continuation;
            continuation.resumeWith(ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            // A null cause cancels the waiting coroutine instead of resuming it with a value.
            this.continuation.cancel(null);
        } else {
            CancellableContinuation continuation2 = this.continuation;
            continuation2.resumeWith(task.getResult());
        }
    }
}
