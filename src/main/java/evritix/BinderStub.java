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

    protected final boolean handleTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // 16777215 is IBinder.LAST_CALL_TRANSACTION. Higher codes are system transactions left to
        // Binder.
        if (i > 16777215) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        // Lower codes must carry the matching interface token, and are then reported as unhandled.
        parcel.enforceInterface(getInterfaceDescriptor());
        return false;
    }
}
