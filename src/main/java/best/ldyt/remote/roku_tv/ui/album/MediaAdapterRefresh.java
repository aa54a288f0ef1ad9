package best.ldyt.remote.roku_tv.ui.album;

import cb.g_2;
import app.coroutine.a_2;
import app.coroutines.internal.i_2;
import lb.p_2;
import v6.q_2;
import vb.d0_2;
import ya.z_2;

/**
 * Refreshes the activity's media adapter. create builds a new instance for each call, keeping the
 * same activity.
 */
public final class MediaAdapterRefresh extends i_2 implements p_2 {
    public final RokuCastAudioSelectActivity activity;

    public MediaAdapterRefresh(RokuCastAudioSelectActivity activity, g_2 continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final g_2 create(Object obj, g_2 continuation2) {
        return new MediaAdapterRefresh(activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MediaAdapterRefresh instance =
                (MediaAdapterRefresh) create((d0_2) obj, (g_2) obj2);
        z_2 unit = z_2.a;
        // The body's own return value is dropped. It always returns z_2.a, so invoke returns that
        // same value.
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        q_2.w0(obj);
        activity.getMediaAdapter().notifyDataSetChanged();
        return z_2.a;
    }
}
