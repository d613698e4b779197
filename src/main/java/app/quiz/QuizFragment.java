/*
 * Presents one multiple-choice question per fragment instance, with rows taken from QuizDatabase.
 * onCreateView reads a single row, closes the database and fills a ListView whose first row is a
 * heading and whose next four rows can be tapped as answers. A tap is checked case-insensitively
 * against the stored answer; a right answer adds to the static correctCount and copies it into
 * ScoreTracker. Both the answer view and the skip button load the next question by replacing this
 * fragment with a new QuizFragment, so the static count is the only state kept between questions.
 * The review set opens after an interstitial is dismissed or fails, or at once when the row has a
 * single element.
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
 * Each instance shows one question row, and advancing creates a new instance, so only the static
 * field below outlives a question.
 */
public class QuizFragment extends Fragment {

    /**
     * Shared by all instances because it is static; it survives every replacement of this fragment
     * and nothing here sets it back to zero.
     */
    private static int correctCount;
    private ListView optionList;
    /**
     * Holds index 6 of the row read in onCreateView, the text a tapped option must match.
     */
    String correctAnswer;
    int questionCount;
    /**
     * Assigned from the layout only inside the click handler, so it is null before any option is
     * tapped.
     */
    TextView answerView;
    QuizDatabase questionStore;
    Button skipButton;
    Button reviewButton;
    /**
     * Built in onCreateView and released in onDestroy; loading it in showInterstitialAd assumes
     * the view was created first.
     */
    private InterstitialAd interstitialAd;

    /**
     * Requests an interstitial and shows it as soon as it arrives. The review set opens in the
     * dismiss callback, after the ad has been seen, or in the error callback when none loads.
     */
    private void showInterstitialAd() {
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Runs once a displayed ad has been closed.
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

        // This call starts an asynchronous load and returns at once, and the listener above takes
        // over; every review tap sets up a fresh listener on the same ad object.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

    }

    /**
     * Both the dismiss and error callbacks land here, so the review set opens with or without an
     * ad; getActivity() must be non-null, meaning the fragment still has to be attached.
     */
    private void openReviewSet() {
        Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // The ad is created only in onCreateView, so it can still be null if the fragment is
        // destroyed before a view was made.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        final View root = inflater.inflate(R.layout.fragment_english, container, false);

        optionList = (ListView) root.findViewById(R.id.list_view);

        // Opening, reading and closing happen back to back, so the database is not held open while
        // the question is on screen and the row exists only in questionData.
        questionStore = QuizDatabase.getInstance(getContext());
        questionStore.open();
         List<String> questionData = questionStore.getQuestionRow();
        questionStore.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(correctCount);

        // The SDK is initialized before the InterstitialAd is constructed just below, both with
        // the application context.
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());

        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");

        // A row of size 1 ends the set: the review activity starts and no options or click handler
        // are set up, though the skip and review buttons below still get listeners.
        if(questionData.size()==1){
            Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(intent);
        }
        else {

            // With a seven-element row, indices 1 to 5 are copied: index 1 lands at list position
            // 0 as the heading, indices 2 to 5 at positions 1 to 4 as options, and index 6,
            // outside the loop, is kept as correctAnswer.
            List<String> optionData = new ArrayList<String>();

            for(int i=1; i<questionData.size()-1; i++){
                optionData.add(questionData.get(i));
            }

            // Reading index 6 directly means every row except a size-1 row must hold at least
            // seven elements, or this throws IndexOutOfBoundsException.
            correctAnswer = questionData.get(6);
            // Index 0 must be an integer string; anything else throws NumberFormatException here.
            questionCount = Integer.parseInt(questionData.get(0));

            // The adapter keeps the default row layout and only recolors its rows by position in
            // getView.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, optionData) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);

                    // The heading at position 0 gets a white background with black text at 18sp.
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(18);
                    }

