/*
 * Hands out quiz rows from the EnglishSetFour table one at a time through a single shared
 * instance. openDatabase() must run before nextQuestion(), which reads the row at a counter and
 * then advances the counter. When the counter reaches 50, it returns a one-element end marker.
 */
package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class QuizDatabase3 {

    private static QuizDatabase3 instance;

    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    /**
     * Counter of the next row to read; it lives in the shared instance, so it keeps advancing
     * across callers.
     */
    int position = 0;

    //Using a private constructor means classes dependent on QuizDatabase3 can only get a QuizDatabase3 instance
    //using the QuizDatabase3.getInstance() static method. This ensures only one instance is returned.
    private QuizDatabase3(Context context){
        helper = new LifeDataHelper(context);
    }

    public static QuizDatabase3 getInstance(Context context){
        // The first caller's context builds the helper; later contexts are ignored.
        if (instance==null) {
            instance = new QuizDatabase3(context);
        }
        return instance;
    }

   public void closeDatabase(){

        if(database != null){
            database.close();
        }
   }

    public  List<String> nextQuestion() {
        List<String> questionData = new ArrayList<String>();
        // Each call runs the whole query again and moves to the counter; database is null until
        // openDatabase() has run.
        Cursor quizCursor = database.rawQuery("SELECT * FROM EnglishSetFour", null);

        // Rows 0–49 give seven strings, the id and then columns 1–6.
        if(position == 0 || position < 50)
        {quizCursor.moveToPosition(position);
            questionData.add(String.valueOf(quizCursor.getInt(0)));
           questionData.add(quizCursor.getString(1));
            questionData.add(quizCursor.getString(2));
            questionData.add(quizCursor.getString(3));
            questionData.add(quizCursor.getString(4));
            questionData.add(quizCursor.getString(5));
            questionData.add(quizCursor.getString(6));
            position++;}
        else if(position == 50){
            questionData.add("R");
        }

        quizCursor.close();
        return questionData;
    }

    public void openDatabase(){
        // Reopens through the helper after each closeDatabase().
        database = helper.getWritableDatabase();
    }

}
