/*
 * Checks the Save screen and the album it leads to, each opened with the intent the previous
 * screen started. Native graphics let the test decode the shared image and compare pixels with
 * WelleDor.finalBitmap. The tests cover the shown result and path, the share chooser and its
 * content Uri, the single placeholder native ad, and the order of saved images in the album.
 */
package welledor.valentinedaydpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    /** The Save screen as the editor's save opens it. */
    private static Save save(Edit_activity editor) {
        // Builds Save from the intent the editor's save started, made visible so its views lay
        // out, and idles the looper so posted work is done.
        Ui.save(editor);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        Save save = Robolectric.buildActivity(Save.class, intent).setup().visible().get();
        Ui.idle();
        return save;
    }

    @Test
    public void showsResultAndPathAndSharesIt() throws Exception {
        Save save = save(Ui.editor(Color.BLUE));
        // The very bitmap object in WelleDor.finalBitmap is shown, and the path text is
        // WelleDor.shareuri.
        assertSame(WelleDor.finalBitmap, ((BitmapDrawable) ((ImageView) save.findViewById(R.id.finalimg)).getDrawable()).getBitmap());
        assertEquals(WelleDor.shareuri, ((TextView) save.findViewById(R.id.ic_path)).getText().toString());

        save.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(WelleDor.appname));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(WelleDor.app_link));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content Uri from the app's own provider authority, not a file Uri; reading it back
        // through the resolver gives the same image.
        assertEquals("content", stream.getScheme());
        assertEquals("welledor.valentinedaydpmaker.provider", stream.getAuthority());
        try (InputStream in = save.getContentResolver().openInputStream(stream)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(WelleDor.finalBitmap.getWidth(), shared.getWidth());
            assertEquals(WelleDor.finalBitmap.getPixel(160, 160), shared.getPixel(160, 160));
        }
    }

    @Test
    public void showsThePlaceholderNativeAd() {
        Save save = save(Ui.editor(Color.BLUE));
        RecyclerView ads = save.findViewById(R.id.recycler_view);
        assertEquals(1, ads.getAdapter().getItemCount());
        assertEquals("Placeholder ad 1", ((TextView) ads.getChildAt(0).findViewById(R.id.ad_title)).getText().toString());
    }

    @Test
    public void myCreationsShowsSavedImagesNewestFirst() throws Exception {
        Edit_activity editor = Ui.editor(Color.BLUE);
        Ui.save(editor);
        File older = new File(WelleDor.shareuri);
        // Keeps the two saves more than a second apart.
        Thread.sleep(1100);
        Save save = save(editor);
        File newer = new File(WelleDor.shareuri);
        // The older file is dated a minute before the newer, so the expected order does not depend
        // on how finely the file system records times.
        assertTrue(older.setLastModified(newer.lastModified() - 60_000));

        save.findViewById(R.id.cration).performClick();
        Intent intent = shadowOf(save).getNextStartedActivity();
        assertEquals(Album.class.getName(), intent.getComponent().getClassName());
        // Album is opened as a new task that clears the old one, with no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());

        Album album = Robolectric.buildActivity(Album.class, intent).setup().visible().get();
        Ui.idle();
        GridView grid = album.findViewById(R.id.gv_album);
        assertEquals(2, grid.getAdapter().getCount());
        // Grid items are the File objects, newest first.
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(older, grid.getAdapter().getItem(1));
        assertTrue(((ImageView) grid.getChildAt(0)).getDrawable() != null);
    }
}
