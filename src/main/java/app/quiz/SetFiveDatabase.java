/*
 * Hands out the rows of table PunjabiSetFive one at a time from the shared asset database. The
 * single instance keeps the read position, so it advances across callers for the life of the
 * process; openDatabase must run before nextRow, and close may follow.
 */
package app.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SetFiveDatabase {
    private static SetFiveDatabase instance;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    int position = 0;
    private SetFiveDatabase(Context context){helper = new LifeDataHelper(context);}
    /**
     * The first caller's context builds the helper; contexts passed on later calls are ignored.
     */
    public static SetFiveDatabase getInstance(Context context){
        if(instance == null){
            instance = new SetFiveDatabase(context);
        }
        return instance;
    }
    public void close(){
        if(database!=null) database.close();
    }
    public List<String> nextRow(){
        String myQuery = "SELECT * FROM PunjabiSetFive";
        List<String> list = new ArrayList<>();
        Cursor cursor = database.rawQuery(myQuery,null);


        // Same as position < 50. E.g. position 49 reads the fiftieth row as seven strings and
        // moves to 50, after which every call returns just "R".
        if(position == 0 || position<50){
            cursor.moveToPosition(position);
            list.add(String.valueOf(cursor.getInt(0)));
            list.add(cursor.getString(1));
            list.add(cursor.getString(2));
            list.add(cursor.getString(3));
            list.add(cursor.getString(4));
            list.add(cursor.getString(5));
            list.add(cursor.getString(6));
            position++;
        }else if(position == 50){
            list.add("R");
        }

        cursor.close();
        return list;

    }

    public void openDatabase(){database = helper.getWritableDatabase();}
}
