/*
 * Replacement for the shrunk support-library fragment manager, handing on to the platform's:
 * a() begins a transaction, c(int) finds a fragment by its container id.
 */
package y;

import android.app.Fragment;
import android.app.FragmentManager;

public class h_2 {
    private final FragmentManager manager;

    public h_2(FragmentManager manager) {
        this.manager = manager;
    }

    public m_2 a() {
        return new m_2(manager.beginTransaction());
    }

    public Fragment c(int id) {
        return manager.findFragmentById(id);
    }
}
