/*
 * Builds one TextView per font asset path for AddText's font grid, each reading "Love" in that
 * font. getItem returns the asset path itself, and positions follow the array order.
 */
package welledor.valentinedaydpmaker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid of AddText: one sample a font, in the order of the given asset names.
 */
public class CardFontStyleAdapter extends BaseAdapter {

    private final Context context;
    private final String[] fontFiles;

    public CardFontStyleAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sample = (TextView) convertView;
        // Only new views get the fixed style and text; a recycled view already has them, so only
        // the typeface changes below.
        if (sample == null) {
            sample = new TextView(context);
            sample.setGravity(Gravity.CENTER);
            // These paddings are raw pixels, while setTextSize(20) is in sp.
            sample.setPadding(8, 16, 8, 16);
            sample.setTextColor(Color.WHITE);
            sample.setTextSize(20);
            sample.setText("Love");
        }
        // The font is loaded from the assets again on every call, recycled view or not.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        return sample;
    }
}
