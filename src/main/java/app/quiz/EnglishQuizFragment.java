/*
 * Runs one multiple-choice question of a quiz set and moves on to the next by replacing itself
 * with a fresh instance. onCreateView reads one row from the set's repository, shows the question
 * and its options in a ListView, and marks a tapped option green or red against the stored answer.
 * A correct tap adds to the static score, which every instance shares, and passes the new total to
 * ScoreTracker. A one-element row ends the set and opens the review activity. The review button
 * does the same after an interstitial ad.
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

public class EnglishQuizFragment extends Fragment {
    /**
     * Parsed from element 0 of the row; a non-numeric value there makes Integer.parseInt throw
     * while the view is being built.
     */
    int questionId;
    /**
     * Taken from element 6 of the row and matched against the tapped option's text, ignoring case.
     */
    String correctAnswer;
    /**
     * Looked up only when an option is tapped; from then on it is also the tap target that loads
     * the next question.
     */
    TextView answerDisplay;
    private Button skipButton, reviewButton;
    private InterstitialAd interstitialAd;
    /**
     * Static, so the total outlives each fragment replacement and keeps adding up across questions
     * within the process.
     */
    private static int score;
    SetFourDatabase quizRepository;

    private ListView answerList;

    public EnglishQuizFragment() {

    }
    /**
     * The ad is shown as soon as it loads, and the review set opens when the ad is dismissed, or
     * at once from onError when no ad can be loaded.
     */
    private void showInterstitialAd(){
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {}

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
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        };
        // Loading is asynchronous: this call shows nothing itself, and the listener above drives
        // both the display and the move to the review set.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(
                interstitialAdListener).build());
    }

    private void openReviewSet(){
        Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View contentView = inflater.inflate(R.layout.fragment_english, container, false);

        answerList = (ListView) contentView.findViewById(R.id.list_view);
        quizRepository = SetFourDatabase.getInstance(getContext());
        // The row is fetched between openDatabase() and close(); everything below works only from
        // the returned list.
        quizRepository.openDatabase();
        final List<String> questionAndAnswers = quizRepository.nextRow();
        quizRepository.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(score);

        /* INITIALIZE FACEBOOK AD */
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());
        // Created before the branch so the review button works on both paths and onDestroy() has an
        // ad to destroy.
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");
        // A single-element row marks the end of the set, so the review opens at once; the view is
        // still returned below with both buttons wired.
        if(questionAndAnswers.size() == 1){
            Intent intent = new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class);
            startActivity(intent);
        }
        else {

            // Copies elements 1 through size-2: for a seven-element row that is indices 1–5,
            // giving five list items, with the question at position 0 and four options at
            // positions 1–4.
            List<String> answers = new ArrayList<String>();
            for (int i = 1; i < questionAndAnswers.size()-1; i++) {
                answers.add(questionAndAnswers.get(i));
            }
            // For a seven-element row this is the last element, which the loop above leaves out,
            // so the answer is never listed as an extra option.
            correctAnswer = questionAndAnswers.get(6);
            questionId = Integer.parseInt(questionAndAnswers.get(0));
            // getView is overridden only to restyle each row; the text itself comes from the
            // superclass.
            ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, answers) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);

                    TextView textview = (TextView) view.findViewById(android.R.id.text1);

                    // Position 0 holds the question, so it gets a plain white background and
                    // larger text to set it apart from the options.
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textview.setTextColor(Color.BLACK);

                        textview.setTextSize(20);
                    }
                    // Positions 1 through 4 are the options and share one background colour.
                    for (int i = 1; i < 5; i++) {
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                            textview.setTextColor(Color.BLACK);
                        }
                    }

                    // Generate ListView Item using TextView
                    return view;
                }
            };
            answerList.setAdapter(listAdapter);

            answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    // Position 0 is the question and taps on it do nothing, leaving the list
                    // enabled. Positions above 4 match no case and are ignored.
                    switch (position) {
                        case 0:

                            break;
                        case 1:
                            // The adapter's item is the option string itself, so it can be
                            // compared with the answer text directly.
                            String userAnswerOne = adapterView.getItemAtPosition(position).toString();

                            if (correctAnswer.equalsIgnoreCase(userAnswerOne)) {
                                // getChildAt counts only the views on screen, so the adapter
                                // position is shifted by the first visible one; for example,
                                // position 3 with position 1 at the top gives child 2.
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = (TextView) contentView.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                // Disabling the list lets only the first tap on each question
                                // count toward the score.
                                answerList.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                // The static total is raised first and then passed to the tracker,
                                // so the review reads the running total rather than this question
                                // alone.
                                score = score + 1;
                                scoreTracker.setScore(score);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = (TextView) contentView.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);

                            }
                            // Replacing the fragment with a new instance runs onCreateView again,
                            // and that reads the next row; the banner stays inert until an option
                            // has been tapped.
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                        // Positions 2 to 4 repeat the steps for position 1; only the tapped
                        // position differs.
                        case 2:
                            String userAnswerTwo = adapterView.getItemAtPosition(position).toString();

                            if (correctAnswer.equalsIgnoreCase(userAnswerTwo)) {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = (TextView) contentView.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                score = score + 1;
                                scoreTracker.setScore(score);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = (TextView) contentView.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);



                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                        case 3:
                           String  userAnswerThree = adapterView.getItemAtPosition(position).toString();

                            if (correctAnswer.equalsIgnoreCase(userAnswerThree)) {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = (TextView) contentView.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                score = score + 1;
                                scoreTracker.setScore(score);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = (TextView) contentView.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);

                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                        case 4:
                            String  userAnswerFour = adapterView.getItemAtPosition(position).toString();

                            if (correctAnswer.equalsIgnoreCase(userAnswerFour)) {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerDisplay = (TextView) contentView.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_green);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);

                                ScoreTracker scoreTracker = ScoreTracker.getInstance();
                                score = score + 1;
                                scoreTracker.setScore(score);
                            } else {
                                answerList.getChildAt(position - answerList.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerDisplay = (TextView) contentView.findViewById(R.id.display_answer);
                                answerDisplay.setBackgroundResource(R.drawable.text_view_red);
                                answerDisplay.setText("ਠੀਕ ਉੱਤਰ :" + correctAnswer + "\nNEXT QUESTION >>>");
                                answerList.setEnabled(false);

                            }
                            answerDisplay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment());
                                    fragmentTransaction.commit();
                                }
                            });
                            break;
                    }


                }
            });
        }
        // Skipping replaces the fragment without touching the score, so an unanswered question
        // counts as neither right nor wrong.
        skipButton = (Button) contentView.findViewById(R.id.skip_button);

        reviewButton = (Button) contentView.findViewById(R.id.review_button);
        // The review opens only from the ad listener's callbacks, either when the ad is dismissed
        // or when it fails to load.
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitialAd();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new fragment instance starts from a new row, while the static score carries
                // over.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new EnglishQuizFragment());
                fragmentTransaction.commit();
            }
        });
        return contentView;
    }

    @Override
    public void onDestroy() {
        // interstitialAd is only assigned in onCreateView(), so it is still null if the view was
        // never created.
        if(interstitialAd != null){
            // Releases the ad object that onCreateView created for this fragment.
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
