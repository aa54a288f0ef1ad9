package ui.dialog;

import com.ldyt.ratingbar.ScaleRatingBar;

import concurrent.TaskScope;
import continuation.Continuation2;
import core.UnitValue;
import coroutines.SuspendBlock;
import functions.CoroutineBody2;
import suspension.SuspendState;
import util.CoroutineUtils;

/**
 * Makes the ScaleRatingBar clickable again and clears its stars.
 */
public final class ResetRatingCoroutine extends SuspendBlock implements CoroutineBody2 {
    public ResetRatingCoroutine(ScaleRatingBar scaleRatingBar, Continuation2 continuation) {
        super(2, continuation);
        this.ratingBar = scaleRatingBar;
    }

    public final ScaleRatingBar ratingBar;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ResetRatingCoroutine(this.ratingBar, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance for the given continuation and runs it directly, with
        // Unit as the first result.
        return ((ResetRatingCoroutine) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);

        ScaleRatingBar scaleRatingBar = this.ratingBar;
        // This undoes setClickable(false) in RatingSetupRunnable, so taps are accepted again.
        scaleRatingBar.setClickable(true);
        // The stars are cleared after input is re-enabled. Both happen in the same step, without
        // suspending.
        scaleRatingBar.fillRating(0.0f);
        return UnitValue.INSTANCE;
    }
}
