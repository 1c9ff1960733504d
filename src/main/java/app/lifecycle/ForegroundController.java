package app.lifecycle;

import android.content.Context;
import android.os.Handler;

import observers.ValueListener;
import observers.ValueObserver;
import runners.SessionRunner;
import sessions.Session;
import support.ControllerConfig;
import support.ValueProvider;

/**
 * Starts and stops screen state and value monitoring for running sessions.
 */
public final class ForegroundController implements ValueListener,
        ScreenStateMonitor.ScreenStateListener
{

    /**
     * Created on the first getInstance() call. The constructor ignores both of its arguments.
     */
    public static ForegroundController instance;
    public ValueObserver observer;
    public float currentValue = 0.0F;
    public SessionTracker tracker;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onValueChanged(float value) {
        // The latest value is kept even when no session is running, so getCurrentValue() stays
        // current.
        currentValue = value;

        if (tracker == null) {
            tracker = SessionTracker.getInstance();
        }

        // Values go only to running sessions, while screen state goes to all started ones.
        for (Session session : tracker.getRunning()) {
            session.getNotifier().notifyValue(value);
        }

    }

    /**
     * Must run before start() or stop(), which use the observer. The no-argument Handler binds to
     * the calling thread's Looper, so call this on a thread that has one.
     */
    public final void init(Context context) {
        observer = new ValueObserver(new Handler(), context, new ValueProvider(), this);
    }

    public ForegroundController(com.startapp.common.b.c_2 unused, ControllerConfig unused2) {

    }

    public static ForegroundController getInstance() {
        if (instance == null) {
            instance = new ForegroundController(new com.startapp.common.b.c_2(), new ControllerConfig());
        }
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onScreenStateChanged(boolean screenOn) {
        // Screen off only pauses the runner. Screen on resumes it.
        SessionRunner runner = SessionRunner.getInstance();
        if (screenOn) {
            runner.start();
        } else {
            runner.pause();
        }
    }

    /**
     * Starts screen state and value monitoring.
     */
    public final void start() {
        // Register this instance as listener for receiving the screen state changes.
        ScreenStateMonitor.getInstance().setListener(this);
        // Registers the receiver for screen state changes.
        ScreenStateMonitor.getInstance().register();

        // starts the runner if the screen is on
        if (ScreenStateMonitor.getInstance().isScreenOn()) {
            // With the screen off, the runner is not started here. onScreenStateChanged starts it
            // once the screen turns on.
            SessionRunner.getInstance().start();
        }

        observer.start();
    }

    /**
     *  Stops screen state and value monitoring.
     */
    public final void stop() {
        // Stops the runner regardless of the screen state.
        // Stop, not pause. unregister() also clears the listener, so later screen changes cannot
        // restart the runner.
        SessionRunner.getInstance().stop();

        // Unregisters the screen state receiver.
        ScreenStateMonitor.getInstance().unregister();

        observer.stop();
    }

    /**
     * Gets the last value received.
     * @return the last value received.
     */
    public final float getCurrentValue() {
        return currentValue;
    }
}
