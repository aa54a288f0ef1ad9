package best.ldyt.remote.roku_tv.ui.fragment.channel;

import cb.g_2;
import app.coroutine.a_2;
import app.coroutines.internal.i_2;
import lb.p_2;
import v6.q_2;
import vb.d0_2;
import ya.z_2;

/**
 * Pauses the refresh icon animation on the fragment's binding. create gives each run a fresh
 * instance bound to the same fragment.
 */
public final class ChannelRefreshCoroutine extends i_2 implements p_2 {

    public final ChannelFragment fragment;

    public ChannelRefreshCoroutine(ChannelFragment fragment, g_2 continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }

    @Override
    public final g_2 create(Object obj, g_2 continuation2) {
        return new ChannelRefreshCoroutine(fragment, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelRefreshCoroutine instance =
                (ChannelRefreshCoroutine) create((d0_2) obj, (g_2) obj2);
        // The body's return value is discarded. invoke always returns z_2.a.
        z_2 unit = z_2.a;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        q_2.w0(obj);
        fragment.getBinding().ivRefresh.pauseAnimation();
        return z_2.a;
    }
}
