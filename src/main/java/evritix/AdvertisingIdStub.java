/*
 * Turns a raw IBinder into an AdvertisingIdInterface. A null binder yields null, and a
 * same-process object that already implements the interface is returned as is. Any other binder is
 * wrapped in an AdvertisingIdProxy for remote calls.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;

/** Basic implementation of an advertisingID stub */
public abstract class AdvertisingIdStub extends BinderStub implements AdvertisingIdInterface {
    public static AdvertisingIdInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        AdvertisingIdInterface localService = localInterface instanceof AdvertisingIdInterface ? (AdvertisingIdInterface) localInterface : null;
        return localService != null ? localService : new AdvertisingIdProxy(binder);
    }
}
