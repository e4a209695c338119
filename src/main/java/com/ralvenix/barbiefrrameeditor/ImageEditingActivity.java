/*
 * Runs a photo editing screen: a picture from the camera or the gallery is shown in mainImage
 * inside canvasFrame, which also holds a frame overlay, image stickers and text stickers, and one
 * of 17 GPUImage filters can be applied to it. onClick dispatches the toolbar buttons, and three
 * ready flags decide whether a press opens or closes the sticker list, the frame list or the
 * filter strip. On API 23 and up, permission requests use codes 4, 5 and 6, and
 * onRequestPermissionsResult then resumes the camera, gallery or save. Saving snapshots and trims
 * canvasFrame, writes a JPEG and opens ShareActivity.
 */
package com.ralvenix.barbiefrrameeditor;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.g_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralvenix.barbiefrrameeditor.Constants.AppConfig;
import com.ralvenix.barbiefrrameeditor.Constants.FrameAdapter;
import com.ralvenix.barbiefrrameeditor.Constants.FrameItem;
import com.ralvenix.barbiefrrameeditor.Constants.HorizontalListView;
import com.ralvenix.barbiefrrameeditor.Constants.ImageTouchListener;
import com.ralvenix.barbiefrrameeditor.Constants.StickerAdapter;
import com.ralvenix.barbiefrrameeditor.Constants.TextStickerDialog;
import com.ralvenix.barbiefrrameeditor.filter.Filter1977;
import com.ralvenix.barbiefrrameeditor.filter.FilterAmaro;
import com.ralvenix.barbiefrrameeditor.filter.FilterBrannan;
import com.ralvenix.barbiefrrameeditor.filter.FilterEarlybird;
import com.ralvenix.barbiefrrameeditor.filter.FilterHefe;
import com.ralvenix.barbiefrrameeditor.filter.FilterHudson;
import com.ralvenix.barbiefrrameeditor.filter.FilterInkwell;
import com.ralvenix.barbiefrrameeditor.filter.FilterLomo;
import com.ralvenix.barbiefrrameeditor.filter.FilterLordKelvin;
import com.ralvenix.barbiefrrameeditor.filter.FilterNashville;
import com.ralvenix.barbiefrrameeditor.filter.FilterRise;
import com.ralvenix.barbiefrrameeditor.filter.FilterSierra;
import com.ralvenix.barbiefrrameeditor.filter.FilterSutro;
import com.ralvenix.barbiefrrameeditor.filter.FilterToaster;
import com.ralvenix.barbiefrrameeditor.filter.FilterValencia;
import com.ralvenix.barbiefrrameeditor.filter.FilterWalden;
import com.ralvenix.barbiefrrameeditor.filter.FilterXpRoll;
import com.ralvenix.barbiefrrameeditor.sticker.StickerListener;
import com.ralvenix.barbiefrrameeditor.sticker.StickerView;
import com.ralvenix.barbiefrrameeditor.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import yuku.ambilwarna.AmbilWarnaDialog;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class ImageEditingActivity extends Activity implements View.OnClickListener, StickerListener {

    LinearLayout themeLayout, effectContainer;
    private LinearLayout cameraButton, frameButton, galleryButton, stickerButton, textButton, effectButton;
    private ImageView themeImage, saveButton, backButton;
    private SeekBar opacitySeekBar;
    /**
     * Set by saveImageInCache to the written file's absolute path, or to null when writing failed;
     * saveAndShare checks it for null before leaving. Being static, it outlives this activity
     * instance.
     */
    public static String savedImagePath;
    private FrameLayout canvasFrame;
    private static final int MODE_CAM = 1;
    private static final int MODE_GALLERY = 2;
    /**
     * Content Uri reserved by captureImage and read back in onActivityResult. It is stored in the
     * instance-state Bundle under the key cameraImageUri and restored from there.
     */
    private Uri cameraImageUri;
    private ImageView mainImage;
    private ImageView frameImage;
    private Bundle extras;
    /**
     * Position in effectNames of the next thumbnail that filterCallback labels. initFilters and
     * onPostExecute set it to 0, and each callback raises it by one.
     */
    int effectIndex;
    private boolean saving;
    private HorizontalListView stickerList;
    Bitmap originalBitmap;
    public static Bitmap trimmedBitmap;
    private String imagePath;
    private int stickerResId;
    private int textId;
    private int stickerId;
    private StickerView currentSticker;
    private StickerAdapter stickerAdapter;
    /**
     * Each of the three ready flags is true while its panel will open on the next press of its
     * button. Opening a panel clears only its own flag, and any close resets all three.
     */
    private Boolean stickerPanelReady = true;
    Activity activity;
    /**
     * Parent FrameLayout of each thumbnail image, with the Original entry first. The cast requires
     * lay_thumb to wrap ivThumb in a FrameLayout.
     */
    ArrayList<FrameLayout> effectThumbs = new ArrayList<FrameLayout>();
    /**
     * View ids of the image and text stickers added to canvasFrame, used by hideStickerControls to
     * look the views up again. Nothing in this class removes an id from the list.
     */
    ArrayList<Integer> stickerIds = new ArrayList<>();
    private AdView adView;
    /**
     * Set true once a camera or gallery path has been passed to loadImage. The save button does
     * nothing more while it is false.
     */
    private Boolean hasImage = false;
    AdRequest adRequest;
    HorizontalScrollView filterScroll;

    /**
     * Contract between TextStickerDialog and this activity. One call adds a finished text sticker,
     * and the other asks for a color picker while passing along the text and font to restore
     * afterwards.
     */
    public interface TextStickerListener {

        public void onTextStickerAdded(String text, int color, String fontPath, String font);

        public void onTextColorPickRequested(String text, String font);
    }

    ArrayList<Integer> stickerResIds;

    /**
     * Labels for the filter thumbnails, in the same order in which initFilters adds the filters,
     * so effectNames[k] names filters.get(k). Both hold 17 entries.
     */
    String[] effectNames =
            {"1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo", "Lord Kelvin", "Nashville",
                    "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden", "Xp roll"};
    List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
    /**
     * A 4x5 color matrix laid out row by row, one row per output channel R, G, B and A. With 1 on
     * the diagonal and zero offsets, each channel maps to itself, so a pixel passes through
     * unchanged.
     */
    public float[] colorMatrix = {

            1.0f, 0f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
    };
    private Boolean effectPanelReady = true;
    private HorizontalListView frameList;
    ArrayList<FrameItem> frameItems;
    private Boolean framePanelReady = true;
    private FrameAdapter frameAdapter;
    /**
     * Clickable thumbnail rows in display order. Index 0 is the Original row from
     * addOriginalThumb, and index k+1 shows filters.get(k). ThumbnailGenerateTask replaces the
     * list before each build.
     */
    ArrayList<LinearLayout> effectViews;
    /**
     * Read by filterCallback both before it posts and inside the posted Runnable. This class
     * assigns it only here.
     */
    boolean showEffects = true;

    /**
     * Finds the tapped row's index in effectViews and applies the matching filter to
     * originalBitmap at full size. For example, a tap on effectViews.get(3) sets
     * selectedFilterIndex to 2 and applies filters.get(2), Brannan. The search starts at 1, so the
     * Original row at index 0 matches nothing here; its image carries its own listener from
     * addOriginalThumb.
     */
    View.OnClickListener thumbClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 1; i < effectViews.size(); i++) {
                if (v == effectViews.get(i)) {
                    // Each tap starts from originalBitmap, not from the current display. Picking a
                    // second filter therefore replaces the first instead of stacking on it.
                    Bitmap workingBitmap = originalBitmap;
                    AppConfig.selectedFilterIndex = i - 1;
                    if (i == 0) {
                        workingBitmap = originalBitmap;
                    }
                    AppConfig.filterBitmap = workingBitmap;
                    // getBitmapWithFilterApplied renders the set image with the set filter and
                    // returns a new bitmap on the calling thread, which here is the UI thread. The
                    // result is kept in AppConfig.filterBitmap and lastBitmap before it is
                    // displayed.
                    gpuImage.setFilter(filters.get(AppConfig.selectedFilterIndex));
                    gpuImage.setImage(AppConfig.filterBitmap);
                    AppConfig.filterBitmap = gpuImage.getBitmapWithFilterApplied();
                    AppConfig.lastBitmap = AppConfig.filterBitmap;
                    mainImage.setImageDrawable(new BitmapDrawable(AppConfig.filterBitmap));
                }
            }
        }
    };
    /**
     * Single renderer for full-size filter taps, created in bindViews after initFilters.
     */
    GPUImage gpuImage;
    /**
     * Receives one filtered 120x120 thumbnail per filter from the getBitmapForMultipleFilters call
     * in ThumbnailGenerateTask. For each one it builds a labelled, clickable row in
     * effectContainer.
     */
    GPUImage.ResponseListener<Bitmap> filterCallback = new GPUImage.ResponseListener<Bitmap>() {

        @Override
        public void response(final Bitmap result) {
            if (showEffects) {
                // The response arrives on the task's worker thread, and views may only be created
                // and attached on the UI thread, so all view work is posted there.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LinearLayout layThumb = new LinearLayout(getApplicationContext());
                        layThumb.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                        layThumb.setGravity(Gravity.CENTER);
                        int vpd = (int) getResources().getDimension(R.dimen.effect_thumb_padding);
                        int hpd = (int) getResources().getDimension(R.dimen.effect_thumb_paddingleft);
                        layThumb.setPadding(hpd, vpd, hpd, vpd);
                        View thumb = getLayoutInflater().inflate(R.layout.lay_thumb, null);
                        LinearLayout llThumb = (LinearLayout) thumb.findViewById(R.id.llThumb);
                        ImageView ivThumb = (ImageView) thumb.findViewById(R.id.ivThumb);
                        ivThumb.setImageBitmap(result);
                        TextView tvEffectName = (TextView) thumb.findViewById(R.id.tvEffectName);
                        // Labels rely on the responses being posted in filter order. The first
                        // posted response reads effectNames[0], 1977, and then effectIndex becomes
                        // 1. That 1 becomes the row's tag and matches the row's position in
                        // effectViews after the Original row.
                        tvEffectName.setText(effectNames[effectIndex]);

                        tvEffectName.setTextColor(Color.BLACK);
                        effectIndex++;
                        llThumb.setTag(effectIndex);
                        llThumb.setOnClickListener(thumbClickListener);
                        if (showEffects) {
                            effectViews.add(llThumb);
                            layThumb.addView(thumb);
                            effectThumbs.add((FrameLayout) ivThumb.getParent());
                            effectContainer.addView(layThumb);
                        }
                    }
                });
            }
        }
    };
    /**
     * Builds text stickers for TextStickerDialog and routes color picks through a color dialog and
     * back into a new text dialog.
     */
    TextStickerListener textStickerListener = new TextStickerListener() {
        @Override
        public void onTextStickerAdded(String text, int color, String fontPath, String font) {
            // The sticker is attached to canvasFrame at once; its color and font are then set on
            // the attached view.
            TextSticker tv = new TextSticker(ImageEditingActivity.this, ImageEditingActivity.this);
            tv.setText(text);
            canvasFrame.addView(tv);
            tv.setColor(color);
            tv.setFont(fontPath);

            // A negative random id is made positive by subtracting twice its value, so -5 becomes
            // -5 - (-10) = 5. stickerIds keeps the id so hideStickerControls can find this view.
            Random random = new Random();
            textId = random.nextInt();
            if (textId < 0) {
                textId = textId - (textId*2);
            }
            tv.setId(textId);
            stickerIds.add(textId);
        }

        @Override
        public void onTextColorPickRequested(final String text, final String previousFont) {

            // The picker opens on DEFAULT_COLOR. Either outcome opens a fresh TextStickerDialog
            // with the same text and font: OK passes the picked color, and cancel passes
            // DEFAULT_COLOR. The user thus returns to editing the same entry.
            new AmbilWarnaDialog(ImageEditingActivity.this, TextStickerDialog.DEFAULT_COLOR, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                @Override
                public void onCancel(AmbilWarnaDialog dialog) {

                    TextStickerDialog textStickerDialog = new TextStickerDialog(ImageEditingActivity.this, textStickerListener, TextStickerDialog.DEFAULT_COLOR, text, previousFont);
                    textStickerDialog.show();

                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {

                    TextStickerDialog textStickerDialog = new TextStickerDialog(ImageEditingActivity.this, textStickerListener, color, text, previousFont);
                    textStickerDialog.show();
                }
            }).show();

        }

    };

    /**
     * This writes the bitmap as a JPEG at quality 100 into AppConfig.folderName under external
     * storage, then asks the media scanner to index it. It needs WRITE_EXTERNAL_STORAGE on older
     * APIs. An I/O failure is printed and clears savedImagePath.
     */
    private void saveImageInCache(Bitmap finalBitmap)
    {
        saving = true;
        Log.v("TAG", "saveImageInCache is called");
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/" + AppConfig.folderName);
        myDir.mkdirs();
        // The file name has one-second resolution. Two saves within the same second get the same
        // name, and the second write replaces the first file.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fname = timestamp + ".jpeg";

        File file = new File(myDir, fname);
        File toRename = new File(myDir, fname);
        toRename.renameTo(file);
        String uri = "file://" + root + "/" + AppConfig.folderName + "/" + fname;
        savedImagePath = root + "/" + AppConfig.folderName + "/" + fname;

        Log.d("cache uri=", uri);
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(scan);

        } catch (Exception e) {
            e.printStackTrace();
            savedImagePath = null;
        }
    }

    /**
     * Both buttons share one listener, so callers tell them apart by the which argument, as the
     * camera rationale dialog does with BUTTON_POSITIVE.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {

        new AlertDialog.Builder(ImageEditingActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .create()
                .show();

    }

    /**
     * Must run after setContentView, since every view is found by id. initFilters runs before
     * gpuImage is created, and the sticker and frame lists are filled here, so all panels have
     * content before any button is pressed.
     */
    private void bindViews() {

        themeLayout = (LinearLayout) findViewById(R.id.ll_Select_Theme);

        cameraButton = (LinearLayout) findViewById(R.id.llCamera);
        cameraButton.setOnClickListener(this);

        frameButton = (LinearLayout) findViewById(R.id.llFrame);
        frameButton.setOnClickListener(this);

        galleryButton = (LinearLayout) findViewById(R.id.llGallery);
        galleryButton.setOnClickListener(this);

        stickerButton = (LinearLayout) findViewById(R.id.llSticker);
        stickerButton.setOnClickListener(this);

        textButton = (LinearLayout) findViewById(R.id.llText);
        textButton.setOnClickListener(this);

        effectButton = (LinearLayout) findViewById(R.id.lleffect);
        effectButton.setOnClickListener(this);

        themeImage = (ImageView) findViewById(R.id.iv_Theme);


        effectContainer = (LinearLayout) findViewById(R.id.llhsList);
        filterScroll = (HorizontalScrollView) findViewById(R.id.hsFilterList);

        opacitySeekBar = (SeekBar) findViewById(R.id.sb_Theme_Opacity);

        opacitySeekBar.setVisibility(View.GONE);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Maps slider progress to the int alpha of themeImage, whose range is 0 to 255.
                // Progress 50, set below, gives 125, and progress 100 would give 250.
                themeImage.setAlpha((int) (progress * 2.5));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        opacitySeekBar.setProgress(50);

        canvasFrame = (FrameLayout) findViewById(R.id.main_frm);
        // A tap on empty canvas hides the handles of every recorded sticker.
        canvasFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideStickerControls();
            }
        });
        setupStickerList();
        setupFrameList();
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        mainImage = (ImageView) findViewById(R.id.iv_img);
        mainImage.setOnClickListener(this);
        mainImage.setOnTouchListener(new ImageTouchListener());

        frameImage = (ImageView) findViewById(R.id.iv_frm);
        initFilters();
        gpuImage = new GPUImage(this);
        saveButton = (ImageView) findViewById(R.id.ivSave);
        saveButton.setOnClickListener(this);

    }

    /**
     * Fills frameItems and shows them in the frame strip. The list position of a tap indexes
     * frameItems directly.
     */
    private void setupFrameList() {

        initFrameItems();
        frameList = (HorizontalListView) findViewById(R.id.grid_Frame);
        frameAdapter = new FrameAdapter(ImageEditingActivity.this, frameItems);
        frameList.setAdapter(frameAdapter);
        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int frameRes = frameItems.get(position).getFrameRes();
                // The chosen overlay goes into frameImage and is stretched with FIT_XY to the
                // view's bounds, whatever the drawable's aspect ratio. A new pick replaces the
                // previous frame.
                frameImage.setImageDrawable(getResources().getDrawable(frameRes));
                frameImage.setScaleType(ImageView.ScaleType.FIT_XY);

            }
        });
    }

    /**
     * Twenty entries in display order. Each pairs two drawables, and the tap handler uses
     * getFrameRes of the picked entry.
     */
    private void initFrameItems() {

        frameItems = new ArrayList<>();

        frameItems.add(new FrameItem(R.drawable.sframe1, R.drawable.frame1));
        frameItems.add(new FrameItem(R.drawable.sframe2, R.drawable.frame2));
        frameItems.add(new FrameItem(R.drawable.sframe3, R.drawable.frame3));
        frameItems.add(new FrameItem(R.drawable.sframe4, R.drawable.frame4));
        frameItems.add(new FrameItem(R.drawable.sframe5, R.drawable.frame5));
        frameItems.add(new FrameItem(R.drawable.sframe6, R.drawable.frame6));
        frameItems.add(new FrameItem(R.drawable.sframe7, R.drawable.frame7));
        frameItems.add(new FrameItem(R.drawable.sframe8, R.drawable.frame8));
        frameItems.add(new FrameItem(R.drawable.sframe9, R.drawable.frame9));
        frameItems.add(new FrameItem(R.drawable.sframe10, R.drawable.frame10));
        frameItems.add(new FrameItem(R.drawable.sframe11, R.drawable.frame11));
        frameItems.add(new FrameItem(R.drawable.sframe12, R.drawable.frame12));
        frameItems.add(new FrameItem(R.drawable.sframe13, R.drawable.frame13));
        frameItems.add(new FrameItem(R.drawable.sframe14, R.drawable.frame14));
        frameItems.add(new FrameItem(R.drawable.sframe15, R.drawable.frame15));
        frameItems.add(new FrameItem(R.drawable.sframe16, R.drawable.frame16));
        frameItems.add(new FrameItem(R.drawable.sframe17, R.drawable.frame17));
        frameItems.add(new FrameItem(R.drawable.sframe18, R.drawable.frame18));
        frameItems.add(new FrameItem(R.drawable.sframe19, R.drawable.frame19));
        frameItems.add(new FrameItem(R.drawable.sframe20, R.drawable.frame20));
    }


    /**
     * Shows the stickerResIds drawables in the sticker strip. Each tap creates a new StickerView
     * on canvasFrame rather than changing an existing one.
     */
    private void setupStickerList() {

        initStickerIds();

        stickerList = (HorizontalListView) findViewById(R.id.grid_Sticker);
        stickerAdapter = new StickerAdapter(ImageEditingActivity.this, stickerResIds);
        stickerList.setAdapter(stickerAdapter);

        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A new view is made per tap, so tapping the same thumbnail twice adds two
                // stickers. currentSticker then points at the newest one.
                currentSticker = new StickerView(ImageEditingActivity.this, ImageEditingActivity.this);
                stickerResId = stickerResIds.get(position);
                currentSticker.setStickerResource(stickerResId);
                Random random = new Random();
                // The random id is made positive in the same way as text sticker ids, and
                // stickerIds keeps it for later lookup.
                stickerId = random.nextInt();
                if (stickerId < 0) {
                    stickerId = stickerId - (stickerId*2);
                }
                currentSticker.setId(stickerId);
                stickerIds.add(stickerId);
                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentSticker.setControlItemsHidden(false);
                    }
                });
                canvasFrame.addView(currentSticker);

            }
        });

    }

    /**
     * Fills stickerResIds with 59 drawables in display order; an adapter position is the index
     * into this list.
     */
    private void initStickerIds() {

        stickerResIds = new ArrayList<>();
        stickerResIds.add(R.drawable.s1);
        stickerResIds.add(R.drawable.s2);
        stickerResIds.add(R.drawable.s3);
        stickerResIds.add(R.drawable.s4);
        stickerResIds.add(R.drawable.s5);
        stickerResIds.add(R.drawable.s6);
        stickerResIds.add(R.drawable.s7);
        stickerResIds.add(R.drawable.s8);
        stickerResIds.add(R.drawable.s9);
        stickerResIds.add(R.drawable.s10);
        stickerResIds.add(R.drawable.s11);
        stickerResIds.add(R.drawable.s12);
        stickerResIds.add(R.drawable.s13);
        stickerResIds.add(R.drawable.s14);
        stickerResIds.add(R.drawable.s15);
        stickerResIds.add(R.drawable.s16);
        stickerResIds.add(R.drawable.s17);
        stickerResIds.add(R.drawable.s18);
        stickerResIds.add(R.drawable.s19);
        stickerResIds.add(R.drawable.s20);
        stickerResIds.add(R.drawable.s21);
        stickerResIds.add(R.drawable.s22);
        stickerResIds.add(R.drawable.s23);
        stickerResIds.add(R.drawable.s24);
        stickerResIds.add(R.drawable.s25);
        stickerResIds.add(R.drawable.s26);
        stickerResIds.add(R.drawable.s27);
        stickerResIds.add(R.drawable.s28);
        stickerResIds.add(R.drawable.s29);
        stickerResIds.add(R.drawable.s30);
        stickerResIds.add(R.drawable.s31);
        stickerResIds.add(R.drawable.s32);
        stickerResIds.add(R.drawable.s33);
        stickerResIds.add(R.drawable.s34);
        stickerResIds.add(R.drawable.s35);
        stickerResIds.add(R.drawable.s36);
        stickerResIds.add(R.drawable.s37);
        stickerResIds.add(R.drawable.s38);
        stickerResIds.add(R.drawable.s39);
        stickerResIds.add(R.drawable.s40);
        stickerResIds.add(R.drawable.s41);
        stickerResIds.add(R.drawable.s42);
        stickerResIds.add(R.drawable.s43);
        stickerResIds.add(R.drawable.s44);
        stickerResIds.add(R.drawable.s45);
        stickerResIds.add(R.drawable.s46);
        stickerResIds.add(R.drawable.s47);
        stickerResIds.add(R.drawable.s48);
        stickerResIds.add(R.drawable.s49);
        stickerResIds.add(R.drawable.s50);
        stickerResIds.add(R.drawable.s51);
        stickerResIds.add(R.drawable.s52);
        stickerResIds.add(R.drawable.s53);
        stickerResIds.add(R.drawable.s54);
        stickerResIds.add(R.drawable.s55);
        stickerResIds.add(R.drawable.s56);
        stickerResIds.add(R.drawable.s57);
        stickerResIds.add(R.drawable.s58);
        stickerResIds.add(R.drawable.s59);

    }

    /**
     * This hides nothing itself. Callers hide sticker controls first so the handles are not
     * captured in the saved image. The bitmap is kept in static trimmedBitmap for ShareActivity,
     * and this activity then finishes. When the file cannot be written, it stays open.
     */
    private void saveAndShare() {

        Log.v("TAG", "saveImageInCache is called");
        trimmedBitmap = trimCanvasBitmap();
        saveImageInCache(trimmedBitmap);
        if (savedImagePath == null) {
            Toast.makeText(ImageEditingActivity.this, "The picture could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(ImageEditingActivity.this, ShareActivity.class);
        startActivity(intent);
        finish();
    }

    private Bitmap trimCanvasBitmap() {

        // The drawing cache is copied with createBitmap before caching is switched off, because
        // disabling the cache destroys the bitmap it returned.
        canvasFrame.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(canvasFrame.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }

        canvasFrame.setDrawingCacheEnabled(false);

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int smallX = 0, largeX = width, smallY = 0, largeY = height;
        // left/top start at the full size and shrink to the first opaque column/row. right/bottom
        // count the transparent columns/rows after the last opaque pixel. For example, width 100
        // with opaque columns 10..89 gives left 10 and right 100-89-1 = 10.
        int left = width, right = width, top = height, bottom = height;
        // Every pixel is read once with getPixel, so the scan costs width times height calls. A
        // 1000x1000 canvas means a million reads on the UI thread.
        for (int i = 0; i < width; ++i) {
            for (int j = 0; j < height; ++j) {
                int pixel = bitmap.getPixel(i, j);
                // Color.TRANSPARENT is 0, so only pixels whose alpha and color channels are all
                // zero count as empty. A fully transparent pixel with any nonzero color still
                // counts as content.
                if (pixel != Color.TRANSPARENT) {
                    if ((smallX + i) < left)
                        left = smallX + i;
                    if ((largeX - i - 1) < right)
                        right = largeX - i - 1;
                    // Rows follow the same pattern. With height 50 and opaque rows 5..44, top is 5
                    // and bottom is 50-44-1 = 5, so the crop height is 50-5-5 = 40.
                    if ((smallY + j) < top)
                        top = smallY + j;
                    if ((largeY - j - 1) < bottom)
                        bottom = largeY - j - 1;
                }
            }
        }

        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);

        // The crop width is width - left - right. With the example above, 100 - 10 - 10 = 80, the
        // opaque columns. If every pixel is transparent, left = width, and the canvas is kept whole.
        if (left == width) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, width - left - right, height - top - bottom);

    }

    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted. Otherwise it
     * requests just the missing ones under code 4 and returns false, and the camera then opens
     * from onRequestPermissionsResult.
     */
    private boolean checkCameraPermissions() {
        int camera = ContextCompat.checkSelfPermission(ImageEditingActivity.this, Manifest.permission.CAMERA);
        int writeStorage = ContextCompat.checkSelfPermission(ImageEditingActivity.this, WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writeStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
            return false;
        }
        return true;
    }

    /**
     * Looks up each recorded id in canvasFrame and hides the handles of the view it finds. An id
     * with no view in the frame gives null, which matches neither instanceof check and is skipped.
     */
    private void hideStickerControls() {

        for (int i = 0; i < stickerIds.size(); i++) {

            View child = canvasFrame.findViewById(stickerIds.get(i));
            if (child instanceof StickerView) {
                StickerView stickerView = (StickerView) child;
                stickerView.setControlItemsHidden(true);
            }
            if (child instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) child;
                textSticker.setControlItemsHidden(true);
            }
        }
    }

    /**
     * The result returns to onActivityResult under MODE_GALLERY.
     */
    private void pickImageFromGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, MODE_GALLERY);
    }

    private void captureImage() {

        ContentValues values = new ContentValues();
        // An empty MediaStore row is inserted first to get a content Uri. The camera app writes
        // the photo there through EXTRA_OUTPUT, and onActivityResult reads the row back under
        // MODE_CAM.
        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(cameraIntent, MODE_CAM);

    }

    /**
     * Adds the 17 filters in the order effectNames lists them. The list is not cleared first, so
     * another call would append a second set. An exception stops at the failing filter and keeps
     * the filters added before it.
     */
    public void initFilters() {
        try {
            filters.add(new Filter1977(getApplicationContext()));
            filters.add(new FilterAmaro(getApplicationContext()));
            filters.add(new FilterBrannan(getApplicationContext()));
            filters.add(new FilterEarlybird(getApplicationContext()));
            filters.add(new FilterHefe(getApplicationContext()));
            filters.add(new FilterHudson(getApplicationContext()));
            filters.add(new FilterInkwell(getApplicationContext()));
            filters.add(new FilterLomo(getApplicationContext()));
            filters.add(new FilterLordKelvin(getApplicationContext()));
            filters.add(new FilterNashville(getApplicationContext()));
            filters.add(new FilterRise(getApplicationContext()));
            filters.add(new FilterSierra(getApplicationContext()));
            filters.add(new FilterSutro(getApplicationContext()));
            filters.add(new FilterToaster(getApplicationContext()));
            filters.add(new FilterValencia(getApplicationContext()));
            filters.add(new FilterWalden(getApplicationContext()));
            filters.add(new FilterXpRoll(getApplicationContext()));

            effectIndex = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called when a StickerView or TextSticker is tapped. All handles are hidden first, then only
     * the tapped view's handles are shown. currentSticker follows an image sticker and is cleared
     * for a text sticker.
     */
    @Override
    public void onStickerClicked(View v, int pos) {

        Log.d("Sticke Clicked", "Id : " + v.getId() + " : " + pos);

        hideStickerControls();
        if (v instanceof StickerView) {
            StickerView stickerView = (StickerView) v;
            stickerView.setControlItemsHidden(false);
            currentSticker = stickerView;
        }
        if (v instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) v;
            textSticker.setControlItemsHidden(false);
            currentSticker = null;
        }
    }

    /**
     * The path is handed to the g_2 call chain with mainImage as its last argument. A fresh
     * ImageTouchListener then takes the place of the one set in bindViews.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    void loadImage(String imagePath) {
        g_2.a(this).a(imagePath).h()
                .b()
                .a(mainImage);
        mainImage.setOnTouchListener(new ImageTouchListener());
    }

    /**
     * Builds the first row of the filter strip from a 120x120 center crop of originalBitmap,
     * labelled Original, with the same layout and padding as filterCallback's rows. It runs on the
     * UI thread before any filter row, so it lands at index 0 of effectViews.
     */
    public void addOriginalThumb() {
        LinearLayout layThumb = new LinearLayout(getApplicationContext());
        layThumb.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layThumb.setGravity(Gravity.CENTER);
        int vpd = (int) getResources().getDimension(R.dimen.effect_thumb_padding);
        int hpd = (int) getResources().getDimension(R.dimen.effect_thumb_paddingleft);
        layThumb.setPadding(hpd, vpd, hpd, vpd);
        View thumb = getLayoutInflater().inflate(R.layout.lay_thumb, null);
        LinearLayout llThumb = (LinearLayout) thumb.findViewById(R.id.llThumb);
        final ImageView ivThumb = (ImageView) thumb.findViewById(R.id.ivThumb);
        ivThumb.setImageBitmap(ThumbnailUtils.extractThumbnail(originalBitmap, 120, 120));
        TextView tvEffectName = (TextView) thumb.findViewById(R.id.tvEffectName);
        tvEffectName.setText("Original");
        tvEffectName.setTextColor(Color.WHITE);

        // Tapping the image itself shows originalBitmap again, because the row's own listener,
        // thumbClickListener, skips index 0.
        ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImage.setImageDrawable(new BitmapDrawable(originalBitmap));
            }
        });
        llThumb.setTag(0);
        llThumb.setOnClickListener(thumbClickListener);
        effectViews.add(llThumb);
        layThumb.addView(thumb);
        effectThumbs.add((FrameLayout) ivThumb.getParent());
        effectContainer.addView(layThumb);
    }

    /**
     * Builds the filter strip. onPreExecute adds the Original row on the UI thread, doInBackground
     * runs every filter on one thumbnail, and each result reaches filterCallback. doInBackground
     * returns null, so onPostExecute only resets the label counter.
     */
    private class ThumbnailGenerateTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // All filters run on one 120x120 center crop rather than the full image, so each
                // render covers 14,400 pixels. An exception is printed, and the strip keeps
                // whatever rows were already posted.
                Bitmap workingBitmap = ThumbnailUtils.extractThumbnail(originalBitmap, 120, 120);
                GPUImage.getBitmapForMultipleFilters(workingBitmap, filters, filterCallback);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // effectViews is replaced before the Original row is added, so index 0 of the new list
            // is that row.
            effectViews = new ArrayList<>();
            addOriginalThumb();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Resets the label counter for a later build.
            effectIndex = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera or gallery request returns without changing the image or hasImage.
        if (resultCode == RESULT_OK) {
            String selectedPath;
            switch (requestCode) {
                case MODE_CAM:
                    // This reads the DATA column, the file path, of the row reserved in
                    // captureImage. It assumes the query returns a cursor with one row.
                    String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATA};
                    Cursor cursor = getContentResolver().query(cameraImageUri, projection, null, null, null);
                    cursor.moveToFirst();

                    selectedPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    cursor.close();

                    break;

                case MODE_GALLERY:
                    imagePath = AppConfig.getPathFromUri(ImageEditingActivity.this, data.getData());
                    // The path from AppConfig.getPathFromUri has every occurrence of file:/
                    // removed before loading.
                    selectedPath = imagePath.replace("file:/", "");
                    break;

                // Code 20 is the result of a screen started with that request code. When its
                // extras hold ToHome true, this activity finishes; in either case no image is
                // loaded.
                case 20 :
                    extras = data.getExtras();
                    if (extras.getBoolean("ToHome")) {
                        finish();
                    }
                    return;

                default:
                    return;
            }

            // Only the camera and gallery cases reach this point, so hasImage turns true only
            // after one of them.
            loadImage(selectedPath);
            hasImage = true;

        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivBack: {
                finish();
            }
            break;

            case R.id.ivSave:
                // An InterstitialAdManager is created and loadInterstitial is called on every save
                // press, before the hasImage check.
                InterstitialAdManager interstitialAdManager = new InterstitialAdManager();
                interstitialAdManager.loadInterstitial(getBaseContext());
                // Without an image, the press ends here with no message.
                if (hasImage) {
                    hideStickerControls();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The save waits on WRITE_EXTERNAL_STORAGE. The request uses code 6, whose
                        // result handler saves.
                        if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE},6);
                            }

                        } else {
                            saveAndShare();
                        }
                    } else {
                        saveAndShare();
                    }
                }
                break;

            // On API 23 and up, the camera opens here only if checkCameraPermissions finds both
            // permissions granted. Otherwise the request under code 4 opens it later.
            case R.id.llCamera:
                hideStickerControls();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkCameraPermissions()) {
                        captureImage();
                    }
                } else {
                    captureImage();
                }
                break;
            case R.id.llFrame:

                hideStickerControls();
                // This is a toggle with shared flags. For example, with the sticker list open
                // (stickerPanelReady false), pressing Frame finds framePanelReady true, so frames
                // open and stickers hide. A later Sticker press finds stickerPanelReady still
                // false and closes every panel instead of opening stickers.
                if (framePanelReady) {

                    stickerList.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.GONE);
                    filterScroll.setVisibility(View.GONE);
                    frameList.setVisibility(View.VISIBLE);
                    framePanelReady = false;

                } else {
                    stickerList.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.GONE);
                    filterScroll.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    stickerPanelReady = true;
                    framePanelReady = true;
                    effectPanelReady = true;
                }

                break;

            case R.id.llGallery:

                // Read permission is asked under code 5, and a grant opens the gallery from
                // onRequestPermissionsResult. This button leaves sticker handles as they are.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{READ_EXTERNAL_STORAGE},5);
                        }

                    } else {
                        pickImageFromGallery();
                    }
                } else {
                    pickImageFromGallery();
                }

                break;

            case R.id.llSticker:

                hideStickerControls();
                // Opens the sticker list on the first press and closes all panels on the next,
                // following the same flag rules as Frame.
                if (stickerPanelReady) {

                    stickerList.setVisibility(View.VISIBLE);
                    opacitySeekBar.setVisibility(View.GONE);
                    filterScroll.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    stickerPanelReady = false;

                } else {
                    stickerList.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.GONE);
                    filterScroll.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    stickerPanelReady = true;
                    framePanelReady = true;
                    effectPanelReady = true;
                }
                break;

            // Text closes every panel and resets all three flags before opening an empty
            // TextStickerDialog. The dialog's results come back through textStickerListener.
            case R.id.llText:
                hideStickerControls();

                stickerList.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                filterScroll.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                stickerPanelReady = true;
                framePanelReady = true;
                effectPanelReady = true;

                TextStickerDialog textStickerDialog = new TextStickerDialog(ImageEditingActivity.this, "", textStickerListener);
                textStickerDialog.show();

                break;

            case R.id.lleffect:

                hideStickerControls();
                if (effectPanelReady) {
                    // The strip needs a picture in mainImage, and the cast below requires its
                    // drawable to be a BitmapDrawable.
                    if (mainImage.getDrawable() == null) {
                        Toast.makeText(this, "Image is not selected ", Toast.LENGTH_SHORT).show();
                    } else {
                        // originalBitmap is read from the current display each time the strip
                        // opens. After a filter has been applied, it holds the filtered image, and
                        // later filters start from that.
                        originalBitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
                        if (effectPanelReady) {
                            // Thumbnails are built once, when effectContainer is empty. That press
                            // starts ThumbnailGenerateTask and changes no visibility or flag, so a
                            // later press shows the strip and clears effectPanelReady. Thumbnails
                            // made from the first picture stay after the picture changes.
                            if (effectContainer.getChildCount() < 1) {
                                new ThumbnailGenerateTask().execute();
                            } else {
                                stickerList.setVisibility(View.GONE);
                                filterScroll.setVisibility(View.VISIBLE);
                                frameList.setVisibility(View.GONE);
                                effectPanelReady = false;
                            }
                        }
                    }
                } else {
                    stickerList.setVisibility(View.GONE);
                    opacitySeekBar.setVisibility(View.GONE);
                    filterScroll.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    stickerPanelReady = true;
                    framePanelReady = true;
                    effectPanelReady = true;

                }
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_editing);
        // Restores the camera Uri saved in onSaveInstanceState, so a photo captured while this
        // activity was recreated can still be read in onActivityResult.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }

        // Runs full screen and loads a banner ad into adViewad with a default request.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adView = (AdView) this.findViewById(R.id.adViewad);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        activity = this;
        // View binding runs last, after the layout is set.
        bindViews();
    }

    /** The camera's row is kept, so a capture that returns to a recreated activity can be read. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 4: {

                // Prefilling both permissions as granted means a permission left out of the
                // request, because it was already granted, counts as granted. For example, if only
                // CAMERA was asked, permissions holds CAMERA alone, and WRITE_EXTERNAL_STORAGE
                // keeps its prefilled GRANTED.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Empty results mean the request was interrupted, and nothing happens then.
                if (grantResults.length > 0) {

                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for both permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("ImageEditingActivity", "sms & location services permission granted");

                        captureImage();

                    } else {
                        Log.d("ImageEditingActivity", "Some permissions are not granted ask again ");
                        // A rationale can still be shown: explain and ask again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                            showConfirmDialog("SMS and Location Services Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:

                                            // OK asks again through checkCameraPermissions, which
                                            // reuses code 4 and comes back to this handler. Cancel
                                            // does nothing.
                                            checkCameraPermissions();
                                    }
                                }
                            });
                        }

                        // Denied with "never ask again" checked
                        else {
                            Toast.makeText(ImageEditingActivity.this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
                break;
            }

            case 5:

                // Code 5 comes from the gallery request, and a grant opens
                // the gallery. A denial, or a cancelled request with empty results, only tells the
                // user where to enable the permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    pickImageFromGallery();
                } else {
                    if (checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(ImageEditingActivity.this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                .show();
                    }

                }

                break;

            case 6:

                // The save's request: a grant saves.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A denial or an empty result leaves the picture unsaved with no message.
                    saveAndShare();
                }

                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles are hidden whenever the screen comes back to the foreground, including on return
        // from the camera or gallery screens.
        hideStickerControls();
    }
}
