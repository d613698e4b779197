/*
 * Keeps one process-wide quiz score in a static field, reached through a singleton that
 * getInstance creates on first use.
 */
package app.quiz;

public class ScoreTracker {
    private static ScoreTracker instance;
    static int score;

    public static synchronized ScoreTracker getInstance() {
        if (instance == null) {
            instance = new ScoreTracker();
        }
        return instance;
    }
    public int getScore() {
        return score;
    }


    public void setScore(int score) {
        ScoreTracker.score = score;
    }
}
