/*
 * Coroutine body that shows a transcode percentage in the loading dialog. It moves the circular
 * progress bar and sets the text to the number followed by a percent sign. create copies the
 * holder and value into a new instance bound to the given completion. invoke runs it straight
 * through invokeSuspend, which never suspends and returns Unit.
 */
package best.ldyt.remote.roku_tv.ui.album;

import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import ui.dialog.LoadingDialog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class TranscodeProgressUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadingDialog dialogHolder;
    public final int progress;
    public TranscodeProgressUpdate(LoadingDialog dialogHolder, int progress, Continuation completion) {
        super(2, completion);
        this.dialogHolder = dialogHolder;
        this.progress = progress;
    }
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new TranscodeProgressUpdate(this.dialogHolder, this.progress, completion);
    }
    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        return ((TranscodeProgressUpdate) create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed resume result is rethrown before the dialog is touched.
        ResultKt.throwOnFailure(result);
        LoadingDialog dialogHolder = this.dialogHolder;
        int updatedProgress = this.progress;
        // Only percentages from 0 to 100 are shown
        if (updatedProgress >= 0 && updatedProgress < 101) {
            // Values such as -1 or 101 skip this block and leave bar and text unchanged. A value
            // of 42 sets the bar to 42 and the text to 42%.
            CircularProgressBar progressBar = dialogHolder.progressBar;
            // Each view is null-checked on its own, so a holder that has only one of the two views
            // still updates that one.
            if (progressBar != null) {
                progressBar.setProgress(updatedProgress);
            }
            TextView progressText = dialogHolder.textView;
            if (progressText != null) {
                progressText.setText(updatedProgress + "%");
            }
        }
        return Unit.INSTANCE;
    }
}
