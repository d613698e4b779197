/*
 * Serves quiz questions from the EnglishSetFive table, one row per call, through one shared
 * instance whose position counter moves forward with each question read. Callers open the
 * database, call nextQuestion, then close it.
 */
package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class EnglishSetDatabase {

	private static EnglishSetDatabase instance;
	private SQLiteOpenHelper dbHelper;
	private SQLiteDatabase database;
	int position = 0;

	private EnglishSetDatabase(Context context) {
		dbHelper = new LifeDataHelper(context);
	}

	/**
	 * The context is used only on the first call. Later calls return the existing instance.
	 */
	public static EnglishSetDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new EnglishSetDatabase(context);
		}
		return instance;

	}
	public void close() {
		if (database != null) {
			database.close();
		}
	}

	/**
	 * Rows 0 to 49 come back as the id followed by six text columns. After that, every call
	 * returns just "R", because position stays at 50.
	 */
	public List<String> nextQuestion() {
		List<String> questionData = new ArrayList<>();
		final String SQL = "SELECT * FROM EnglishSetFive";

		// open() must run first, since database is null until then.
		Cursor cursor = database.rawQuery(SQL, null);

		if ((position == 0) || (position < 50)) {
			cursor.moveToPosition(position);
			questionData.add(String.valueOf(cursor.getInt(0)));
			questionData.add(cursor.getString(1));
			questionData.add(cursor.getString(2));
			questionData.add(cursor.getString(3));
			questionData.add(cursor.getString(4));
			questionData.add(cursor.getString(5));
			questionData.add(cursor.getString(6));
			position++;
		} else if (position == 50) {
			//this is the review page. the next question method will receive "R"
			questionData.add("R");
		}
		cursor.close();

		return questionData;
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

}
