/*
 * Shows one quiz question per fragment instance: onCreateView pulls the next record from
 * HindiTwoQuestions, lists the question and its options, and checks a tapped option against the
 * stored correct answer. Answering and then tapping the result text, or pressing skip, swaps in a
 * fresh QuestionFragment, whose own onCreateView fetches the record after, so the set advances by
 * replacing fragments. The static correctCount is shared by every instance and is pushed to
 * ScoreTracker after each correct answer, so the score carries along the chain. A one-entry record
 * opens EnglishReviewSetActivity, and the review button reaches the same screen through an
 * interstitial ad load.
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

public class QuestionFragment extends Fragment {
    /**
     * Fetched on each view creation; it is opened and closed around the single read in
     * onCreateView.
     */
    HindiTwoQuestions questionDb;
    /**
     * The record's first entry parsed as an int; Integer.parseInt throws NumberFormatException if
     * that entry is not a decimal number, which would stop onCreateView.
     */
    int questionNumber;
    /**
     * Entry 6 of the record, compared case-insensitively with the tapped row's text, so an option
     * counts as right only if it matches this text apart from letter case.
     */
    String correctAnswer;
    /**
     * Result banner, looked up on the answer click and then given the click that moves to the next
     * question.
     */
    TextView answerView;
    private ListView answersList;
    private Button reviewButton;
    private Button skipButton;
    /**
     * Static, so it survives each fragment replacement and counts correct answers across the whole
     * chain of instances; it is only ever incremented in this class.
     */
    private static int correctCount;

    /**
     * Built in onCreateView and loaded only when the review button is pressed; it stays null until
     * onCreateView runs, which onDestroy checks for.
     */
    private InterstitialAd interstitialAd;

    /**
     * Only delegates; all setup happens in onCreateView, which runs afresh for every new instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.fragment_english, container, false);
        answersList = rootView.findViewById(R.id.list_view);

        // open must come before nextQuestion, and close follows the single read, so the database
        // is held open only for this call.
        questionDb = HindiTwoQuestions.getInstance(getContext());
        questionDb.open();
        // The size of this list decides the branch below: one entry ends the set, otherwise
        // indices 0 to 6 are read.
        List<String> quizData = questionDb.nextQuestion();
        questionDb.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(correctCount);

        // The Audience Network SDK is initialized before the InterstitialAd is built, and both use
        // the application context rather than the activity.
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());
        // Created on every view creation, even when the set has ended, so onDestroy always has an
        // ad to release once this line has run.
        interstitialAd= new InterstitialAd(getActivity().getApplicationContext(),"YOUR_PLACEMENT_ID");

        // A single entry means the set is finished: go to the review screen
        if (quizData.size() == 1) {
            // Only the activity is started here; the rest of onCreateView still runs, so the skip
            // and review buttons are wired and the view with an empty list is returned.
            Intent reviewActivity = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(reviewActivity);
        } else {
            List<String> answers = new ArrayList<>();

            // Copies entries 1 to size-2. For a seven-entry record (number, question, four
            // options, answer) that is indices 1 to 5, so adapter row 0 is the question, rows 1 to
            // 4 are the options, and the answer at index 6 is never listed.
            for (int i = 1; i < quizData.size() - 1; i++) {
                answers.add(quizData.get(i));
            }

            correctAnswer = quizData.get(6); // If a record has 7 carts of data - then this should be a 6 index!
            questionNumber = Integer.parseInt(quizData.get(0));
                /*
                    Here we have to Customize each list item a bit more!
                    For this we have override the getView method in our ArrayAdapter.
                */
            ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1,
                    answers) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // super.getView may hand back a recycled convertView, so the colours are set
                    // for the row's position on every call rather than trusting what the reused
                    // view held.
                    View view = super.getView(position, convertView, parent);
                    TextView text = (TextView) view.findViewById(android.R.id.text1);
                    //The question row is white, the answer rows 1-4 get the yellow color
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        text.setTextColor(Color.BLACK);
                        text.setTextSize(18);
                    }

                    // Same as checking 1 <= position <= 4; any row past 4 would keep the default
                    // styling.
                    for (int i = 1; i < 5; i++) {
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                            text.setTextColor(Color.BLACK);
                        }
                    }
                    return view;
                }
            };
            answersList.setAdapter(adapter);
        /*
        This is a callback for Answer selection event.
        Only the answer rows 1-4 react to a click.
         */
            answersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 is the question and has no case, so tapping it does nothing; the four
                    // cases repeat the same flow for their own row.
                    switch (position) {
                        case 1: {
                            // getItemAtPosition returns the answers entry for that row, so
                            // selected is the option text itself.
                            String selected = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(selected)) {
                                // getChildAt takes an index among the visible children, so the
                                // adapter position is shifted by the first visible position; for
                                // example row 3 with row 1 at the top is child 2.
                                answersList.getChildAt(position - answersList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\n\nNEXT QUESTION");
                                // Disabling the list stops further item clicks, so one question
                                // can add at most one to correctCount.
                                answersList.setEnabled(false);
                                // Incremented before setScore so ScoreTracker receives the new
                                // total.
                                correctCount++;
                                ScoreTracker.getInstance().setScore(correctCount);
                            } else {
                                answersList.getChildAt(position - answersList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answersList.setEnabled(false);
                            }
                            // The next-question click is attached only once an answer is given, so
                            // the banner does nothing before then.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Replacing the container with a new instance makes its
                                    // onCreateView read the next record; no back stack entry is
                                    // added.
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new QuestionFragment());
                                    transaction.commit();
                                }
                            });
                            break;
                        }
                        case 2: {
                            String selected = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(selected)) {
                                answersList.getChildAt(position - answersList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answersList.setEnabled(false);
                                correctCount++;
                                ScoreTracker.getInstance().setScore(correctCount);
                            } else {
                                answersList.getChildAt(position - answersList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answersList.setEnabled(false);
                            }
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new QuestionFragment());
                                    transaction.commit();
                                }
                            });
                            break;
                        }
                        case 3: {
                            String selected = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(selected)) {
                                answersList.getChildAt(position - answersList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answersList.setEnabled(false);
                                correctCount++;
                                ScoreTracker.getInstance().setScore(correctCount);
                            } else {
                                answersList.getChildAt(position - answersList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answersList.setEnabled(false);
                            }
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new QuestionFragment());
                                    transaction.commit();
                                }
                            });
                            break;
                        }
                        case 4: {
                            String selected = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(selected)) {
                                answersList.getChildAt(position - answersList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answersList.setEnabled(false);
                                correctCount++;
                                ScoreTracker.getInstance().setScore(correctCount);
                            } else {
                                answersList.getChildAt(position - answersList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answersList.setEnabled(false);
                            }
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new QuestionFragment());
                                    transaction.commit();
                                }
                            });
                        }
                    }
                }
            });
        }

        skipButton = (Button) rootView.findViewById(R.id.skip_button);
        reviewButton = (Button) rootView.findViewById(R.id.review_button);

        // The review set opens after the ad has loaded, been shown and been dismissed, or failed.
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Each press builds a new listener and starts a new load on the same
               // InterstitialAd.
               loadInterstitialAd();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on without scoring: the next fragment reads the next record and
                // correctCount stays as it is.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, new QuestionFragment());
                transaction.commit();
            }
        });

        return  rootView;
    }
    /**
     * Starts the ad load only; the review set opens from onError or onInterstitialDismissed, and a
     * loaded ad is shown at once, so the button never opens the review set directly.
     */
    private void loadInterstitialAd()
    {
        // Listener for Interstitial Ad
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load or show goes straight to the review set, so the button still leads
                // there.
                openReviewSet();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing here makes the ad appear as soon as it is ready; the review set then
                // waits for dismissal.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                  }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                  }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal is the path from the review button to the review set after an ad.
                openReviewSet();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                  }
        };
        // Load the ad; it is shown as soon as it has loaded
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }
    /**
     * Shared by the error and dismissal callbacks; it builds the same intent as the end-of-set
     * branch in onCreateView.
     */
    private void openReviewSet()
    {
        Intent reviewSet=new Intent(getActivity().getApplicationContext(),EnglishReviewSetActivity.class);
        startActivity(reviewSet);
    }
    @Override
    public void onDestroy() {
        // The ad is only created when onCreateView runs, so it may still be null here; it is
        // destroyed before super.onDestroy runs.
        if(interstitialAd!=null)
        {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
