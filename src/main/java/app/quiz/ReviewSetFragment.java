/*
 * Shows the score at the end of a set and offers a way back: onCreateView writes ScoreTracker's
 * current total into the marks view, and the catalog button starts MainActivity.
 */
package app.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import in.co.renbemex.android.lifeinsuranceic38.MainActivity;
import in.co.renbemex.android.lifeinsuranceic38.R;

import android.app.Fragment;

public class ReviewSetFragment extends Fragment {
    Button catalogButton;
    TextView marksView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_review_set, container, false);
        marksView = view.findViewById(R.id.marks_obtained);
        // Shows the running total held by ScoreTracker, which the quiz fragment overwrites when it
        // shows a question and after each correct answer.
        int totalMarks = ScoreTracker.getInstance().getScore();
        // The int becomes a String first because TextView.setText(int) would treat it as a string
        // resource id and throw when no such resource exists.
        String total = String.valueOf(totalMarks);
        marksView.setText(total);
        catalogButton = view.findViewById(R.id.catalog_page);
        catalogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context only names the target class; Fragment.startActivity
                // launches it through the host activity.
                Intent intent = new Intent(getActivity().getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }
}
