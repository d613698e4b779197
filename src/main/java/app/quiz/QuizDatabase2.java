/*
 * Reads quiz rows one at a time from the EnglishSetThree table through a LifeDataHelper
 * connection. The single shared instance keeps the next row index in position across all callers.
 * open must run before loadNextQuestion, and close after it.
 */
package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class QuizDatabase2 {
    private static QuizDatabase2 instance;
    private SQLiteDatabase database;
    private SQLiteOpenHelper dbHelper;
    /**
     * Index of the next row to read; it only moves forward and is never reset.
     */
    int position=0;

    private QuizDatabase2(Context context) {
        dbHelper = new LifeDataHelper(context);

    }

    public static QuizDatabase2 getInstance(Context context) {
        if (instance == null) {
            // Only the first context passed in is used to build the helper; later contexts are
            // ignored.
            instance = new QuizDatabase2(context);
        }
        return instance;
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    public List<String> loadNextQuestion() {
        List<String> questions = new ArrayList<>();
        // The whole table is queried on every call, and only the row at position is read from it.
        Cursor cursor = database.rawQuery("SELECT * FROM EnglishSetThree", null);
        // Positions 0 to 49 return seven entries and advance. At 50 the list is just "R" and
        // position stays put, so every later call gives that same one-entry list.
        if(position==0 || position<50) {
            cursor.moveToPosition(position);
            questions.add(String.valueOf(cursor.getInt(0)));
            questions.add(cursor.getString(1));
            questions.add(cursor.getString(2));
            questions.add(cursor.getString(3));
            questions.add(cursor.getString(4));
            questions.add(cursor.getString(5));
            questions.add(cursor.getString(6));
            position++;
        }else if(position==50){
            questions.add("R");
        }

        cursor.close();
        return questions;
    }
}
