/*
 * Coroutine body run once a star count is chosen. It passes the count to the host's rating
 * callback and logs it through two analytics calls. It then either dismisses the alert dialog or
 * shows a prompt in the rate text. It never suspends, and the callback and logging always happen
 * before the dialog is touched.
 */
package ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import best.analytics.remote.roku_tv.RokuAnalytics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Handles the selected number of rating stars: reports it, then closes the dialog
 * for a top rating or shows the rate text otherwise.
 */
public final class RatingStarCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public RatingStarCoroutine(RatingDialog ratingDialog, int i5, TextView textView, AlertDialog alertDialog, Continuation continuation) {
        super(2, continuation);
        this.host = ratingDialog;
        this.starCount = i5;
        this.rateText = textView;
        this.dialog = alertDialog;
    }

    public final RatingDialog host;

    public final int starCount;

    public final TextView rateText;

    public final AlertDialog dialog;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RatingStarCoroutine(this.host, this.starCount, this.rateText, this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RatingStarCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        // The callback receives the count boxed as an Integer.
        this.host.ratingCallback.invoke(new Integer(this.starCount));

        Bundle bundle = new Bundle();
        // The count is stored as a string under the key star_count, for example 3 becomes "3". The
        // same bundle and event name feed both analytics calls.
        bundle.putString("star_count", String.valueOf(this.starCount));
        RokuAnalytics.sendFirebaseEvent(bundle, "roku_rate_star");
        RokuAnalytics.logGameAnalyticsDesignEvent(bundle, "roku_rate_star");

        // Only 5 or more counts as a top rating. A count of 5 hides the text and dismisses the
        // dialog, while 1 to 4 fills the text from a string resource and shows it.
        if (this.starCount > 4) {
            TextView textView = this.rateText;
            // 8 is View.GONE, so the hidden text takes no layout space.
            textView.setVisibility(8);
            this.dialog.dismiss();
        } else {
            TextView textView2 = this.rateText;
            if (textView2 != null) {
                textView2.setText(this.host.context.getString(2131821065));
            }
            TextView textView3 = this.rateText;
            // 0 is View.VISIBLE.
            textView3.setVisibility(0);
        }

        return Unit.INSTANCE;
    }
}
