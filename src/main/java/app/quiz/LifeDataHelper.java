package app.quiz;

import android.content.Context;

import l0.a_2;

/**
 * Both set databases build this helper, so they share the file "Life Data.db".
 */
public class LifeDataHelper extends a_2 {


    public LifeDataHelper(Context context) {
        super(context, "Life Data.db", null, 1);
    }
}
