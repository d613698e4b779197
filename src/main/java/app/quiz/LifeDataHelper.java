package app.quiz;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Every set's DAO builds this helper, so they all share the file "Life Data.db".
 */
public class LifeDataHelper extends SQLiteAssetHelper {


    public LifeDataHelper(Context context) {
        super(context, "Life Data.db", null, 1);
    }
}
