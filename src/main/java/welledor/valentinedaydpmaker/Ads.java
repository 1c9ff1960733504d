package welledor.valentinedaydpmaker;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

/**
 * The app's ad placements: the editor's banner and the interstitial before Save.
 */
public class Ads {

    public static void FBBanner(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity, "editor_banner", AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }

    /**
     * With show, shows the loaded interstitial and answers true, or answers false when none has
     * loaded. Without show, it loads the next one.
     */
    public static boolean ShowFBFullAd(Activity activity, boolean show) {
        InterstitialAd ad = Splash.interstitialAdFB;
        if (!show) {
            ad.loadAd(ad.buildLoadAdConfig().build());
            return false;
        }
        if (ad.isAdLoaded()) {
            ad.show();
            return true;
        }
        return false;
    }
}
