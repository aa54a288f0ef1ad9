/*
 * Stands in for several no-argument suppliers over one RemoteActivity. The index picks which of
 * the activity's static provider methods runs. The index and activity are fixed at construction,
 * and each invoke calls the chosen provider again.
 */
package ads.helpers;

import best.ldyt.remote.roku_tv.base.RemoteActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityQueryTask implements Function0 {
    public final int index;
    public final RemoteActivity activity;

    public ActivityQueryTask(RemoteActivity remoteActivity, int index) {
        this.index = index;
        this.activity = remoteActivity;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 5 map to the six numbered providers in order. Any other value, negatives
        // included, falls to provideDefaultValue; for example, index 9 returns the default
        // provider's result.
        switch (index) {
            case 0:
                return RemoteActivity.provideFirstValue(activity);
            case 1:
                return RemoteActivity.provideSecondValue(activity);
            case 2:
                return RemoteActivity.provideThirdValue(activity);
            case 3:
                return RemoteActivity.provideFourthValue(activity);
            case 4:
                return RemoteActivity.provideFifthValue(activity);
            case 5:
                return RemoteActivity.provideSixthValue(activity);
            default:
                return RemoteActivity.provideDefaultValue(activity);
        }
    }
}
