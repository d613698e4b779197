package in.co.renbemex.android.lifeinsuranceic38;

import android.os.Bundle;
import android.widget.LinearLayout;

import c.a_2;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.quiz.CountdownFragment;
import app.quiz.EnglishQuizFragment3;

import y.m_2;

/**
 * Set five screen, opened by english_five; pairs EnglishQuizFragment3 with the countdown.
 */
public class DoubleFragmentSetFiveActivity extends a_2 {

    EnglishQuizFragment3 setFiveFragment;
    CountdownFragment timeFragment;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twopane_category);

        // Creating the quiz fragment object
        setFiveFragment = new EnglishQuizFragment3();
        // creating the countdown fragment object
        timeFragment = new CountdownFragment();
        // Adding both fragments to the activity
        m_2 fragmentTransaction = k().a();
        fragmentTransaction.b(R.id.fragment_time_container, timeFragment);
        fragmentTransaction.b(R.id.fragment_container, setFiveFragment);
        fragmentTransaction.c();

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
