/*
 * Keeps one application-wide Context in a static holder that callers reach through getInstance().
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context in a static instance.
 */
public final class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static AppContextHolder instance = new AppContextHolder();
    public Context appContext;

    public static AppContextHolder getInstance() {
        return instance;
    }

    /**
     * Stores the application context rather than the one passed in, so the holder never keeps an
     * Activity alive; a null argument clears the stored context.
     */
    public final void init(Context context) {
        this.appContext = context != null ? context.getApplicationContext() : null;
    }


    public final Context getContext() {
        return appContext;
    }

}
