/*
 * Exercises the editor screen in Robolectric with native graphics, so pixels of shown and saved
 * bitmaps can be read. Each test builds its editor through Ui.editor with a photo colour. It then
 * drives the editor by clicks, touches and the back key. The tests check the frame list, the hue
 * bar, flip, drag and pinch, the discard dialog and saving, including a save that fails because
 * its folder cannot be made.
 */
package welledor.valentinedaydpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Throws ClassCastException unless the view is an ImageView holding a BitmapDrawable.
     */
    private static Bitmap shown(View imageView) {
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    @Test
    public void framesListAndTappedFrameShows() {
        Edit_activity editor = Ui.editor(Color.BLUE);
        HorizontalListView frames = editor.findViewById(R.id.lv_frame);
        View frameView = editor.findViewById(R.id.iv_frm);
        assertEquals(View.VISIBLE, frames.getVisibility());
        assertEquals(2, frames.getChildCount());
        // Frame 0 is shown at start: red square border.
        assertEquals(0xFFE53935, shown(frameView).getPixel(5, 200));

        Ui.tapRow(frames, 1);
        // Frame 1 leaves the middle clear and is pink at its corner, and the highlight moves from
        // row 0 to row 1.
        assertEquals(Color.TRANSPARENT, shown(frameView).getPixel(200, 200));
        assertEquals(0xFFFF4081, shown(frameView).getPixel(2, 2));
        assertNull(frames.getChildAt(0).getBackground());
        assertNotNull(frames.getChildAt(1).getBackground());
    }

    @Test
    public void hueBarTintsFrameAndToolsHighlight() {
        Edit_activity editor = Ui.editor(Color.BLUE);
        ImageView frame = editor.findViewById(R.id.iv_frm);
        editor.findViewById(R.id.btn_effect).performClick();
        // The effect tab colours its own label with custom_Color and leaves the frame tab's label
        // white.
        assertEquals(editor.getColor(R.color.custom_Color), ((TextView) editor.findViewById(R.id.tv_effect)).getCurrentTextColor());
        assertEquals(editor.getColor(R.color.white), ((TextView) editor.findViewById(R.id.tv_frame)).getCurrentTextColor());
        editor.findViewById(R.id.huv).performClick();
        SeekBar bar = editor.findViewById(R.id.blueBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // No filter until the bar moves; setProgress fires the bar's listener, which tints the
        // frame.
        assertNull(frame.getColorFilter());
        bar.setProgress(100);
        assertNotNull(frame.getColorFilter());
    }

    @Test
    public void flipMirrorsAndRestores() {
        Edit_activity editor = Ui.editor(Color.BLUE);
        View photo = editor.findViewById(R.id.iv_id);
        editor.findViewById(R.id.btn_flip).performClick();
        assertEquals(180f, photo.getRotationY(), 0);
        editor.findViewById(R.id.btn_flip).performClick();
        // The second flip may leave 360 rather than 0, so the angle is compared modulo 360.
        assertEquals(0f, photo.getRotationY() % 360, 0);
    }

    @Test
    public void oneFingerDragsTwoFingersScaleAndRotate() {
        Edit_activity editor = Ui.editor(Color.BLUE);
        View main = editor.findViewById(R.id.fl_Main);
        View photo = editor.findViewById(R.id.iv_id);
        Ui.drag(main, 100, 100, 130, 80);
        // A one-finger move from (100, 100) to (130, 80) shifts the photo by (30, -20); the 0.5
        // tolerance allows for rounding.
        assertEquals(30f, photo.getTranslationX(), 0.5);
        assertEquals(-20f, photo.getTranslationY(), 0.5);

        // Two fingers 100 px apart, side by side, end 200 px apart, one above the other.
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 150; at[0].y = 150; at[1].x = 250; at[1].y = 150;
        Ui.touch(main, MotionEvent.ACTION_DOWN, 150, 150);
        // The second finger's index, 1, is shifted into the action bits. The other arguments give
        // two pointers, no meta or button state, precision 1, and device, edge, source and flags
        // all 0.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = 150; at[1].y = 350;
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The fingers' gap grows from 100 to 200 px, so the scale is 2. The line between them
        // turns from pointing right to pointing down, so the rotation is 90 degrees.
        assertEquals(2f, photo.getScaleX(), 0.01);
        assertEquals(90f, photo.getRotation(), 0.5);
    }

    @Test
    public void backAsksBeforeDiscarding() {
        Edit_activity editor = Ui.editor(Color.BLUE);
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Stay Here", ((TextView) dialog.findViewById(R.id.btn_no)).getText().toString());
        // Stay Here closes the dialog and keeps the editor; the back arrow opens a dialog again,
        // whose yes button finishes the editor.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.iv_Back).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesWhatTheEditorShowsAndOpensSave() throws Exception {
        Edit_activity editor = Ui.editor(Color.BLUE);
        View main = editor.findViewById(R.id.fl_Main);
        // A file where the app's folder goes: the JPEG can't be written, so the editor says so
        // and stays.
        File folder = new File(Environment.getExternalStorageDirectory(), WelleDor.appname);
        // createNewFile leaves a plain file at the folder's path, so no directory can be made
        // there.
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.iv_save).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Removed so the next save can create the folder.
        assertTrue(folder.delete());

        Bitmap saved = Ui.save(editor);
        assertTrue(WelleDor.shareuri.contains("/" + WelleDor.appname + "/"));
        // The saved image has fl_Main's size and the same width as WelleDor.finalBitmap.
        assertEquals(main.getWidth(), saved.getWidth());
        assertEquals(main.getHeight(), saved.getHeight());
        assertEquals(WelleDor.finalBitmap.getWidth(), saved.getWidth());
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // The blue photo shows through in the middle: strong blue, little red.
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 40);
        assertEquals(Save.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The gallery is asked to scan the file just written.
        List<Intent> sent = shadowOf(editor).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertEquals(Uri.fromFile(new File(WelleDor.shareuri)), sent.get(sent.size() - 1).getData());
    }
}
