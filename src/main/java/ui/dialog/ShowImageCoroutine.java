/*
 * Coroutine body that makes an image view visible, then passes it to ViewGroupFinder.reveal
 * together with a float and a CastFragmentAction built around the same view. Visibility is set
 * before the try, so the view stays shown even if reveal throws; that exception is printed, not
 * rethrown.
 */
package ui.dialog;

import android.widget.ImageView;

import best.analytics.remote.roku_tv.CastFragmentAction;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.discovery4.ViewGroupFinder;

/**
 * Makes the image visible and hands it to the view helper with the given scale.
 */
public final class ShowImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowImageCoroutine(ImageView imageView, float rotation, Continuation continuation) {
        super(2, continuation);
        this.imageView = imageView;
        // The parameter named rotation is stored as scale and passed to reveal as is.
        this.scale = rotation;
    }

    public final ImageView imageView;

    public final float scale;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowImageCoroutine(this.imageView, this.scale, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        ImageView imageView = this.imageView;
        // 0 is View.VISIBLE; this runs outside the try, so it happens even if reveal throws.
        imageView.setVisibility(0);
        try {
            // The action is built on each run from the same view and the value 4.
            CastFragmentAction castFragmentAction = new CastFragmentAction(imageView, 4);
            ViewGroupFinder.reveal(imageView, this.scale, castFragmentAction);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
