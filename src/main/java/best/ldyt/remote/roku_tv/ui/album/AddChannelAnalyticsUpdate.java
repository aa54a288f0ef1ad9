/*
 * Coroutine body that records the add-channel choice as an analytics event and then shows an
 * options dialog on the album activity. The activity and action are captured at construction.
 * create copies them into a new instance for each run, and invoke runs that copy straight through
 * invokeSuspend, which never suspends and returns Unit. The action is not called here. It is
 * handed to the dialog's listener together with the activity.
 */
package best.ldyt.remote.roku_tv.ui.album;

import android.os.Bundle;

import app.callback.AnalyticsHolder;
import best.analytics.remote.roku_tv.AdCallbackDispatcher;
import best.analytics.remote.roku_tv.AppSupplier;
import com.google.firebase.analytics.FirebaseAnalytics;
import ui.dialog.OptionsDialog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.discovery4.AppLog;
import logging.Logger2;
import kotlin.ResultKt;

public final class AddChannelAnalyticsUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final RokuAlbumActivity activity;
    public AddChannelAnalyticsUpdate(RokuAlbumActivity activity, Function0 action, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.action = action;
    }
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new AddChannelAnalyticsUpdate(this.activity, this.action, completion);
    }
    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        return ((AddChannelAnalyticsUpdate) create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure, so in that case nothing is logged
        // and no dialog is shown.
        ResultKt.throwOnFailure(result);
        // The same key names the event in both log calls below, and the payload bundle stays
        // empty.
        String key = "roku_android_choose_addchannel";
        Bundle payload = new Bundle();
        Logger2 logger = AppLog.logger;
        androidx.viewpager.widget.a_2.logEvent("[" + key + "] ", payload);
        FirebaseAnalytics analytics = AnalyticsHolder.analytics;
        AnalyticsHolder.analytics.logEvent(key, payload);

        RokuAlbumActivity albumActivity = this.activity;
        Function0 decision = this.action;

        // The event is logged before the dialog is built, so it is recorded even if showing the
        // dialog throws.
        AdCallbackDispatcher dialogListener = new AdCallbackDispatcher(albumActivity, decision, 3);
        AppSupplier options = new AppSupplier(10);
        new OptionsDialog(albumActivity, options, dialogListener).show();
        return Unit.INSTANCE;
    }
}
