/*
 * Shows one multiple-choice question per fragment instance and grades the option the user taps.
 * onCreateView reads a list of strings from QuizDatabase2, shows all but its first and last
 * entries as rows, and keeps entry 6 as the answer to compare against. A right answer raises the
 * class-wide correctCount and copies it into ScoreTracker, so the running total survives when one
 * instance is replaced by the next. Tapping the answer banner or the skip button swaps in a fresh
 * EnglishQuizFragment5, which reads the store again. The review button loads an interstitial whose
 * dismissal or failure opens EnglishReviewSetActivity, and onDestroy releases that ad.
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

/**
 * Each instance serves a single question; the score that must outlast it is kept in the static
 * correctCount and mirrored into ScoreTracker.
 */
public class EnglishQuizFragment5 extends Fragment {
    /**
     * Fetched from QuizDatabase2.getInstance in onCreateView and opened only around the single
     * loadNextQuestion call.
     */
    QuizDatabase2 questionStore;
    /**
     * Disabled after the first tap on an option, so the choice cannot be changed or graded a
     * second time.
     */
    private ListView answerList;
    /**
     * Taken from entry 6 of the loaded list and compared, ignoring case, with the text of the
     * tapped row.
     */
    String correctAnswer;
    Button skipButton;
    Button reviewButton;
    /**
     * Static, so the total carries over when a click replaces this fragment with a new instance;
     * it starts at zero when the class loads and is only ever raised by one. It is separate from
     * the counter in QuizFragment2.
     */
    private static int correctCount;
    /**
     * Parsed from entry 0 of the loaded list; an entry that is not an integer makes
     * Integer.parseInt throw NumberFormatException and onCreateView fails.
     */
    int questionCount;
    /**
     * Looked up on the first tap of an option rather than in onCreateView, then given the click
     * that moves on to the next question.
     */
    TextView answerView;

    /**
     * Kept in a field because the load listener calls show() on this same object once loading
     * finishes, and onDestroy releases it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Runs when the review button is tapped. The ad is shown as soon as it loads, and the review
     * set opens from onInterstitialDismissed. onError opens it too, so a failed load still leads
     * to the review.
     */
    private void loadInterstitialAd() {
        // The listener travels with the load config, so each tap of the review button starts a new
        // load with its own listener.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            // No action while the ad is on screen; the review waits for the
                            // dismissal callback.
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            // Opening the review here, rather than right after show(), starts the
                            // activity only after the user has closed the ad.
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Interstitial dismissed callback
                                openReviewSet();

                            }

