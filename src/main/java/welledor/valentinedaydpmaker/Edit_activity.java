/*
 * Runs the photo-editing screen: the image from WelleDor.bitmap sits under a frame loaded from the
 * app's frame assets, and the user can flip the image, tint the frame, apply one of 19 Effact
 * filters, and place sticker and text bitmaps as StickerView layers inside fl_Main. Each bottom
 * tab first whitens every icon through refreshIconColors, then tints its own and shows one panel
 * while hiding the rest. Sticker and text layers share mViews, which keeps their stacking order,
 * and mCurrentView, the layer in edit mode. Saving clears that edit border, draws fl_Main into a
 * bitmap, writes it as a JPEG and opens the Save screen, either at once or from the callbacks of
 * an interstitial ad load.
 */
package welledor.valentinedaydpmaker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import welledor.valentinedaydpmaker.MyTouch.MultiTouchListener;
import welledor.valentinedaydpmaker.Sticker.OnTouch;
import welledor.valentinedaydpmaker.Sticker.StickerView;

/**
 * The views and shared state live in fields. onCreate binds them and wires the listeners, and the
 * helpers below are called from onCreate, from those listeners and from onActivityResult.
 */
public class Edit_activity extends AppCompatActivity {


    public static final int FLIP_VERTICAL = 1;
    public static final int FLIP_HORIZONTAL = 2;
    /**
     * onActivityResult matches this request code to treat the result as a picked gallery image.
     * Text results from AddText use 1001 instead.
     */
    private static final int RE_GALLERY = 101;
    /**
     * The sticker being edited, of this activity alone.
     */
    public StickerView mCurrentView;
    public TextView effectIcon;
    public ImageView imageView1;
    public ImageView effectButton;
    public ImageView textButton;
    public ImageView iv_save;
    public HorizontalListView effectListView;
    public HorizontalListView frameListView;
    public HorizontalListView stickerListView;
    public SeekBar colorSeekBar;
    public TextView hueButton;
    public ImageView stickerButton;
    public ImageView frameButton;
    public ImageView flipButton;
    public CustomSquareImageView img;
    /**
     * Filled by arrylistEffact with one FilterModel per effect row, in the same order as the
     * position switch in showEffects.
     */
    public ArrayList<FilterModel> effectlist;
    public ArrayList<String> frameList_n;
    /**
     * Asset-relative paths such as frame/name, built by addAssetsImages. A row's position in the
     * frame adapter equals its index here, which is how showFrame reads it.
     */
    public ArrayList<String> frameList;
    /**
     * The activity itself, kept as a field so listeners can reach it for adapters and asset
     * lookups, where this would mean the listener.
     */
    public Context context = this;
    public ArrayList<String> stickerlist_n;
    /**
     * Asset-relative sticker paths from addAssetsImages_s, indexed by the position of a tapped row
     * in the sticker list.
     */
    public ArrayList<String> stickerlist;
    public ImageView iv_Back;
        /**
         * Shared border clearer. The five tab buttons, refreshIconColors and the save button call
         * removeBorder so the edited layer leaves edit mode. Before any layer exists, mCurrentView
         * is null and the call does nothing.
         */
        public OnTouch stickerTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
        }
    };
    private FrameLayout fl_Main;
    /**
     * Sticker and text layers in stacking order. onTop moves a layer to the end and brings it to
     * the front of fl_Main, so the last entry is the one drawn on top.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * True while imageView1 is unflipped. The flip button toggles it together with the Y rotation.
     */
    private boolean flagForFlip = true;
    private StickerAdapter stickeradper;
    private MyBaseAdapter myBaseAdapter;
    /**
     * Font from WelleDor.getTextTypeface, applied to the title, the tab labels and the back
     * dialog's texts.
     */
    private Typeface typeface;
    private TextView tv_title, tv_sticker, tv_frame, tv_effect, tv_text, tv_flip;
    private FilterAdapter filteradpter;
    private AdView adView;
    private InterstitialAd interstitialAdFB;
    private boolean isClickedAds = false;
    private int adscode;
    private File path;



    /**
     * Lists the asset folder pathStr and stores each entry prefixed by the folder name. For
     * example, folder sticker and entry a.png give sticker/a.png, the form AssetManager.open
     * takes. Each call starts a fresh list. If list throws, the exception comes before the loop,
     * so the list stays empty.
     */
    private void addAssetsImages_s(Context mContext, String pathStr) {
        stickerlist = new ArrayList<>();
        try {
            for (String path : mContext.getAssets().list(pathStr)) {
                stickerlist.add(pathStr + File.separator + path);
                Log.e("pathList item", (pathStr + File.separator + path));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps bitmap in a new StickerView layer and routes its delete, edit and raise callbacks to
     * mViews and fl_Main. It then adds the layer as the newest child of fl_Main and makes it the
     * layer in edit mode.
     */
    private void addStickerView(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the layer from both the order list and the layout, so the two stay in
                // step.
                mViews.remove(stickerView);
                fl_Main.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is taken as non-null here. This holds once any sticker has been
                // added, because setCurrentEdit always assigns it.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                stickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // A layer that is already last is already on top, so nothing moves.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                // Moves the touched sticker to the end of mViews, so the end of the list is the
                // top entry, and raises it in fl_Main to match. An index of -1, for a view no
                // longer in the list, would make remove throw.
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
                stickerTemp.bringToFront();
            }
        });
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(300, 300, Gravity.CENTER));
        // addView with flp gives the layer a MATCH_PARENT size, centred in fl_Main.
        fl_Main.addView(stickerView, flp);
        // Appended last, which matches its place as the newest and topmost child of fl_Main.
        mViews.add(stickerView);
        // Takes edit mode from whichever layer held it before.
        setCurrentEdit(stickerView);
    }

    /**
     * Same layer setup as addStickerView, used for the text bitmap returned by AddText. Text and
     * sticker layers share mViews, mCurrentView and the same callback behaviour.
     */
    private void addTexView(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                fl_Main.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                stickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Example: with mViews holding A, B, C and A touched, position is 0. A is removed
                // and re-added at the end, giving B, C, A, and bringToFront draws A above the
                // others.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
                stickerTemp.bringToFront();
            }
        });
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(300, 300, Gravity.CENTER));
        fl_Main.addView(stickerView, flp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Builds 19 entries, one for each case 0 to 18 in showEffects. All of them use the same
     * drawable, so the entry count only sets how many rows the list shows.
     */
    private void arrylistEffact() {
        // A new list on each call, so repeated showEffects calls keep 19 entries instead of adding
        // another 19 each time.
        effectlist = new ArrayList<>();
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));
        effectlist.add(new FilterModel(R.drawable.iv_effect));

    }

    /**
     * Called each time the effect tab is pressed. It rebuilds the effect list, gives the list view
     * a new FilterAdapter, and installs the click handler that applies the chosen effect to
     * imageView1.
     */
    private void showEffects() {
        // Must run first, because the adapter below is given effectlist.
        arrylistEffact();

        filteradpter = new FilterAdapter(Edit_activity.this, effectlist);
        effectListView.setAdapter(filteradpter);

        effectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Marks the row as selected and redraws the rows before the effect itself is
                // applied.
                filteradpter.setSelectedPosition(position);
                filteradpter.notifyDataSetChanged();
                // Positions do not follow the Effact method numbers: position 3 calls applyEffect4
                // and position 7 calls applyEffect9. Adding or reordering a row therefore means
                // editing this mapping as well as arrylistEffact. Position 0 calls
                // applyEffectNone.
                switch (position) {
                    case 0:
                        Effact.applyEffectNone(imageView1);
                        break;
                    case 1:
                        Effact.applyEffect1(imageView1);
                        break;
                    case 2:
                        Effact.applyEffect2(imageView1);
                        break;
                    case 3:
                        Effact.applyEffect4(imageView1);
                        break;
                    case 4:
                        Effact.applyEffect5(imageView1);
                        break;
                    case 5:
                        Effact.applyEffect6(imageView1);
                        break;
                    case 6:
                        Effact.applyEffect7(imageView1);
                        break;
                    case 7:
                        Effact.applyEffect9(imageView1);
                        break;
                    case 8:
                        Effact.applyEffect11(imageView1);
                        break;
                    case 9:
                        Effact.applyEffect12(imageView1);
                        break;
                    case 10:
                        Effact.applyEffect14(imageView1);
                        break;
                    case 11:
                        Effact.applyEffect15(imageView1);
                        break;
                    case 12:
                        Effact.applyEffect16(imageView1);
                        break;
                    case 13:
                        Effact.applyEffect17(imageView1);
                        break;
                    case 14:
                        Effact.applyEffect18(imageView1);
                        break;
                    case 15:
                        Effact.applyEffect19(imageView1);
                        break;
                    case 16:
                        Effact.applyEffect20(imageView1);
                        break;
                    case 17:
                        Effact.applyEffect21(imageView1);
                        break;
                    case 18:
                        Effact.applyEffect22(imageView1);
                        break;

                }

            }
        });
    }

    /**
     * Turns every tab icon and label back to white and clears the sticker edit border. Each tab
     * handler calls this first and then tints its own icon and label with custom_Color, so only
     * the pressed tab stays highlighted.
     */
    private void refreshIconColors() {
        stickerTouch.removeBorder();
        textButton.setColorFilter(getResources().getColor(R.color.white));
        frameButton.setColorFilter(getResources().getColor(R.color.white));
        effectButton.setColorFilter(getResources().getColor(R.color.white));
        stickerButton.setColorFilter(getResources().getColor(R.color.white));
        tv_frame.setTextColor((getResources().getColor(R.color.white)));
        flipButton.setColorFilter(getResources().getColor(R.color.white));
        tv_flip.setTextColor((getResources().getColor(R.color.white)));
        tv_sticker.setTextColor((getResources().getColor(R.color.white)));
        tv_effect.setTextColor((getResources().getColor(R.color.white)));
        tv_text.setTextColor((getResources().getColor(R.color.white)));
    }

    /**
     * position indexes frameList directly. If the frame asset folder is empty, the showFrame(0)
     * call in onCreate throws IndexOutOfBoundsException.
     */
    private void showFrame(int position) {

        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the asset stream even when decoding fails. On IOException the
        // previous frame stays shown. A file BitmapFactory cannot decode gives null, which clears
        // img.
        try (InputStream istr = assetManager.open(frameList.get(position))) {
            img.setImageBitmap(BitmapFactory.decodeStream(istr));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders v and its children, sticker layers included, into a new ARGB_8888 bitmap of v's
     * current size. v must already be laid out, because a width or height of 0 makes createBitmap
     * throw IllegalArgumentException.
     */
    private Bitmap captureView(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(
                v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Shows a confirmation that only its buttons can close, because setCancelable(false) ignores
     * back presses and outside taps. Go Back finishes the activity, and Stay Here only dismisses
     * the dialog.
     */
    private void onBackDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        dialog.setCancelable(false);
        // The transparent window background leaves only the custom_dailog layout visible, without
        // the default dialog window behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set the custom dialog components - text and buttons


        TextView text = (TextView) dialog.findViewById(R.id.txt_dia);
        text.setTypeface(typeface);
        text.setText("Are You Sure ? \nDiscard this Image !");
        text.setTypeface(typeface);
        TextView txtno = (TextView) dialog.findViewById(R.id.btn_no);
        txtno.setText("Stay Here");
        txtno.setTypeface(typeface);
        txtno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView txtyes = (TextView) dialog.findViewById(R.id.btn_yes);
        txtyes.setText("Go Back");
        txtyes.setTypeface(typeface);
        txtyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() does not return early, so the dismiss after it still runs.
                finish();
                dialog.dismiss();
            }
        });
        TextView dia_rate = (TextView) dialog.findViewById(R.id.btn_rate);
        dia_rate.setTypeface(typeface);
        // The rate button in the shared dialog layout is hidden, leaving only the two choices.
        dia_rate.setVisibility(View.GONE);

        dialog.show();
    }

    /**
     * Writes a full-quality JPEG named from the current second into external storage under
     * WelleDor.appname. Two saves within the same second use the same name, and the second
     * overwrites the first. Answers whether the JPEG was written.
     */
    private boolean saveImage(Bitmap finalBitmap) {

        Log.v("TAG", "saveImageInCache is called");
        // The root of shared external storage. The folder below it is named by WelleDor.appname
        // and created on demand. If it cannot be created, opening the stream fails and the method
        // returns false.
        File myDir = Environment.getExternalStorageDirectory();
        File fileLoc = new File(myDir.getAbsolutePath() + "/" + WelleDor.appname);
        fileLoc.mkdirs();
        // The pattern yyyyMMdd_HHmmss gives eight date digits, an underscore and six time digits,
        // so the names sort by save time.
        String imagename = "Photo_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(fileLoc, imagename);
        String mImagePath = "file://" + myDir.getAbsolutePath() + "/" + WelleDor.appname + "/" + imagename;
        WelleDor.shareuri = myDir.getAbsolutePath() + "/" + WelleDor.appname + "/" + imagename;
        Log.d("cache uri=", mImagePath);

        try (OutputStream fOut = new FileOutputStream(file)) {
            // Quality 100 is the JPEG maximum. compress returns false if the bitmap could not be
            // encoded, and that result is what the caller receives.
            boolean saved = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();

            // Asks the media scanner to index the new file so it appears in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Clears edit mode on the previous layer before setting it on the new one. The null check
     * covers the first layer ever added, when there is no previous one.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Same listing as addAssetsImages_s, but fills frameList. onCreate calls it with frame before
     * building the frame adapter that takes this list.
     */
    public void addAssetsImages(Context mContext, String pathStr) {
        frameList = new ArrayList<>();
        frameList.clear();
        try {
            for (String path : mContext.getAssets().list(pathStr)) {
                frameList.add(pathStr + File.separator + path);
                Log.e("pathList item", (pathStr + File.separator + path));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for a network that is connected or still connecting, and false when there is no
     * active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For Image Set From Gallery
        if (resultCode == RESULT_OK && requestCode == RE_GALLERY) {
            // Replaces the main image with the picked URI and attaches a new MultiTouchListener so
            // the new image can be moved like the first one.
            Uri uri = data.getData();
            imageView1.setImageURI(uri);
            imageView1.setOnTouchListener(new MultiTouchListener());
        }
        // For Add Text: AddText sets RESULT_OK on Done alone.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The text arrives as the static bitmap AddText.textBitmap and becomes a layer like a
            // sticker, not as editable text.
            addTexView(AddText.textBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly. Only the dialog's Go Back
        // does.
        onBackDialog();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_activity);

        // Ads.FBBanner receives the banner container from this layout.
        Ads.FBBanner(this, (LinearLayout) findViewById(R.id.Fb_banner_cantain));

        // for font
        typeface = WelleDor.getTextTypeface(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(typeface);

        img = (CustomSquareImageView) findViewById(R.id.iv_frm);
        imageView1 = (ImageView) findViewById(R.id.iv_id);
        iv_Back = (ImageView) findViewById(R.id.iv_Back);
        fl_Main = (CustomSquareFrameLayout) findViewById(R.id.fl_Main);
        colorSeekBar = (SeekBar) findViewById(R.id.blueBar);
        // Shows the bitmap held in WelleDor.bitmap and lets the user move it with
        // MultiTouchListener.
        imageView1.setImageBitmap(WelleDor.bitmap);
        imageView1.setOnTouchListener(new MultiTouchListener());


        flipButton = (ImageView) findViewById(R.id.btn_flip);
        tv_flip = (TextView) findViewById(R.id.tv_flip);

        frameButton = (ImageView) findViewById(R.id.btn_fram);
        stickerButton = (ImageView) findViewById(R.id.btn_sticker);
        effectButton = (ImageView) findViewById(R.id.btn_effect);
        textButton = (ImageView) findViewById(R.id.btn_text);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        hueButton = (TextView) findViewById(R.id.huv);
        effectIcon = (TextView) findViewById(R.id.iv_effect);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_effect = (TextView) findViewById(R.id.tv_effect);
        tv_sticker = (TextView) findViewById(R.id.tv_sticker);
        tv_frame = (TextView) findViewById(R.id.tv_frame);

        tv_frame.setTypeface(typeface);
        tv_sticker.setTypeface(typeface);
        tv_effect.setTypeface(typeface);
        tv_text.setTypeface(typeface);
        tv_flip.setTypeface(typeface);

        effectListView = (HorizontalListView) findViewById(R.id.lv_effect);
        frameListView = (HorizontalListView) findViewById(R.id.lv_frame);
        stickerListView = (HorizontalListView) findViewById(R.id.lv_sticker);

        // Both asset lists must be built here, before the adapters that take them and before
        // showFrame(0) reads the first frame.
        addAssetsImages(this, "frame");
        addAssetsImages_s(this, "sticker");
        myBaseAdapter = new MyBaseAdapter(context, frameList);
        stickeradper = new StickerAdapter(context, stickerlist);
        frameListView.setAdapter(myBaseAdapter);
        stickerListView.setAdapter(stickeradper);
        // effectlist is still null at this point, since it is filled only by arrylistEffact
        // through showEffects. So this adapter starts with no data until the effect button is first
        // pressed.
        effectListView.setAdapter(new FilterAdapter(context, effectlist));
        // Shows the first frame so the screen opens with a frame, matching the frame tab that is
        // highlighted at the end of onCreate.
        showFrame(0);


        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerTouch.removeBorder();
                refreshIconColors();
                tv_flip.setTextColor((getResources().getColor(R.color.custom_Color)));
                flipButton.setColorFilter(getResources().getColor(R.color.custom_Color));

                stickerListView.setVisibility(View.GONE);
                frameListView.setVisibility(View.GONE);
                effectListView.setVisibility(View.GONE);
                colorSeekBar.setVisibility(View.GONE);
                effectIcon.setVisibility(View.GONE);
                hueButton.setVisibility(View.GONE);
                // Alternates between 180 and 360 degrees around the Y axis. 360 looks the same as
                // the unflipped image, so each press mirrors imageView1 or restores it.
                if (flagForFlip) {
                    imageView1.setRotationY(180);
                    flagForFlip = false;
                } else {
                    imageView1.setRotationY(360);
                    flagForFlip = true;
                }

            }
        });


        colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {

                // Each progress change picks a fresh random colour, and progresValue is not read.
                // nextInt(255) gives components from 0 to 254. MULTIPLY scales each channel of img
                // by component/255, so a colour of (254, 0, 0) keeps nearly all of red and removes
                // green and blue.
                Random rnd = new Random();
                img.setColorFilter(new PorterDuffColorFilter(Color.rgb(rnd.nextInt(255), rnd.nextInt(255), rnd.nextInt(255)), PorterDuff.Mode.MULTIPLY));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackDialog();
            }
        });


        // Frame tab: highlights itself and shows only the frame list.
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerTouch.removeBorder();
                refreshIconColors();
                tv_frame.setTextColor((getResources().getColor(R.color.custom_Color)));
                frameButton.setColorFilter(getResources().getColor(R.color.custom_Color));

                frameListView.setVisibility(View.VISIBLE);
                stickerListView.setVisibility(View.GONE);
                effectListView.setVisibility(View.GONE);
                colorSeekBar.setVisibility(View.GONE);
                effectIcon.setVisibility(View.GONE);
                hueButton.setVisibility(View.GONE);

            }
        });

        // Sticker tab: highlights itself and shows only the sticker list. Tapping a sticker there
        // adds a layer.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerTouch.removeBorder();
                refreshIconColors();
                tv_sticker.setTextColor((getResources().getColor(R.color.custom_Color)));
                stickerButton.setColorFilter(getResources().getColor(R.color.custom_Color));
                stickerListView.setVisibility(View.VISIBLE);
                frameListView.setVisibility(View.GONE);
                effectListView.setVisibility(View.GONE);
                colorSeekBar.setVisibility(View.GONE);
                effectIcon.setVisibility(View.GONE);
                hueButton.setVisibility(View.GONE);

            }
        });
        // Effect tab: rebuilds the effect list through showEffects and shows the effectIcon and
        // hueButton switches. It leaves effectListView's visibility as it was, and effectIcon is
        // what shows that list.
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerTouch.removeBorder();
                refreshIconColors();
                tv_effect.setTextColor((getResources().getColor(R.color.custom_Color)));
                effectButton.setColorFilter(getResources().getColor(R.color.custom_Color));
                frameListView.setVisibility(View.GONE);
                stickerListView.setVisibility(View.GONE);
                colorSeekBar.setVisibility(View.GONE);
                effectIcon.setVisibility(View.VISIBLE);
                hueButton.setVisibility(View.VISIBLE);
                showEffects();

            }
        });
        // Inside the effect tab, this shows the effect list and hides the slider, keeping both
        // switches visible.
        effectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectListView.setVisibility(View.VISIBLE);
                frameListView.setVisibility(View.GONE);
                stickerListView.setVisibility(View.GONE);
                colorSeekBar.setVisibility(View.GONE);
                hueButton.setVisibility(View.VISIBLE);
                effectIcon.setVisibility(View.VISIBLE);
            }
        });
        // Shows the tint slider in place of the effect list, keeping both switches visible.
        hueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorSeekBar.setVisibility(View.VISIBLE);
                frameListView.setVisibility(View.GONE);
                stickerListView.setVisibility(View.GONE);
                effectListView.setVisibility(View.GONE);
                effectIcon.setVisibility(View.VISIBLE);
                hueButton.setVisibility(View.VISIBLE);
            }
        });

        // Text tab: hides every panel and opens AddText with request code 1001. onActivityResult
        // turns its result into a layer.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerTouch.removeBorder();
                refreshIconColors();
                tv_text.setTextColor((getResources().getColor(R.color.custom_Color)));
                textButton.setColorFilter(getResources().getColor(R.color.custom_Color));

                stickerListView.setVisibility(View.GONE);
                frameListView.setVisibility(View.GONE);
                effectListView.setVisibility(View.GONE);
                colorSeekBar.setVisibility(View.GONE);
                effectIcon.setVisibility(View.GONE);
                hueButton.setVisibility(View.GONE);
                Intent i = new Intent(Edit_activity.this, AddText.class);
                startActivityForResult(i, 1001);
            }
        });

        // Marks the chosen frame and loads it into img. position indexes frameList directly.
        frameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                myBaseAdapter.setSelectedPosition(position);
                myBaseAdapter.notifyDataSetChanged();

                showFrame(position);
            }
        });

        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the edit border first so it is not drawn into the captured image.
                stickerTouch.removeBorder();
                // The capture is kept in WelleDor.finalBitmap as well as written to storage.
                Bitmap bitmap = WelleDor.finalBitmap = captureView(fl_Main);
                // A failed write stops here with a toast, and neither the ad load nor the Save
                // screen follows.
                if (!saveImage(bitmap)) {
                    Toast.makeText(Edit_activity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When Ads.ShowFBFullAd returns true, an interstitial load is started and Save
                // opens from its dismissed or error callback. Otherwise Save opens at once.
                if(Ads.ShowFBFullAd(Edit_activity.this,true)) {
                    Splash.interstitialAdFB.loadAd(Splash.interstitialAdFB.buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    Log.e("TAG", "Interstitial ad dismissed.");
                                    Ads.ShowFBFullAd(Edit_activity.this, false);
                                    startActivity(new Intent(Edit_activity.this, Save.class));
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    Log.e("TAG", "Interstitial ad dismissed.");
                                    Ads.ShowFBFullAd(Edit_activity.this, false);
                                    startActivity(new Intent(Edit_activity.this, Save.class));
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }
                            })
                            .build());

                }else{
                    startActivity(new Intent(Edit_activity.this, Save.class));
                }
            }
        });

        stickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickeradper.setSelectedPosition(position);
                stickeradper.notifyDataSetChanged();
                AssetManager assetManager = context.getAssets();
                // Reads the sticker asset at the tapped position and adds it as a new layer. An
                // IOException adds nothing.
                try (InputStream istr = assetManager.open(stickerlist.get(position))) {
                    addStickerView(BitmapFactory.decodeStream(istr));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // Until the effect tab first runs showEffects, a tap here only runs showEffects. That call
        // replaces this listener with the one that applies effects.
        effectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showEffects();
            }
        });
        // Initial state: all tabs are reset, then the frame tab is highlighted and its list shown,
        // to match showFrame(0).
        refreshIconColors();

        tv_frame.setTextColor((getResources().getColor(R.color.custom_Color)));
        frameButton.setColorFilter(getResources().getColor(R.color.custom_Color));
        frameListView.setVisibility(View.VISIBLE);
    }

}
