/*
 * Function1 adapter that sends an incoming value to one of seven static forwarders on
 * RokuCastSelectBaseActivity, chosen by a fixed index, and returns what that forwarder returns.
 * Each index expects its own value type: Boolean for 0, 4 and 5, PlayerStateInfo for 1, Integer
 * for 2, RokuEcpErr for 3, and CastInfo for every other index.
 */
package best.ldyt.remote.roku_tv.ui.album;

import best.ldyt.remote.roku_tv.bean.RokuEcpErr;
import cast.CastInfo;
import kotlin.jvm.functions.Function1;
import app.roku.PlayerStateInfo;

public final class SelectBaseCallback implements Function1 {
    public final RokuCastSelectBaseActivity activity;
    public final int index;
    public SelectBaseCallback(RokuCastSelectBaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object value) {
        // A value of the wrong type for the index throws ClassCastException, and out-of-range
        // indices reach forwardFirstCastResult.
        switch (index) {
            case 0: return RokuCastSelectBaseActivity.forwardRokuChannelAdd(this.activity, (Boolean) value);
            case 1: return RokuCastSelectBaseActivity.forwardCastInfo(this.activity, (PlayerStateInfo) value);
            case 2: return RokuCastSelectBaseActivity.forwardImageAutoCast(this.activity, (Integer) value);
            case 3: return RokuCastSelectBaseActivity.forwardBaseError(this.activity, (RokuEcpErr) value);
            case 4: return RokuCastSelectBaseActivity.forwardRokuChannelChange(this.activity, (Boolean) value);
            case 5: return RokuCastSelectBaseActivity.forwardCastModelChange(this.activity, (Boolean) value);
            default: return RokuCastSelectBaseActivity.forwardFirstCastResult(this.activity, (CastInfo) value);
        }
    }
}
