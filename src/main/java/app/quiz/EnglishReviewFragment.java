/*
 * Shows one multiple-choice item per fragment instance, and moves through the set by replacing
 * itself with a new instance. onCreateView reads the next row from the question store and lists
 * its entries. On a tap it compares the tapped text with the answer entry, colours the row green
 * or red, locks the list, and raises a static tally that it passes to ScoreTracker. Tapping the
 * answer banner or the skip button swaps in a new instance, which reads the following row. The
 * review button loads an interstitial and opens EnglishReviewSetActivity from the ad's dismiss or
 * error callback; a row with one entry opens that activity at once.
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

public class EnglishReviewFragment extends Fragment {

    /**
     * Only open, nextQuestion and close are used on it, in that order, all inside onCreateView.
     */
    HindiThreeQuestions questionStore;
    /**
     * Holds the row's last entry, set only on the branch that builds the list; the click handler
     * compares every scored tap against it.
     */
    String correctAnswer ;
    TextView answerView ;
    /**
     * Static, so the tally outlives each replacement by a new instance. For example, correct
     * answers on three successive instances leave it at 3, and every increment is pushed to
     * ScoreTracker.
     */
    private static int correctCount;
    private ListView listView;
    private Button reviewButton, skipButton;
    private InterstitialAd interstitialAd;
    int questionId;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        final View rootView = inflater.inflate(R.layout.fragment_english,container,false);
        listView = (ListView) rootView.findViewById(R.id.list_view);
      // The store is opened just for one read and closed again, so the row must be fully copied
      // into recordsQ before close runs.
      questionStore = HindiThreeQuestions.getInstance(getContext());
      questionStore.open();
        List<String>recordsQ = questionStore.nextQuestion();
        questionStore.close();
        // The review shows this set's own total, not one left by a set played before.
        ScoreTracker.getInstance().setScore(correctCount);

        //create List to store options
        List<String>options = new ArrayList<>();

        // The SDK is initialised before the interstitial is built, because loadInterstitialAd
        // later loads this same object.
        AudienceNetworkAds.initialize(getActivity().getApplicationContext());
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_PLACEMENT_ID");

        // a single-entry row marks the end of the question set
        if(recordsQ.size()==1 ){
            // The method still goes on to wire the skip and review buttons and return the view
            // after this launch; the list just stays empty.
            startActivity(new Intent(getActivity().getApplicationContext(), EnglishReviewSetActivity.class));
        }else {
            //options (drop first column - question id and last column - answer)
            for (int i = 1; i < recordsQ.size() - 1; i++) {
                options.add(recordsQ.get(i));
            }
            //add correctAnswer string
            correctAnswer = recordsQ.get(6);
            // Entry 0 must be an integer string, or parseInt throws NumberFormatException.
            questionId = Integer.parseInt(recordsQ.get(0));
            //listview adapter
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, options) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(18);
                    }
                    // This loop amounts to a range check: it paints the row only when position is
                    // between 1 and 4.
                    for(int a = 1; a<5; a++){
                        if(position==a) {
                            view.setBackgroundColor(Color.parseColor("#ebcb7a"));
                           textView.setTextColor(Color.BLACK);
                        }
                    }
                    return view;
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Only positions 1 to 4 are scored. A tap on position 0 matches no case, so
                    // nothing happens and the list stays enabled.
                    switch(position) {
                        case 1:
                            String opTxt = parent.getItemAtPosition(
                                    position).toString();
                            // The match ignores case, so an answer stored as "yes" accepts a
                            // tapped "Yes".
                            if (correctAnswer.equalsIgnoreCase(opTxt)) {
                                // getChildAt indexes the visible child views, not the adapter
                                // data, so the first visible position is taken off to colour the
                                // tapped row.
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                // The banner is only coloured and filled in after a choice, and
                                // the same text goes on both branches, so the right answer is
                                // always revealed.
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                // Disabling the list blocks further taps, so at most one answer
                                // per instance can add to the tally.
                                listView.setEnabled(false);
                                ScoreTracker aScoreTracker = ScoreTracker.getInstance();
                                // The shared counter is raised before it is handed to
                                // ScoreTracker, so the tracker gets the new total, for example 3
                                // after a third correct tap.
                                correctCount++;
                                aScoreTracker.setScore(correctCount);
                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                            // The banner only gets a listener after a choice is made, so it cannot
                            // advance an unanswered item. Replacing the fragment runs onCreateView
                            // again on the new instance, which reads the next row.
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction fm = getFragmentManager().beginTransaction();
                                    fm.replace(R.id.fragment_container, new EnglishReviewFragment());
                                    fm.commit();
                                }
                            });
                            break;
                        // Same handling as case 1, for the second choice.
                        case 2:
                            String opTxt2 = parent.getItemAtPosition(
                                    position).toString();
                            if (correctAnswer.equalsIgnoreCase(opTxt2)) {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);

                                answerView.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                                ScoreTracker aScoreTracker = ScoreTracker.getInstance();
                                correctCount++;
                                aScoreTracker.setScore(correctCount);

                            } else {
                                // A wrong tap colours only the tapped row red; the correct row is
                                // not marked in the list, only named in the banner.
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                               listView.setEnabled(false);

                            }
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                   FragmentTransaction fm = getFragmentManager().beginTransaction();
                                    fm.replace(R.id.fragment_container, new EnglishReviewFragment());
                                    fm.commit();
                                }
                            });
                            break;
                        // Same handling as case 1, for the third choice.
                        case 3:
                            String opTxt3 = parent.getItemAtPosition(
                                    position).toString();
                            if (correctAnswer.equalsIgnoreCase(opTxt3)) {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);

                                answerView.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                                ScoreTracker aScoreTracker = ScoreTracker.getInstance();
                                correctCount++;
                                aScoreTracker.setScore(correctCount);

                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);

                            }
                            answerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FragmentTransaction fm = getFragmentManager().beginTransaction();
                                    fm.replace(R.id.fragment_container, new EnglishReviewFragment());
                                    fm.commit();

                                }
                            });
                            break;
                        // Same handling as case 1, for the fourth and last scored choice.
                        case 4:
                            String opTxt4 = parent.getItemAtPosition(
                                    position).toString();
                            if (correctAnswer.equalsIgnoreCase(opTxt4)) {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#4CAF50"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_green);

                                answerView.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                                ScoreTracker aScoreTracker = ScoreTracker.getInstance();
                                correctCount++;
                                aScoreTracker.setScore(correctCount);
                            } else {
                                listView.getChildAt(position - listView.getFirstVisiblePosition()).setBackgroundColor(Color.parseColor("#F44336"));
                                answerView = (TextView) rootView.findViewById(R.id.display_answer);
                                answerView.setBackgroundResource(R.drawable.text_view_red);
                                answerView.setText("सही उत्तर :" + correctAnswer + "\n" + "NEXT QUESTION >>>");
                                listView.setEnabled(false);
                            }
                                // As in the other cases, the handler is only set after the answer
                                // is shown.
                                answerView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FragmentTransaction fm = getFragmentManager().beginTransaction();
                                        fm.replace(R.id.fragment_container, new EnglishReviewFragment());
                                        fm.commit();

                                    }
                                });

                            break;

                    }
                }
            });
        }

        //handle skip button
         skipButton =rootView.findViewById(R.id.skip_button);

        // Both buttons are wired on every path, including the end-of-set path where the list was
        // left empty.
        reviewButton = rootView.findViewById(R.id.review_button);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The review set is not opened here. It opens when the interstitial is
                // dismissed, or when it fails to load.
                loadInterstitialAd();
            }
        });

        // Skipping swaps in the next instance without touching correctCount, so a skipped item
        // scores nothing.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fm = getFragmentManager().beginTransaction();
                fm.replace(R.id.fragment_container, new EnglishReviewFragment());
                fm.commit();
            }
        });
        return  rootView;
    }


    @Override
    public  void onDestroy(){
        // The ad is released before super.onDestroy. The null check covers an instance that was
        // destroyed before onCreateView created the ad.
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    //Ads
    private void loadInterstitialAd() {
        // The callbacks define the path to the review set. A successful load shows the ad, and its
        // dismissal opens the set; a load error opens the set directly, so it opens whether or not
        // an ad arrives. Display, click and impression events are ignored.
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
                openReviewSet();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Showing waits for this callback because the ad can only be shown once its load
                // has completed.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The load runs asynchronously, and its results arrive only through the listener attached
        // in this config.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void openReviewSet(){
        // The application context here only names the package for the component.
        // Fragment.startActivity launches the activity through the host activity, so the fragment
        // must still be attached when an ad callback calls this.
        Intent intent = new Intent(getActivity().getApplicationContext(),EnglishReviewSetActivity.class);
        startActivity(intent);
    }
}
