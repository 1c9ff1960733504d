/*
 * Supplies the filter picker rows. For each position, getView decodes that FilterModel's drawable
 * into the row image, runs the Effact method paired with the position, and labels the row from
 * name by the same index. It gives the row a background only if the position matches
 * selectedPosition. Rows are recycled, so every bind resets image, text and background rather than
 * trusting what the view held before. setSelectedPosition only stores the index; the highlight
 * moves when the list rebinds its rows, for example after notifyDataSetChanged.
 */
package welledor.valentinedaydpmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapter {

    /**
     * Backing list read directly by getCount and getItem; the constructor keeps the caller's
     * reference, so changes made through it show on the next bind.
     */
    public ArrayList<FilterModel> filters;
    /**
     * Row labels indexed by position; only indices 0 to 18 are read, one per branch in getView, so
     * a label's index must stay equal to its row's position.
     */
    public String name[]= {
            "Original","Greyscale","Sepia","Bloom",
            "Kakao","Old","Moon","Night","Gold","Blue",
            "Charm","Happy","Candy","Smoky","Green","Toon",
            "Moonrise","Midnight","Punch"
    };

    public Context context;
    private LayoutInflater layoutInflater;
    /**
     * Highlighted row; it starts at 0, so the first row is marked until setSelectedPosition is
     * called.
     */
    private int selectedPosition;

    /**
     * The system inflater is looked up once here and reused for every row that has to be inflated.
     */
    @SuppressLint("WrongConstant")
    public FilterAdapter(Context context, ArrayList<FilterModel> filters)
    {
        this.context = context;
        this.filters = filters;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView = convertView;

        // A null convertView means no recycled row is available, so a new one is inflated;
        // otherwise the old row's views are rebound.
        if (rowView == null)
        {
            rowView = layoutInflater.inflate(R.layout.item_filter, null);
        }

        ImageView themeImage = rowView.findViewById(R.id.img_theme);
        TextView tv_name = rowView.findViewById(R.id.txt_name);
        tv_name.setTypeface(WelleDor.getTextTypeface(context));

        LinearLayout ll = rowView.findViewById(R.id.llmain);

        // The preview is decoded from the model's resource id on every bind; nothing is cached
        // between calls.
        themeImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), filters.get(position).FilterId()));


        // Each position picks its own Effact method and label. The method number is not the
        // position (3 uses applyEffect4, 7 uses applyEffect9), so reordering rows means moving the
        // branch and the name entry together.
        if (position==0)
        {
            Effact.applyEffectNone(themeImage);
            tv_name.setText(name[0]);
        }

        if (position==1)
        {
            Effact.applyEffect1(themeImage);
            tv_name.setText(name[1]);
        }
        if (position==2)
        {
            Effact.applyEffect2(themeImage);
            tv_name.setText(name[2]);
        }
        if (position==3)
        {
            Effact.applyEffect4(themeImage);
            tv_name.setText(name[3]);
        }

        if (position==4)
        {
            Effact.applyEffect5(themeImage);
            tv_name.setText(name[4]);
        }

        if (position==5)
        {
            Effact.applyEffect6(themeImage);
            tv_name.setText(name[5]);
        }

        if (position==6)
        {
            Effact.applyEffect7(themeImage);
            tv_name.setText(name[6]);
        }

        if (position==7)
        {
            Effact.applyEffect9(themeImage);
            tv_name.setText(name[7]);
        }

        if (position==8)
        {
            Effact.applyEffect11(themeImage);
            tv_name.setText(name[8]);
        }
        if (position==9)
        {
            Effact.applyEffect12(themeImage);
            tv_name.setText(name[9]);
        }
        if (position==10)
        {
            Effact.applyEffect14(themeImage);
            tv_name.setText(name[10]);
        }
        if (position==11)
        {
            Effact.applyEffect15(themeImage);
            tv_name.setText(name[11]);
        }
        if (position==12)
        {
            Effact.applyEffect16(themeImage);
            tv_name.setText(name[12]);
        }
        if (position==13)
        {
            Effact.applyEffect17(themeImage);
            tv_name.setText(name[13]);
        }
        if (position==14)
        {
            Effact.applyEffect18(themeImage);
            tv_name.setText(name[14]);
        }
        if (position==15)
        {
            Effact.applyEffect19(themeImage);
            tv_name.setText(name[15]);
        }
        if (position==16)
        {
            Effact.applyEffect20(themeImage);
            tv_name.setText(name[16]);
        }
        if (position==17)
        {
            Effact.applyEffect21(themeImage);
            tv_name.setText(name[17]);
        }
        if (position==18)
        {
            Effact.applyEffect22(themeImage);
            tv_name.setText(name[18]);
        }
        if (position == selectedPosition) {
            ll.setBackgroundResource(R.drawable.buttonbg);
        } else {
            // Resource id 0 clears the background, removing the highlight a recycled row may still
            // carry from another position.
            ll.setBackgroundResource(0);
        }

        return rowView;
    }

}
