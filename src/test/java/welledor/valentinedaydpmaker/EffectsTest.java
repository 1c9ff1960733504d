/*
 * Checks the effect list in a live editor and the Effact methods on their own. The first test
 * opens the list and reads its row names and previews. It picks greyscale and then the original,
 * reading saved pixels each time, and drags the list to reach its last row. The second test calls
 * each method of Effact by reflection and compares the colour matrices they set.
 */
package welledor.valentinedaydpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    @Test
    public void effectListAppliesGreyscaleAndOriginalRestores() {
        // A strongly red photo, so greyscale and original are easy to tell apart in saved pixels.
        Edit_activity editor = Ui.editor(Color.rgb(230, 40, 40));
        editor.findViewById(R.id.btn_effect).performClick();
        editor.findViewById(R.id.iv_effect).performClick();
        Ui.idle();
        HorizontalListView effects = editor.findViewById(R.id.lv_effect);
        assertEquals(View.VISIBLE, effects.getVisibility());
        // 19 rows: the original plus the 18 effects that everyEffectDiffers counts.
        assertEquals(19, effects.getAdapter().getCount());
        assertEquals("Greyscale", ((TextView) effects.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Punch", ((TextView) effects.getChildAt(18).findViewById(R.id.txt_name)).getText().toString());
        // Each row's preview carries its effect; the first is the original.
        assertNull(((ImageView) effects.getChildAt(0).findViewById(R.id.img_theme)).getColorFilter());
        assertNotNull(((ImageView) effects.getChildAt(1).findViewById(R.id.img_theme)).getColorFilter());

        Ui.tapRow(effects, 1);
        assertNotNull(effects.getChildAt(1).getBackground());
        assertNull(effects.getChildAt(0).getBackground());
        Bitmap saved = Ui.save(editor);
        assertTrue(Ui.grey(saved.getPixel(160, 160)));

        Ui.tapRow(effects, 0);
        saved = Ui.save(editor);
        int pixel = saved.getPixel(160, 160);
        assertFalse(Ui.grey(pixel));
        // Row 0 removes the effect: the pixel is no longer grey and red is back above 200.
        assertTrue(Color.red(pixel) > 200);

        // The last rows lie past the screen's edge until the list is dragged.
        assertTrue(effects.getChildAt(18).getLeft() > effects.getWidth());
        for (int i = 0; i < 5; i++) {
            // Each drag moves 280 px left; after five the list has stopped with its last row's
            // right edge at the list's right edge.
            Ui.drag(effects, 300, 40, 20, 40);
        }
        assertEquals(effects.getWidth(), effects.getChildAt(18).getRight());
        Ui.tapRow(effects, 18);
        assertNotNull(effects.getChildAt(18).getBackground());
    }

    @Test
    public void everyEffectDiffers() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Set<String> matrices = new HashSet<>();
        int effects = 0;
        for (Method method : Effact.class.getDeclaredMethods()) {
            if (method.getName().equals("applyEffectNone")) {
                continue;
            }
            // Each method is called as static with just the view, so every declared method of
            // Effact other than applyEffectNone must have that shape.
            method.invoke(null, view);
            ColorMatrix matrix = new ColorMatrix();
            ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
            matrices.add(Arrays.toString(matrix.getArray()));
            effects++;
        }
        assertEquals(18, effects);
        // 18 distinct matrices means no two effects share a colour matrix.
        assertEquals(18, matrices.size());
        Effact.applyEffectNone(view);
        assertNull(view.getColorFilter());
    }
}
