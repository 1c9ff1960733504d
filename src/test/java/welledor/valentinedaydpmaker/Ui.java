package welledor.valentinedaydpmaker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the screens as a finger and the app's start would. */
final class Ui {

    /** The editor as MainActivity opens it, after Splash, with a solid photo of the given colour. */
    static Edit_activity editor(int photoColor) {
        Splash.interstitialAdFB = new InterstitialAd(RuntimeEnvironment.getApplication(), "test");
        WelleDor.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        WelleDor.bitmap.eraseColor(photoColor);
        Edit_activity editor = Robolectric.buildActivity(Edit_activity.class).setup().visible().get();
        idle();
        return editor;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        idle();
        return taken;
    }

    static void drag(View view, float x, float y, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** A tap in the middle of the list's row. */
    static void tapRow(HorizontalListView list, int row) {
        View child = list.getChildAt(row);
        float x = (child.getLeft() + child.getRight()) / 2f, y = child.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    /** Saves through the editor's save button and answers the JPEG it wrote. */
    static Bitmap save(Edit_activity editor) {
        editor.findViewById(R.id.iv_save).performClick();
        return BitmapFactory.decodeFile(WelleDor.shareuri);
    }

    static boolean grey(int pixel) {
        return Math.abs(Color.red(pixel) - Color.green(pixel)) < 8 && Math.abs(Color.green(pixel) - Color.blue(pixel)) < 8;
    }
}
