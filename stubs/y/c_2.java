/*
 * Replacement for the shrunk support-library fragment, handing on to the platform's Fragment:
 * S, W, X and n0 are onCreate, onCreateView, onDestroy and onSaveInstanceState.
 */
package y;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class c_2 extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        S(savedInstanceState);
    }

    public void S(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return W(inflater, container, savedInstanceState);
    }

    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        X();
    }

    public void X() {
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        n0(outState);
    }

    public void n0(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final Activity g() {
        return getActivity();
    }

    public final Context m() {
        return getContext();
    }

    public final h_2 r() {
        return new h_2(getFragmentManager());
    }

    public final void a1(Intent intent) {
        startActivity(intent);
    }
}
