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
 * Sets the ScaleRatingBar rating.
 */
public final class SetRatingCoroutine extends SuspendBlock implements CoroutineBody2 {
    public SetRatingCoroutine(ScaleRatingBar scaleRatingBar, int rating, Continuation2 continuation) {
        super(2, continuation);
        this.ratingBar = scaleRatingBar;
        this.rating = rating;
    }

    public final ScaleRatingBar ratingBar;

    public final int rating;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SetRatingCoroutine(this.ratingBar, this.rating, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance for the given continuation and runs it directly, with
        // Unit as the first result.
        return ((SetRatingCoroutine) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);

        // The int is widened with no range check. For example, 3 becomes 3.0f. Negative or
        // oversized counts reach setRating unchanged.
        float f5 = (float) this.rating;
        ScaleRatingBar scaleRatingBar = this.ratingBar;
        scaleRatingBar.setRating(f5);
        return UnitValue.INSTANCE;
    }
}
