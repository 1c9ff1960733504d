package runners;

import android.os.Handler;
import android.os.Looper;

import app.lifecycle.ForegroundController;
import app.lifecycle.SessionTracker;
import sessions.Session;

/**
 * Hands every running session the controller's current value at a fixed interval, on the main
 * Looper, from start() until pause() or stop().
 */
public final class SessionRunner {

    public static final long INTERVAL_MS = 1000;
    public static SessionRunner instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            float value = ForegroundController.getInstance().getCurrentValue();
            for (Session session : SessionTracker.getInstance().getRunning()) {
                session.getNotifier().notifyValue(value);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public static SessionRunner getInstance() {
        if (instance == null) {
            instance = new SessionRunner();
        }
        return instance;
    }

    /**
     * Starts the task; a runner already started keeps its one task.
     */
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(task, INTERVAL_MS);
        }
    }

    /**
     * Halts the task until the next start().
     */
    public void pause() {
        running = false;
        handler.removeCallbacks(task);
    }

    public void stop() {
        pause();
    }
}
