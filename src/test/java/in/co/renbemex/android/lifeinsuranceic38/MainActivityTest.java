/*
 * Takes the menu through its full lifecycle and checks that all fifteen set buttons carry a label
 * of the form "<language> Set <n>" and that the banner container's first child is an ad view.
 */
package in.co.renbemex.android.lifeinsuranceic38;

import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Five buttons per language, in menu order.
     */
    private static final int[] BUTTONS = {
            R.id.english_one, R.id.english_two, R.id.english_three, R.id.english_four, R.id.english_five,
            R.id.hindi_one, R.id.hindi_two, R.id.hindi_three, R.id.hindi_four, R.id.hindi_five,
            R.id.punjabi_one, R.id.punjabi_two, R.id.punjabi_three, R.id.punjabi_four, R.id.punjabi_five};

    @Test
    public void menuShowsFifteenLabelledSetsAndTheBanner() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : BUTTONS) {
            assertTrue(((Button) menu.findViewById(id)).getText().toString().matches("(English|Hindi|Punjabi) Set [1-5]"));
        }
        LinearLayout banner = menu.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // A height above zero shows the ad view was laid out, not just added to the container.
        assertTrue(banner.getChildAt(0).getHeight() > 0);
    }
}
