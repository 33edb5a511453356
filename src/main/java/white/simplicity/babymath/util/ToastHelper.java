/*
 * Shows toast messages using the context it was built with. showLong and showShort differ only in
 * how long the toast stays up, and each call builds and shows a new toast.
 */
package white.simplicity.babymath.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    private final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    private Toast makeToast(String textToToast, int duration) {
        return Toast.makeText(context, textToToast, duration);
    }

    public void showLong(String textToToast) {
        makeToast(textToToast, Toast.LENGTH_LONG).show();
    }

    public void showShort(String textToToast) {
        makeToast(textToToast, Toast.LENGTH_SHORT).show();
    }
}
