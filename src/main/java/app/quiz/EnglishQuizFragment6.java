/*
 * Shows one multiple-choice question per fragment instance and scores the single answer the user
 * taps. It reads one question bundle from the HindiFiveQuestions store, lists its question and
 * options, and then moves on by replacing itself in fragment_container with a fresh instance,
 * which reads the next bundle. The static correct-answer count outlives each instance and is
 * pushed to ScoreTracker on every view creation and every correct tap. A single-element bundle, or
 * the review button after an interstitial ad, opens EnglishReviewSetActivity. The ad object is
 * built in onCreateView, so it exists before any review tap loads it, and onDestroy releases it.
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
 * Every instance handles exactly one question, and each way forward (answer banner or skip) swaps
 * in a new instance rather than reusing this one.
 */
public class EnglishQuizFragment6 extends Fragment {
    private Button skipButton, reviewButton;
    /**
     * Last element of the bundle per the comment below; tapped options are matched against it
     * ignoring case.
     */
    String correctAnswer;
    /**
     * Used only inside onCreateView, where it is opened, read once and closed again.
     */
    HindiFiveQuestions questionStore;
    TextView displayAnswer;
    private ListView answerList;
    /**
     * Static, so the total is shared by all instances and survives each self-replacement; shown
     * code only ever increments it.
     */
    private static int correctCount;
    /**
     * Parsed from element 0 of the bundle; a non-numeric value there throws NumberFormatException
     * during view creation.
     */
    int questionNumber;
    private InterstitialAd interstitialAd;
    /**
     * The ad is shown as soon as it loads. The review set opens from onInterstitialDismissed, or
     * from onError when the load fails.
     */
    private void loadInterstitial() {
        // Needs interstitialAd to have been built in onCreateView first, and each review tap
        // starts a new load with a new listener.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                openReviewSet();
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load still leads to the review, so the button never does nothing.
                openReviewSet();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown the moment it loads; the review only opens after the user
                // dismisses it.
                interstitialAd.show();
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // Loading is asynchronous; the outcome arrives only through the listener callbacks above.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void openReviewSet(){
        // Calls getActivity(), so the fragment must still be attached when an ad callback fires.
        Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_english, container, false);
        // Find the list view
        answerList = root.findViewById(R.id.list_view);
        // The store is opened, asked for one bundle and closed before any view work, so later code
        // uses only the returned list.
        questionStore = HindiFiveQuestions.getInstance(getContext());
        questionStore.open();
        List<String> questionbundle = questionStore.nextQuestion();
        questionStore.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(correctCount);

        // The Audience Network SDK is initialized before the interstitial object is created on the
        // next line.
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());

        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");

        // A one-element bundle means there is no question left, so the review opens directly; the
        // buttons below are still wired either way.
        if(questionbundle.size()==1){
            Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(intent);
        }else {
            List<String> answerBundle = new ArrayList<>();
            // Skips element 0 (the question number) and the last element. For example, a
            // seven-element bundle gives list rows from elements 1 to 5: row 0 is element 1 and
            // rows 1 to 4 are elements 2 to 5.
            for (int i = 1; i < questionbundle.size()-1; i++) {
                answerBundle.add(questionbundle.get(i));
            }
            // index 6 of the bundle holds the correct answer
            correctAnswer = questionbundle.get(6);
            questionNumber = Integer.parseInt(questionbundle.get(0));
            // Set an ArrayAdapter on the list view
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, answerBundle) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The base adapter builds or recycles the row, which is then restyled by
                    // position.
                    View view = super.getView(position, convertView, parent);

                    TextView textView = view.findViewById(android.R.id.text1);
                    // Row 0 is drawn as a header with a white background and larger text.
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(18);
                    }
                    // Equivalent to styling positions 1 to 4, the four option rows, with a tan
                    // background.
                    for (int i = 1; i < 5; i++) {
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                            textView.setTextColor(Color.BLACK);
                        }
                    }
                    return view;
                }
            };
            answerList.setAdapter(arrayAdapter);
            answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only positions 1 to 4 have cases, so a tap on row 0 does nothing; the four
                    // cases differ only in their local variable names.
                    switch (position) {
                        case 1:
                            String value = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(value)) {
                                // getChildAt takes an index among visible rows, so the first
                                // visible position is subtracted; with the list scrolled by one
                                // row, position 3 is child 2.
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                displayAnswer = root.findViewById(R.id.display_answer);
                                displayAnswer.setBackgroundResource(R.drawable.text_view_green);
                                displayAnswer.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                // Disabling the list allows one answer per question, so the score
                                // can rise at most once per instance.
                                answerList.setEnabled(false);
                                // Pre-increment stores the new total, so a count of 2 becomes 3
                                // and 3 is sent to ScoreTracker.
                                ScoreTracker.getInstance().setScore(++correctCount);
                            } else {
                                // A wrong pick turns that row red and leaves the score unchanged.
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                displayAnswer = root.findViewById(R.id.display_answer);
                                displayAnswer.setBackgroundResource(R.drawable.text_view_red);
                                displayAnswer.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            // The banner becomes the next-question control only after an answer,
                            // and the new instance reads the next bundle in onCreateView.
                            displayAnswer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishQuizFragment6());
                                    transaction.commit();
                                }
                            });
                            break;
                        // Same handling as case 1 for the second option row.
                        case 2:
                            String value2 = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(value2)) {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                displayAnswer = root.findViewById(R.id.display_answer);
                                displayAnswer.setBackgroundResource(R.drawable.text_view_green);
                                displayAnswer.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                                ScoreTracker.getInstance().setScore(++correctCount);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                displayAnswer = root.findViewById(R.id.display_answer);
                                displayAnswer.setBackgroundResource(R.drawable.text_view_red);
                                displayAnswer.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            displayAnswer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishQuizFragment6());
                                    transaction.commit();
                                }
                            });
                            break;
                        // Same handling as case 1 for the third option row.
                        case 3:
                            String value3 = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(value3)) {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                displayAnswer = root.findViewById(R.id.display_answer);
                                displayAnswer.setBackgroundResource(R.drawable.text_view_green);
                                displayAnswer.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                                ScoreTracker.getInstance().setScore(++correctCount);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                displayAnswer = root.findViewById(R.id.display_answer);
                                displayAnswer.setBackgroundResource(R.drawable.text_view_red);
                                displayAnswer.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            displayAnswer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishQuizFragment6());
                                    transaction.commit();
                                }
                            });
                            break;
                        // Same handling as case 1 for the fourth option row.
                        case 4:
                            String value4 = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(value4)) {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                displayAnswer = root.findViewById(R.id.display_answer);
                                displayAnswer.setBackgroundResource(R.drawable.text_view_green);
                                displayAnswer.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                                ScoreTracker.getInstance().setScore(++correctCount);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                displayAnswer = root.findViewById(R.id.display_answer);
                                displayAnswer.setBackgroundResource(R.drawable.text_view_red);
                                displayAnswer.setText("सही उत्तर :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            displayAnswer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishQuizFragment6());
                                    transaction.commit();
                                }
                            });
                            break;
                    }
                }
            });
        }
        skipButton = root.findViewById(R.id.skip_button);
        reviewButton = root.findViewById(R.id.review_button);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the review waits on the ad load, so it happens later through the
                // listener, not here.
                loadInterstitial();
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping moves to a new instance without touching the score or the question's
                // list.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, new EnglishQuizFragment6());
                transaction.commit();
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        // The ad exists only if onCreateView ran, so it is checked before release.
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
