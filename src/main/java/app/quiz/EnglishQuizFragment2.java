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
 * Shows one question per instance. Moving on always puts a new instance into
 * R.id.fragment_container, so correctAnswer, questionNumber and the views start fresh each time.
 * Only the static score carries over.
 */
public class EnglishQuizFragment2 extends Fragment {

    /**
     * Static, so the count survives every fragment replacement. Nothing in this class resets it.
     */
    private static int score;
    private Button skipButton, reviewButton;
    private ListView answerList;
    String correctAnswer;
    PunjabiOneQuestions database;
    TextView answerView;
    private InterstitialAd interstitialAd;
    int questionNumber;

    /**
     * The ad is shown as soon as it loads, and the review screen opens when the ad is dismissed.
     * If loading fails, onError opens the review screen at once.
     */
    private void loadInterstitialAd() {
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                openReviewActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                openReviewActivity();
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

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void openReviewActivity() {
        startActivity(new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class));
    }

    // fragment creation
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // builds the quiz view
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_english, container, false);

        // Get ListView object from xml
        answerList = (ListView) rootView.findViewById(R.id.list_view);

        // The database is opened only for this single read and is closed before the view is built.
        database = PunjabiOneQuestions.getInstance(getContext());
        database.open();
        final List<String> questionData = database.nextQuestion();
        database.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(score);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());
        // Instantiate an InterstitialAd object
        // Make sure to use a placement ID generated for your own app
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");

        // A one-entry result marks the end of the set. The review screen opens and no question is
        // shown, but the skip and review buttons below are still wired.
        if (questionData.size() == 1) {
            startActivity(new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class));
        } else {
            //pull the question and its options
            List<String> answers = new ArrayList<>();
            // Copies entries 1 to size-2 as rows. With seven entries that is indices 1 to 5: row 0
            // is the question and rows 1 to 4 are the options. Index 6, the answer, is left out.
            for (int i = 1; i < questionData.size() - 1; i++) {
                answers.add(questionData.get(i));
            }

            // Expects seven entries. Index 6 is compared with the chosen option's text. Index 0
            // must be an integer string, or parseInt throws NumberFormatException.
            correctAnswer = questionData.get(6);
            questionNumber = Integer.parseInt(questionData.get(0));

            // Defined Array values to show in ListView
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1, answers) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Colors are set on every bind, so a view recycled from another row never
                    // keeps that row's styling.
                    View view = super.getView(position, convertView, parent);
                    TextView text = (TextView) view.findViewById(android.R.id.text1);
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        text.setTextColor(Color.BLACK);
                        text.setTextSize(20);
                    }
                    // Same as checking for positions 1 to 4: every option row gets the gold
                    // background.
                    for (int i = 1; i < 5; i++) {
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                            text.setTextColor(Color.BLACK);
                        }
                    }
                    return view;

                }
            };

            // Assign adapter to ListView
            answerList.setAdapter(adapter);

            // ListView Item Click Listener
            answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {

                    // answer stays null for row 0, so tapping the question row does nothing.
                    String answer = null;
                    // Check which answer has been selected and are switching the color based on the correctness of the answer
                    switch (position) {
                        case 0:
                            break;

                        // Cases 1 to 4 are identical except for position, so a change must go into
                        // all four. The match ignores case. getChildAt counts visible rows, so the
                        // first visible position is taken off before a row is colored.
                        case 1:
                            // ListView Clicked item value
                            answer = parent.getItemAtPosition(position).toString();
                            // Check if correct answer has been selected or not
                            if ((correctAnswer.equalsIgnoreCase(answer))) {
                                //Turn the chosen answer green
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                // The same banner view is used for both outcomes; only its
                                // background drawable differs.
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                // The banner shows the correct answer whether the choice was right
                                // or wrong.
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                //this will disable the question. (so that he will not select any of the options again.)
                                answerList.setEnabled(false);
                                // score is incremented before being passed on, so ScoreTracker
                                // gets the running total including this answer. The list is
                                // disabled above, so one fragment adds at most one point.
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                scoreTracker.setScore(++score);
                            } else {
                                //Turn the chosen answer red
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            //when the user presses the red or green text view it will go to the next question
                            answerView.setOnClickListener(new View.OnClickListener() {
                                // This listener is set only after an option is chosen, so tapping
                                // the banner before that does nothing. The new instance calls
                                // nextQuestion again when its view is built.
                                @Override
                                public void onClick(final View view) {
                                    // replace this fragment with a fresh one for the next question
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishQuizFragment2());
                                    transaction.commit();
                                }
                            });
                            break;

                        case 2:
                            answer = parent.getItemAtPosition(position).toString();

                            // Check if correct answer has been selected or not
                            if ((correctAnswer.equalsIgnoreCase(answer))) {
                                //Turn the chosen answer green
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                //this will disable the question. (so that he will not select any of the options again.)
                                answerList.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                scoreTracker.setScore(++score);
                            } else {
                                //Turn the chosen answer red
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            //when the user presses the red or green text view it will go to the next question.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishQuizFragment2());
                                    transaction.commit();
                                }
                            });
                            break;
                        case 3:
                            // ListView Clicked item value
                            answer = parent.getItemAtPosition(position).toString();

                            // Check if correct answer has been selected or not
                            if ((correctAnswer.equalsIgnoreCase(answer))) {
                                //Turn the chosen answer green
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                //this will disable the question. (so that he will not select any of the options again.)
                                answerList.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                scoreTracker.setScore(++score);
                            } else {
                                //Turn the chosen answer red
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            //when the user presses the red or green text view it will go to the next question.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishQuizFragment2());
                                    transaction.commit();
                                }
                            });
                            break;

                        case 4:
                            // ListView Clicked item value
                            answer = parent.getItemAtPosition(position).toString();
                            // Check if correct answer has been selected or not
                            if ((correctAnswer.equalsIgnoreCase(answer))) {
                                //Turn the chosen answer green
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                //this will disable the question. (so that he will not select any of the options again.)
                                answerList.setEnabled(false);
                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                scoreTracker.setScore(++score);
                            } else {
                                //Turn the chosen answer red
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);
                            }
                            //when the user presses the red or green text view it will go to the next question.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.fragment_container, new EnglishQuizFragment2());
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

        // Review goes through the interstitial: nothing opens until the ad has been dismissed or
        // has failed to load.
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadInterstitialAd();
            }
        });

        // Skipping moves on without scoring and without showing the correct answer.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, new EnglishQuizFragment2());
                transaction.commit();
            }
        });
        return rootView;
    }

    // fragment destruction: release the interstitial ad
    @Override
    public void onDestroy() {
        // interstitialAd is assigned only while the view is built, so it can still be null here.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
