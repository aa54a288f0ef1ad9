package ui.dialog;

import android.widget.ImageView;

import best.analytics.remote.roku_tv.CastFragmentAction;
import concurrent.TaskScope;
import continuation.Continuation2;
import core.UnitValue;
import coroutines.SuspendBlock;
import functions.CoroutineBody2;
import suspension.SuspendState;
import util.CoroutineUtils;
import app.discovery4.ViewGroupFinder;

/**
 * Makes the image visible and hands it to the view helper with the given scale.
 */
public final class ShowImageCoroutine extends SuspendBlock implements CoroutineBody2 {
    public ShowImageCoroutine(ImageView imageView, float rotation, Continuation2 continuation) {
        super(2, continuation);
        this.imageView = imageView;
        // The constructor's rotation argument is kept unchanged as scale and later passed as-is to
        // ViewGroupFinder.reveal.
        this.scale = rotation;
    }

    public final ImageView imageView;

    public final float scale;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ShowImageCoroutine(this.imageView, this.scale, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once,
        // with Unit as the first result.
        return ((ShowImageCoroutine) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(obj);

        ImageView imageView = this.imageView;
        // 0 is View.VISIBLE. The view is shown before reveal is called, so it stays visible even
        // if that call throws.
        imageView.setVisibility(0);
        // Any Exception from building the action or from reveal is printed and swallowed, so the
        // block still completes with Unit.
        try {
            CastFragmentAction castFragmentAction = new CastFragmentAction(imageView, 4);
            ViewGroupFinder.reveal(imageView, this.scale, castFragmentAction);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return UnitValue.INSTANCE;
    }
}
