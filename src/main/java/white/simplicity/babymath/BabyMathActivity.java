/*
 * Base screen that, on creation, loads the items array and stores the app's files folder in a
 * static field shared by all screens.
 */
package white.simplicity.babymath;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

/**
 * Base of the app's screens: the spinner's items and the folder that holds the recordings.
 */
public class BabyMathActivity extends Activity {

    /**
     * One recording per entry, named by its position.
     */
    String[] items;

    /**
     * The app's own files folder, where each "<itemId>.3gp" recording lives.
     */
    static File folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = getResources().getStringArray(R.array.items);
        // Static, so it stays null until some screen's onCreate has run.
        folder = getFilesDir();
    }
}
