/*
 * Replacement for the shrunk support-library fragment transaction, handing on to the platform's:
 * b adds, d replaces, c commits.
 */
package y;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class m_2 {
    private final FragmentTransaction transaction;

    m_2(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public m_2 b(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    public m_2 d(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public int c() {
        return transaction.commit();
    }
}
