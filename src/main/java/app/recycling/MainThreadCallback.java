package app.recycling;

import android.os.Handler;
import android.os.Message;

/**
 * The main-thread handler callback behind SignalGate.recycleOrPost: message 1 carries a Route,
 * which is recycled here.
 */
public final class MainThreadCallback implements Handler.Callback {
    public final int kind;

    public MainThreadCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((Route) message.obj).recycle();
            return true;
        }
        return false;
    }
}
