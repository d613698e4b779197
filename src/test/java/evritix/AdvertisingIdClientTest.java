/*
 * Checks the binder path of the advertising-ID client against an in-process Binder that plays the
 * service. A plain Binder's transact calls its own onTransact, so each proxy call lands in Service
 * directly. The checks cover that asInterface wraps a foreign binder in a proxy and returns a
 * local object unchanged, and that BaseProxy rethrows an exception written into a reply.
 */
package evritix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdClientTest {

    /**
     * Both sides must share this interface token: onTransact enforces it on every call, so a
     * parcel that lacks it fails before any code is handled.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** Answers as the advertising-ID service does: code 1 the id, code 2 the negated flag. */
    private static class Service extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            if (code == 1) {
                reply.writeNoException();
                reply.writeString("ad-id-42");
            } else if (code == 2) {
                // Negating the flag lets one pair of asserts show that the argument arrived and
                // that the reply came back: true is sent as 1, answered with 0 and read as false.
                boolean flag = data.readInt() != 0;
                reply.writeNoException();
                reply.writeInt(flag ? 0 : 1);
            } else {
                // Unknown codes answer with an exception written into the reply rather than
                // thrown, which is what BaseProxy is expected to rethrow.
                reply.writeException(new SecurityException("refused"));
            }
            return true;
        }
    }

    @Test
    public void proxyRoundTripsTheIdAndTheFlag() throws Exception {
        AdvertisingIdInterface client = AdvertisingIdStub.asInterface(new Service());
        assertTrue(client instanceof AdvertisingIdProxy);
        assertEquals("ad-id-42", client.getId());
        assertFalse(client.isLimitAdTracking(true));
        assertTrue(client.isLimitAdTracking(false));
    }

    @Test
    public void asInterfaceGivesNullForNoBinderAndTheLocalServiceInProcess() {
        assertNull(AdvertisingIdStub.asInterface(null));
        AdvertisingIdStub local = new AdvertisingIdStub() {
            @Override
            public String getId() {
                return "local";
            }

            @Override
            public boolean isLimitAdTracking(boolean trackingEnabled) {
                return false;
            }
        };
        Binder binder = new Binder();
        binder.attachInterface(local, DESCRIPTOR);
        assertSame(local, AdvertisingIdStub.asInterface(binder));
    }

    @Test
    public void anExceptionWrittenByTheServiceIsRethrown() throws Exception {
        IBinder binder = new Service();
        BaseProxy proxy = new BaseProxy(binder, DESCRIPTOR);
        try {
            // Code 3 falls to the exception branch; the message "refused" shows the exception came
            // from that reply and not from a failed interface check.
            proxy.transactRemote(3, proxy.obtainParcel());
            fail();
        } catch (SecurityException expected) {
            assertEquals("refused", expected.getMessage());
        }
    }
}
