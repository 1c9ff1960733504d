/*
 * Shows a full-screen dialog where the user types text, picks a font from assets and a color from
 * a generated HSV palette, then renders that text to a cropped bitmap. Toolbar buttons switch
 * between the keyboard, the font grid and the color grid, hiding the other panels each time. On
 * done, the styled text is captured through a TextView drawing cache into a new ImageView,
 * rendered with loadBitmapFromView and trimmed by cropToContent. The result is stored in the
 * static textBitmap before the activity finishes with RESULT_OK, so the caller reads it from that
 * field.
 */
package welledor.valentinedaydpmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AddText extends Activity {
    /*Fonts*/
    public String[] fontFiles = {"font22.ttf", "font23.ttf", "font24.ttf", "font25.ttf",
            "font26.ttf", "font27.ttf", "font28.TTF", "font29.ttf", "font30.ttf", "font31.otf",
            "font32.ttf", "font33.ttf", "font34.ttf", "font35.TTF", "font36.TTF", "font37.OTF",
            "font38.ttf", "font39.otf",
            "font1.ttf", "font2.ttf", "font3.ttf", "font4.TTF", "font5.ttf", "font6.TTF", "font9.ttf",
            "font11.ttf", "font12.ttf", "font14.TTF", "font16.TTF", "font17.ttf", "font20.ttf"};
    private LinearLayout lyfontlist,lycolorlist;
    private EditText edittext;
    /**
     * Last font picked from the grid; it stays null until a font item is clicked, and the done
     * handler applies it as it is.
     */
    private Typeface type;
    /**
     * Result read by the caller after RESULT_OK. It may be null when the rendered text has no
     * pixel with nonzero alpha.
     */
    public static Bitmap textBitmap;
    /**
     * Scratch bitmap and canvas, replaced on every loadBitmapFromView call.
     */
    public static Bitmap drawnBitmap;
    public static Canvas drawCanvas;
    /**
     * Side length in pixels of each square color cell.
     */
    private static int columnWidth = 80;
    /**
     * Text color applied on done; it stays white until a color cell is clicked.
     */
    private int mPickedColor = Color.WHITE;
    private int scratchWidth = 0;
    public GridView colorGrid,fontGrid;
    public ImageView fontButton,colorButton,keyboardButton,doneButton;
    public InputMethodManager inputMethodManager;
    /**
     * Converts a hue in degrees and a saturation and value in 0..1 into a fully opaque ARGB int.
     */
    public static int HSVColor(float h, float s, float v){
        int alpha = 255;
        float[] hsv = {h,s,v};
        return Color.HSVToColor(alpha,hsv);
    }

    /**
     * Builds the palette in four bands: full-saturation hues, lighter tints, darker shades, then
     * grays. Each hue loop runs h = 0, 20, ..., 360, which is 19 hues. The first band therefore
     * has 19 colors, the second 57 and the third 38.
     */
    public static ArrayList HSVColors(){
        float increment = 20.0f;

        ArrayList colors = new ArrayList();

        // (H, 1, 1)
        for(float h=0.0f;h<=360.0f;h+=increment){
            colors.add(HSVColor(h,1.0f,1.0f));
        }

        // (H, S, 1)
        for(float h=0.0f;h<=360.0f;h+=increment){
            colors.add(HSVColor(h,0.25f,1.0f));
            colors.add(HSVColor(h,0.5f,1.0f));
            colors.add(HSVColor(h,0.75f,1.0f));
        }

        // (H, 1, V)
        for(float h=0.0f;h<=360.0f;h+=increment){
            colors.add(HSVColor(h,1.0f,0.5f));
            colors.add(HSVColor(h,1.0f,0.75f));
        }

        // (0, 0, V)
        for(float v=0.0f;v<=1.0f;v+=0.1f){
            // Zero saturation gives grays that run from black upward as v grows.
            colors.add(HSVColor(0.0f,0.0f,v));
        }

        return colors;
    }

    /**
     * Renders a view into a new bitmap. A view that was never measured reports height 0, so it is
     * measured and laid out at the origin first. The fresh ImageView from the done handler takes
     * this path. A view that already has a size is drawn at its current bounds.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // ARGB_8888 keeps the alpha channel that cropToContent reads to find the text bounds.
            drawnBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(drawnBitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(drawCanvas);
            return drawnBitmap;
        } else {
            drawnBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(drawnBitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(drawCanvas);
            return drawnBitmap;
        }
    }
    /**
     * Trims fully transparent margins by scanning inward from each edge for the first pixel whose
     * alpha is above zero. For a 100x50 bitmap whose visible pixels span columns 10..89 and rows
     * 5..44, it returns the 80x40 region at (10, 5).
     */
    public Bitmap cropToContent(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        // largeX and largeY start at -1. If no visible pixel exists they stay below smallX and
        // smallY, and the method returns null instead of creating an empty bitmap.
        int smallX = 0, largeX = -1, smallY = 0, largeY = -1;
        outer:
        {
            // Rows from top to bottom: the first row holding a visible pixel is the top edge.
            for (int i = 0; i < imgHeight; i++) {
                for (int j = 0; j < imgWidth; j++) {
                    // Shifting the ARGB int right by 24 bits and masking with 0xff isolates the
                    // alpha byte.
                    if (((bmp.getPixel(j, i) >> 24) & 0xff) > 0x00) {
                        smallY = i;
                        break outer;
                    }
                }
            }
        }
        outer:
        {
            // Columns from left to right give the left edge.
            for (int i = 0; i < imgWidth; i++) {
                for (int j = 0; j < imgHeight; j++) {
                    if (((bmp.getPixel(i, j) >> 24) & 0xff) > 0x00) {
                        smallX = i;
                        break outer;
                    }
                }
            }
        }
        outer:
        {
            // Columns from right to left give the right edge.
            for (int i = imgWidth - 1; i >= 0; i--) {
                for (int j = imgHeight - 1; j >= 0; j--) {
                    if (((bmp.getPixel(i, j) >> 24) & 0xff) > 0x00) {
                        largeX = i;
                        break outer;
                    }
                }
            }
        }
        outer:
        {
            // Rows from bottom to top give the bottom edge.
            for (int i = imgHeight - 1; i >= 0; i--) {
                for (int j = imgWidth - 1; j >= 0; j--) {
                    if (((bmp.getPixel(j, i) >> 24) & 0xff) > 0x00) {
                        largeY = i;
                        break outer;
                    }
                }
            }
        }
        if (largeX < smallX || largeY < smallY)
            return null;
        // The +1 makes the bounds inclusive, so edges 10 and 89 give a width of 80.
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity sets no layout of its own; all of its UI lives in the dialog built here.
        selecttext();
    }

    @SuppressLint("WrongConstant")
    public void selecttext() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_add_text);

        Window window = dialog.getWindow();
        // A transparent window background lets only the layout's own drawing show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so the user can type straight into the focused edit text.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        TextView previewText = new TextView(this);

        // edit text
        edittext = (EditText) dialog.findViewById(R.id.edittext);
        edittext.requestFocus();



        // font Style
        lyfontlist = (LinearLayout) dialog.findViewById(R.id.lyfontlist);
        // The font and color panels start hidden; the toolbar buttons show them one at a time.
        lyfontlist.setVisibility(View.GONE);


        fontGrid = (GridView) dialog.findViewById(R.id.gvfontlist);
        fontGrid.setAdapter(new CardFontStyleAdapter(this, fontFiles));
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // Loads the typeface from the asset named at the clicked position and keeps it in
                // type for the done handler.
                type = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                edittext.setTypeface(type);
                previewText.setTypeface(type);
            }
        });


        //color picker
        lycolorlist = (LinearLayout) dialog.findViewById(R.id.lycolorlist);
        lycolorlist.setVisibility(View.GONE);

        colorGrid = (GridView) dialog.findViewById(R.id.gvcolorlist);
        final ArrayList colors = HSVColors();

        // Uses the stock one-line list item only as a TextView to recolor. Each cell gets its
        // palette color as background, no text and a square size of columnWidth.
        final ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, colors){
            @Override
            public View getView(int position, View convertView, ViewGroup parent){
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setBackgroundColor((int)colors.get(position));
                tv.setText("");
                // The params are replaced first so that the cast to GridView.LayoutParams below
                // holds, then resized to the fixed cell size.
                tv.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.MATCH_PARENT));

                GridView.LayoutParams params = (GridView.LayoutParams) tv.getLayoutParams();
                params.width = columnWidth;
                params.height = columnWidth;
                tv.setLayoutParams(params);
                tv.requestLayout();

                return tv;
            }
        };
        colorGrid.setAdapter(adapter);
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the Integer color stored in the list, so it unboxes directly to an
                // ARGB int.
                mPickedColor = (Integer) parent.getItemAtPosition(position);
                edittext.setTextColor(mPickedColor);
                previewText.setTextColor(mPickedColor);
            }
        });

        // keyboard
        keyboardButton = (ImageView) dialog.findViewById(R.id.iv_keyboard);
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edittext,InputMethodManager.SHOW_FORCED);
                // Showing the keyboard hides both panels so the edit text is not covered.
                lyfontlist.setVisibility(View.GONE);
                lycolorlist.setVisibility(View.GONE);
            }
        });
        // font
        fontButton = (ImageView) dialog.findViewById(R.id.iv_fontstyle);
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The font and color buttons each show their own panel, hide the other one and
                // close the keyboard.
                lyfontlist.setVisibility(View.VISIBLE);
                lycolorlist.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
            }
        });
        // color
        colorButton = (ImageView) dialog.findViewById(R.id.iv_color);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                lycolorlist.setVisibility(View.VISIBLE);
                lyfontlist.setVisibility(View.GONE);
            }
        });
        //Done
        doneButton = (ImageView) dialog.findViewById(R.id.iv_done);
        final TextView txtEnterText = (TextView) dialog.findViewById(R.id.txtEnteredText);
        // The drawing cache is enabled up front so that buildDrawingCache in the done handler can
        // capture the styled text; it is switched off again once the bitmap is made.
        txtEnterText.setDrawingCacheEnabled(true);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String text = edittext.getText().toString();
                // Empty input keeps the dialog open with a toast, and no bitmap is produced.
                if (text.isEmpty()) {
                    Toast.makeText(AddText.this, "text empty", Toast.LENGTH_SHORT).show();
                } else {
                    // Copies the typed text, font and color into txtEnteredText, whose drawing
                    // cache becomes the image.
                    txtEnterText.setText(text);
                    txtEnterText.setTypeface(type);
                    txtEnterText.setTextColor(mPickedColor);
                    txtEnterText.setGravity(Gravity.CENTER);
                    // A new ImageView that has never been measured holds the cache, so
                    // loadBitmapFromView takes its measure-and-layout branch.
                    ImageView image = new ImageView(AddText.this);
                    txtEnterText.buildDrawingCache();
                    image.setImageBitmap(txtEnterText.getDrawingCache());
                    textBitmap = AddText.loadBitmapFromView(image);
                    // This can leave textBitmap null when nothing visible was drawn.
                    textBitmap = cropToContent(textBitmap);
                    txtEnterText.setDrawingCacheEnabled(false);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                    // Dismissing first removes the dialog window before the activity finishes.
                    dialog.dismiss();
                    // RESULT_OK tells the caller that textBitmap has just been set.
                    AddText.this.setResult(RESULT_OK);
                    AddText.this.finish();
                }
            }
        });
        // close the dialog and the activity when the user releases the back key
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Acts only on the release of a back press that was not canceled, so one press
                // closes the screen once. Returning true consumes the event.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dialog.cancel();
                    AddText.this.finish();
                    return true;
                }
                return false;
            }
        });
        dialog.show();
        // The size is set after show(): the window's attributes are copied and widened to
        // MATCH_PARENT so the dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
