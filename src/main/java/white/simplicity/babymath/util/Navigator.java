/*
 * Starts other screens from the activity it is given. The purchase screen is opened for a result
 * with request code 2012, which comes back to that activity's onActivityResult.
 */
package white.simplicity.babymath.util;

import android.app.Activity;
import android.content.Intent;

import white.simplicity.babymath.MainActivity;
import white.simplicity.babymath.PurchasePassportActivity;

public class Navigator {

    private final Activity activity;

    public Navigator(Activity activity) {
        this.activity = activity;
    }

    public void openMain() {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }

    public void openPurchasePassport() {
        Intent i = new Intent(activity, PurchasePassportActivity.class);
        activity.startActivityForResult(i, 2012);
    }
}
