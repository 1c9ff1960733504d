/*
 * Stand-in for the StartApp SDK (an ad service that no registry here serves).
 * One native ad: what AdapterWithNativeAd shows of it.
 */
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;

public class NativeAdDetails {

    private final String title;
    private final String description;
    private final Bitmap imageBitmap;

    NativeAdDetails(String title, String description, Bitmap imageBitmap) {
        this.title = title;
        this.description = description;
        this.imageBitmap = imageBitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }
}
