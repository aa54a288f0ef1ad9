/*
 * Packages a deferred call as a Runnable: a kind number and three untyped arguments are stored at
 * construction. run() switches on the kind, casts the arguments to the types that branch expects,
 * and then either forwards them to a static helper or does the work inline. The inline branches
 * update a playback period-queue tracker, route load-data and error notifications to a collector
 * or listener, or send format-change events with a branch-specific event code. The two typed
 * constructors fix the kind and put each argument in the slot that branch reads, so callers need
 * not know the slot order.
 */
package androidx.room;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinerix.sdk.internal.zzd;
import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.Ac;
import com.inmobi.media.C9;
import com.inmobi.media.D7;
import com.inmobi.media.Kb;
import com.inmobi.media.N1;
import com.inmobi.media.Nb;
import com.inmobi.media.S5;
import com.inmobi.media.S9;
import com.inmobi.media.T1;
import com.inmobi.media.eb_2;
import com.inmobi.media.i5_2;
import com.inmobi.media.jb_2;
import com.inmobi.media.w0_2;
import com.inmobi.media.x7_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.ak;
import com.ironsource.d4_2;
import com.ironsource.d4_2$c;
import com.ironsource.hi;
import com.ironsource.k5_2;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.q4_2;

import analytics.Collector;
import analytics.DefaultCollector;
import analytics.EventTime;
import analytics.FormatChangedEvent;
import analytics.PeriodQueueTracker;

import bean.AdBean;

import collections.ConnectionState;
import collections.ImmutableLists;
import collections.ImmutableStringList;

import evaluation.EventAdLtvContinuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import player.DeviceUtils;
import player.EventHost;
import player.IntentExtrasHelper;
import player.MediaFormat;
import player.PlayerApi;
import player.PlayerEventRelay;

import playback.PlaybackConfig;

import route.RouteHandle;
import route.RouteRequest;

import session.SessionEventContext;
import session.SessionEventListener;

import source.LoadData;
import source.PeriodId;
import source.SourceEventContext;
import source.SourceEventListener;

import tracking.AdEventTracker;
import tracking.EventTracker;

import v3.DismissEvent;

import v4.ListenerHandle;

import com.google.android.exoplayer2.util.Util;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.json.JSONObject;
import org.wgt.ads.core.manager.nativead.BeesNativeViewBinder;

/** Runnable that runs one of several deferred calls, chosen by {@code a}, on up to three stored arguments. */
public final class d implements Runnable {
    /**
     * Read only by run(). Kinds 0 to 28 have their own case, and any other value reaches the
     * default branch.
     */
    public final int a;
    /**
     * Untyped argument slots whose runtime types must match the casts in the chosen case; a
     * mismatch throws ClassCastException when run() executes, not when the object is built.
     */
    public final Object b;
    public final Object c_4;
    public final Object d;

