/*
 * Shows one quiz question per fragment instance. It pulls the next question from the
 * PunjabiThreeQuestions store and lists a heading row plus four choice rows. On a tap it colours
 * the row green or red, shows the correct answer and counts a correct pick in a static score
 * handed to ScoreTracker. Tapping the answer banner or the skip button replaces the fragment with
 * a fresh instance, which fetches the following question. When the store returns a single-entry
 * list the review activity opens instead, and the review button reaches it through an interstitial
 * ad loaded on demand.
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

public class QuestionFragment2 extends Fragment {
    private InterstitialAd interstitialAd;
    private Button reviewButton;
    private ListView listView;
    PunjabiThreeQuestions store;
    /**
     * Correct answer text, read from entry 6 of the fetched question and compared
     * case-insensitively against the tapped row.
     */
    String answer;
    TextView answerDisplay;
    /**
     * Question number parsed from entry 0 of the fetched question.
     */
    int questionNumber;

    /**
     * Static so the running total outlives each fragment replacement; every new instance reads and
     * extends the same count.
     */
    private static int score = 0;
    private Button skipButton;

    /**
     * Loads an interstitial and shows it as soon as it arrives. The review screen opens after
     * that ad is dismissed, or when it fails to load.
     */
    private void loadInterstitial() {
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                launchReviewSet();

            }

            // If loading fails the review screen opens at once, so pressing review still leads
            // there.
            @Override
            public void onError(Ad ad, AdError adError) {
                launchReviewSet();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();


            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Each press of review starts a new load, with a new listener, on the InterstitialAd
        // created in onCreateView, so that view must have been created first.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void launchReviewSet() {
        // Reached from both the dismissal and the error callbacks, so the review screen opens
        // whether or not the ad is seen.
        Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_english, container, false);
        listView = view.findViewById(R.id.list_view);


        // Open, fetch and close run in this order; the fetched list is kept in memory, so nothing
        // later in this method needs the store open.
        store = PunjabiThreeQuestions.getInstance(getContext());
        store.open();
        List<String> mCurrentQuestion = store.nextQuestion();
        store.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(score);

        // The ad SDK is initialised before the ad object is built, and both happen on every view
        // creation, including when the set is already finished.
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");


        // A single-entry result means the question set is finished
        if(mCurrentQuestion.size() == 1){
            // Opens review at once, yet the layout is still returned below with an empty list, and
            // the skip and review buttons are still wired.
            Intent reviewIntent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(reviewIntent);
        }else {
            List<String> mCurrentOption = new ArrayList<>();

            // Builds the list rows from entries 1 to size-2: for a seven-entry question i runs 1
            // to 5, so row 0 is entry 1 and rows 1 to 4 are entries 2 to 5, while entry 6, the
            // answer, stays off the list.
            for (int i = 1; i < mCurrentQuestion.size()-1; i++) {
                String op = mCurrentQuestion.get(i);
                mCurrentOption.add(op);
            }
            // Entry 6 is read by fixed index, so any list that is not the one-entry end marker
            // must hold at least seven entries or this throws.
            answer = mCurrentQuestion.get(6);
            // A non-numeric entry 0 makes parseInt throw NumberFormatException.
            questionNumber = Integer.parseInt(mCurrentQuestion.get(0));


            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),

                    android.R.layout.simple_list_item_1, mCurrentOption) {


                // Row 0 gets a white background and larger text, rows 1 to 4 get the amber choice
                // colour; since each styled position sets its own background, a recycled row view
                // is recoloured when reused.
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    // Get the Item from ListView
                    View view = super.getView(position, convertView, parent);

                    // Initialize a TextView for ListView each Item
                    TextView tv = (TextView) view.findViewById(android.R.id.text1);

                    // Set the text color of TextView (ListView Item)
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        tv.setTextColor(Color.BLACK);
                        tv.setTextSize(20);

                    }
                    // Equivalent to checking that position lies between 1 and 4.
                    for (int i = 1; i < 5; i++) {
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                            tv.setTextColor(Color.BLACK);

                        }
                    }

                    return view;
                }
            };

            listView.setAdapter(adapter);

            // Only positions 1 to 4 have cases, so tapping row 0 does nothing and leaves the list
            // enabled.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View itemView,
                                        int position, long id) {
                    switch (position) {

                        // Every case runs the same steps for its row: compare the row text to the
                        // answer ignoring case, colour the tapped row, fill the banner, disable
                        // the list and wire the banner to move on.
                        case 1:
                            String actionString = parent.getItemAtPosition(position).toString();
                            if (answer.equalsIgnoreCase(actionString)) {
                                // getChildAt takes an index among visible children, so the adapter
                                // position is shifted by the first visible position; with position
                                // 1 scrolled to the top, tapping position 3 colours child 2.
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                // view here is the fragment layout inflated in onCreateView, not
                                // the tapped row (itemView), so the banner is looked up in the
                                // whole screen.
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + answer + "\nNEXT QUESTION >>>");

                                // Disabling the list after the first pick stops a second tap from
                                // recolouring rows or adding to the score again.
                                listView.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                // The static score is raised before being handed to ScoreTracker,
                                // so the tracker holds the current total after each correct pick;
                                // a wrong pick leaves both unchanged.
                                score++;
                                scoreTracker.setScore(score);

                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + answer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);

                            }
                            // The banner becomes the next-question control only once a pick is
                            // made; before that this code gives it no listener.
                            answerDisplay.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    // A new instance replaces this one instead of refreshing it,
                                    // so the next question is loaded by that instance's
                                    // onCreateView store call.
                                    fragmentTransaction.replace(R.id.fragment_container, new QuestionFragment2());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                        // Same steps as case 1, for the second choice row.
                        case 2:
                            String actionString2 = parent.getItemAtPosition(position).toString();
                            if (answer.equalsIgnoreCase(actionString2)) {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + answer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                score++;
                                scoreTracker.setScore(score);

                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + answer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);

                            }

                            answerDisplay.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new QuestionFragment2());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;

                        // Same steps as case 1, for the third choice row.
                        case 3:
                            String actionString3 = parent.getItemAtPosition(position).toString();
                            if (answer.equalsIgnoreCase(actionString3)) {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + answer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                score++;
                                scoreTracker.setScore(score);

                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + answer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);

                            }

                            answerDisplay.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new QuestionFragment2());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;

                        // Same steps as case 1, for the fourth choice row.
                        case 4:
                            String actionString4 = parent.getItemAtPosition(position).toString();
                            if (answer.equalsIgnoreCase(actionString4)) {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + answer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                score++;
                                scoreTracker.setScore(score);

                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + answer + "\nNEXT QUESTION >>>");
                                listView.setEnabled(false);

                            }

                            answerDisplay.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new QuestionFragment2());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                    }
                }

            });


        }

        skipButton = view.findViewById(R.id.skip_button);
        reviewButton = view.findViewById(R.id.review_button);

        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The review screen opens from the ad callbacks, not here, so it waits until the
                // ad is dismissed or fails to load.
                loadInterstitial();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping moves to a fresh instance without touching the score.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new QuestionFragment2());
                fragmentTransaction.commit();
            }
        });

        return view;

    }
    @Override
    public void onDestroyView() {
        // Releases the ad created in onCreateView when the view goes away.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroyView();
    }
}
