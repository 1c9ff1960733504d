package observers;

/**
 * Told when the observed value changes.
 */
public interface ValueListener {

    void onValueChanged(float value);
}
