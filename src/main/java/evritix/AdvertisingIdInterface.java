package evritix;

import android.os.IInterface;
import android.os.RemoteException;

/** AdvertisingID interface */
public interface AdvertisingIdInterface extends IInterface {
    /** Returns the advertising ID */
    String getId() throws RemoteException;

    /** Returns if ad tracking is limited */
    boolean isLimitAdTracking(boolean trackingEnabled) throws RemoteException;
}
