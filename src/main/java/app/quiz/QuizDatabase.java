/*
 * Singleton that hands out the rows of the EnglishSetOne table one at a time, keeping a row index
 * in the shared instance. Callers run open(), call getQuestionRow() once per item, then close().
 */
package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class QuizDatabase {

    private SQLiteDatabase database;
    private SQLiteOpenHelper dbHelper;
    private static QuizDatabase instance;

    /**
     * Counts the rows already returned. Because it lives on the singleton, it carries over between
     * callers.
     */
    int position = 0;

    private QuizDatabase(Context context){
        dbHelper = new LifeDataHelper(context);
    }

    public static QuizDatabase getInstance(Context context){
        if(instance == null){
            instance = new QuizDatabase(context);
        }
        return instance;
    }

    public void open(){
        // This must run before getQuestionRow, which uses database without a null check.
        database = dbHelper.getWritableDatabase();
    }

    public void close(){
        if (database != null){
            database.close();
        }
    }

    /**
     * Each call re-runs the full query and moves to the current position. Calls 1 to 50 return
     * seven entries: the integer id as text, then columns 1 to 6. After that position stays at 50,
     * so every later call returns the one-entry "R" list.
     */
    public List<String> getQuestionRow(){

        List<String> row  = new ArrayList<>();

        Cursor subCursor = database.rawQuery("SELECT * FROM EnglishSetOne", null);

        if ((position == 0) || (position < 50)) {
            subCursor.moveToPosition(position);
            row.add(String.valueOf(subCursor.getInt(0)));
            row.add(subCursor.getString(1));
            row.add(subCursor.getString(2));
            row.add(subCursor.getString(3));
            row.add(subCursor.getString(4));
            row.add(subCursor.getString(5));
            row.add(subCursor.getString(6));
            position++;
        }else if (position == 50 ){
            // end of the set: a single "R" entry
            row.add("R");
        }
        subCursor.close();
        return row;
    }

}
