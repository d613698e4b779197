/*
 * Shows one multiple-choice question per fragment instance and moves on by replacing itself with a
 * fresh instance. onCreateView opens QuestionStore, reads the next question as a list of strings,
 * closes the store, and binds the list to a ListView: the first row is the question and the next
 * rows are the options. Tapping an option compares it with the stored answer, colours the row and
 * a display strip, locks the list and, on a match, raises the static score and copies it to
 * ScoreTracker. Tapping the strip or the skip button swaps in a new instance; the review button
 * shows an interstitial ad and then opens EnglishReviewSetActivity.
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

public class EnglishQuizFragment8 extends Fragment {

    /**
     * Static, so one count is shared by every instance of this fragment and carries across the
     * questions chained by skip and next; ScoreTracker gets a copy in onCreateView and after each
     * correct answer.
     */
    private static int score;
    TextView answerDisplay;

    /**
     * Created in onCreateView, loaded and shown by showInterstitialAd, and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;
    /**
     * Compared without regard to case against the tapped option's text.
     */
    String correctAnswer;
    /**
     * Parsed from element 0 with Integer.parseInt, so a non-numeric first element throws
     * NumberFormatException.
     */
    int questionCount;
    private ListView listView;
    QuestionStore questionRepository;
    private Button skipButton, reviewButton;

    /**
     * Loads an interstitial and shows it as soon as it loads. The review set opens from the
     * dismissal callback, or from the error callback if the load fails.
     */
    private void showInterstitialAd() {
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            // This callback is the route from the review button to the review set after an ad.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                launchReviewSet();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                launchReviewSet();
            }

            // An interstitial can be shown only once it has loaded, so show is called here rather
            // than straight after loadAd.
            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's done loading.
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

        // load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    /**
     * Reads getActivity(), so the fragment must still be attached when an ad callback calls this.
     */
    private void launchReviewSet() {
        Intent quizIntent;
        quizIntent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
        startActivity(quizIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_english, container, false);
        listView = view.findViewById(R.id.list_view);
        List<String> list;
        // The store is opened just for the read and closed straight after; the returned list is
        // what the rest of the method uses.
        questionRepository = QuestionStore.getInstance(getContext());
        questionRepository.open();
        list = questionRepository.nextQuestion();
        questionRepository.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(score);

        // Initialize facebook SDK
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");

        // A one-element list gets no question screen and opens the review set straight away; the
        // buttons below are still wired and the view is still returned.
        if (list.size() == 1) {
            startActivity(new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class));
        } else {
            // The loop skips the first and last elements. For a seven-element list, i runs 1 to 5,
            // so answerOptions holds five rows: the question at adapter position 0 and four
            // options at positions 1 to 4.
            List<String> answerOptions = new ArrayList<>();
            for (int i = 1; i < list.size() - 1; i++) {
                answerOptions.add(list.get(i));
            }
            // Element 6 is taken as the answer, so the else branch needs at least seven elements
            // or get throws IndexOutOfBoundsException.
            correctAnswer = list.get(6);

            questionCount = Integer.parseInt(list.get(0));

            // getView styles rows by position: position 0, the question, gets a white background
            // and larger text, and positions 1 to 4, the options, share one highlight colour.
            ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, answerOptions) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The row view may be recycled through convertView, so the colours are set
                    // again on every call rather than only when a row is first created.
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);

                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(18);
                    }

                    for (int i = 1; i < 5; i++) {

                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                            textView.setTextColor(Color.BLACK);
                        }
                    }
                    return view;
                }
            };

            listView.setAdapter(adapter);


            // The row parameter is named itemView so that view inside the listener still means the
            // fragment's inflated layout, where display_answer is looked up. Position 0, the
            // question row, has no case, so tapping it does nothing.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    switch (position) {
                        // Cases 1 to 4 run the same steps and differ only in the position they
                        // read.
                        case 1:
                            String result1 = parent.getItemAtPosition(position).toString();
                            // A match colours the tapped row and the display strip with one colour
                            // pair, and a miss with the other; both show the correct answer.
                            if (correctAnswer.equalsIgnoreCase(result1)) {

                                // getChildAt counts visible children, so the first visible
                                // position is taken off to colour the tapped row.
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                // Disabling the list stops further taps, so each question can add
                                // at most one point.
                                listView.setEnabled(false);
                                // The shared static count rises by one and is pushed to
                                // ScoreTracker at once, so the review sees it even if the user
                                // leaves before the next question.
                                score++;
                                ScoreTracker.getInstance().setScore(score);
                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            // Tapping the strip replaces this fragment with a new instance, whose
                            // onCreateView asks the store for the next question.
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment8());
                                    fragmentTransaction.commit();
                                }
                            });

                            break;
                        case 2:
                            String result2 = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(result2)) {

                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                                score++;
                                ScoreTracker.getInstance().setScore(score);
                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment8());
                                    fragmentTransaction.commit();
                                }
                            });

                            break;
                        case 3:
                            String result3 = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(result3)) {

                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                                score++;
                                ScoreTracker.getInstance().setScore(score);
                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment8());
                                    fragmentTransaction.commit();
                                }
                            });

                            break;
                        case 4:
                            String result4 = parent.getItemAtPosition(position).toString();
                            if (correctAnswer.equalsIgnoreCase(result4)) {

                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                                score++;
                                ScoreTracker.getInstance().setScore(score);
                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = view.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment8());
                                    fragmentTransaction.commit();
                                }
                            });

                            break;
                    }
                }
            });
        }

        // The buttons are wired in both branches, so a one-element list still leaves skip and
        // review working.
        skipButton = view.findViewById(R.id.skip_button);
        reviewButton = view.findViewById(R.id.review_button);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The review set opens from the ad's dismissed or error callback, not here.
                showInterstitialAd();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping swaps in a new instance without touching score, so a skipped question
                // counts as neither right nor wrong.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment8());
                fragmentTransaction.commit();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // interstitialAd is only set in onCreateView, so it stays null if the view was never
        // created.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
