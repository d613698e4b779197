package evritix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Basic implementation of a binder stub */
public class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    protected final boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Higher codes are system transactions left to Binder.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Lower codes must carry the matching interface token, and are then reported as unhandled.
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }
}
