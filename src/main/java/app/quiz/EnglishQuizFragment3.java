/*
 * Runs one quiz question per fragment instance: onCreateView calls nextQuestion on
 * EnglishSetDatabase, lists the question and its four options, and checks a tapped option against
 * the stored answer. A correct tap raises the static correctCount and copies it to the
 * ScoreTracker singleton. Moving on, by tapping the answer banner or the skip button, replaces
 * this fragment with a new instance, so each question rebuilds the view and calls nextQuestion
 * again. A one-element list from the DAO ends the set and opens EnglishReviewSetActivity; the
 * review button also reaches it, through the interstitial ad flow.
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

public class EnglishQuizFragment3 extends Fragment {
    /**
     * Static so the tally outlives each fragment instance: every answered question is followed by
     * a new EnglishQuizFragment3, and an instance field would start again at zero each time.
     * Nothing in this class lowers it; it only rises, by one per correct tap.
     */
    private static int correctCount;
    Button reviewButton;
    Button skipButton;
    private ListView listView;
    int questionId;
    TextView answerView;
    /**
     * Set from entry 6 of the DAO list, the one entry kept out of the displayed rows, and matched
     * against the tapped row's text ignoring case, so "Paris" and "PARIS" both count.
     */
    String correctAnswer;
    EnglishSetDatabase dao;
    /**
     * Built anew in every onCreateView and destroyed in onDestroy, so each question screen owns
     * its own ad object.
     */
    private InterstitialAd interstitialAd;


    /**
     * The review screen opens from onInterstitialDismissed, once the ad has loaded, shown and been
     * dismissed, or from onError when the load fails.
     */
    private void loadInterstitialAd(){
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                openReviewSet();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                openReviewSet();
            }

            @Override
            public void onAdLoaded(Ad ad) {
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
        // Loading is asynchronous: the review tap returns at once, and the screen only changes
        // when the listener above gets onAdLoaded followed by dismissal, or gets onError.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    private void openReviewSet(){
        // The intent's context only names the target class; Fragment.startActivity launches it
        // through the host activity, and getActivity() must be non-null, so the fragment has to be
        // attached when the ad callback arrives.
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
        View root = inflater.inflate(R.layout.fragment_english, container, false);
        listView = (ListView) root.findViewById(R.id.list_view);


        dao = EnglishSetDatabase.getInstance(getContext());
        // The DAO is opened just around the one read and closed right after, so no connection
        // stays open while the user reads the question.
        dao.open();
        final List<String> list = dao.nextQuestion();
        dao.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(correctCount);

        // The SDK is initialized and interstitialAd created before the end-of-set check, so it
        // exists on both paths and onDestroy can destroy it.
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");

            // A one-element list marks the end of the set: the review activity starts directly,
            // with no ad, and no list adapter or click handler is set up, though the skip and
            // review buttons below still are.
            if (list.size() == 1) {
                Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
                startActivity(intent);
            } else {
                // Copies entries 1 to size-2, dropping the id at 0 and the last entry; with seven
                // entries that is indices 1 to 5, the question text then four options, so list row
                // 0 is the question and rows 1 to 4 are the choices.
                final List<String> questionObject = new ArrayList();
                for (int i = 1; i < list.size() - 1; i++) {
                    questionObject.add(list.get(i));
                }
                // Reading index 6 requires at least seven entries in any list that reaches this
                // branch.
                correctAnswer = list.get(6);
                // Integer.parseInt throws NumberFormatException if entry 0 is anything but an
                // optionally signed decimal integer.
                questionId = Integer.parseInt(list.get(0));

                ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, questionObject) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // super.getView may hand back a recycled view, so colors are set for each
                        // shown position instead of relying on the view's earlier state.
                        View view = super.getView(position, convertView, parent);
                        TextView text = (TextView) view.findViewById(android.R.id.text1);

                        // Row 0 is the question: white background, black text and 18sp so it
                        // stands apart from the options.
                        if (position == 0) {
                            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            text.setTextColor(Color.BLACK);
                            text.setTextSize(18.0f);
                        }

                        // The loop is the same as testing 1 <= position <= 4; the four option rows
                        // get the gold background.
                        for (int i = 1; i < 5; i++) {
                            if (position == i) {
                                view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                                text.setTextColor(Color.BLACK);
                            }
                        }

                        return view;
                    }
                };

                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                        // Only positions 1 to 4 have a case, so a tap on the question row at 0
                        // falls through the switch and changes nothing.
                        switch (position) {
                            case 1:
                                String value = parent.getItemAtPosition(position).toString();
                                // The tapped row's text is compared to correctAnswer, so the
                                // answer entry must equal one option's text apart from letter
                                // case; if it matches none, every tap takes the red branch.
                                if (correctAnswer.equalsIgnoreCase(value)) {
                                    // getChildAt counts visible rows, so the first visible
                                    // position is taken off to color the tapped row.
                                    listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                    answerView = (TextView) root.findViewById(R.id.display_answer);
                                    answerView.setBackgroundResource(R.drawable.text_view_green);
                                    answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                    // Disabling the list stops further taps, so one question can
                                    // add at most one to correctCount.
                                    listView.setEnabled(false);
                                    ScoreTracker score = ScoreTracker.getInstance();
                                    // Incremented before it is pushed to ScoreTracker, so the
                                    // tracker gets the total including this answer; e.g. a third
                                    // correct answer sets it to 3.
                                    correctCount++;
                                    score.setScore(correctCount);


                                } else {

                                    // Wrong choice: only the tapped row turns red; the correct
                                    // option's row is not highlighted, and the banner text names
                                    // it instead.
                                    listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                    answerView = (TextView) root.findViewById(R.id.display_answer);
                                    answerView.setBackgroundResource(R.drawable.text_view_red);
                                    answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                    listView.setEnabled(false);


                                }
                                // answerView is assigned in both branches above, so the listener
                                // always attaches; tapping the banner is the path to the next
                                // question.
                                answerView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        // A fresh instance is used because its onCreateView
                                        // fetches the next question; with no addToBackStack, Back
                                        // does not return to the answered question.
                                        transaction.replace(R.id.fragment_container, new EnglishQuizFragment3());
                                        transaction.commit();
                                    }
                                });
                                break;

                            // Same handling as case 1, for the second option row.
                            case 2:
                                String value1 = parent.getItemAtPosition(position).toString();
                                if (correctAnswer.equalsIgnoreCase(value1)) {
                                    listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                    answerView = (TextView) root.findViewById(R.id.display_answer);
                                    answerView.setBackgroundResource(R.drawable.text_view_green);
                                    answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                    listView.setEnabled(false);
                                    ScoreTracker score = ScoreTracker.getInstance();
                                    correctCount++;
                                    score.setScore(correctCount);

                                } else {


                                    listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                    answerView = (TextView) root.findViewById(R.id.display_answer);
                                    answerView.setBackgroundResource(R.drawable.text_view_red);
                                    answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                    listView.setEnabled(false);

                                }
                                answerView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.fragment_container, new EnglishQuizFragment3());
                                        transaction.commit();
                                    }
                                });

                                break;

                            // Third option row, handled exactly as case 1.
                            case 3:
                                String value2 = parent.getItemAtPosition(position).toString();
                                if (correctAnswer.equalsIgnoreCase(value2)) {
                                    listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                    answerView = (TextView) root.findViewById(R.id.display_answer);
                                    answerView.setBackgroundResource(R.drawable.text_view_green);
                                    answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                    listView.setEnabled(false);
                                    ScoreTracker score = ScoreTracker.getInstance();
                                    correctCount++;
                                    score.setScore(correctCount);


                                } else {

                                    listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                    answerView = (TextView) root.findViewById(R.id.display_answer);
                                    answerView.setBackgroundResource(R.drawable.text_view_red);
                                    answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                    listView.setEnabled(false);


                                }
                                answerView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.fragment_container, new EnglishQuizFragment3());
                                        transaction.commit();
                                    }
                                });

                                break;

                            // Fourth and last option row, handled exactly as case 1.
                            case 4:
                                String value3 = parent.getItemAtPosition(position).toString();
                                if (correctAnswer.equalsIgnoreCase(value3)) {
                                    listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                    answerView = (TextView) root.findViewById(R.id.display_answer);
                                    answerView.setBackgroundResource(R.drawable.text_view_green);
                                    answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                    listView.setEnabled(false);
                                    ScoreTracker score = ScoreTracker.getInstance();
                                    correctCount++;
                                    score.setScore(correctCount);

                                } else {

                                    listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                    answerView = (TextView) root.findViewById(R.id.display_answer);
                                    answerView.setBackgroundResource(R.drawable.text_view_red);
                                    answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                    listView.setEnabled(false);

                                }
                                answerView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.replace(R.id.fragment_container, new EnglishQuizFragment3());
                                        transaction.commit();
                                    }
                                });

                                break;
                        }
                    }
                });
            }
        // Both buttons are wired on every path, including the end-of-set one where the review
        // activity has already been started.
        skipButton = root.findViewById(R.id.skip_button);
        reviewButton = root.findViewById(R.id.review_button);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps each call loadInterstitialAd again, which starts another load on
                // the same ad object.
                loadInterstitialAd();

            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Skip moves on exactly like the answer banner but leaves correctCount untouched,
                // so a skipped question scores nothing.
                transaction.replace(R.id.fragment_container, new EnglishQuizFragment3());
                transaction.commit();
            }
        });
        return root;
    }

    /**
     * interstitialAd is created in onCreateView, so it is null if no view was built.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Nothing is added to the bundle; the running score survives only because correctCount is
        // static, not through saved state.
        super.onSaveInstanceState(savedInstanceState);
    }
}
