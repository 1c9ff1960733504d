/*
 * Stand-in for the Facebook Audience Network SDK (an ad service; no ad network is reachable here).
 * Only what the app calls. Nothing ever loads: every load answers with a no-fill error.
 */
package com.facebook.ads;

public interface Ad {
}
