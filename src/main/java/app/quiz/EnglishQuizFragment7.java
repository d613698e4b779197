/*
 * Runs one multiple-choice question screen of a quiz. onCreateView reads one question record from
 * HindiFourQuestions, shows the question and four options in a ListView, and scores a tap by
 * comparing the chosen text with the stored answer. A correct tap raises a static counter shared
 * by every instance and pushes it to ScoreTracker. Moving on, by tapping the answer banner or the
 * skip button, swaps in a new instance, which reads the database again. A one-element record opens
 * EnglishReviewSetActivity at once, and the review button reaches that screen only through the
 * interstitial ad's callbacks.
 */
package app.quiz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import in.co.renbemex.android.lifeinsuranceic38.EnglishReviewSetActivity;
import in.co.renbemex.android.lifeinsuranceic38.R;

import java.util.ArrayList;
import java.util.List;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class EnglishQuizFragment7 extends Fragment {
    private ListView listView;
    private Button skipButton;
    private Button reviewButton;
    /**
     * Set in onCreateView from the singleton and opened only for the single nextQuestion call, so
     * it is closed again by the time the user answers.
     */
    HindiFourQuestions database;

    /**
     * Created in onCreateView, so loadInterstitialAd and its callbacks need onCreateView to have
     * run first; onDestroy releases it.
     */
    private InterstitialAd interstitialAd;

    /**
     * The ad is shown as soon as it loads, and the review set opens after the ad is dismissed,
     * or when it fails to load. Each call builds a new listener and starts a new load.
     */
    private void loadInterstitialAd() {
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            // This is the path from the review button to the review set when an ad is shown.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                openReviewSet();
            }

            // Without this call, a failed load would leave the user on the question, because the
            // review button itself never opens the review set.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                openReviewSet();
            }

            // The load is asynchronous, so the ad appears only some time after the review button
            // click, on this callback.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // loadAd returns at once; all later work, including opening the review set, happens in the
        // listener above.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(adListener)
                .build());
    }
    String correctAnswer;
    TextView displayAnswer;
    int questionCount;
    /**
     * Static, so one count is shared by every instance of this fragment and survives each replace
     * with a new instance; this class only ever increments it.
     */
    private static int correctCount;

    /**
     * Uses getActivity(), so it needs the fragment to still be attached to an activity when the ad
     * callback arrives.
     */
    private void openReviewSet(){
        Intent nextIntent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
        startActivity(nextIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_english, container, false);
        listView = (ListView) rootView.findViewById(R.id.list_view);

        //Open Database instance
        database = HindiFourQuestions.getInstance(getContext());
        // The database must be opened before nextQuestion and is closed right after, since the
        // record is copied into a local list.
        database.open();

        List<String> questionArray = database.nextQuestion();
        database.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(correctCount);

        // Audience Network must be set up before an InterstitialAd is created on the next line;
        // this runs again on each new instance.
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());

        // Instantiate an InterstitialAd object with PLACEMENT_ID
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");

        //Check if the current set is complete
        if(questionArray.size() == 1){
            // The buttons below are still wired and the view is still returned, so the screen is
            // built even while the review set is opening.
            Intent nextIntent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(nextIntent);
        }else {
            //put all the values in a temp ArrayList
            List<String> finalList = new ArrayList<>();

            // Skips the first and last elements: for a seven-element record, indices 1 to 5 are
            // copied, giving the question followed by four options.
            for (int i = 1; i < questionArray.size() - 1; i++) {
                finalList.add(questionArray.get(i));
            }

            //Set answer to correctAnswer String
            correctAnswer = questionArray.get(6);

            //Set question number to the questionCount int
            questionCount = Integer.parseInt(questionArray.get(0));

            //create a dataAdapter
            final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, finalList) {
                // Rows are styled again on every bind, so a recycled row gets the right look for
                // its new position.
                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent) {
                    // Get the current item from ListView
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);

                    // Row 0 is the question text, so it is drawn larger on white to set it apart
                    // from the options.
                    if (position == 0) {
                        //set question number and question
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(18);
                    }else{
                        // The loop matches exactly when position is 1 to 4, the four option rows,
                        // which all get the same colour.
                        for( int i = 1; i < 5; i++){
                            if(position == i){
                                view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                                textView.setTextColor(Color.BLACK);
                            }
                        }
                    }

                    return view;
                }
            };

            listView.setAdapter(dataAdapter);

            listView.setOnItemClickListener(
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int firstListItemPosition, long id) {
                            // Row 0, the question, has no case, so tapping it does nothing; rows 1
                            // to 4 share the same logic and differ only in which position they
                            // read.
                            switch (firstListItemPosition) {
                                case 1:
                                    String optionOne = parent.getItemAtPosition(firstListItemPosition).toString();
                                    // The match ignores case, so an option "Premium" counts as
                                    // correct against a stored answer "premium".
                                    if (correctAnswer.equalsIgnoreCase(optionOne)) {
                                        // getChildAt takes an index among visible rows, not an
                                        // adapter position: with the list scrolled so row 2 is
                                        // first visible, option 3 is child 3 - 2 = 1.
                                        listView.getChildAt(firstListItemPosition - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                        displayAnswer = (TextView) rootView.findViewById(R.id.display_answer);

                                        displayAnswer.setBackgroundResource((R.drawable.text_view_green));
                                        displayAnswer.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");

                                        // Disabling the list stops further taps, so one question
                                        // cannot be scored twice.
                                        listView.setEnabled(false);

                                        // The counter is increased before it is passed on, so the
                                        // first correct answer stores 1.
                                        ScoreTracker.getInstance().setScore(++correctCount);
                                    } else {
                                        listView.getChildAt(firstListItemPosition - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                        displayAnswer = (TextView) rootView.findViewById(R.id.display_answer);

                                        displayAnswer.setBackgroundResource(R.drawable.text_view_red);
                                        displayAnswer.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");

                                        listView.setEnabled(false);
                                    }
                                    // The banner is wired in both branches, so a wrong answer
                                    // moves on just like a right one, only without scoring.
                                    displayAnswer.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View v){
                                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                            // A fresh instance runs onCreateView again, which
                                            // reads the next record and republishes correctCount.
                                            fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment7());
                                            fragmentTransaction.commit();

                                        }
                                    });
                                    break;
                                // Same steps as case 1 for the second option row.
                                case 2:
                                    String optionTwo = parent.getItemAtPosition(firstListItemPosition).toString();
                                    if (correctAnswer.equalsIgnoreCase(optionTwo)) {
                                        listView.getChildAt(firstListItemPosition - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                        displayAnswer = (TextView) rootView.findViewById(R.id.display_answer);

                                        displayAnswer.setBackgroundResource((R.drawable.text_view_green));
                                        displayAnswer.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");

                                        listView.setEnabled(false);

                                        ScoreTracker.getInstance().setScore(++correctCount);
                                    } else {
                                        listView.getChildAt(firstListItemPosition - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                        displayAnswer = (TextView) rootView.findViewById(R.id.display_answer);

                                        displayAnswer.setBackgroundResource(R.drawable.text_view_red);
                                        displayAnswer.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");

                                        listView.setEnabled(false);
                                    }
                                    displayAnswer.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View v){
                                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                            fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment7());
                                            fragmentTransaction.commit();

                                        }
                                    });
                                    break;
                                // Same steps as case 1 for the third option row.
                                case 3:
                                    String optionThree = parent.getItemAtPosition(firstListItemPosition).toString();
                                    if (correctAnswer.equalsIgnoreCase(optionThree)) {
                                        listView.getChildAt(firstListItemPosition - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                        displayAnswer = (TextView) rootView.findViewById(R.id.display_answer);

                                        displayAnswer.setBackgroundResource((R.drawable.text_view_green));
                                        displayAnswer.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");

                                        listView.setEnabled(false);

                                        ScoreTracker.getInstance().setScore(++correctCount);
                                    } else {
                                        listView.getChildAt(firstListItemPosition - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                        displayAnswer = (TextView) rootView.findViewById(R.id.display_answer);

                                        displayAnswer.setBackgroundResource(R.drawable.text_view_red);
                                        displayAnswer.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");

                                        listView.setEnabled(false);
                                    }
                                    displayAnswer.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View v){
                                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                            fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment7());
                                            fragmentTransaction.commit();

                                        }
                                    });
                                    break;
                                // Same steps as case 1 for the fourth option row.
                                case 4:
                                    String optionFour = parent.getItemAtPosition(firstListItemPosition).toString();
                                    if (correctAnswer.equalsIgnoreCase(optionFour)) {
                                        listView.getChildAt(firstListItemPosition - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                        displayAnswer = (TextView) rootView.findViewById(R.id.display_answer);

                                        displayAnswer.setBackgroundResource((R.drawable.text_view_green));
                                        displayAnswer.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");

                                        listView.setEnabled(false);

                                        ScoreTracker.getInstance().setScore(++correctCount);
                                    } else {
                                        listView.getChildAt(firstListItemPosition - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                        displayAnswer = (TextView) rootView.findViewById(R.id.display_answer);

                                        displayAnswer.setBackgroundResource(R.drawable.text_view_red);
                                        displayAnswer.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");

                                        listView.setEnabled(false);
                                    }
                                    displayAnswer.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View v){
                                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                            fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment7());
                                            fragmentTransaction.commit();

                                        }
                                    });
                                    break;
                            }
                        }
                    }
            );
        }
        //display set review button
        skipButton = (Button) rootView.findViewById(R.id.skip_button);
        // Both buttons are looked up and wired on every path, including when the set is complete.
        reviewButton = (Button) rootView.findViewById(R.id.review_button);

        // Each click calls loadInterstitialAd, which starts a new load with a new listener.
        reviewButton.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                // The review set opens from the ad's dismissal or
                                                // error callback, not directly from this click.
                                                loadInterstitialAd();

                                            }
                                        }
        );

        // Moves to a new instance without touching correctCount, so a skipped question scores
        // nothing.
        skipButton.setOnClickListener(new View.OnClickListener() {
                                          public void onClick(View v) {
                                              FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                              fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment7());
                                              fragmentTransaction.commit();

                                          }
                                      }
        );

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Null only if onCreateView never ran, since that is where the ad object is created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
