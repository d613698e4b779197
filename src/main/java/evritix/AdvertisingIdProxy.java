package evritix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Basic implementation of an advertisingID proxy */
public final class AdvertisingIdProxy extends BaseProxy implements AdvertisingIdInterface {

    AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    /** Returns the advertising ID */
    @Override
    public final String getId() throws RemoteException {
        // Code 1 sends nothing but the interface token.
        Parcel transactRemote = transactRemote(1, obtainParcel());
        String readString = transactRemote.readString();
        // The reply from transactRemote belongs to this method, so it is recycled once read.
        transactRemote.recycle();
        return readString;
    }

    /** Returns if ad tracking is limited */
    @Override
    public final boolean isLimitAdTracking(boolean trackingEnabled) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Code 2 takes the flag written right after the interface token; the remote reader depends
        // on that order.
        QuizDatabase.writeBoolean(obtainParcel, trackingEnabled);
        Parcel transactRemote = transactRemote(2, obtainParcel);
        boolean readBoolean = QuizDatabase.readBoolean(transactRemote);
        transactRemote.recycle();
        return readBoolean;
    }
}
