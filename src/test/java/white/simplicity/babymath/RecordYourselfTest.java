/*
 * Robolectric tests that drive the recordYourself screen through its buttons, then inspect the
 * recorder, player, preferences and button backgrounds it leaves. Each test starts from a fresh
 * screen made in open(), and clip() picks a spinner row to fix which file is recorded or played.
 * FailingRecorder replaces MediaRecorder in one test to check recovery when prepare or stop fails.
 */
package white.simplicity.babymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaRecorder;
import android.widget.Button;
import android.widget.Spinner;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecordYourselfTest {

    private recordYourself screen;

    @Before
    public void open() {
        // record_status is static, so creating a new screen does not reset it; zeroing it first
        // keeps one test's recording state out of the next.
        recordYourself.record_status = 0;
        screen = Robolectric.setupActivity(recordYourself.class);
    }

    private Button button(int id) {
        return screen.findViewById(id);
    }

    /**
     * Selects the row and returns the file the screen should use for it, named by position: row 2
     * gives filesDir/2.3gp, though that row's text is "3".
     */
    private String clip(int row) {
        ((Spinner) screen.findViewById(R.id.spinner1)).setSelection(row);
        return new File(screen.getFilesDir(), row + ".3gp").getPath();
    }

    @Test
    public void opensWithItemsToggleOffAndRecordButton() {
        Spinner spinner = screen.findViewById(R.id.spinner1);
        assertEquals(10, spinner.getCount());
        assertEquals("1", spinner.getItemAtPosition(0));
        assertEquals("10", spinner.getItemAtPosition(9));
        assertSame(screen.toggleOffBackground, button(R.id.EnableReco).getBackground());
        assertSame(screen.recordBackground, button(R.id.button_record).getBackground());
    }

    @Test
    public void recordClicksStartStopAndRecordAnew() {
        String path = clip(2);
        Button record = button(R.id.button_record);

        // The first click must set up the microphone, 3GPP and AMR-NB at the chosen row's path,
        // and show the stop background.
        record.performClick();
        MediaRecorder first = screen.recorder;
        ShadowMediaRecorder shadow = shadowOf(first);
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, shadow.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, shadow.getAudioEncoder());
        assertEquals(path, shadow.getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertSame(screen.stopBackground, record.getBackground());

        record.performClick();
        assertFalse(shadow.getState() == ShadowMediaRecorder.STATE_RECORDING);
        assertSame(screen.recordBackground, record.getBackground());

        // A third click must release the old recorder and start a new one rather than reuse it.
        record.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertNotSame(first, screen.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(screen.recorder).getState());
    }

    @Test
    public void leavingWhileRecordingReleasesTheRecorderAndReopensIdle() {
        // Uses its own controller instead of screen, because recreate() needs the controller to
        // destroy and rebuild the activity.
        ActivityController<recordYourself> controller = Robolectric.buildActivity(recordYourself.class).setup();
        controller.get().findViewById(R.id.button_record).performClick();
        ShadowMediaRecorder shadow = shadowOf(controller.get().recorder);

        // Recreating mid-recording must release the recorder, and the rebuilt screen must record
        // on its first click, so no recording state survives.
        controller.recreate();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());

        controller.get().findViewById(R.id.button_record).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(controller.get().recorder).getState());
    }

    /** A microphone that fails as real ones can: prepare() with an I/O error, stop() before any audio. */
    @Implements(MediaRecorder.class)
    public static class FailingRecorder extends ShadowMediaRecorder {
        /**
         * Static so the test can switch the failure between clicks; it goes back to false before
         * the asserts, so later tests get a working prepare.
         */
        static boolean failPrepare;

        @Implementation
        @Override
        protected void prepare() {
            // prepare() here declares no checked exception, so raise() is needed to throw the
            // IOException.
            if (failPrepare) FailingRecorder.<RuntimeException>raise(new IOException("no space left"));
        }

        @Implementation
        @Override
        protected void stop() {
            // Every stop fails, even for a recording that did start.
            throw new RuntimeException("stop failed");
        }

        /**
         * E is inferred as RuntimeException at the call, so no throws clause is required, and the
         * erased cast lets the IOException pass unchanged.
         */
        @SuppressWarnings("unchecked")
        private static <E extends Exception> void raise(Exception e) throws E {
            throw (E) e;
        }
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void failedRecordingLeavesTheButtonReadyToRecord() {
        Button record = button(R.id.button_record);
        // Start succeeds, then the stop click throws inside the screen; status must still return
        // to 0 and the button to record.
        record.performClick();
        record.performClick();
        assertEquals(0, recordYourself.record_status);
        assertSame(screen.recordBackground, record.getBackground());

        FailingRecorder.failPrepare = true;
        record.performClick();
        FailingRecorder.failPrepare = false;
        assertEquals(0, recordYourself.record_status);
        assertSame(screen.recordBackground, record.getBackground());
    }

    @Test
    public void playPlaysTheChosenRowsClip() {
        String path = clip(3);
        // Registers a 1000 ms clip at the path so the shadow player can prepare it; the listener
        // captures the player the screen creates.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);

        button(R.id.button_play).performClick();

        assertEquals(DataSource.toDataSource(path), played[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, played[0].getState());

        // Advancing one second covers the 1000 ms clip, and END, the state after release, shows
        // the player is released when playback completes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, played[0].getState());
    }

    @Test
    public void playWithoutClipLogsAndGoesOn() {
        // No media info is registered for row 4's path, so the shadow player cannot play it.
        clip(4);
        ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);
        button(R.id.button_play).performClick();

        // The failure must still end with the player released, a message logged under tag "info",
        // and the screen left open.
        assertEquals(ShadowMediaPlayer.State.END, played[0].getState());

        assertEquals("button_play.setOnClickListener ERROR",
                ShadowLog.getLogsForTag("info").get(0).msg);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void toggleFlipsRecTogAndReopensInStoredState() {
        Button toggle = button(R.id.EnableReco);

        toggle.performClick();
        // Each read uses the opposite of the expected value as its default, so it passes only if
        // RecTog was really written.
        assertTrue(screen.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("RecTog", false));
        assertSame(screen.toggleOnBackground, toggle.getBackground());

        // A screen set up afresh must read the stored true and show the on background from the
        // start.
        recordYourself reopened = Robolectric.setupActivity(recordYourself.class);
        assertSame(reopened.toggleOnBackground, reopened.findViewById(R.id.EnableReco).getBackground());

        toggle.performClick();
        assertFalse(screen.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("RecTog", true));
        assertSame(screen.toggleOffBackground, toggle.getBackground());
    }
}
