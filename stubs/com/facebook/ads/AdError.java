/*
 * Stand-in for the Facebook Audience Network SDK (an ad service; no ad network is reachable here).
 * The error that every load of the stand-in answers with.
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
