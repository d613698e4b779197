/*
 * Replacement for the shrunk support-library activity, handing on to the platform's Activity:
 * k() is its fragment manager.
 */
package c;

import android.app.Activity;

import y.h_2;

public class a_2 extends Activity {

    public h_2 k() {
        return new h_2(getFragmentManager());
    }
}
