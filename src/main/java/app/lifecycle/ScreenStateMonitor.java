package app.lifecycle;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import sessions.Session;

/**
 * Monitors screen state changes.
 */
public final class ScreenStateMonitor
{

    @SuppressLint("StaticFieldLeak")
    public static ScreenStateMonitor instance = new ScreenStateMonitor();
    public Context context;
    public BroadcastReceiver receiver;
    public boolean registered;
    public boolean screenOff;
    public ScreenStateListener listener;

    /**
     * Only a real change goes further. While unregistered the flag is stored, but nobody is
     * notified. Started sessions are told before the listener.
     */
    public static void setScreenOff(ScreenStateMonitor monitor, boolean screenOff) {
        if (monitor.screenOff != screenOff) {
            monitor.screenOff = screenOff;
            if (monitor.registered) {
                monitor.dispatchScreenState();
                if (monitor.listener != null) {
                    monitor.listener.onScreenStateChanged(monitor.isScreenOn());
                }
            }
        }
    }

    public static ScreenStateMonitor getInstance() {
        return instance;
    }

    /**
     * Keeps the application context, so the static instance holds no activity. Must run before
     * register(), which uses this context.
     */
    public final void init(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Registers the monitoring of the screen state.
     */
    public final void register() {
        receiver = new ScreenReceiver(this);

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        context.registerReceiver(receiver, filter);

        // Set before the first dispatch so broadcasts arriving from now on are forwarded.
        registered = true;

        // Sends the current state right away. After unregister() this is always "screen on", until
        // a broadcast says otherwise.
        dispatchScreenState();
    }

    /**
     * Unregisters from the monitoring of the screen state.
     */
    public final void unregister() {
        // Also resets the screen flag to on and drops the listener. A later register() needs
        // setListener() again first.
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        registered = false;
        screenOff = false;
        listener = null;
    }

    /**
     * Sets the observer for screen state changes.
     * @param listener an observer of screen state changes.
     */
    public final void setListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    /**
     * Checks if screen is on.
     * @return {@code true} if the screen is on, {@code false} if the screen is off.
     */
    public final boolean isScreenOn() {
        return !screenOff;
    }

    /**
     * Goes to every started session, not only running ones.
     */
    public final void dispatchScreenState() {
        final boolean screenOn = !screenOff;
        for (Session session : SessionTracker.getInstance().getStarted()) {
            session.getNotifier().notifyScreenState(screenOn);
        }
    }

    /**
     * Used to observe screen state changes.
     */
    public interface ScreenStateListener
    {

        /**
         * Called on changes to the screen state.
         * @param screenOn the current screen state.
         */
        void onScreenStateChanged(boolean screenOn);

    }

}
