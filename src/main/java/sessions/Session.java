package sessions;

/**
 * A session that SessionTracker keeps. The library's caller implements it.
 */
public interface Session {

    SessionNotifier getNotifier();
}
