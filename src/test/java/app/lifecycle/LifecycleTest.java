/*
 * Checks the session library under Robolectric with the main looper run by hand. Before each test
 * the singletons are replaced or cleared, and the monitor and controller are set up again with the
 * application. Sessions are Logged objects that record every notification. The tests check when
 * the receiver is registered, when the runner's task is queued, which screen changes are reported
 * and which sessions hear a volume change.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import runners.SessionRunner;
import sessions.Session;
import sessions.SessionNotifier;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A caller's session that logs what its notifier is told. */
    private static class Logged implements Session, SessionNotifier {
        /**
         * Notifications in the order received, so tests can compare whole sequences.
         */
        final List<String> log = new ArrayList<>();

        @Override
        public SessionNotifier getNotifier() {
            return this;
        }

        @Override
        public void notifyValue(float value) {
            log.add("value " + value);
        }

        @Override
        public void notifyScreenState(boolean screenOn) {
            log.add(screenOn ? "on" : "off");
        }
    }

    @Before
    public void freshLibrary() {
        // Fresh singletons per test, so no receiver, session or queued task from an earlier test
        // is seen.
        SessionTracker.instance = new SessionTracker();
        ScreenStateMonitor.instance = new ScreenStateMonitor();
        ForegroundController.instance = null;
        SessionRunner.instance = null;
        ScreenStateMonitor.getInstance().init(app);
        ForegroundController.getInstance().init(app);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Robolectric reports a zero time when nothing is queued on the main looper, so any positive
     * time means a task is waiting.
     */
    private static boolean runnerScheduled() {
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0;
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Logged start(boolean running) {
        Logged session = new Logged();
        SessionTracker.getInstance().addStarted(session);
        if (running) {
            SessionTracker.getInstance().addRunning(session);
        }
        return session;
    }

    @Test
    public void firstRunningSessionStartsTheControllerAndLastStopsIt() {
        Logged first = start(true);
        // The first running session is told at once that the screen is on and the value is 0, and
        // one receiver is registered.
        assertEquals(List.of("on", "value 0.0"), first.log);
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
        // A second start while running adds no second task.
        SessionRunner.getInstance().start();
        idleFor(SessionRunner.INTERVAL_MS);
        // One interval later exactly one more value arrives, which shows only one task was queued.
        assertEquals(List.of("on", "value 0.0", "value 0.0"), first.log);

        Logged second = start(true);
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
        SessionTracker.getInstance().removeSession(first);
        assertTrue(runnerScheduled());
        idleFor(SessionRunner.INTERVAL_MS);
        // The second session was added while one was already running, so its log holds only this
        // tick's value; removing the first did not stop the runner.
        assertEquals(List.of("value 0.0"), second.log);

        SessionTracker.getInstance().removeSession(second);
        assertEquals(0, shadowOf(app).getRegisteredReceivers().size());
        // Removing the last running session unregisters the receiver and leaves no task queued.
        assertTrue(!runnerScheduled());
    }

    @Test
    public void screenOffPausesScreenOnBehindKeyguardWaitsForUserPresent() {
        Logged watcher = start(false);
        start(true);
        watcher.log.clear();

        broadcast(Intent.ACTION_SCREEN_OFF);
        broadcast(Intent.ACTION_SCREEN_OFF);
        // The repeated SCREEN_OFF is reported once, and the runner stops.
        assertEquals(List.of("off"), watcher.log);
        assertTrue(!runnerScheduled());

        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // With the keyguard up, SCREEN_ON is not reported and the runner stays stopped until
        // USER_PRESENT.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertEquals(List.of("off"), watcher.log);
        assertTrue(!runnerScheduled());

        broadcast(Intent.ACTION_USER_PRESENT);
        assertEquals(List.of("off", "on"), watcher.log);
        assertTrue(runnerScheduled());
    }

    @Test
    public void changedVolumeReachesRunningSessionsOnly() {
        Logged watcher = start(false);
        Logged running = start(true);
        running.log.clear();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        // Two change notices with the same volume give one value, so an unchanged value is not
        // sent again.
        for (int i = 0; i < 2; i++) {
            app.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Integer division comes first: for a maximum of 15 the level is 7, and half is 7/15,
        // about 0.467.
        float half = (float) (max / 2) / max;
        assertEquals(List.of("value " + half), running.log);
        assertEquals(half, ForegroundController.getInstance().getCurrentValue(), 0);
        // A session that is only started hears screen changes but no values.
        assertEquals(List.of("on"), watcher.log);
    }

    @Test
    public void contextHolderKeepsTheApplicationNotTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.getInstance().init(activity);
        // Given an activity, the holder keeps the application context.
        assertSame(app, AppContextHolder.getInstance().getContext());
    }
}
