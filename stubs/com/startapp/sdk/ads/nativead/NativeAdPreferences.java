/*
 * Stand-in for the StartApp SDK (an ad service that no registry here serves).
 * What a native ad request asks for.
 */
package com.startapp.sdk.ads.nativead;

public class NativeAdPreferences {

    int adsNumber = 1;
    boolean autoBitmapDownload;
    int primaryImageSize;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        this.primaryImageSize = primaryImageSize;
        return this;
    }
}
