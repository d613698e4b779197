/*
 * Reads the HindiSetThree table one question per call, using a shared instance that remembers how
 * far the set has got. Open the database before nextQuestion and close it afterwards.
 */
package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class HindiThreeQuestions {
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private static HindiThreeQuestions instance;
    /**
     * Next row to serve. It stops at 50, which caps the set at 50 questions however many rows the
     * table holds.
     */
    int position = 0;

    private HindiThreeQuestions(Context context) {
        helper = new LifeDataHelper(context);
    }

    public static HindiThreeQuestions getInstance(Context context) {
        if (instance == null) {
            instance = new HindiThreeQuestions(context);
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
        Cursor cursor = database.rawQuery("SELECT * FROM HindiSetThree", null);
        // For example, the first call reads row 0 into seven strings (id as text, then columns 1
        // to 6) and moves position to 1.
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
