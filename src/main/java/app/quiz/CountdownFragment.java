package app.quiz;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.co.renbemex.android.lifeinsuranceic38.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import android.app.Fragment;

public class CountdownFragment extends Fragment {
    TextView countdownText;
    CountDownTimer countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_timer_button, container, false);
        countdownText = (TextView) rootView.findViewById(R.id.time_decrease);

        // 30*60000 ms is 30 minutes. onTick fires about every 1000 ms with the time still left.
        countdown = new CountDownTimer(30*60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // format the remaining duration, not a local time of day
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                // With UTC, 1,799,000 ms prints as 29:59. The mm field wraps at 60 minutes, which
                // the 30-minute total never reaches.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                countdownText.setText(format.format(new Date(millisUntilFinished)));
            }

            public void onFinish() {
                countdownText.setText("done!");
            }
        }.start();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The countdown stops with its screen, so no timer goes on writing to a view that is gone.
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }
}
