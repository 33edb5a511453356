/*
 * Toggles microphone recording for the spinner's current entry. The static
 * recordYourself.record_status is the shared on/off flag, and the activity's recorder field holds
 * the recorder. A click while idle builds a fresh recorder that writes "<position>.3gp" and starts
 * it. A click while recording stops it and leaves the object in the field until the next record
 * click or onDestroy releases it. The button background shows which action the next click will
 * take.
 */
package white.simplicity.babymath;

import android.media.MediaRecorder;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import java.io.File;
import java.io.IOException;

import white.simplicity.babymath.util.Logger;

class RecordButtonListener implements View.OnClickListener {

    final recordYourself activity;
    private final Spinner spinner;
    private final Button button;

    RecordButtonListener(recordYourself activity, Spinner spinner, Button button) {
        this.activity = activity;
        this.spinner = spinner;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Logger.info("alk"+ spinner.getSelectedItem().toString());

        String fname = String.valueOf(spinner.getSelectedItemId());

        File f= new File(recordYourself.folder, fname + ".3gp");

        if (recordYourself.record_status==0) { // get new recording

                // The previous recorder is reset and released before the field is overwritten, so
                // its resources are freed and only one recorder holds the microphone.
                if (activity.recorder!=null) {
                    activity.recorder.reset();
                    activity.recorder.release();
                }
                activity.recorder = new MediaRecorder();
                // MediaRecorder needs this order: audio source, then output format, then encoder
                // and output file, all before prepare.
                activity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // set MIC as source
                activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP); //format 3GPP
                activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); //encode
                activity.recorder.setOutputFile(f.getPath()); //output path

                Logger.info("record_status = 0");
                // The flag and the stop image are set before prepare, so the catch below must undo
                // both when preparing fails.
                recordYourself.record_status=1;
                button.setBackground(activity.stopBackground);

                try {
                    activity.recorder.prepare();
                    activity.recorder.start();
                } //try
                catch (IOException e) {
                    Logger.info("recorder - io problems while preparing  " + e.getMessage());
                    recordYourself.record_status=0; // nothing is recording
                    button.setBackground(activity.recordBackground);
                }

            } else { // stop recording
                Logger.info("record_status -> stoping");
                recordYourself.record_status=0;
                button.setBackground(activity.recordBackground);
                // The recorder is kept after stop() and released on the next record click or when
                // the screen is destroyed.
                try {
                    activity.recorder.stop();
                } catch (RuntimeException e) { // stop() right after start(), before any audio
                    Logger.info("recorder - nothing recorded  " + e.getMessage());
                }
            }
    }
}
