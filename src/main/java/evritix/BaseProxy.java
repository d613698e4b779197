/*
 * Shared plumbing for binder proxies. It keeps the remote binder and its interface descriptor,
 * builds request parcels that start with that descriptor token, and runs one blocking transaction
 * per call.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Basic implementation of a proxy */
public class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BaseProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * The request parcel is recycled in every case, so callers must not touch it afterwards. The
     * returned reply belongs to the caller, and readException rethrows any exception the remote
     * side wrote ahead of the result.
     */
    protected final Parcel transactRemote(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
