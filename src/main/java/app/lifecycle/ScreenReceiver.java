/*
 * Turns system screen broadcasts into screen-off flags on a ScreenStateMonitor. That monitor only
 * notifies sessions and its listener when the flag actually changes and it is registered.
 */
package app.lifecycle;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Used to monitor screen state changes.
 */
public final class ScreenReceiver extends BroadcastReceiver
{

    public ScreenStateMonitor monitor;

    public ScreenReceiver(ScreenStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is ignored, so the flag is left unchanged.
        if (intent == null) {
            return;
        }

        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            ScreenStateMonitor.setScreenOff(monitor, true);
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            ScreenStateMonitor.setScreenOff(monitor, false);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            // Screen on alone does not count as on while the keyguard restricts input; in that
            // case the flag stays off until ACTION_USER_PRESENT arrives after unlocking.
            final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
                ScreenStateMonitor.setScreenOff(monitor, false);
            }
        }
    }
}
