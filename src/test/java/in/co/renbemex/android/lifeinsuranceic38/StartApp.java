/*
 * One test drives the whole launch: the package manager's launch intent names the activity class,
 * and Robolectric builds that activity with the intent. The test then draws the decor view into a
 * bitmap, writes it out as a PNG and walks the same view tree depth first, in child order, to
 * print button texts.
 */
package in.co.renbemex.android.lifeinsuranceic38;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, which stands in for Android here: resolves the launcher
 * activity as a launcher does, draws its screen to target/start.png and prints its button labels.
 * Run with: mvn -q -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage gives null when no activity of the package is declared for the
        // launcher, and the next statement then fails with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("in.co.renbemex.android.lifeinsuranceic38");
        // asSubclass throws ClassCastException if the named class is not an Activity, so a wrong
        // manifest entry fails here rather than inside Robolectric.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is laid out and has a size before its width and height are read below.
        View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException when the width or height is zero, as with a
        // view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        printButtons(screen);
    }

    private static void printButtons(View view) {
        // A Button is a TextView and not a ViewGroup, so the recursion stops there; leaf views of
        // other kinds print nothing.
        if (view instanceof Button) {
            System.out.println(((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
