/*
 * Stand-in for the Facebook Audience Network SDK (an ad service; no ad network is reachable here).
 * A banner that never fills: it stays an empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * No ad network is reachable, so nothing loads and the banner stays empty.
     */
    public void loadAd() {
    }
}
