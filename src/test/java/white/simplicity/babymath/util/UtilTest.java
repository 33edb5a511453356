/*
 * Robolectric tests for the util helpers: Navigator's two screen launches, ToastHelper's long and
 * short toasts, and Logger's tag and level, with a recordYourself screen as the starting activity.
 */
package white.simplicity.babymath.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import white.simplicity.babymath.MainActivity;
import white.simplicity.babymath.PurchasePassportActivity;
import white.simplicity.babymath.recordYourself;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /**
     * JUnit makes a new UtilTest for each test, so this initializer gives every test its own
     * screen.
     */
    private final Activity screen = Robolectric.setupActivity(recordYourself.class);

    /**
     * Checks that the intent names the class, resolves through the package manager to a declared
     * activity, and can start and set up that activity.
     */
    private void assertOpens(Intent started, Class<? extends Activity> screenClass) {
        assertEquals(screenClass.getName(), started.getComponent().getClassName());
        assertNotNull(screen.getPackageManager().resolveActivity(started, 0));
        assertNotNull(Robolectric.buildActivity(screenClass, started).setup().get());
    }

    @Test
    public void openMainStartsMainActivity() {
        new Navigator(screen).openMain();
        assertOpens(shadowOf(screen).getNextStartedActivity(), MainActivity.class);
    }

    @Test
    public void openPurchasePassportStartsItForResult2012() {
        new Navigator(screen).openPurchasePassport();
        // Must be started for a result with request code 2012, not by a plain start.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(2012, started.requestCode);
        assertOpens(started.intent, PurchasePassportActivity.class);
    }

    @Test
    public void toastsShowTheTextLongAndShort() {
        ToastHelper toasts = new ToastHelper(screen);
        toasts.showLong("long one");
        assertEquals("long one", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        toasts.showShort("short one");
        assertEquals("short one", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void loggerLogsInfoUnderTagInfo() {
        // Called without any context; the message must appear at INFO level under tag "info".
        Logger.info("hello");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("info").get(0);
        assertEquals(Log.INFO, item.type);
        assertEquals("hello", item.msg);
    }
}
