package welledor.valentinedaydpmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * App-wide state handed from screen to screen: the picked photo, the saved result and its path.
 */
public class WelleDor {

    public static String appname = "Valentine Day DP Maker";
    public static String app_link = "https://play.google.com/store/apps/details?id=welledor.valentinedaydpmaker";
    /**
     * The picked photo, set by MainActivity and shown by Edit_activity.
     */
    public static Bitmap bitmap;
    /**
     * The captured result, set by Edit_activity's save and shown and shared by Save.
     */
    public static Bitmap finalBitmap;
    /**
     * Path of the last saved JPEG.
     */
    public static String shareuri;

    private static Typeface textTypeface;

    /**
     * The font of the app's labels, one of the fonts shipped in assets, read once.
     */
    public static Typeface getTextTypeface(Context context) {
        if (textTypeface == null) {
            textTypeface = Typeface.createFromAsset(context.getAssets(), "font20.ttf");
        }
        return textTypeface;
    }
}
