/*
 * Stand-in for the StartApp SDK (an ad service that no registry here serves; no ad network is
 * reachable). A full-screen ad that never loads.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd extends Ad {

    public enum AdMode {
        VIDEO
    }

    public StartAppAd(Context context) {
    }

    /**
     * No ad network is reachable, so nothing loads and nothing shows.
     */
    public void loadAd(AdMode adMode) {
    }
}
