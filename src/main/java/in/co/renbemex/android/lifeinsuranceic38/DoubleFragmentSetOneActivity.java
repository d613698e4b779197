/*
 * Screen for the first English quiz set. It loads the two-pane layout and places a
 * CountdownFragment beside a QuizFragment in their own containers. It also shows a banner ad that
 * lives as long as the activity.
 */
package in.co.renbemex.android.lifeinsuranceic38;

import android.os.Bundle;
import android.widget.LinearLayout;

import android.app.Activity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.quiz.CountdownFragment;
import app.quiz.QuizFragment;

import android.app.FragmentTransaction;

public class DoubleFragmentSetOneActivity extends Activity {

    QuizFragment setOneFragment;
    CountdownFragment timeFragment;
    private AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twopane_category);

        // Creating the quiz fragment object
        setOneFragment = new QuizFragment();
        // creating the countdown fragment object
        timeFragment = new CountdownFragment();

        // Adding both fragments to the activity
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The timer and quiz fragments are added in one transaction, so a single commit attaches
        // both.
        fragmentTransaction.add(R.id.fragment_time_container, timeFragment);
        fragmentTransaction.add(R.id.fragment_container, setOneFragment);
        fragmentTransaction.commit();

        // The banner view is created in code, attached to banner_container, and then asked to
        // load.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

    }


    @Override
    protected void onDestroy() {
        // The banner is freed before the superclass teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
