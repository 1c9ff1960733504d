/*
 * Stand-in for the StartApp SDK (an ad service that no registry here serves; no ad network is
 * reachable). An ad that a listener is told about.
 */
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
