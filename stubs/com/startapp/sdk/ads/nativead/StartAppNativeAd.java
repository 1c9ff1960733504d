/*
 * Stand-in for the StartApp SDK (an ad service that no registry here serves; no ad network is
 * reachable). A request is answered at once with as many placeholder ads as the preferences ask
 * for: numbered titles and, with auto bitmap download, a plain bitmap. Nothing is fetched.
 */
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds.clear();
        int edge = 64 * (preferences.primaryImageSize + 1);
        for (int i = 1; i <= preferences.adsNumber; i++) {
            Bitmap image = null;
            if (preferences.autoBitmapDownload) {
                image = Bitmap.createBitmap(edge, edge, Bitmap.Config.ARGB_8888);
                image.eraseColor(Color.LTGRAY);
            }
            nativeAds.add(new NativeAdDetails("Placeholder ad " + i, "No ad network is reachable", image));
        }
        listener.onReceiveAd(this);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
