/*
 * Lists the .jpeg files in the WelleDor.appname folder on external storage, sorts them newest
 * first and shows them in a grid. The list is built once in onCreate; the adapter only reads it by
 * position, so files saved later appear after the activity is recreated.
 */
package welledor.valentinedaydpmaker;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * My creations: the JPEGs that the editor saved under WelleDor.appname, newest first.
 */
public class Album extends AppCompatActivity {

    /**
     * Stays empty when the folder is missing or unreadable, so the grid simply shows no cells.
     */
    private List<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // listFiles gives null when the folder does not exist or cannot be read; the suffix test
        // is case-sensitive, so ".jpg" or ".JPEG" files are left out.
        File[] files = new File(Environment.getExternalStorageDirectory(), WelleDor.appname)
                .listFiles((dir, name) -> name.endsWith(".jpeg"));
        if (files != null) {
            images = new ArrayList<>(Arrays.asList(files));
            // reversed() turns the whole comparator round, so files come newest first and files
            // with the same time in reverse name order, e.g. b.jpeg before a.jpeg.
            Collections.sort(images, Comparator.comparingLong(File::lastModified)
                    .thenComparing(File::getName).reversed());
        }
        ((GridView) findViewById(R.id.gv_album)).setAdapter(new AlbumAdapter());
    }

    private class AlbumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView thumbnail = (ImageView) convertView;
            if (thumbnail == null) {
                thumbnail = new ImageView(Album.this);
                // 110 dp in pixels: at density 2.0 the cell is 220 px tall, while the width fills
                // the column.
                int edge = (int) (110 * getResources().getDisplayMetrics().density);
                thumbnail.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, edge));
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads every fourth pixel each way, so a 1080×1080 photo decodes to 270×270, a
            // sixteenth of the memory.
            options.inSampleSize = 4;
            // Set on every call because a recycled cell still shows another file; decodeFile gives
            // null for a file it cannot decode.
            thumbnail.setImageBitmap(BitmapFactory.decodeFile(images.get(position).getPath(), options));
            return thumbnail;
        }
    }
}
