/*
 * Feeds the review fragment one PunjabiSetTwo question per call, in table order. The single shared
 * instance keeps its position, so each new fragment gets the next row; the fragment opens the
 * database, reads once, then closes it.
 */
package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class PunjabiTwoQuestions {
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private static PunjabiTwoQuestions instance;
    /**
     * Rows served so far, from 0 up to 50. It is never reset here, so later fragments keep getting
     * "R".
     */
    int position = 0;

    private PunjabiTwoQuestions(Context context) {
        helper = new LifeDataHelper(context);
    }

    public static PunjabiTwoQuestions getInstance(Context context) {
        if (instance == null) {
            instance = new PunjabiTwoQuestions(context);
        }
        return instance;
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }
    public void open() {
        database = helper.getWritableDatabase();
    }

    public List<String> nextQuestion() {
        List<String> questions = new ArrayList<>();
        String reviewQuestion = "R";
        Cursor cursor = database.rawQuery("SELECT * FROM PunjabiSetTwo", null);
        // The row at position becomes seven strings: the id as text, the question, four options
        // and the answer that the fragment reads at index 6.
        if (position == 0 || position < 50) {
            cursor.moveToPosition(position);
            questions.add(String.valueOf(cursor.getInt(0)));
            questions.add(cursor.getString(1));
            questions.add(cursor.getString(2));
            questions.add(cursor.getString(3));
            questions.add(cursor.getString(4));
            questions.add(cursor.getString(5));
            questions.add(cursor.getString(6));
            position = position + 1;
        } else if (position == 50) {
            questions.add(reviewQuestion);
        }
        cursor.close();
        return questions;
    }
}
