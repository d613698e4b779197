/*
 * Screen for one English quiz set. It inflates the two-pane layout, puts a CountdownFragment in
 * the time container and an EnglishQuizFragment4 in the main container, and shows a banner ad that
 * is released when the activity is destroyed.
 */
package in.co.renbemex.android.lifeinsuranceic38;

import android.os.Bundle;
import android.widget.LinearLayout;

import android.app.Activity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.quiz.CountdownFragment;
import app.quiz.EnglishQuizFragment4;

import android.app.FragmentTransaction;

public class DoubleFragmentSetFourActivity extends Activity {

    EnglishQuizFragment4 setFourFragment;
    CountdownFragment timeFragment;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twopane_category);

        // Creating the quiz fragment object
        setFourFragment = new EnglishQuizFragment4();
        // creating the countdown fragment object
        timeFragment = new CountdownFragment();

        // Adding both fragments to the activity
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Both adds share one commit, so the timer and the quiz are attached together.
        fragmentTransaction.add(R.id.fragment_time_container, timeFragment);
        fragmentTransaction.add(R.id.fragment_container, setFourFragment);
        fragmentTransaction.commit();

        // The banner is built in code and added to banner_container before loadAd starts fetching
        // it.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Destroying the ad here releases the banner tied to this activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
