/*
 * Checks the editor's stickers and text through simulated touches on a solid blue photo built by
 * Ui.editor. Stickers are added from the sticker list into the fl_Main frame, which holds two
 * children before any sticker, so the first sticker is child 2. Touches go to the frame as a
 * whole: it passes each touch to the sticker under it and raises a touched sticker to the top.
 * Text is entered in AddText's dialog, and on RESULT_OK the editor adds one more StickerView.
 */
package welledor.valentinedaydpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import welledor.valentinedaydpmaker.Sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {

    /** The editor's photo area after a tap on a sticker row; the sticker sits at 80..240. */
    private static ViewGroup addSticker(Edit_activity editor, int row) {
        // The looper is idled after the click so the sticker list has laid-out rows before tapRow
        // reads their bounds.
        editor.findViewById(R.id.btn_sticker).performClick();
        Ui.idle();
        Ui.tapRow(editor.findViewById(R.id.lv_sticker), row);
        return editor.findViewById(R.id.fl_Main);
    }

    @Test
    public void stickerMovesScalesRotatesAndDeletes() {
        Edit_activity editor = Ui.editor(Color.BLUE);
        ViewGroup main = addSticker(editor, 0);
        assertEquals(3, main.getChildCount());
        View sticker = main.getChildAt(2);
        assertTrue(sticker instanceof StickerView);

        // Dragging from the sticker's centre moves it 40 to the right, to 120..280 by 80..240 with
        // centre (200, 160), so (100, 160) now misses it and (270, 160) hits it.
        Ui.drag(main, 160, 160, 200, 160);
        assertFalse(Ui.touch(sticker, MotionEvent.ACTION_DOWN, 100, 160));
        assertTrue(Ui.touch(sticker, MotionEvent.ACTION_DOWN, 270, 160));
        Ui.touch(sticker, MotionEvent.ACTION_UP, 270, 160);

        // Dragging the handle from (280, 240) to (200, 320), around the centre (200, 160), scales
        // the sticker by the square root of two and turns it 45 degrees, into a diamond.
        Ui.drag(main, 280, 240, 200, 320);
        // After the turn, the diamond's tips lie 160 from the centre, at x 40 and 360 and at y 0
        // and 320, and a point is inside when its distances along the two axes add up to at most
        // 160. (50, 160) gives 150, so it is inside. (300, 260) gives 100 + 100 = 200, so no
        // sticker takes it.
        assertTrue(Ui.touch(sticker, MotionEvent.ACTION_DOWN, 50, 160));
        Ui.touch(sticker, MotionEvent.ACTION_UP, 50, 160);
        assertFalse(Ui.touch(sticker, MotionEvent.ACTION_DOWN, 300, 260));
        // A touch off every sticker goes to the photo under them.
        assertTrue(Ui.touch(main, MotionEvent.ACTION_DOWN, 300, 260));
        Ui.touch(main, MotionEvent.ACTION_UP, 300, 260);

        main = addSticker(editor, 1);
        assertEquals(4, main.getChildCount());
        // A down at (80, 80) lands on the top-left corner of the new sticker, which is current and
        // sits at 80..240, and removes it, leaving the first sticker as child 2. The diamond
        // misses that point, since 120 + 80 = 200 is past 160.
        Ui.touch(main, MotionEvent.ACTION_DOWN, 80, 80);
        assertEquals(3, main.getChildCount());
        assertSame(sticker, main.getChildAt(2));
    }

    @Test
    public void touchedStickerIsEditedAndRaisedAndSaveDropsTheBorder() {
        Edit_activity editor = Ui.editor(Color.BLUE);
        addSticker(editor, 0);
        ViewGroup main = addSticker(editor, 1);
        View first = main.getChildAt(2), second = main.getChildAt(3);
        // The second sticker is current and on top, so this drag moves it 100 to the right, to
        // 180..340, and (100, 160) is then covered only by the first sticker.
        Ui.drag(main, 160, 160, 260, 160);
        Ui.touch(main, MotionEvent.ACTION_DOWN, 100, 160);
        Ui.touch(main, MotionEvent.ACTION_UP, 100, 160);
        // The touched sticker becomes mCurrentView and moves to the last child index, drawn above
        // the other, and the second sticker drops to index 2.
        assertSame(first, editor.mCurrentView);
        assertSame(first, main.getChildAt(3));
        assertSame(second, main.getChildAt(2));

        // In edit, the first sticker's border and delete handle cover its corner at (80, 80).
        int corner = Ui.save(editor).getPixel(80, 80);
        // The saved JPEG still shows the blue photo at that corner, so neither border nor handle
        // was drawn into it. The loose bounds allow for JPEG loss.
        assertTrue(Color.blue(corner) > 200 && Color.red(corner) < 40);
    }

    private static AddText openAddText(Edit_activity editor) {
        editor.findViewById(R.id.btn_text).performClick();
        // The text button starts AddText. Building AddText from that intent and idling lets it
        // show its dialog, which the tests then fetch as the latest dialog.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        AddText addText = Robolectric.buildActivity(AddText.class, intent).setup().get();
        Ui.idle();
        return addText;
    }

    @Test
    public void textWithFontAndColourBecomesASticker() {
        Edit_activity editor = Ui.editor(Color.BLUE);
        AddText addText = openAddText(editor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.edittext);
        field.setText("Love");

        dialog.findViewById(R.id.iv_fontstyle).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lyfontlist).getVisibility());
        GridView fonts = dialog.findViewById(R.id.gvfontlist);
        // The font grid has one cell per entry of fontFiles, and a tap on cell 3 must set a
        // different, non-null typeface on the field.
        assertEquals(addText.fontFiles.length, fonts.getAdapter().getCount());
        Typeface before = field.getTypeface();
        fonts.performItemClick(null, 3, 3);
        assertNotNull(field.getTypeface());
        assertNotSame(before, field.getTypeface());

        dialog.findViewById(R.id.iv_color).performClick();
        // Opening the colour grid hides the font list. The grid has 124 cells, and cell 0 sets
        // red.
        assertEquals(View.GONE, dialog.findViewById(R.id.lyfontlist).getVisibility());
        GridView colours = dialog.findViewById(R.id.gvcolorlist);
        assertEquals(124, colours.getAdapter().getCount());
        colours.performItemClick(null, 0, 0);
        assertEquals(Color.RED, field.getCurrentTextColor());

        dialog.findViewById(R.id.iv_done).performClick();
        assertTrue(addText.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addText).getResultCode());
        // textBitmap is narrower than the view that shows the text, and a pure red pixel on its
        // middle row shows the chosen colour was drawn into it.
        assertTrue(AddText.textBitmap.getWidth() < dialog.findViewById(R.id.txtEnteredText).getWidth());
        boolean red = false;
        for (int x = 0; x < AddText.textBitmap.getWidth(); x++) {
            red |= AddText.textBitmap.getPixel(x, AddText.textBitmap.getHeight() / 2) == Color.RED;
        }
        assertTrue(red);

        ViewGroup main = editor.findViewById(R.id.fl_Main);
        // RESULT_OK is delivered as the answer to the editor's AddText start, and the text arrives
        // as a third child, a StickerView.
        shadowOf(editor).receiveResult(new Intent(editor, AddText.class), Activity.RESULT_OK, null);
        assertEquals(3, main.getChildCount());
        assertTrue(main.getChildAt(2) instanceof StickerView);
    }

    @Test
    public void emptyTextStaysBackAddsNothingBlankTextIsHarmless() {
        Edit_activity editor = Ui.editor(Color.BLUE);
        ViewGroup main = editor.findViewById(R.id.fl_Main);
        AddText addText = openAddText(editor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_done).performClick();
        // Done with an empty field only shows a toast and keeps AddText open.
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        assertFalse(addText.isFinishing());

        // Both the down and the up of Back are sent, since a dialog acts on Back when the key is
        // released. AddText then finishes with RESULT_CANCELED.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(addText.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(addText).getResultCode());
        shadowOf(editor).receiveResult(new Intent(editor, AddText.class), Activity.RESULT_CANCELED, null);
        // A cancelled result leaves the frame with only its two non-sticker children.
        assertEquals(2, main.getChildCount());

        addText = openAddText(editor);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("   ");
        dialog.findViewById(R.id.iv_done).performClick();
        // Text of spaces only leaves textBitmap null. Delivering RESULT_OK after that and then
        // saving must still complete without an exception.
        assertNull(AddText.textBitmap);
        shadowOf(editor).receiveResult(new Intent(editor, AddText.class), Activity.RESULT_OK, null);
        Ui.save(editor);
    }
}
