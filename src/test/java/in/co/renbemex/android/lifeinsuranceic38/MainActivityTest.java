package in.co.renbemex.android.lifeinsuranceic38;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] BUTTONS = {
            R.id.english_one, R.id.english_two, R.id.english_three, R.id.english_four, R.id.english_five,
            R.id.hindi_one, R.id.hindi_two, R.id.hindi_three, R.id.hindi_four, R.id.hindi_five,
            R.id.punjabi_one, R.id.punjabi_two, R.id.punjabi_three, R.id.punjabi_four, R.id.punjabi_five};

    private static final Class<?>[] ACTIVITIES = {
            DoubleFragmentSetOneActivity.class, DoubleFragmentSetTwoActivity.class,
            DoubleFragmentSetThreeActivity.class, DoubleFragmentSetFourActivity.class,
            DoubleFragmentSetFiveActivity.class,
            DoubleFragmentHindiOneActivity.class, DoubleFragmentHindiTwoActivity.class,
            DoubleFragmentHindiThreeActivity.class, DoubleFragmentHindiFourActivity.class,
            DoubleFragmentHindiFiveActivity.class,
            DoubleFragmentPunjabiOneActivity.class, DoubleFragmentPunjabiTwoActivity.class,
            DoubleFragmentPunjabiThreeActivity.class, DoubleFragmentPunjabiFourActivity.class,
            DoubleFragmentPunjabiFiveActivity.class};

    @Test
    public void menuShowsFifteenLabelledSetsAndTheBanner() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : BUTTONS) {
            assertTrue(((Button) menu.findViewById(id)).getText().toString().matches("(English|Hindi|Punjabi) Set [1-5]"));
        }
        LinearLayout banner = menu.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void eachButtonStartsItsSet() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < BUTTONS.length; i++) {
            menu.findViewById(BUTTONS[i]).performClick();
            assertEquals(ACTIVITIES[i].getName(), shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }
    }
}
