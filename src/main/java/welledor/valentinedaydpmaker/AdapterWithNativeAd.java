/*
 * Shows one row per native ad in a RecyclerView, filled from a list of ad details that setNativeAd
 * swaps in. Each bind reads the title, description and image of the ad at that position from the
 * current list, so getItemCount and onBindViewHolder always agree on its size.
 */
package welledor.valentinedaydpmaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.nativead.NativeAdDetails;

import java.util.ArrayList;

/**
 * Save's ad list: a row for each native ad, with its title, description and image.
 */
public class AdapterWithNativeAd extends RecyclerView.Adapter<AdapterWithNativeAd.ViewHolder> {

    private final Context context;
    /**
     * Starts empty, so the list shows no rows until setNativeAd is called; after that it is the
     * caller's own list, not a copy.
     */
    private ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public AdapterWithNativeAd(Context context) {
        this.context = context;
    }

    public void setNativeAd(ArrayList<NativeAdDetails> nativeAds) {
        this.nativeAds = nativeAds;
        // The whole list may have changed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row its layout params while leaving RecyclerView
        // to attach it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.native_ad_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NativeAdDetails ad = nativeAds.get(position);
        // All three views are set on every bind because a holder is reused for other ads.
        holder.title.setText(ad.getTitle());
        holder.description.setText(ad.getDescription());
        holder.image.setImageBitmap(ad.getImageBitmap());
    }

    @Override
    public int getItemCount() {
        return nativeAds.size();
    }

    /**
     * Holds the three view lookups so binding does not search the row again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView title, description;
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ad_title);
            description = itemView.findViewById(R.id.ad_description);
            image = itemView.findViewById(R.id.ad_image);
        }
    }
}
