package white.simplicity.babymath;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

/**
 * Screen to record and replay one audio clip per spinner item and to switch the "RecTog" setting.
 */
public class recordYourself extends BabyMathActivity {

    /**
     * 0 means idle and 1 means recording. It is static, so it outlives this activity instance;
     * onDestroy sets it back to 0 when it releases the recorder.
     */
    static int record_status = 0;

    Drawable stopBackground;
    Drawable recordBackground;

    Drawable toggleOnBackground;
    Drawable toggleOffBackground;

    /**
     * Created by RecordButtonListener, which resets and releases it before a new recording; also
     * released when the screen is destroyed.
     */
    MediaRecorder recorder = null;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.record_yourself);

        Spinner spin = findViewById(R.id.spinner1);
        ArrayAdapter<String> sAdapt = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, android.R.id.text1);
        sAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(sAdapt);

        Button button_record = findViewById(R.id.button_record);
        Button button_play = findViewById(R.id.button_play);
        Button button_toggle = findViewById(R.id.EnableReco);

        SharedPreferences pref = getSharedPreferences
                ("settings", MODE_PRIVATE);

        toggleOnBackground = getResources().getDrawable(R.drawable.b_on);
        toggleOffBackground = getResources().getDrawable(R.drawable.b_off);

        // The toggle starts in the stored state. A missing key counts as off.
        if (!pref.getBoolean("RecTog", false)) {
            button_toggle.setBackground(toggleOffBackground);
        } else {
            button_toggle.setBackground(toggleOnBackground);
        }

        spin.setSelection(0);

        // Each entry becomes a spinner row, and its position is the id used as the recording file
        // name.
        for (int i = 0; i < items.length; i++) {
            sAdapt.add(items[i]);
        }
        sAdapt.notifyDataSetChanged();

        // These must be loaded before the listeners are attached, because RecordButtonListener
        // swaps between them.
        recordBackground = getResources().getDrawable(R.drawable.b_record);
        stopBackground = getResources().getDrawable(R.drawable.b_stop);
        button_record.setBackground(recordBackground);

        button_record.setOnClickListener(new RecordButtonListener(this, spin, button_record));
        button_play.setOnClickListener(new PlayButtonListener(this, spin));
        button_toggle.setOnClickListener(new RecordToggleListener(this, pref, button_toggle));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a recording that is still going, so the microphone is freed and a new screen
        // starts idle.
        if (recorder!=null) {
            recorder.reset();
            recorder.release();
            record_status=0;
        }
    }
}
