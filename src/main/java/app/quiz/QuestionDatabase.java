package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/*
    This is a singleton class responsible for reading the questions
    and their options from the EnglishSetTwo table of the SQLite database,
    one question per call.
 */
public class QuestionDatabase {

    private static QuestionDatabase instance;
    private SQLiteOpenHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Not static, but there is only one instance, so the position carries over between fragments
     * while that instance lives.
     */
    int questionIndex = 0;

    private QuestionDatabase(Context context) {
        dbHelper = new LifeDataHelper(context);
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static QuestionDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionDatabase(context);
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

    // Returns the next record's columns; after the 50th question a single "R" marks the end
    public List<String> loadNextQuestion() {
        List<String> quizData = new ArrayList<>();
        // The whole table is queried on every call. It must hold at least 50 rows with columns
        // 0-6, and column 0 must be an integer.
        Cursor cursor = database.rawQuery("SELECT * FROM EnglishSetTwo", null);
        // Covers indices 0 to 49, which is 50 questions. At 50 the index stops advancing, so every
        // later call returns the single "R" again.
        if (questionIndex == 0 || questionIndex < 50) {
            cursor.moveToPosition(questionIndex);
            quizData.add(String.valueOf(cursor.getInt(0)));
            quizData.add(cursor.getString(1));
            quizData.add(cursor.getString(2));
            quizData.add(cursor.getString(3));
            quizData.add(cursor.getString(4));
            quizData.add(cursor.getString(5));
            quizData.add(cursor.getString(6));
            questionIndex++;
        } else if (questionIndex == 50) {
            quizData.add("R");
        }
        // The cursor is closed on every call; open() must come before this method and close()
        // after it.
        cursor.close();
        return quizData;
    }
}
