/*
 * Serves quiz rows from the HindiSetOne table one at a time through a process-wide singleton whose
 * position field counts rows already served. Callers must call open before nextQuestion, which
 * returns seven strings per row, then a single "R" entry once 50 rows are served.
 */
package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionStore {

	private static QuestionStore instance;
	private SQLiteOpenHelper helper;
	private SQLiteDatabase database;
	int position = 0;

	private QuestionStore(Context context) {
		helper = new LifeDataHelper(context);
	}

	public static QuestionStore getInstance(Context context) {

		if (instance == null) {
			instance = new QuestionStore(context);
		}
		return instance;
	}

	public void close() {
		if (database != null) {
			database.close();
		}
	}

	public List<String> nextQuestion() {
		List<String> question = new ArrayList<String>();
		Cursor c = database.rawQuery("SELECT * FROM HindiSetOne", null);
		// Rows 0 to 49 are served; at 50 the marker is returned on every call, because position no
		// longer advances.
		if(position == 0 || position < 50) {
			c.moveToPosition(position);
			question.add(String.valueOf(c.getInt(0)));
			question.add(c.getString(1));
			question.add(c.getString(2));
			question.add(c.getString(3));
			question.add(c.getString(4));
			question.add(c.getString(5));


			question.add(c.getString(6));
			position++;
		}else if(position == 50){
			question.add("R");
		}
		c.close();
		return question;
	}

	public void open() {
		database = helper.getWritableDatabase();
	}

}
