/*
 * Plays the clip for the entry chosen in the spinner. It reads the same file that
 * RecordButtonListener writes, so both must build the file name the same way.
 */
package white.simplicity.babymath;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Spinner;

import java.io.File;

import white.simplicity.babymath.util.Logger;

class PlayButtonListener implements View.OnClickListener {

    final recordYourself activity;
    private final Spinner spinner;

    PlayButtonListener(recordYourself activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {

        // An ArrayAdapter's item id is the item's position, so picking the third entry gives "2"
        // and the file "2.3gp".
        String fname = String.valueOf(spinner.getSelectedItemId());
        File f= new File(recordYourself.folder, fname + ".3gp");

        MediaPlayer player = new MediaPlayer(); // define new object
        player.setOnCompletionListener(MediaPlayer::release); // free it once the clip has played
        try {
            player.setDataSource(f.toString()); // path
            player.prepare(); // prepare
            player.start(); // start playback
        } catch (Exception e) {
            // A missing or unreadable file fails in setDataSource or prepare, so the completion
            // listener never runs and the player must be released here.
            player.release();
            Logger.info("button_play.setOnClickListener ERROR");
        }
    }
}
