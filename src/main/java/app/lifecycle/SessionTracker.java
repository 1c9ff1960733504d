package app.lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import sessions.Session;

/**
 * Tracks the different sessions, started and running.
 */
public final class SessionTracker
{

    /**
     * Single shared instance. The lists are plain ArrayLists and nothing here synchronizes access
     * to them.
     */
    public static SessionTracker instance = new SessionTracker();
    public final ArrayList<Session> mStarted = new ArrayList<>();
    public final ArrayList<Session> mRunning = new ArrayList<>();

    public static SessionTracker getInstance() {
        return instance;
    }

    /**
     * Adds a session to the list of sessions started.
     * @param session a session to be added.
     */
    public final void addStarted(Session session) {
        mStarted.add(session);
    }

    /**
     * Gets an unmodifiable collection containing all started sessions.
     * @return all started sessions.
     */
    public final Collection<Session> getStarted() {
        // This is a live read-only view. Adding or removing a session while a caller iterates it
        // throws ConcurrentModificationException.
        return Collections.unmodifiableCollection(mStarted);
    }

    /**
     * Adds a session to the list of sessions currently running.
     * @param session a session to be added.
     */
    public final void addRunning(Session session) {
        // Read before the add, so only the change from no running sessions to one starts the
        // controller. Adding the same session again adds a second entry and does not restart it.
        final boolean hadRunning = hasRunning();
        mRunning.add(session);
        if (!hadRunning) {
            // adding the first running session
            ForegroundController.getInstance().start();
        }
    }

    /**
     * Gets an unmodifiable collection containing all running sessions.
     * @return all running sessions.
     */
    public final Collection<Session> getRunning() {
        return Collections.unmodifiableCollection(mRunning);
    }

    /**
     * Removes a session from the lists of :
     *      sessions currently running.
     *      sessions started.
     * @param session a session to be removed.
     */
    public final void removeSession(Session session) {
        // Read before removal, so the controller stops only when the last running session goes.
        // remove() drops just one matching entry, so a session added twice stays running.
        final boolean hadRunning = hasRunning();
        mStarted.remove(session);
        mRunning.remove(session);
        if (hadRunning && !hasRunning()) {
            // removing the last running session
            ForegroundController.getInstance().stop();
        }
    }

    public final boolean hasRunning() {
        return mRunning.size() > 0;
    }
}
