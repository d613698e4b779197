/*
 * Shows one multiple-choice question per fragment instance and scores the user's tap on it.
 * onCreateView reads one row from QuizDatabase3 and lays it out as a heading row followed by four
 * option rows. A tapped option is compared with the stored answer without regard to case, and a
 * correct tap raises the static correctCount and pushes it to ScoreTracker. Moving on, by the
 * answer view or the skip button, replaces this fragment with a fresh instance in
 * R.id.fragment_container, so only the static count carries across questions. The review button
 * reaches EnglishReviewSetActivity only after an interstitial is dismissed or fails to load, while
 * a one-element row opens it at once.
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
 * Each instance handles a single question row; the next question comes from a new instance, so the
 * instance fields start fresh each time.
 */
public class EnglishQuizFragment4 extends Fragment {

    /**
     * Static, so it is shared by every instance of this class and survives the fragment
     * replacement done on each next or skip; nothing in this class resets it, so the total keeps
     * growing while the class stays loaded.
     */
    private static int correctCount;
    private ListView optionList;
    /**
     * Set from index 6 of the row in onCreateView and compared with the tapped option text in the
     * click handler.
     */
    String correctAnswer;
    int questionCount;
    /**
     * Looked up from the layout only when an option is tapped, so it stays null until the first
     * answer.
     */
    TextView answerView;
    QuizDatabase3 quizStore;
    Button skipButton;
    Button reviewButton;
    /**
     * Created in onCreateView and released in onDestroy; showInterstitialAd relies on onCreateView
     * having run first.
     */
    private InterstitialAd interstitialAd;

    /**
     * Loads an interstitial and shows it once it has loaded. The review set opens from the
     * dismiss callback after a shown ad, or from the error callback when no ad loads.
     */
    private void showInterstitialAd() {
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reached after the ad has been shown and then closed.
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

        // loadAd returns before any ad arrives, so everything after this point happens in the
        // listener callbacks; each review tap starts a new load on the same InterstitialAd.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

    }

    /**
     * Reached from both ad outcomes, so the review set opens whether or not an ad was shown; it
     * reads getActivity(), so the fragment must still be attached when the callback fires.
     */
    private void openReviewSet() {
        Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
        startActivity(intent);
    }

    /**
     * Nothing of the question is saved here; a recreated view reads a row again in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        // interstitialAd is assigned only in onCreateView, so the null check covers a fragment
        // destroyed before its view was ever created.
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

        // The database is opened, read once and closed before any view work, so after this the row
        // lives only in questionData.
        quizStore = QuizDatabase3.getInstance(getContext());
        quizStore.openDatabase();
        List<String> questionData = quizStore.nextQuestion();
        quizStore.closeDatabase();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(correctCount);

        // The Audience Network SDK is initialized before the InterstitialAd is built on the next
        // line, and both use the application context.
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());

        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");

        // A one-element row is handled as the end of the set: the review activity starts and no
        // list or click handler is built, but the skip and review buttons below are still wired.
        if(questionData.size()==1){
            Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(intent);
        }
        else {

            // For a seven-element row the loop copies indices 1 to 5: index 1 becomes list
            // position 0, the heading, and indices 2 to 5 become positions 1 to 4, the tappable
            // options; index 6 stays out of the list and becomes correctAnswer.
            List<String> optionData = new ArrayList<String>();

            for(int i=1; i<questionData.size()-1; i++){
                optionData.add(questionData.get(i));
            }

            // Index 6 is read directly, so any row that is not of size 1 needs at least seven
            // elements or this throws IndexOutOfBoundsException.
            correctAnswer = questionData.get(6);
            // Throws NumberFormatException when index 0 is not an integer string.
            questionCount = Integer.parseInt(questionData.get(0));

            // getView is overridden only for styling: the adapter's own row and its TextView are
            // recolored by position before being returned.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, optionData) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);

                    // Position 0 is drawn as the heading, with a white background and black 18sp
                    // text.
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(18);
                    }

                    // The loop amounts to a range check: positions 1 to 4 get the option
                    // background and black text.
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
            // Only positions 1 to 4 have a case, so a tap on the heading row or any later row does
            // nothing; the four cases differ only in the position they match.
            optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    switch (position) {

                        case 1: {
                            // The text comes from the adapter, so it is the option string itself,
                            // and equalsIgnoreCase lets an option match the answer with different
                            // letter case.
                            String clickedAnswer = parent.getItemAtPosition(position).toString();

                            if (correctAnswer.equalsIgnoreCase(clickedAnswer)) {
                                // getChildAt takes an index among the visible child views, not an
                                // adapter position, so the first visible position is subtracted:
                                // with position 2 first on screen, a tap on position 3 colors
                                // child 1.
                                optionList.getChildAt(position - optionList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = root.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("ANS :" + correctAnswer + "\nNEXT QUESTION >>>");
                                // Disabling the list stops further item clicks, so the same
                                // question can't be answered and scored a second time.
                                optionList.setEnabled(false);
                                // The static count changes first and ScoreTracker then receives
                                // the new total, so a review opened next sees this answer counted.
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

                            // The answer view becomes the next-question control: tapping it swaps
                            // in a new instance of this fragment, which reads another row in its
                            // own onCreateView while correctCount carries over.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    {
                                        FragmentTransaction qTransaction = getFragmentManager().beginTransaction();
                                        qTransaction.replace(R.id.fragment_container, new EnglishQuizFragment4());
                                        qTransaction.commit();
                                    }
                                }
                            });

                            break;

                        }

                        // Same handling as case 1, for the option at position 2.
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
                                        qTransaction.replace(R.id.fragment_container, new EnglishQuizFragment4());
                                        qTransaction.commit();
                                    }
                                }
                            });

                            break;
                        }

                        // Same handling as case 1, for the option at position 3.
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
                                        qTransaction.replace(R.id.fragment_container, new EnglishQuizFragment4());
                                        qTransaction.commit();
                                    }
                                }
                            });

                            break;
                        }

                        // Same handling as case 1, for the fourth and last option.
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
                                        qTransaction.replace(R.id.fragment_container, new EnglishQuizFragment4());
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

               // This tap only starts loading the ad. The review set opens later, when the ad is
               // dismissed or fails to load.
               showInterstitialAd();
            }

        });

        // Skipping replaces this fragment just as the next-question tap does, but leaves
        // correctCount and ScoreTracker as they were.
        skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FragmentTransaction qTransaction = getFragmentManager().beginTransaction();
                qTransaction.replace(R.id.fragment_container,new EnglishQuizFragment4());
                qTransaction.commit();
            }

        });
        return root;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
