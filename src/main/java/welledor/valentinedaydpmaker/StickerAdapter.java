/*
 * Shows images from asset paths: getView opens each path through AssetManager, decodes it into the
 * row's image view and frames the row at selectedPosition. Unlike the static field in
 * MyBaseAdapter, the selection here belongs to each instance. It starts at 0, so the first row is
 * framed until setSelectedPosition is called and the list rebinds.
 */
package welledor.valentinedaydpmaker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

    public ArrayList<String> assetPaths;
    private final Context context;
    public LayoutInflater inflater;
    public ImageView imageView;
    private int selectedPosition;
    private LinearLayout llmain;

    public StickerAdapter(Context context, ArrayList<String> assetPaths) {
        this.assetPaths = assetPaths;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int position)
    {
        selectedPosition=position;
    }

    @Override
    public int getCount() {
        return this.assetPaths.size();
    }

    @Override
    public Object getItem(int i) {
        return this.assetPaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View rowView = view;

        // Recycled rows are rebound in place; a new row is inflated only when none is offered.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.frame, null);
        }

        imageView = rowView.findViewById(R.id.ivid);

        llmain = rowView.findViewById(R.id.llmain);

        AssetManager assetManager = context.getAssets();
        // If the asset cannot be opened, the exception is printed and the row keeps its previous
        // image. A stream that is not a decodable image gives a null bitmap, which clears the
        // view.
        try (InputStream stream = assetManager.open(assetPaths.get(i))) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            imageView.setImageBitmap(bitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }

        if(selectedPosition == i) {
            llmain.setBackgroundResource(R.drawable.buttonbg);
        } else {
            llmain.setBackgroundResource(0);
        }
        return rowView;
    }
}