    /**
     * The parameter order is first, middle, kind, last, which differs from the field order, so the
     * kind sits between the middle and last arguments.
     */
    public d(Object first, Object middle, int kind, Object last) {
        a = kind;
        this.b = first;
        this.c_4 = middle;
        d = last;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = a;
        Object middle = this.c_4;
        Object last = d;
        Object first = this.b;
        // Every case returns or throws at its end, so no branch falls through into the next one.
        switch (kind) {
            case 0:
                // Cases 0 and 1 both pass the stored database and a string; they differ only in
                // whether the last slot holds an Object array or a List.
                QueryInterceptorDatabase.k((QueryInterceptorDatabase) first, (String) middle, (Object[]) last);
                return;
            case 1:
                QueryInterceptorDatabase.e((QueryInterceptorDatabase) first, (String) middle, (List) last);
                return;
            case 2:
                zzd.a((zzd) first, (ViewGroup) middle, (BeesNativeViewBinder) last);
                return;
            case 3:
                {
                    EventTracker eventTracker = (EventTracker) first;
                    AdBean adBean = (AdBean) last;
                    // The dismiss event is sent only when the tracker is an AdEventTracker and the
                    // ad bean is non-null; otherwise the branch returns without doing anything.
                    if (eventTracker != null && eventTracker instanceof AdEventTracker && adBean != null) {
                        ((AdEventTracker) eventTracker).onAdDismiss(new DismissEvent());
                    }
                    return;
                }
            case 4:
                Task.Companion.d((CancellationToken) first, (TaskCompletionSource) middle, (Callable) last);
                return;
            case 5:
                {
                    PlayerEventRelay relay = (PlayerEventRelay) first;
                    ConnectionState state = (ConnectionState) middle;
                    PeriodId readingPeriod = (PeriodId) last;
                    // The connection state becomes an ordered queue, and its first element is
                    // taken as the playing period below.
                    ImmutableStringList queue = state.toList();
                    DefaultCollector collector = (DefaultCollector) relay.target;
                    PlayerApi player = collector.player;
                    // Throws NullPointerException if the collector has no player, before any
                    // tracker field is changed.
                    Objects.requireNonNull(player);
                    PeriodQueueTracker tracker = collector.queueTracker;
                    // The tracker's queue is replaced on every call, including when the new queue
                    // is empty.
                    tracker.queue = ImmutableLists.copyOf(queue);
                    // With an empty queue, the playing and reading periods keep their old values.
                    // With a non-empty queue, a null reading period throws after the playing
                    // period has already been overwritten.
                    if (!queue.isEmpty()) {
                        tracker.playingPeriod = (PeriodId) queue.get(0);
                        Objects.requireNonNull(readingPeriod);
                        tracker.readingPeriod = readingPeriod;
                    }
                    // The current period is computed only when none is set, from the player, the
                    // new queue, the playing period and the tracker's period field; an existing
                    // value is kept.
                    if (tracker.currentPeriod == null) {
                        tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.queue, tracker.playingPeriod, tracker.period);
                    }
                    // The tracker is refreshed against the player's timeline last, once the queue
                    // and periods are in place.
                    tracker.update(((DeviceUtils) player).timeline());
                    return;
                }
            case 6:
                {
                    ListenerHandle handle = (ListenerHandle) first;
                    Pair pair = (Pair) middle;
                    LoadData loadData = (LoadData) last;
                    // The handle's listener must be an EventHost whose collector is a
                    // DefaultCollector, or the casts fail.
                    Collector collector = ((EventHost) handle.listener).collector;
                    // The pair holds the listener index as an Integer and the period id; a null
                    // first element throws NullPointerException on unboxing.
                    int index = (Integer) pair.first;
                    PeriodId periodId = (PeriodId) pair.second;
                    ((DefaultCollector) collector).onLoadDataChanged(index, periodId, loadData);
                    return;
                }
            case 7:
                {
                    ListenerHandle handle = (ListenerHandle) first;
                    Pair pair = (Pair) middle;
                    Exception e = (Exception) last;
                    Collector collector = ((EventHost) handle.listener).collector;
                    // Same unpacking as case 6, but an exception is forwarded to onSessionError
                    // instead of load data.
                    int index = (Integer) pair.first;
                    PeriodId periodId = (PeriodId) pair.second;
                    ((DefaultCollector) collector).onSessionError(index, periodId, e);
                    return;
                }
            case 8:
                {
                    ListenerHandle handle = (ListenerHandle) first;
                    MediaFormat format = (MediaFormat) middle;
                    EventAdLtvContinuation continuation = (EventAdLtvContinuation) last;
                    int level = Util.SDK_INT;
                    DeviceUtils owner = ((IntentExtrasHelper) handle.listener).impl;
                    DefaultCollector collector = (DefaultCollector) owner.collector;
                    // The event time is read once and used both as the send timestamp and inside
                    // the event, so the two always match.
                    EventTime eventTime = collector.currentEventTime();
                    // Sent with event code 1009 and a trailing 0. Case 12 builds the same event
                    // type with 1017 and 1, and also stores the format on its owner.
                    collector.send(eventTime, 1009, new FormatChangedEvent(eventTime, format, continuation, 0));
                    return;
                }
            case 9:
                {
                    SessionEventContext context = (SessionEventContext) first;
                    SessionEventListener listener = (SessionEventListener) middle;
                    Exception e = (Exception) last;
                    // Unlike cases 6 and 7, the index and period id come from fields of the
                    // context object rather than from a Pair.
                    listener.onSessionError(context.index, context.periodId, e);
                    return;
                }
            case 10:
                {
                    SourceEventContext context = (SourceEventContext) first;
                    SourceEventListener listener = (SourceEventListener) middle;
                    LoadData loadData = (LoadData) last;
                    // Mirrors case 9 for load data: the context supplies the index and period id,
                    // and the listener is called directly.
                    listener.onLoadDataChanged(context.index, context.periodId, loadData);
                    return;
                }
            case 11:
                {
                    androidx.constraintlayout.core.a_2.w(((ListenerHandle) first).listener);
                    int flags = PlaybackConfig.flags;
                    throw null;
                }
            case 12:
                {
                    RouteHandle handle = (RouteHandle) first;
                    MediaFormat format = (MediaFormat) middle;
                    EventAdLtvContinuation continuation = (EventAdLtvContinuation) last;
                    int level = Util.SDK_INT;
                    RouteRequest request = handle.request;
                    DeviceUtils owner = ((IntentExtrasHelper) request).impl;
                    // The format is saved on the owner before the event is built and sent, so it
                    // is already stored when the event is sent.
                    owner.lastFormat = format;
                    DefaultCollector collector = (DefaultCollector) owner.collector;
                    EventTime eventTime = collector.currentEventTime();
                    collector.send(eventTime, 1017, new FormatChangedEvent(eventTime, format, continuation, 1));
                    return;
                }
            case 13:
                // From here to the default, each case only casts the three slots and forwards them
                // to a static helper whose parameter types must match those casts.
                Utils.e((Callable) first, (Executor) middle, (com.google.android.gms.tasks.TaskCompletionSource) last);
                return;
            case 14:
                ConfigGetParameterHandler.a((BiConsumer) first, (String) middle, (ConfigContainer) last);
                return;
            case 15:
                Ac.a((AdConfig.WebAssetCacheConfig) first, (Ac) middle, (Context) last);
                return;
            case 16:
                C9.a((C9) first, (S5) middle, (JSONObject) last);
                return;
            case 17:
                Kb.a((w0_2) first, (Kb) middle, (InMobiAdRequestStatus) last);
                return;
            case 18:
                Nb.b((InMobiUnifiedIdInterface) first, (JSONObject) middle, (Error) last);
                return;
            case 19:
                T1.a((N1) first, (T1) middle, (Handler) last);
                return;
            case 20:
                // Case 20 passes the middle slot before the first, and the dedicated constructor
                // below stores its string and map to match this order.
                eb_2.c((String) middle, (Map) first, (jb_2) last);
                return;
            case 21:
                i5_2.a((i5_2) first, (S9) middle, (Context) last);
                return;
            case 22:
                w0_2.a((w0_2) first, (Function0) middle, (Function1) last);
                return;
            case 23:
                x7_2.a((x7_2) first, (D7) middle, (ViewGroup) last);
                return;
            case 24:
                ak.Q((ak) first, (AdapterNativeAdData) middle, (AdapterNativeAdViewBinder) last);
                return;
            case 25:
                d4_2$c.b((d4_2) first, (String) middle, (d4_2.d) last);
                return;
            case 26:
                hi.o((IronSourceError) first, (AdInfo) middle, (hi) last);
                return;
            case 27:
                hi.n((hi) first, (String) middle, (Activity) last);
                return;
            case 28:
                k5_2.L((k5_2) first, (View) middle, (FrameLayout.LayoutParams) last);
                return;
            default:
                // Any kind outside 0 to 28 lands here, so an unexpected kind fails with
                // ClassCastException on these casts rather than being ignored.
                q4_2.b((q4_2) first, (ImpressionDataListener) middle, (ImpressionData) last);
                return;
        }
    }

    /**
     * Fixes kind 20, storing the string in the middle slot, the map in the first and the target in
     * the last, which is the layout case 20 reads.
     */
    public d(String value, Map map, jb_2 target) {
        a = 20;
        this.c_4 = value;
        this.b = map;
        d = target;
    }

    /**
     * Fixes kind 3, with the tracker in the first slot and the ad bean in the last; case 3 checks
     * both before sending the dismiss event.
     */
    public d(EventTracker eventTracker, AdBean adBean, String text) {
        a = 3;
        this.b = eventTracker;
        d = adBean;
        this.c_4 = text;
    }
}
