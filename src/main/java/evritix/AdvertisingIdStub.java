package evritix;

import android.os.IBinder;
import android.os.IInterface;

/** Basic implementation of an advertisingID stub */
public abstract class AdvertisingIdStub extends BinderStub implements AdvertisingIdInterface {
    /**
     * Returns null for a null binder, the local object for a same-process service, and otherwise a
     * proxy.
     */
    public static AdvertisingIdInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // This descriptor must match the one AdvertisingIdProxy writes.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        AdvertisingIdInterface localService = queryLocalInterface instanceof AdvertisingIdInterface ? (AdvertisingIdInterface) queryLocalInterface : null;
        return localService != null ? localService : new AdvertisingIdProxy(iBinder);
    }
}
