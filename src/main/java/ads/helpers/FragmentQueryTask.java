/*
 * Maps a fixed index to one of four static RemoteFragment accessors so one class can act as
 * several suppliers.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentQueryTask implements Function0 {
    public final int index;
    public final RemoteFragment fragment;

    public FragmentQueryTask(RemoteFragment remoteFragment, int index) {
        this.index = index;
        this.fragment = remoteFragment;
    }

    @Override
    public final Object invoke() {
        // 0, 1 and 2 pick the first three accessors. Every other value, negatives included,
        // returns getSystemVibrator; for example, index 3 or -1 both do.
        switch (this.index) {
            case 0:
                return RemoteFragment.getApplicationViewModel2(this.fragment);
            case 1:
                return RemoteFragment.startAutoLoadAdJob(this.fragment);
            case 2:
                return RemoteFragment.resolveLocalIp(this.fragment);
            default:
                return RemoteFragment.getSystemVibrator(this.fragment);
        }
    }
}
