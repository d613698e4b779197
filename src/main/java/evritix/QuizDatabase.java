/*
 * Stores a boolean in a Parcel as one int and reads any nonzero int back as true, so reads must
 * follow the same order as writes.
 */
package evritix;

import android.os.Parcel;

/** Writes and reads a boolean in a parcel as an int, 1 for true and 0 for false */
public final class QuizDatabase {
    private QuizDatabase() {
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
