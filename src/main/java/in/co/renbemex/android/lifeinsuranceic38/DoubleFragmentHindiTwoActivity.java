/*
 * Runs one quiz set on a single screen. onCreate inflates the two-pane layout, puts a
 * CountdownFragment in the time container and a QuestionFragment in the main container in one
 * transaction, then adds a 50dp banner ad to the banner container and starts loading it. After
 * onCreate, only the ad view is used again, by onDestroy.
 */
package in.co.renbemex.android.lifeinsuranceic38;

import android.os.Bundle;
import android.widget.LinearLayout;

import android.app.Activity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.quiz.CountdownFragment;
import app.quiz.QuestionFragment;

import android.app.FragmentTransaction;

/**
 * Hindi set two screen, opened by hindi_two; pairs QuestionFragment with the countdown.
 */
public class DoubleFragmentHindiTwoActivity extends Activity {

    QuestionFragment hindiTwoFragment;
    CountdownFragment timeFragment;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twopane_category);

        // Creating the quiz fragment object
        hindiTwoFragment = new QuestionFragment();
        // creating the countdown fragment object
        timeFragment = new CountdownFragment();
        // Adding both fragments to the activity
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_time_container, timeFragment);
        fragmentTransaction.add(R.id.fragment_container, hindiTwoFragment);
        // commit only schedules the transaction on the main thread, so neither fragment is
        // attached yet when onCreate returns.
        fragmentTransaction.commit();

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Null only when onCreate did not reach the ad view's creation.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
