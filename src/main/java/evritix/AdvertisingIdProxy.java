/*
 * Client side of the advertising-ID binder interface. Each method builds a request parcel headed
 * with the service descriptor, sends it through BaseProxy under a fixed transaction code, reads
 * the answer and then recycles the reply.
 */
package evritix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Basic implementation of an advertisingID proxy */
public final class AdvertisingIdProxy extends BaseProxy implements AdvertisingIdInterface {

    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    /** Returns the advertising ID */
    @Override
    public final String getId() throws RemoteException {
        // Code 1 sends only the interface token. The reply is recycled here because transactRemote
        // hands ownership of it to the caller.
        Parcel reply = transactRemote(1, obtainParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    /** Returns if ad tracking is limited */
    @Override
    public final boolean isLimitAdTracking(boolean trackingEnabled) throws RemoteException {
        Parcel data = obtainParcel();
        QuizDatabase.writeBoolean(data, trackingEnabled);
        Parcel reply = transactRemote(2, data);
        boolean limited = QuizDatabase.readBoolean(reply);
        reply.recycle();
        return limited;
    }
}
