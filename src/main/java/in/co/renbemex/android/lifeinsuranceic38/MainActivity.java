/*
 * Menu screen of the quiz app. It binds fifteen buttons, five each for English, Hindi and Punjabi
 * sets, to this activity as their one shared click listener, and shows a banner ad. onClick
 * matches the tapped view against the stored buttons and starts the matching two-pane quiz
 * activity; the banner is released in onDestroy.
 */
package in.co.renbemex.android.lifeinsuranceic38;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import android.app.Activity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * The button fields are kept so that onClick can recognise the tapped view by reference. They
     * are assigned in onCreate and stay null until it runs.
     */
    Button englishOneButton;
    Button englishTwoButton;
    Button englishThreeButton;
    Button englishFourButton;
    Button englishFiveButton;

    /**
     * The Hindi set buttons are matched in onClick the same way as the English ones.
     */
    Button hindiOneButton;
    Button hindiTwoButton;
    Button hindiThreeButton;
    Button hindiFourButton;
    Button hindiFiveButton;

    /**
     * The Punjabi set buttons are matched in onClick the same way.
     */
    Button punjabiOneButton;
    Button punjabiTwoButton;
    Button punjabiThreeButton;
    Button punjabiFourButton;
    Button punjabiFiveButton;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Every button gets this activity as its listener, so all clicks funnel into onClick.
        // findViewById has to follow setContentView, or it finds no views.
        englishOneButton = findViewById(R.id.english_one);
        englishOneButton.setOnClickListener(this);

        englishTwoButton = findViewById(R.id.english_two);
        englishTwoButton.setOnClickListener(this);

        englishThreeButton = findViewById(R.id.english_three);
        englishThreeButton.setOnClickListener(this);

        englishFourButton = findViewById(R.id.english_four);
        englishFourButton.setOnClickListener(this);

        englishFiveButton = findViewById(R.id.english_five);
        englishFiveButton.setOnClickListener(this);

        hindiOneButton = findViewById(R.id.hindi_one);
        hindiOneButton.setOnClickListener(this);

        hindiTwoButton = findViewById(R.id.hindi_two);
        hindiTwoButton.setOnClickListener(this);

        hindiThreeButton = findViewById(R.id.hindi_three);
        hindiThreeButton.setOnClickListener(this);

        hindiFourButton = findViewById(R.id.hindi_four);
        hindiFourButton.setOnClickListener(this);

        hindiFiveButton = findViewById(R.id.hindi_five);
        hindiFiveButton.setOnClickListener(this);

        punjabiOneButton = findViewById(R.id.punjabi_one);
        punjabiOneButton.setOnClickListener(this);

        punjabiTwoButton = findViewById(R.id.punjabi_two);
        punjabiTwoButton.setOnClickListener(this);

        punjabiThreeButton = findViewById(R.id.punjabi_three);
        punjabiThreeButton.setOnClickListener(this);

        punjabiFourButton = findViewById(R.id.punjabi_four);
        punjabiFourButton.setOnClickListener(this);

        punjabiFiveButton = findViewById(R.id.punjabi_five);
        punjabiFiveButton.setOnClickListener(this);

        // The banner is built in code with a fixed-height banner size and added to
        // banner_container; loadAd then starts the request.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Freed before the superclass teardown so the banner does not outlive the activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Compares the clicked view by identity with each stored button in turn. The first match
     * builds an explicit Intent for its set and starts it; for example, a tap on hindiThreeButton
     * opens DoubleFragmentHindiThreeActivity. A view that matches none of the fifteen buttons does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        // The English buttons map to the DoubleFragmentSet activities whose number matches the
        // button name.
        if (view == englishOneButton) {
            intent = new Intent(this, DoubleFragmentSetOneActivity.class);
            startActivity(intent);
        } else if (view == englishTwoButton) {
            intent = new Intent(this, DoubleFragmentSetTwoActivity.class);
            startActivity(intent);
        } else if (view == englishThreeButton) {
            intent = new Intent(this, DoubleFragmentSetThreeActivity.class);
            startActivity(intent);
        } else if (view == englishFourButton) {
            intent = new Intent(this, DoubleFragmentSetFourActivity.class);
            startActivity(intent);
        } else if (view == englishFiveButton) {
            intent = new Intent(this, DoubleFragmentSetFiveActivity.class);
            startActivity(intent);
        } else if (view == hindiOneButton) {
            intent = new Intent(this, DoubleFragmentHindiOneActivity.class);
            startActivity(intent);
        } else if (view == hindiTwoButton) {
            intent = new Intent(this, DoubleFragmentHindiTwoActivity.class);
            startActivity(intent);
        } else if (view == hindiThreeButton) {
            intent = new Intent(this, DoubleFragmentHindiThreeActivity.class);
            startActivity(intent);
        } else if (view == hindiFourButton) {
            intent = new Intent(this, DoubleFragmentHindiFourActivity.class);
            startActivity(intent);
        } else if (view == hindiFiveButton) {
            intent = new Intent(this, DoubleFragmentHindiFiveActivity.class);
            startActivity(intent);
        } else if (view == punjabiOneButton) {
            intent = new Intent(this, DoubleFragmentPunjabiOneActivity.class);
            startActivity(intent);
        } else if (view == punjabiTwoButton) {
            intent = new Intent(this, DoubleFragmentPunjabiTwoActivity.class);
            startActivity(intent);
        } else if (view == punjabiThreeButton) {
            intent = new Intent(this, DoubleFragmentPunjabiThreeActivity.class);
            startActivity(intent);
        } else if (view == punjabiFourButton) {
            intent = new Intent(this, DoubleFragmentPunjabiFourActivity.class);
            startActivity(intent);
        } else if (view == punjabiFiveButton) {
            intent = new Intent(this, DoubleFragmentPunjabiFiveActivity.class);
            startActivity(intent);
        }
    }
}
