package sessions;

/**
 * Tells a session what the library observes. The library's caller implements it.
 */
public interface SessionNotifier {

    void notifyValue(float value);

    void notifyScreenState(boolean screenOn);
}
