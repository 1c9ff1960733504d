/*
 * Drives the library once from the outside. It initialises the three singletons with the
 * application context and adds one session as started and running, whose notifier prints each
 * call. It then sends screen off and screen on broadcasts and a volume change, and finally removes
 * the session. The main looper is idled after each step because the broadcasts and the settings
 * change are delivered through it.
 */
package app.lifecycle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sessions.Session;
import sessions.SessionNotifier;

/**
 * The library as a caller uses it, under Robolectric: one session through a screen off, a screen
 * on and a volume change. Prints what the session's notifier is told. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(context);
        ScreenStateMonitor.getInstance().init(context);
        ForegroundController.getInstance().init(context);

        final SessionNotifier notifier = new SessionNotifier() {
            @Override
            public void notifyValue(float value) {
                System.out.println("value " + value);
            }

            @Override
            public void notifyScreenState(boolean screenOn) {
                System.out.println("screen " + (screenOn ? "on" : "off"));
            }
        };
        // Session has one method, returning its notifier, so a lambda serves.
        Session session = () -> notifier;
        SessionTracker.getInstance().addStarted(session);
        SessionTracker.getInstance().addRunning(session);

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        // As in LifecycleTest, notifyChange on this setting's Uri is what carries the new volume
        // to the session.
        context.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null);
        shadowOf(Looper.getMainLooper()).idle();

        SessionTracker.getInstance().removeSession(session);
    }
}
