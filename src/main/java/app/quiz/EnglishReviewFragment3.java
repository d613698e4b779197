/*
 * Runs one quiz screen per question. It takes the next question from the shared
 * PunjabiTwoQuestions reader, lists the question with four options, and marks a tapped option
 * green or red against the stored answer. A right answer raises a static counter, which is also
 * pushed into ScoreTracker. Tapping the answer banner or the skip button swaps in a fresh instance
 * of this fragment, and because the reader has already advanced, that instance shows the next
 * question. The review set activity opens when the reader signals the end of the set, or when the
 * review button's ad is dismissed or fails to load.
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

public class EnglishReviewFragment3 extends Fragment {

    /**
     * Created in onCreateView, so loadInterstitialAd must run only after the view exists;
     * onDestroy releases it.
     */
    private InterstitialAd interstitialAd;
    PunjabiTwoQuestions questionReader;
    private ListView questionList;
    /**
     * Static, so the tally carries over from one fragment instance to the next as the user moves
     * through questions; each new instance starts from the running total, not from zero.
     */
    private static int correctCount = 0;
    private Button skipButton;
    private Button reviewButton;
    /**
     * The seventh entry of the reader's list (index 6). It is compared, ignoring case, against the
     * text of the tapped option.
     */
    String correctAnswer;
    TextView answerView;
    /**
     * Parsed from the first entry of the list; parseInt throws if that entry is not a whole
     * number.
     */
    int questionId;

    /**
     * The ad is shown as soon as it loads, and its dismissal opens the review set. The error
     * callback opens it too, so a failed load still leads to the review.
     */
    private void loadInterstitialAd() {

        // The listener is attached through the load config below, so these callbacks belong to
        // this load only; show() is called from onAdLoaded because an ad cannot be shown before it
        // has loaded.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // This is the route from the review button to the review set after an ad.
                openReviewSet();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                openReviewSet();
            }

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


        // load the interstitial ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * The intent is built with the application context, but startActivity goes through this
     * fragment, so the fragment must still be attached to its activity.
     */
    private void openReviewSet() {
        Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_english, container, false);
        questionList = (ListView) rootView.findViewById(R.id.list_view);
        // The reader is one shared instance whose row position persists, so each run of
        // onCreateView uses up one question; open and close bracket that single read.
        questionReader = PunjabiTwoQuestions.getInstance(getContext());
        questionReader.open();
        // Either seven strings (id, question text, four options, answer) or the single string "R"
        // once the set is used up.
        List<String> questions = questionReader.nextQuestion();
        questionReader.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(correctCount);

        //facebook ad initialisation
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());
        // A new ad object is made for each fragment instance; it is loaded only when the review
        // button is tapped.
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");


        // A one-element list is the end-of-set marker, so the review set opens at once and no
        // question is shown, though the buttons below are still wired.
        if (questions.size() == 1) {
            Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(intent);
        } else {
            List<String> options = new ArrayList<>();
            // Copies indices 1 to size-2. For a seven-entry list that is indices 1 to 5: the
            // question goes to list position 0 and the four options to positions 1 to 4, leaving
            // out the id and the answer.
            for (int i = 1; i < questions.size() - 1; i++) {
                options.add(questions.get(i));
            }
            correctAnswer = questions.get(6);
            questionId = Integer.parseInt(questions.get(0));
            // Restyles the stock one-line rows: the question row gets a white background with
            // larger black text, and the option rows get a gold background with black text.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, options) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    // Get the Item from ListView
                    View view = super.getView(position, convertView, parent);

                    // Initialize a TextView for ListView each Item
                    TextView tv = (TextView) view.findViewById(android.R.id.text1);

                    if (position == 0) {
                        // for question
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        tv.setTextColor(Color.BLACK);
                        tv.setTextSize(20f);
                    }

                    // Set the background color of the options
                    for (int p = 1; p < 5; p++) {
                        // Only positions 1 to 4 can match here, so every option row gets the same
                        // colour whatever its position.
                        if (position == p) {
                            // for options
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                            tv.setTextColor(Color.BLACK);
                        }
                    }
                    // Return the view
                    return view;
                }
            };
            questionList.setAdapter(arrayAdapter);
            // Position 0 is the question row and has no case, so tapping it does nothing; the four
            // cases differ only in which position they handle.
            questionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String selectedFromList = "";
                    switch (position) {
                        case 1:
                            selectedFromList = (parent.getItemAtPosition(position).toString());
                            // A match gives a green row and a green banner, a miss gives red ones.
                            // Either way the correct answer is shown and the list is disabled, so
                            // only one option per question is judged.
                            if (correctAnswer.equalsIgnoreCase(selectedFromList)) {
                                // display correct answer
                                questionList.getChildAt(position - questionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                questionList.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                // Counted only on a match and only once per question, because the
                                // disabled list takes no further taps; for example, after two
                                // right answers both the counter and ScoreTracker hold 2.
                                correctCount++;
                                scoreTracker.setScore(correctCount);
                            } else {
                                // getChildAt takes an index among the visible rows, so the adapter
                                // position is shifted by the first visible position; for example,
                                // with row 1 at the top, tapping option 3 colours child 2.
                                questionList.getChildAt(position - questionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                questionList.setEnabled(false);
                            }
                            // Tapping the banner moves on. The listener is attached only after an
                            // option is chosen, so the banner cannot skip an unanswered question.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    // Replaces this fragment in the container with a new instance,
                                    // whose onCreateView reads the next row. Without a back stack
                                    // entry this instance is destroyed, and its onDestroy releases
                                    // the ad.
                                    transaction.replace(R.id.fragment_container, new EnglishReviewFragment3());
                                    transaction.commit();
                                }
                            });
                            break;
                        // Same handling as position 1, for the second option.
                        case 2:
                            selectedFromList = (parent.getItemAtPosition(position).toString());
                            if (correctAnswer.equalsIgnoreCase(selectedFromList)) {
                                // display correct answer
                                questionList.getChildAt(position - questionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                questionList.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                correctCount++;
                                scoreTracker.setScore(correctCount);
                            } else {
                                questionList.getChildAt(position - questionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                questionList.setEnabled(false);
                            }
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishReviewFragment3());
                                    transaction.commit();
                                }
                            });
                            break;
                        // Same handling, for the third option.
                        case 3:
                            selectedFromList = (parent.getItemAtPosition(position).toString());
                            if (correctAnswer.equalsIgnoreCase(selectedFromList)) {
                                // display correct answer
                                questionList.getChildAt(position - questionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                questionList.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                correctCount++;
                                scoreTracker.setScore(correctCount);
                            } else {
                                questionList.getChildAt(position - questionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                questionList.setEnabled(false);
                            }
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishReviewFragment3());
                                    transaction.commit();
                                }
                            });
                            break;
                        // Same handling, for the fourth and last option.
                        case 4:
                            selectedFromList = (parent.getItemAtPosition(position).toString());
                            if (correctAnswer.equalsIgnoreCase(selectedFromList)) {
                                // display correct answer
                                questionList.getChildAt(position - questionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                questionList.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                correctCount++;
                                scoreTracker.setScore(correctCount);
                            } else {
                                questionList.getChildAt(position - questionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                questionList.setEnabled(false);
                            }
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishReviewFragment3());
                                    transaction.commit();
                                }
                            });
                            break;
                    }
                }
            });
        }

        skipButton = (Button) rootView.findViewById(R.id.skip_button);
        reviewButton = (Button) rootView.findViewById(R.id.review_button);
        // Only starts the ad load; the review set opens from the ad's dismissal or error callback,
        // not from here.
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInterstitialAd();
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Moves to the next question without judging this one, so the score is unchanged.
                transaction.replace(R.id.fragment_container, new EnglishReviewFragment3());
                transaction.commit();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The ad is null only if the view was never created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
