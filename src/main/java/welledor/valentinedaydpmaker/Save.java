/*
 * onCreate fills the image and path text from WelleDor's static fields, creates the ad list
 * adapter and only then requests a native ad, whose listener hands results to that adapter. share
 * writes the bitmap to a PNG in the external cache and sends a Uri to it through a chooser. The
 * creation link replaces the whole task with Album. The back key does nothing on this screen.
 */
package welledor.valentinedaydpmaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Result screen: shows WelleDor.finalBitmap and offers share, a link to Album and a native ad list.
 */
public class Save extends AppCompatActivity {

    public TextView pathText;
    public ImageView shareImageView,finalImageView;
    private Typeface typeface;
    public TextView creationText;
    private LinearLayout cration;
    public AdapterWithNativeAd adapter;
    private static final String LOG_TAG = MainActivity.class.getSimpleName();
    private StartAppAd startAppAd = new StartAppAd(this);

    private void loadNativeAd() {
        final StartAppNativeAd nativeAd = new StartAppNativeAd(this);
        AdEventListener adEventListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The ad arrives asynchronously; the null check guards the case where the adapter
                // is not yet assigned.
                if(adapter != null){
                    adapter.setNativeAd(nativeAd.getNativeAds());
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        };

        // Requests a single native ad with its images fetched automatically by the library.
        nativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(2),
                adEventListener);
    }

    private void share() {
        String d = String.valueOf(getExternalCacheDir());
        // A fixed file name, so each share overwrites the previous export.
        File img = new File(d + "/image.png");
        try (FileOutputStream outputStream = new FileOutputStream(img)) {
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            WelleDor.finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, WelleDor.appname + " Developed By : " + WelleDor.app_link);
            Uri uri;
            // From API 23 a content Uri from FileProvider is used; the authority string must match
            // a provider declared for the app, or getUriForFile throws IllegalArgumentException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(this, "welledor.valentinedaydpmaker.provider", img);
            } else {
                uri = Uri.fromFile(img);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share Image using"));
        } catch (Exception e) {
            // Any failure, from writing the file to starting the chooser, is rethrown unchecked
            // out of the click handler.
            throw new RuntimeException(e);
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // False when there is no active network; true while it is connected or still connecting.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed(){
        // Swallows the back key without calling super, so back does not leave this screen.
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
            typeface = WelleDor.getTextTypeface(this);


            finalImageView= findViewById(R.id.finalimg);
            // WelleDor.finalBitmap must be set before this screen starts.
            finalImageView.setImageBitmap(WelleDor.finalBitmap);

            pathText = findViewById(R.id.ic_path);
            pathText.setTypeface(typeface);

            creationText = findViewById(R.id.tv_cration);
            creationText.setTypeface(typeface);

            pathText.setText(WelleDor.shareuri);

            cration = findViewById(R.id.cration);
            cration.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Save.this, Album.class);
                    // NEW_TASK with CLEAR_TASK finishes every activity in the task, this one
                    // included, and starts Album as the new root.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    startAppAd.loadAd(StartAppAd.AdMode.VIDEO);
                }
            });

            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter must exist before loadNativeAd runs so the listener can deliver the ad
            // to it.
            adapter = new AdapterWithNativeAd(this);
            recyclerView.setAdapter(adapter);
            loadNativeAd();

            shareImageView = findViewById(R.id.iv_share);
            shareImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    share();
                }
            });
    }
}