                            // The AdError is not inspected, so every kind of error leads to the
                            // same review screen.
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Ad error callback
                                openReviewSet();
                            }

                            // show() is called from inside the load callback, so the ad appears as
                            // soon as it is ready, with no separate readiness check.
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
                        })
                        .build());
    }
    /**
     * Called from both ad outcomes; builds the Intent with the application context and starts it
     * from this fragment.
     */
    private void openReviewSet(){
        startActivity(new Intent(getActivity().getApplicationContext(),EnglishReviewSetActivity.class));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds nothing of its own to the saved state, so a recreated fragment gets its question by
     * reading the store again in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Builds the whole screen for one question: reads it, creates the ad object, fills the list
     * and wires the list, skip and review clicks. It runs again for every new instance that a
     * banner or skip tap puts in the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(
                R.layout.fragment_english, container, false);
        answerList = (ListView) rootView.findViewById(R.id.list_view);
        questionStore = QuizDatabase2.getInstance(getContext());

        // open and close bracket a single read, so the store is not held open while the question
        // is on screen.
        questionStore.open();
        // Any list other than a one-entry list is read at index 6 below, so it needs at least
        // seven entries or get throws IndexOutOfBoundsException.
        List<String> questionList = questionStore.loadNextQuestion();
        questionStore.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(correctCount);


        //Initialize fb audience network
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());




        // Built after AudienceNetworkAds.initialize, which the SDK expects before any ad is
        // created. A new object is made each time onCreateView runs and is released in
        // onDestroy.
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");


        // A one-entry list starts the review set instead of building rows. There is no early
        // return, so the skip and review buttons below are still wired.
        if(questionList.size()==1){
            startActivity(new Intent(getActivity().getApplicationContext(),EnglishReviewSetActivity.class));

        }else {

            // Holds only what the list displays; the first and last entries of the loaded list are
            // left out.
            List<String> optionValues = new ArrayList<String>();
            // With a seven-entry list, i runs from 1 to 5 and stops before 6, giving five rows:
            // the question and four options.
            for (int i = 1; i < questionList.size() - 1; i++) {
                optionValues.add(questionList.get(i));
            }


            // entry 0 is the question number, entry 6 the correct answer
            correctAnswer = questionList.get(6);
            // Integer.parseInt throws NumberFormatException if entry 0 holds anything but an
            // integer.
            questionCount=Integer.parseInt(questionList.get(0));
            // Anonymous ArrayAdapter subclass that only restyles the rows produced by the default
            // simple_list_item_1 layout.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1, optionValues)


            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // super.getView inflates or reuses the row and binds
                    // optionValues.get(position) to it; only colours and text size are changed
                    // after that.
                    View view = super.getView(position, convertView, parent);

                    // android.R.id.text1 is the TextView inside simple_list_item_1.
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);

                    // row 0 shows the question, rows 1 to 4 the options
                    if (position==0){
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        // The 18 is in scaled pixels, the default unit of setTextSize(float).
                        textView.setTextSize(18);

                    }
                    // Equivalent to checking 1 <= position <= 4; every option row gets the same
                    // background and black text.
                    for (int i=1;i<5;i++){
                        if(position==i){
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                            textView.setTextColor(Color.BLACK);
                        }
                    }




                    return view;
                }
            };


            answerList.setAdapter(adapter);
            // Grades taps on the five rows; cases 1 to 4 differ only in the position they read and
            // must be kept in step.
            answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                    // i is the adapter position, so it matches the row numbering used in getView.
                    switch (i) {


                        // Tapping the question row grades nothing and leaves the list enabled.
                        case 0:

                            break;

                        case 1:
                            // Reads the text the adapter bound to this row, so the comparison uses
                            // exactly what the user saw.
                            String selectedAnswerOne = parent.getItemAtPosition(i).toString();


                            // Only letter case is ignored: 'Paris' matches 'PARIS', but any extra
                            // space makes the strings differ.
                            if (correctAnswer.equalsIgnoreCase(selectedAnswerOne)) {
                                // getChildAt counts only the rows on screen, so the adapter
                                // position is shifted by the first visible one: tapping position 3
                                // while position 1 is the top row recolours child 2.
                                answerList.getChildAt(i - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                // Looked up from rootView on each tap; the banner shows the
                                // correct answer whichever option was chosen.
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ANS :" + correctAnswer+"\nNEXT QUESTION >>>");
                                // Disabling the list stops further item taps, so this question can
                                // add to the score only once.
                                answerList.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                // Raised before setScore so ScoreTracker holds the new total: a
                                // third right answer takes the count from 2 to 3 and stores 3.
                                correctCount++;
                                scoreTracker.setScore(correctCount);


                            } else {
                                // Wrong choice: the row and banner get the other colour and the
                                // list is locked, but correctCount and ScoreTracker stay
                                // unchanged.
                                answerList.getChildAt(i - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ANS :" + correctAnswer+"\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }

                            // The banner receives its next-question click only after an option has
                            // been graded.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // replace removes this fragment and adds a new instance to
                                    // fragment_container; its onCreateView loads another question,
                                    // and the static correctCount carries the score across.
                                    final FragmentTransaction ft4 = getFragmentManager().beginTransaction();
                                    ft4.replace(R.id.fragment_container, new EnglishQuizFragment5());
                                    ft4.commit();
                                }
                            });

                            break;

                        case 2:
                            // Second option row, position 2; the steps match case 1.
                            String selectedAnswerTwo = parent.getItemAtPosition(i).toString();


                            if (correctAnswer.equalsIgnoreCase(selectedAnswerTwo)) {
                                // Same shift from adapter position to on-screen child index as in
                                // case 1.
                                answerList.getChildAt(i - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ANS :" + correctAnswer+"\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                                // A separate local name for the one ScoreTracker instance that
                                // getInstance returns.
                                ScoreTracker scoreTrackerTwo = ScoreTracker.getInstance();
                                correctCount++;
                                scoreTrackerTwo.setScore(correctCount);


                            } else {
                                answerList.getChildAt(i - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ANS :" + correctAnswer+"\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }

                            // Same move to a fresh instance as in case 1.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final FragmentTransaction ft5 = getFragmentManager().beginTransaction();
                                    ft5.replace(R.id.fragment_container, new EnglishQuizFragment5());
                                    ft5.commit();
                                }
                            });

                            break;

                        case 3:
                            // Third option row, position 3; handling identical to case 1.
                            String selectedAnswerThree = parent.getItemAtPosition(i).toString();


                            if (correctAnswer.equalsIgnoreCase(selectedAnswerThree)) {
                                answerList.getChildAt(i - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ANS :" + correctAnswer+"\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                                // The name repeats case 2's without conflict because each
                                // declaration sits inside its own if-block.
                                ScoreTracker scoreTrackerTwo = ScoreTracker.getInstance();
                                correctCount++;
                                scoreTrackerTwo.setScore(correctCount);


                            } else {
                                answerList.getChildAt(i - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ANS :" + correctAnswer+"\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }

                            // Once an option is graded, the banner advances to a fresh instance,
                            // as in the other cases.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final FragmentTransaction ft6 = getFragmentManager().beginTransaction();
                                    ft6.replace(R.id.fragment_container, new EnglishQuizFragment5());
                                    ft6.commit();
                                }
                            });

                            break;

                        case 4:
                            // Fourth and last option row; a five-row list has no position above 4.
                            String selectedAnswerFour = parent.getItemAtPosition(i).toString();


                            if (correctAnswer.equalsIgnoreCase(selectedAnswerFour)) {
                                answerList.getChildAt(i - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ANS :" + correctAnswer+"\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                                // Correct here too: the total rises by one and is copied into the
                                // shared tracker.
                                ScoreTracker scoreTrackerTwo = ScoreTracker.getInstance();
                                correctCount++;
                                scoreTrackerTwo.setScore(correctCount);


                            } else {
                                answerList.getChildAt(i - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ANS :" + correctAnswer+"\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }

                            // Same banner click as the other option cases.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final FragmentTransaction ft7 = getFragmentManager().beginTransaction();
                                    ft7.replace(R.id.fragment_container, new EnglishQuizFragment5());
                                    ft7.commit();
                                }
                            });

                            break;


                    }

                }
            });

        }
        // Looked up after the if/else, so these buttons are wired on both paths, including the one
        // that has already started the review set.
        skipButton=(Button)rootView.findViewById(R.id.skip_button);
        reviewButton=(Button)rootView.findViewById(R.id.review_button);
        // Review goes through the interstitial, and the review set opens once the ad is
        // dismissed or has failed to load.
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInterstitialAd();
            }
        });
        // Skipping moves on to a new instance without changing correctCount or ScoreTracker.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FragmentTransaction ft8 = getFragmentManager().beginTransaction();
                ft8.replace(R.id.fragment_container, new EnglishQuizFragment5());
                ft8.commit();
            }
        });
        // Returned even when the review activity was started, so the fragment still gets a view.
        return rootView;

    }

    @Override
    public void onDestroy() {
        // interstitialAd is assigned only in onCreateView, so it can still be null here.
        if (interstitialAd != null) {
            // Releases the ad object built in onCreateView before the fragment finishes tearing
            // down.
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
