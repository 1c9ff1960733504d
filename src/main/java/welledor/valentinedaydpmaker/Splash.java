/*
 * Creates the interstitial ad object in a public static field and passes this activity to
 * Ads.ShowFBFullAd. It then starts MainActivity and finishes, so back from MainActivity does not
 * return here.
 */
package welledor.valentinedaydpmaker;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

/**
 * Launcher: prepares the interstitial that the editor's save offers, then opens MainActivity.
 */
public class Splash extends AppCompatActivity {

    public static InterstitialAd interstitialAdFB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAdFB = new InterstitialAd(this, "save_interstitial");
        Ads.ShowFBFullAd(this, false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
