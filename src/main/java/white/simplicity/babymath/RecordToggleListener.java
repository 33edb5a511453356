/*
 * Flips the saved "RecTog" setting on each click and shows the matching on or off background;
 * recordYourself picks the starting image from the same key.
 */
package white.simplicity.babymath;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

class RecordToggleListener implements View.OnClickListener {

    final recordYourself activity;
    private final SharedPreferences pref;
    private final Button button;

    RecordToggleListener(recordYourself activity, SharedPreferences pref, Button button) {
        this.activity = activity;
        this.pref = pref;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // This and the pref field both open the "settings" store, so the read below sees every
        // earlier commit and the value alternates.
        SharedPreferences setting = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();

        if (!pref.getBoolean("RecTog", false)) { // currently off -> turn on
            button.setBackground(activity.toggleOnBackground);
            editor.putBoolean("RecTog", true); //set it to true
            editor.commit();
        } else { // false
            editor.putBoolean("RecTog", false);
            editor.commit();
            button.setBackground(activity.toggleOffBackground);
        }
    }
}
