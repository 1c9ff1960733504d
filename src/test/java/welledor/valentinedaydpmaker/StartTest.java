/*
 * Drives the app's opening path under Robolectric. Splash must start MainActivity and finish, and
 * MainActivity's pick button must send an ACTION_PICK request. The answer to that request decides
 * what follows: a picked image is decoded into the shared WelleDor.bitmap and shown by
 * Edit_activity next to a banner view, while a cancelled pick starts nothing.
 */
package welledor.valentinedaydpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Native graphics mode gives bitmaps real pixel data, so the PNG compress and decode in the first
 * test work on actual image bytes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** MainActivity as Splash opens it, after a tap on its button. */
    private static MainActivity launch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the very intent Splash sent, so it starts as Splash started
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.btn_pick).performClick();
        return main;
    }

    @Test
    public void pickedPhotoOpensTheEditorWithItAndItsBanner() {
        MainActivity main = launch();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registering the PNG bytes under this URI makes the content resolver hand them back when
        // the app opens the picked URI, so the 40 by 30 picture is what gets decoded.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Edit_activity.class.getName(), next.getComponent().getClassName());
        assertEquals(40, WelleDor.bitmap.getWidth());
        Edit_activity editor = Robolectric.buildActivity(Edit_activity.class, next).setup().get();
        // assertSame requires the editor's image view to show the very Bitmap object held in
        // WelleDor.bitmap.
        assertSame(WelleDor.bitmap, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_id)).getDrawable()).getBitmap());
        assertTrue(((LinearLayout) editor.findViewById(R.id.Fb_banner_cantain)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void cancelledPickStays() {
        MainActivity main = launch();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // With RESULT_CANCELED and no data, MainActivity must start no editor.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
