/*
 * Shows one quiz question from SetFiveDatabase as a list, with the question text in the first row
 * and four options below it. A tapped option is marked green or red against the row's correct
 * answer, and a right answer raises a static count that is copied into ScoreTracker. Each instance
 * reads one row in onCreateView. The answer banner and the skip button both replace this fragment
 * with a fresh instance, which calls nextRow again. A one-entry row opens EnglishReviewSetActivity
 * instead. The review button loads an interstitial ad that is shown as soon as it loads and that
 * opens EnglishReviewSetActivity when it closes or fails.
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

public class EnglishReviewFragment2 extends Fragment {
    /**
     * Singleton taken from SetFiveDatabase in onCreateView; it is opened only around the single
     * nextRow call and closed straight after.
     */
    SetFiveDatabase database;
    TextView answerDisplay;
    /**
     * Entry 6 of the row; it is compared case-insensitively with the text of the tapped option.
     */
    String correctAnswer;
    private InterstitialAd interstitialAd;
    private  Button skipButton, reviewButton;
    /**
     * Static, so every instance of this fragment shares it and it survives the replacement that
     * moves to the next question; only the correct-answer branches add to it.
     */
    private  static  int correctCount=0;
    int questionNumber;
    private ListView answerList;
    public EnglishReviewFragment2() {
        // Required empty public constructor
    }

    /**
     * interstitialAd is assigned in onCreateView, so it is still null if this fragment is
     * destroyed before a view was ever created; the check skips destroy in that case.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Requires interstitialAd to be built first; onCreateView creates it before any button can call this.
     */
    private void loadInterstitialAd() {
        // A new listener is built on every tap of review, and each one is attached to the same
        // InterstitialAd object.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            // Closing the ad leads from the review button to EnglishReviewSetActivity.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // getActivity() is used here, so this callback expects the fragment to still be
                // attached when the ad closes.
                startActivity(new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class));
            }

            // A failed load opens EnglishReviewSetActivity at once, so tapping review still leads
            // to the review.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                startActivity(new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class));
            }

            // The ad is shown the moment it loads, so a tap on review leads straight to the ad
            // with no separate show step.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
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

        // The listener is passed in through the load config builder, and each call starts a fresh
        // load on the existing interstitialAd.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        final View v = inflater.inflate(R.layout.fragment_english, container, false);
        answerList = v.findViewById(R.id.list_view);

        //retrieving questions from database
        database = SetFiveDatabase.getInstance(getContext());
        // The connection must be open for nextRow to read, and it is closed again once this one
        // row has been fetched.
        database.openDatabase();
        List<String> questionStrings=database.nextRow();
        database.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(correctCount);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());
        // Created each time the view is built and before any button is wired, which is what
        // loadInterstitialAd depends on.
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");

        //the row's question and options are listed; its last entry is the correct answer
        final List<String> OptionsList = new ArrayList<>();
        // A one-entry row ends the set and opens the review activity; the buttons below are still
        // wired, and the list is left without an adapter.
        if(questionStrings.size()==1){
            startActivity(new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class));
        }else{
            // For a seven-entry row [number, question, A, B, C, D, answer], i runs from 1 to 5 and
            // adds the question and the four options, so the list holds positions 0 to 4.
            for (int i = 1; i < questionStrings.size()-1; i++) {
                OptionsList.add(questionStrings.get(i));
            }
            // Fixed index 6 expects a row of at least seven entries, with the answer last.
            correctAnswer=questionStrings.get(6);
            // Entry 0 must be numeric text, or parseInt throws NumberFormatException.
            questionNumber=Integer.parseInt(questionStrings.get(0));

            final ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, OptionsList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // super.getView may hand back a recycled row, so each position sets its own
                    // colours every time it is drawn.
                    View view = super.getView(position, convertView, parent);
                    TextView text = view.findViewById(android.R.id.text1);
                    // Position 0 is the question row, shown on white in larger black text.
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        text.setTextColor(Color.BLACK);
                        text.setTextSize(20);
                    }
                    // Matches only positions 1 to 4, the option rows, which get the amber
                    // background.
                    for(int i=1;i<5;i++){
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                            text.setTextColor(Color.BLACK);
                        }
                    }
                    return view;
                }
            };
            answerList.setAdapter(adapter);

            answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                    // Position 0, the question row, matches no case, so tapping it does nothing;
                    // cases 1 to 4 run the same steps for their own option.
                    switch (position) {
                        case 1:
                            String item = parent.getItemAtPosition(position).toString();
                            // equalsIgnoreCase means an option that differs from the answer only
                            // in letter case still counts as correct.
                            if (correctAnswer.equalsIgnoreCase(item)) {
                                // getChildAt counts visible rows, so the first visible position
                                // is taken off to line it up with position.
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                // The banner is looked up only after a tap, and the field holds it
                                // for the listener that is set below.
                                answerDisplay = v.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                // Both branches show the same text, the correct answer and a
                                // prompt to go on, and differ only in colour.
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer+ "\nNEXT QUESTION >>>");
                                // Disabling the list stops a second tap on the same question from
                                // scoring or recolouring again.
                                answerList.setEnabled(false);
                                // The static count is raised first and then pushed to
                                // ScoreTracker, so the tracker always holds the running total.
                                correctCount++;
                                ScoreTracker.getInstance().setScore(correctCount);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = v.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer+ "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            // The banner gets its click listener only after an answer, so tapping
                            // it before answering does nothing.
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    // A new instance replaces this one in fragment_container and
                                    // reads the next row in its own onCreateView.
                                    transaction.replace(R.id.fragment_container, new EnglishReviewFragment2());
                                    transaction.commit();
                                }
                            });
                            break;

                        // Same steps as position 1, for the second option.
                        case 2:
                            String item1 = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(item1)) {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = v.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer+ "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                                correctCount++;
                                ScoreTracker.getInstance().setScore(correctCount);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = v.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer+ "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishReviewFragment2());
                                    transaction.commit();
                                }
                            });
                            break;

                        // Same steps as position 1, for the third option.
                        case 3:
                            String item2 = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(item2)) {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = v.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer+ "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                                correctCount++;
                                ScoreTracker.getInstance().setScore(correctCount);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = v.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer+ "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishReviewFragment2());
                                    transaction.commit();
                                }
                            });
                            break;

                        // Same steps as position 1, for the fourth option.
                        case 4:
                            String item3 = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(item3)) {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = v.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer+ "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                                correctCount++;
                                ScoreTracker.getInstance().setScore(correctCount);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = v.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer+ "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishReviewFragment2());
                                    transaction.commit();
                                }
                            });
                            break;
                    }
                }
            });
        }
        // Both buttons are wired even when the row ended the set, because they are looked up
        // outside the if-else.
        skipButton = v.findViewById(R.id.skip_button);
        reviewButton = v.findViewById(R.id.review_button);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The activity is started from the listener's onInterstitialDismissed or onError
                // callback, not from this click handler.
                loadInterstitialAd();
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping swaps in a new instance without touching correctCount, so an unanswered
                // question adds nothing to the score.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container,new EnglishReviewFragment2());
                transaction.commit();
            }
        });
        return v;
    }
}
