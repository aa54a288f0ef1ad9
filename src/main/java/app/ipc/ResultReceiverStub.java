/*
 * Binder endpoint that answers interface queries and accepts transaction code 1, unpacking a
 * result code and an optional Bundle before touching the held ResultReceiver; other codes go to
 * Binder's default handling.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements ResultReceiverInterface {

    public static final int RECEIVE_CODE;
    public final ResultReceiver receiver;

    static {

        RECEIVE_CODE = 0;
    }

    public ResultReceiverStub(ResultReceiver resultReceiver) {

        super();

        this.receiver = resultReceiver;

        // attachInterface lets queryLocalInterface with this descriptor return this object itself.
        this.attachInterface(this, ResultReceiverInterface.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {

        return this;
    }

    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        String descriptor = ResultReceiverInterface.DESCRIPTOR;

        // Only call codes 1 to 0xFFFFFF carry the descriptor header; INTERFACE_TRANSACTION lies
        // outside that range and is answered without the check.
        if (code >= 1 && code <= 16777215) {

            data.enforceInterface(descriptor);
        }

        if (code == INTERFACE_TRANSACTION) {

            reply.writeString(descriptor);

            return true;
        }

        if (code == 1) {

            // result code, not used
            data.readInt();

            int hasResultData = data.readInt();

            // A nonzero flag means a Bundle follows; zero leaves resultData null.
            Bundle resultData = (hasResultData != 0) ? Bundle.CREATOR.createFromParcel(data) : null;

            // Throws NullPointerException if receiver is null.
            this.receiver.getClass();

            return true;
        }

        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        return handleTransaction(code, data, reply, flags);
    }
}