                    // Works as a range check, giving positions 1 to 4 the option background and
                    // black text.
                    for (int i = 1; i < 5; i++) {
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                            textView.setTextColor(Color.BLACK);
                        }
                    }

                    return view;
                }
            };

            optionList.setAdapter(arrayAdapter);
            // Cases exist only for positions 1 to 4, so the heading and any row past position 4
            // ignore taps; apart from the matched position the four cases are the same.
            optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    switch (position) {

                        case 1: {
                            // The clicked item is the adapter's own option string, and
                            // equalsIgnoreCase makes the match independent of letter case.
                            String clickedAnswer = parent.getItemAtPosition(position).toString();

                            if (correctAnswer.equalsIgnoreCase(clickedAnswer)) {
                                // The adapter position is turned into a visible-child index by
                                // subtracting the first visible position: if position 1 is first
                                // on screen, a tap on position 4 colors child 3.
                                optionList.getChildAt(position - optionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = root.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                // Turning off the list blocks more item clicks, so one question
                                // can't add to the count twice.
                                optionList.setEnabled(false);
                                // The count is raised before ScoreTracker is told, so the stored
                                // score already includes this answer when the review opens.
                                correctCount += 1;
                                ScoreTracker.getInstance().setScore(correctCount);
                            }
                            else {
                                optionList.getChildAt(position - optionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = root.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                            }

                            // Tapping the revealed answer replaces this fragment with a new
                            // QuizFragment, whose onCreateView reads another row, and the static
                            // correctCount carries over to it.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    {
                                        FragmentTransaction qTransaction = getFragmentManager().beginTransaction();
                                        qTransaction.replace(R.id.fragment_container, new QuizFragment());
                                        qTransaction.commit();
                                    }
                                }
                            });

                            break;

                        }

                        // Handled the same way as case 1, for position 2.
                        case 2: {
                            String clickedAnswer = parent.getItemAtPosition(position).toString();

                            if (correctAnswer.equalsIgnoreCase(clickedAnswer)) {
                                optionList.getChildAt(position - optionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = root.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                                correctCount += 1;
                                ScoreTracker.getInstance().setScore(correctCount);
                            }
                            else {
                                optionList.getChildAt(position - optionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = root.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                            }

                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    {
                                        FragmentTransaction qTransaction = getFragmentManager().beginTransaction();
                                        qTransaction.replace(R.id.fragment_container, new QuizFragment());
                                        qTransaction.commit();
                                    }
                                }
                            });

                            break;
                        }

                        // Handled the same way as case 1, for position 3.
                        case 3: {
                            String clickedAnswer = parent.getItemAtPosition(position).toString();

                            if (correctAnswer.equalsIgnoreCase(clickedAnswer)) {
                                optionList.getChildAt(position - optionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = root.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                                correctCount += 1;
                                ScoreTracker.getInstance().setScore(correctCount);
                            }

                            else {
                                optionList.getChildAt(position - optionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = root.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                            }

                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    {
                                        FragmentTransaction qTransaction = getFragmentManager().beginTransaction();
                                        qTransaction.replace(R.id.fragment_container, new QuizFragment());
                                        qTransaction.commit();
                                    }
                                }
                            });

                            break;
                        }

                        // Handled the same way as case 1, for position 4, the last option row.
                        case 4: {
                            String clickedAnswer = parent.getItemAtPosition(position).toString();

                            if (correctAnswer.equalsIgnoreCase(clickedAnswer)) {
                                optionList.getChildAt(position - optionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = root.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                                correctCount += 1;
                                ScoreTracker.getInstance().setScore(correctCount);
                            }
                            else {
                                optionList.getChildAt(position - optionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = root.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                optionList.setEnabled(false);
                            }

                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    {
                                        FragmentTransaction qTransaction = getFragmentManager().beginTransaction();
                                        qTransaction.replace(R.id.fragment_container, new QuizFragment());
                                        qTransaction.commit();
                                    }
                                }
                            });

                            break;
                        }
                    }

                }
            });
        }

        skipButton = (Button)root.findViewById(R.id.skip_button);
        reviewButton = (Button) root.findViewById(R.id.review_button);

        reviewButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // This tap starts the ad load. The review set follows once the ad is dismissed or fails.
               showInterstitialAd();

            }

        });

        // Skip does the same replacement as the next-question tap but never changes correctCount
        // or ScoreTracker.
        skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FragmentTransaction qTransaction = getFragmentManager().beginTransaction();
                qTransaction.replace(R.id.fragment_container,new QuizFragment());
                qTransaction.commit();
            }

        });
        return root;
    }
}
