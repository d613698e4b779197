/*
 * Drives every quiz set through one parameterized Robolectric run, each given the menu button, the
 * set's activity, its database table and its answer-banner prefix. The helpers share one flow:
 * shownId and option look up the question at list position 0 by its text in the copied database,
 * tap scrolls a row into view and clicks it, and skip presses skip and drains the main looper.
 * Started screens are read from the application shadow's queue one intent per call, so each start
 * must be taken in order. The score lives in the ScoreTracker singleton.
 */
package in.co.renbemex.android.lifeinsuranceic38;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.quiz.ScoreTracker;

/**
 * Each set as a user plays it from the menu: a right answer, a wrong one, a tap on the question,
 * the review button, skips to the end of the set, the review screen and back to the menu. The
 * DAOs keep their position for the whole run, so only this class reads the sets. The screen is
 * drawn with the real fonts at a phone's width, and turned to landscape, where the list scrolls.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizSetTest {

    /**
     * Expected prefix of the answer banner for each language; assertAnswerShown checks that the
     * banner equals this prefix, the right answer and a fixed next-question line.
     */
    private static final String ENGLISH = "ANS :";
    private static final String HINDI = "सही उत्तर :";
    private static final String PUNJABI = "ਠੀਕ ਉੱਤਰ :";

    /**
     * Each row gives the menu button, the activity it must open, the set's database table and the
     * banner prefix; {2} names each run by its table.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{2}")
    public static List<Object[]> sets() {
        return Arrays.asList(new Object[][]{
                {R.id.english_one, DoubleFragmentSetOneActivity.class, "EnglishSetOne", ENGLISH},
                {R.id.english_two, DoubleFragmentSetTwoActivity.class, "EnglishSetTwo", ENGLISH},
                {R.id.english_three, DoubleFragmentSetThreeActivity.class, "EnglishSetThree", ENGLISH},
                {R.id.english_four, DoubleFragmentSetFourActivity.class, "EnglishSetFour", ENGLISH},
                {R.id.english_five, DoubleFragmentSetFiveActivity.class, "EnglishSetFive", ENGLISH},
                {R.id.hindi_one, DoubleFragmentHindiOneActivity.class, "HindiSetOne", HINDI},
                {R.id.hindi_two, DoubleFragmentHindiTwoActivity.class, "HindiSetTwo", HINDI},
                {R.id.hindi_three, DoubleFragmentHindiThreeActivity.class, "HindiSetThree", HINDI},
                {R.id.hindi_four, DoubleFragmentHindiFourActivity.class, "HindiSetFour", HINDI},
                {R.id.hindi_five, DoubleFragmentHindiFiveActivity.class, "HindiSetFive", HINDI},
                {R.id.punjabi_one, DoubleFragmentPunjabiOneActivity.class, "PunjabiSetOne", PUNJABI},
                {R.id.punjabi_two, DoubleFragmentPunjabiTwoActivity.class, "PunjabiSetTwo", PUNJABI},
                {R.id.punjabi_three, DoubleFragmentPunjabiThreeActivity.class, "PunjabiSetThree", PUNJABI},
                {R.id.punjabi_four, DoubleFragmentPunjabiFourActivity.class, "PunjabiSetFour", PUNJABI},
                {R.id.punjabi_five, DoubleFragmentPunjabiFiveActivity.class, "PunjabiSetFive", PUNJABI},
        });
    }

    private final int button;
    private final Class<? extends Activity> activity;
    private final String table;
    private final String banner;
    /**
     * Records every intent the screens start; getNextStartedActivity removes and returns the
     * oldest one, or null when none is waiting.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    public QuizSetTest(int button, Class<? extends Activity> activity, String table, String banner) {
        this.button = button;
        this.activity = activity;
        this.table = table;
        this.banner = banner;
    }

    @Test
    public void setRunsFromItsFirstQuestionToTheReview() {
        ScoreTracker.getInstance().setScore(7); // an earlier set's total
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(button).performClick();
        // Robolectric does not launch the started activity, so the menu's intent is taken here and
        // the set screen is built from it.
        Intent start = app.getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, start).setup();
        Activity set = controller.get();
        idle();
        // Opening a set resets the shared score from the earlier 7 to 0; the idle before it runs
        // the work the screen posted, such as the fragment commit.
        assertEquals(0, ScoreTracker.getInstance().getScore());

        // The countdown starts from 30:00, ticks each second and ends in done!
        TextView time = set.findViewById(R.id.time_decrease);
        int left = seconds(time);
        // Up to ten seconds may pass before the first read: 30:00 is 1800 seconds, so left lies
        // between 1791 and 1800.
        assertTrue(left > 29 * 60 + 50 && left <= 30 * 60);
        // Moves the main looper's clock forward one second, so exactly one tick is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left - 1, seconds(time));

        // Turning the phone keeps the question and the countdown.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle();
        // configurationChange may recreate the activity, so the screen is fetched again before its
        // views are read.
        set = controller.get();
        assertEquals(1, shownId(set));
        assertEquals(left - 1, seconds(time));

        // Question 1, right answer: green row and banner, list off, score up.
        int right = option(set, true);
        tap(set, right);
        // A first visible position above 0 shows that tap had to scroll the landscape list to
        // reach the option.
        assertTrue(((ListView) set.findViewById(R.id.list_view)).getFirstVisiblePosition() > 0);
        assertEquals(0xFF4CAF50, rowColor(set, right));
        assertAnswerShown(set, R.drawable.text_view_green);
        assertEquals(1, ScoreTracker.getInstance().getScore());

        // The answer banner leads to question 2; a wrong answer there is red and scores nothing.
        set.findViewById(R.id.display_answer).performClick();
        idle();
        assertEquals(2, shownId(set));
        int wrong = option(set, false);
        tap(set, wrong);
        assertEquals(0xFFF44336, rowColor(set, wrong));
        assertAnswerShown(set, R.drawable.text_view_red);
        assertEquals(1, ScoreTracker.getInstance().getScore());
        set.findViewById(R.id.display_answer).performClick();
        idle();

        // Question 3: a tap on the question itself does nothing; the review button goes through
        // the interstitial to the review screen.
        assertEquals(3, shownId(set));
        // Position 0 holds the question text, as question() reads it; the two checks after it show
        // that no answer state was set.
        tap(set, 0);
        assertTrue(set.findViewById(R.id.list_view).isEnabled());
        assertEquals("", ((TextView) set.findViewById(R.id.display_answer)).getText().toString());
        set.findViewById(R.id.review_button).performClick();
        // Reading the intent here also empties the queue, so the no-fill check below sees only its
        // own start.
        assertEquals(EnglishReviewSetActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // With no ad to show, the review button opens the review all the same.
        InterstitialAd.noFill = true;
        set.findViewById(R.id.review_button).performClick();
        // noFill is static, so it is cleared at once; if it stayed set, every later run would take
        // the no-ad path.
        InterstitialAd.noFill = false;
        assertEquals(EnglishReviewSetActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        // Skips walk the rest in order; after question 50 the set opens the review by itself.
        for (int id = 4; id <= 50; id++) {
            // From question 3, these 47 skips reach question 50; the assertNull each time shows
            // that no screen started before the set ended.
            skip(set);
            assertEquals(id, shownId(set));
            assertNull(app.getNextStartedActivity());
        }
        skip(set);
        Intent review = app.getNextStartedActivity();
        assertEquals(EnglishReviewSetActivity.class.getName(), review.getComponent().getClassName());
        // A finished set stays finished: the next skip opens the review again.
        skip(set);
        assertEquals(EnglishReviewSetActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        // Opened again, the set goes to the review; the screen left behind stops its countdown.
        TextView timeAgain = Robolectric.buildActivity(activity, start).setup().get().findViewById(R.id.time_decrease);
        assertEquals(EnglishReviewSetActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        String stopped = time.getText().toString();
        // Thirty minutes covers the whole countdown, so the second screen's timer reaches done!
        // while the destroyed screen's text must stay as it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals(stopped, time.getText().toString());
        assertEquals("done!", timeAgain.getText().toString());

        // The review shows the score and leads back to the menu.
        Activity reviewScreen = Robolectric.buildActivity(EnglishReviewSetActivity.class, review).setup().get();
        // Only question 1 was answered right, so the review shows 1 and not the 7 set before.
        assertEquals("1", ((TextView) reviewScreen.findViewById(R.id.marks_obtained)).getText().toString());
        reviewScreen.findViewById(R.id.catalog_page).performClick();
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs every task now due on the main looper without moving its clock; it is called after each
     * click so posted work is done before anything is checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns "mm:ss" into seconds, e.g. "29:59" gives 29 * 60 + 59 = 1799; text with no colon, such
     * as done!, makes parseInt throw.
     */
    private static int seconds(TextView time) {
        String[] minutesAndSeconds = time.getText().toString().split(":");
        return Integer.parseInt(minutesAndSeconds[0]) * 60 + Integer.parseInt(minutesAndSeconds[1]);
    }

    private static void skip(Activity set) {
        set.findViewById(R.id.skip_button).performClick();
        idle();
    }

    private static void tap(Activity set, int position) {
        ListView list = set.findViewById(R.id.list_view);
        list.setSelection(position); // scrolled to the top of the list, as far as it goes
        idle();
        // performItemClick needs the row's own view, which exists only while the row is on screen;
        // the position is also passed as the id.
        list.performItemClick(shownRow(list, position), position, position);
        idle(); // the screen lays out again, as for the frame the user sees
    }

    /**
     * ListView holds views only for visible rows, so the child index is the position less the
     * first visible one: position 3 with row 2 at the top is child 1, and an off-screen row gives
     * null.
     */
    private static View shownRow(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static int rowColor(Activity set, int position) {
        ListView list = set.findViewById(R.id.list_view);
        return ((ColorDrawable) shownRow(list, position).getBackground()).getColor();
    }

    private String question(Activity set) {
        return ((ListView) set.findViewById(R.id.list_view)).getItemAtPosition(0).toString();
    }

    /** The id and answer of the shown question, read from the database file the app copied. */
    private String[] row(Activity set) {
        // Opened read-only on the copy in the app's database folder, so these reads cannot change
        // what the set reads.
        String path = set.getDatabasePath("Life Data.db").getPath();
        // The table name can only be spliced into the SQL, while the question text is bound, so
        // the shown question must match its stored text exactly.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT id, answer FROM " + table + " WHERE question = ?", new String[]{question(set)})) {
            // Fails the run when no row has that question text; if several do, the first one is
            // used.
            assertTrue(c.moveToFirst());
            return new String[]{c.getString(0), c.getString(1)};
        }
    }

    private int shownId(Activity set) {
        // Five items: the question at position 0 and four options at positions 1 to 4.
        assertEquals(5, ((ListView) set.findViewById(R.id.list_view)).getCount());
        return Integer.parseInt(row(set)[0]);
    }

    /** The position of the right option, or of the first wrong one. */
    private int option(Activity set, boolean rightOne) {
        ListView list = set.findViewById(R.id.list_view);
        String answer = row(set)[1];
        // Position 0 is the question, so only 1 to 4 are checked; with the answer at 3, asking for
        // the right option gives 3 and asking for a wrong one gives 1.
        for (int i = 1; i <= 4; i++) {
            if (list.getItemAtPosition(i).equals(answer) == rightOne) {
                return i;
            }
        }
        throw new AssertionError("no such option");
    }

    private void assertAnswerShown(Activity set, int drawable) {
        TextView answerView = set.findViewById(R.id.display_answer);
        assertEquals(banner + row(set)[1] + "\nNEXT QUESTION >>>", answerView.getText().toString());
        // Compares the fill color of the drawable resource with the banner's background, so the
        // two need not be the same drawable object.
        assertEquals(((GradientDrawable) set.getDrawable(drawable)).getColor(),
                ((GradientDrawable) answerView.getBackground()).getColor());
        assertFalse(set.findViewById(R.id.list_view).isEnabled());
        // The whole text fits in the banner's fixed height.
        assertTrue(answerView.getLayout().getHeight() <= answerView.getHeight()
                - answerView.getTotalPaddingTop() - answerView.getTotalPaddingBottom());
    }
}
