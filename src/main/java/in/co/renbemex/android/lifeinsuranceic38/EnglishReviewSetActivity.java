/*
 * Hosts a ReviewSetFragment in the review layout and shows a banner ad that is destroyed along
 * with the activity.
 */
package in.co.renbemex.android.lifeinsuranceic38;

import android.os.Bundle;
import android.widget.LinearLayout;

import android.app.Activity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.quiz.ReviewSetFragment;

import android.app.FragmentManager;

public class EnglishReviewSetActivity extends Activity {

    private AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        // Adding the review fragment only when the container is still empty
        FragmentManager fragmentManager = getFragmentManager();
        // After a configuration change the FragmentManager restores the earlier fragment into this
        // container. Adding only while the container is empty therefore keeps a single review
        // fragment instead of stacking a second copy.
        if (fragmentManager.findFragmentById(R.id.fragment_review_container) == null) {
            ReviewSetFragment fragment = new ReviewSetFragment();
            fragmentManager.beginTransaction().add(R.id.fragment_review_container, fragment).commit();
        }

        // The banner is created in code, added to banner_container, and then loaded.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The null check skips teardown when the ad was never created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
