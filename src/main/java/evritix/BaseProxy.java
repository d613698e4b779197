package evritix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Basic implementation of a proxy */
public class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BaseProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * The interface token goes first because the remote side checks it before reading any
     * arguments.
     */
    protected final Parcel obtainParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * The request parcel is always recycled here. On success the caller owns the reply and must
     * recycle it.
     */
    protected final Parcel transactRemote(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking two-way call.
            this.binder.transact(i, parcel, obtain, 0);
            // Rethrows an exception the remote side wrote into the reply.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
