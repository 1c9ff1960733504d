package observers;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import support.ValueProvider;

/**
 * Watches the system settings, where the volumes are kept, and reports the value to the listener
 * when it differs from the last one reported.
 */
public class ValueObserver extends ContentObserver {

    private final Context context;
    private final ValueProvider provider;
    private final ValueListener listener;
    private float lastValue;

    public ValueObserver(Handler handler, Context context, ValueProvider provider, ValueListener listener) {
        super(handler);
        this.context = context;
        this.provider = provider;
        this.listener = listener;
    }

    /**
     * Registers for settings changes and reports the current value.
     */
    public void start() {
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
        lastValue = provider.getValue(context);
        listener.onValueChanged(lastValue);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        float value = provider.getValue(context);
        if (value != lastValue) {
            lastValue = value;
            listener.onValueChanged(value);
        }
    }
}
