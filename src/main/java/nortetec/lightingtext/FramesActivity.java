/*
 * Lets the user pick a photo, show it under a chosen frame, tint or desaturate it, lay stickers
 * and text images over it, and save the composed view as a file. onCreate reads the frame index
 * from the launching intent and wires the bottom-bar buttons, the sticker and effect galleries,
 * and callbacks registered with StickerTouchListener and TextActivity. A picked photo is copied to
 * tempPhotoFile, decoded into sourceBitmap and shown through PreviewImageView. Stickers and text
 * images all sit in textContainer, where deletion finds them by view id. Saving captures
 * effectContainer's drawing cache to a file, records it in AppUtils and opens MyCreationActivity.
 */
package nortetec.lightingtext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import nortetec.lightingtext.Splash.MyCreationActivity;

public class FramesActivity extends Activity {

    /**
     * 27 frame backgrounds; onCreate sets one of them as the background of imageFrameView.
     */
    public Integer[] frameIcons = new Integer[]{R.drawable.n0, R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5, R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n10, R.drawable.n11, R.drawable.n12, R.drawable.n13, R.drawable.n14, R.drawable.n15, R.drawable.n16, R.drawable.n17, R.drawable.n18, R.drawable.n19, R.drawable.n20, R.drawable.n21, R.drawable.n22, R.drawable.n23, R.drawable.n24, R.drawable.n25, R.drawable.n26};
    ImageView effectButton;
    int screenWidth;
    ImageView imageFrameView;
    /**
     * 42 thumbnails for the effect gallery, with effect_1 at both position 0 and 1. A gallery
     * position goes to applyEffect unchanged, so position 0 shows a thumbnail but leaves the photo
     * as it is.
     */
    public Integer[] effectIcons = {R.drawable.effect_1, R.drawable.effect_1, R.drawable.effect_2,
            R.drawable.effect_3, R.drawable.effect_4, R.drawable.effect_5, R.drawable.effect_6, R.drawable.effect_7, R.drawable.effect_8,
            R.drawable.effect_9, R.drawable.effect_10, R.drawable.effect_11, R.drawable.effect_12, R.drawable.effect_13, R.drawable.effect_14,
            R.drawable.effect_15, R.drawable.effect_16, R.drawable.effect_17, R.drawable.effect_18, R.drawable.effect_19,
            R.drawable.effect_20, R.drawable.effect_21, R.drawable.effect_22, R.drawable.effect_23, R.drawable.effect_24,
            R.drawable.effect_25, R.drawable.effect_26, R.drawable.effect_27, R.drawable.effect_28, R.drawable.effect_29,
            R.drawable.effect_30, R.drawable.effect_31, R.drawable.effect_32, R.drawable.effect_33, R.drawable.effect_34,
            R.drawable.effect_35, R.drawable.effect_36, R.drawable.effect_37, R.drawable.effect_38, R.drawable.effect_39,
            R.drawable.effect_40, R.drawable.effect_41
    };
    ImageView frameButton;
    private ViewGroup stickerParent;
    private ImageView stickerView;


    private Activity activity;
    String[] fontFamilies;
    private int frameIndex;
    Gallery effectGallery;
    /**
     * The decoded picked photo; every effect is computed from it, and the effect button only shows
     * a toast while it is null.
     */
    private Bitmap sourceBitmap;
    ViewGroup effectContainer;
    FrameLayout previewLayout;
    View previewView;
    Bitmap filteredBitmap;
    File tempFile;
    private RelativeLayout textContainer;
    /**
     * Copy target for the picked image, placed in onCreate on external storage when mounted,
     * otherwise in app-private files.
     */
    private File tempPhotoFile;
    ImageView saveButton;
    int selectedEffect = 0;
    boolean firstRun = true;
    int screenHeight;
    ImageView textButton;
    Helper helper = null;
    LinearLayout bottomBar;
    private ImageView stickerButton;
    public Gallery stickerGallery;

    /**
     * Returns a desaturated ARGB_8888 copy: setSaturation(0) makes the matrix give R, G and B the
     * same weighted luminance, and drawing the copy through that filter onto its own canvas
     * converts it in place, leaving bmpOriginal as it was.
     */
    private Bitmap toGrayscale(Bitmap bmpOriginal) {
        Bitmap mutableBitmap = bmpOriginal
                .copy(Bitmap.Config.ARGB_8888, true);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        Paint paint = new Paint();
        paint.setColorFilter(f);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawBitmap(mutableBitmap, 0, 0, paint);
        return mutableBitmap;
    }


    /**
     * Runs in order: hide both galleries, capture effectContainer's drawing cache into
     * AppUtils.savedBitmap, write it to a new timestamped file, then hand the file to the media
     * scanner and open MyCreationActivity. The saved path and URI are left in
     * AppUtils.savedImagePath and AppUtils.savedImageUri.
     */
    private void saveImage() {

        AppUtils.beforeSave(FramesActivity.this);
        stickerGallery.setVisibility(View.GONE);
        effectGallery.setVisibility(View.GONE);

        effectContainer.setDrawingCacheEnabled(true);

        AppUtils.savedBitmap = effectContainer.getDrawingCache();
        String fpath = Environment.getExternalStorageDirectory()
                .toString();

        File wallpaperDirectory = new File((fpath + "/" + AppUtils.folderName));

        // mkdirs returns false when the folder already exists; the result is not checked, and a
        // folder that could not be made surfaces as an exception when the file is created.
        wallpaperDirectory.mkdirs();

        // The millisecond timestamp in the name makes each save a new file, such as "Photo
        // <millis>.jpg".
        File file = new File(wallpaperDirectory, "Photo " + System.currentTimeMillis() + ".jpg");
        AppUtils.savedImagePath = file.getPath();
        // Uri.parse on a bare path gives a URI with no scheme; it is replaced with a file URI
        // before the broadcast below.
        AppUtils.savedImageUri = Uri.parse(AppUtils.savedImagePath);

        // Only a save made in the same millisecond with the same name can reach this delete.
        if (file.exists()) {

            file.delete();
        }
        try {
            if (!file.exists())
                file.createNewFile();


            // Quality 80 is ignored by the PNG encoder, since PNG is lossless.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // compress reports a failed write, such as a full storage, by returning false.
                if (!AppUtils.savedBitmap.compress(Bitmap.CompressFormat.PNG, 80, fos))
                    throw new IOException("Could not write " + file);
            }
            effectContainer.setDrawingCacheEnabled(false);
            Toast.makeText(getApplicationContext(), "Save Successfully",
                    Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // A failed write is told, and there is no picture to scan or show.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Save Failed",
                    Toast.LENGTH_SHORT).show();
            return;
        }


        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);


        AppUtils.savedImageUri = Uri.fromFile(new File(AppUtils.savedImagePath));
        intent.setData(AppUtils.savedImageUri);
        sendBroadcast(intent);


        Intent shareit = new Intent(FramesActivity.this,
                MyCreationActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MyCreationActivity in the task and
        // finishes the activities above it, instead of starting another copy.
        shareit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(shareit);


    }


    /**
     * Both ends are inclusive: nextInt(end - start + 1) yields 0 to end - start, and start is
     * added. For the 100 to 500000 used as view ids, nextInt(499901) gives 0 to 499900, shifted to
     * 100 to 500000. A new Random is created on each call.
     */
    public int randomInRange(int start, int end) {
        Random rand = new Random();
        return rand.nextInt((end - start) + 1) + start;
    }

    /**
     * Maps an effect gallery position to a transform: case 2 desaturates through toGrayscale,
     * every other numbered case multiplies the channels by a fixed color through applyColorTint,
     * and 0 or any index without a case falls through to the return.
     */
    public Bitmap applyEffect(Bitmap bitmap, int index) {

        switch (index) {
            case 1:

                bitmap = applyColorTint(bitmap, Color.rgb(213, 216, 220));
                break;
            case 2:
                // The only case that removes color rather than tinting.
                bitmap = toGrayscale(bitmap);
                break;
            case 3:
                // Color.LTGRAY is rgb(204, 204, 204), so every channel is scaled by 204/255 and
                // the image darkens evenly.
                bitmap = applyColorTint(bitmap, Color.LTGRAY);
                break;
            case 4:

                bitmap = applyColorTint(bitmap, Color.rgb(242, 215, 213));
                break;
            case 5:

                bitmap = applyColorTint(bitmap, Color.rgb(230, 176, 170));
                break;
            case 6:

                bitmap = applyColorTint(bitmap, Color.rgb(217, 136, 128));
                break;
            case 7:

                // 001 is an int literal with a leading zero, which Java reads as octal; octal 1 is
                // still 1.
                bitmap = applyColorTint(bitmap, Color.rgb(250, 001, 216));
                break;
            case 8:

                bitmap = applyColorTint(bitmap, Color.rgb(245, 183, 177));
                break;
            case 9:

                bitmap = applyColorTint(bitmap, Color.rgb(241, 148, 138));
                break;
            case 10:

                bitmap = applyColorTint(bitmap, Color.rgb(235, 222, 240));
                break;
            case 11:

                bitmap = applyColorTint(bitmap, Color.rgb(215, 189, 226));
                break;
            case 12:

                bitmap = applyColorTint(bitmap, Color.rgb(232, 218, 239));
                break;
            case 13:

                bitmap = applyColorTint(bitmap, Color.rgb(210, 180, 222));
                break;
            case 14:

                bitmap = applyColorTint(bitmap, Color.rgb(187, 143, 206));
                break;
            case 15:

                bitmap = applyColorTint(bitmap, Color.rgb(212, 230, 241));
                break;
            case 16:

                bitmap = applyColorTint(bitmap, Color.rgb(169, 204, 227));
                break;
            case 17:

                bitmap = applyColorTint(bitmap, Color.rgb(127, 179, 213));
                break;
            case 18:

                bitmap = applyColorTint(bitmap, Color.rgb(214, 234, 248));
                break;
            case 19:

                bitmap = applyColorTint(bitmap, Color.rgb(174, 214, 241));
                break;
            case 20:

                bitmap = applyColorTint(bitmap, Color.rgb(133, 193, 233));
                break;
            case 21:

                bitmap = applyColorTint(bitmap, Color.rgb(209, 242, 235));
                break;
            case 22:

                bitmap = applyColorTint(bitmap, Color.rgb(163, 228, 215));
                break;
            case 23:

                bitmap = applyColorTint(bitmap, Color.rgb(118, 215, 196));
                break;
            case 24:

                bitmap = applyColorTint(bitmap, Color.rgb(208, 236, 231));
                break;
            case 25:

                bitmap = applyColorTint(bitmap, Color.rgb(162, 217, 206));
                break;
            case 26:

                bitmap = applyColorTint(bitmap, Color.rgb(115, 198, 182));
                break;
            case 27:

                bitmap = applyColorTint(bitmap, Color.rgb(212, 239, 223));
                break;
            case 28:

                bitmap = applyColorTint(bitmap, Color.rgb(169, 223, 191));
                break;
            case 29:

                bitmap = applyColorTint(bitmap, Color.rgb(125, 206, 160));
                break;
            case 30:

                bitmap = applyColorTint(bitmap, Color.rgb(213, 245, 227));
                break;
            case 31:

                bitmap = applyColorTint(bitmap, Color.rgb(171, 235, 198));
                break;
            case 32:

                bitmap = applyColorTint(bitmap, Color.rgb(130, 224, 170));
                break;
            case 33:

                bitmap = applyColorTint(bitmap, Color.rgb(252, 243, 207));
                break;
            case 34:

                bitmap = applyColorTint(bitmap, Color.rgb(249, 231, 159));
                break;
            case 35:

                bitmap = applyColorTint(bitmap, Color.rgb(247, 220, 111));
                break;
            case 36:

                bitmap = applyColorTint(bitmap, Color.rgb(253, 235, 208));
                break;
            case 37:

                bitmap = applyColorTint(bitmap, Color.rgb(250, 215, 160));
                break;
            case 38:

                bitmap = applyColorTint(bitmap, Color.rgb(248, 196, 113));
                break;
            case 39:

                bitmap = applyColorTint(bitmap, Color.rgb(250, 229, 211));
                break;
            case 40:

                bitmap = applyColorTint(bitmap, Color.rgb(245, 203, 167));
                break;
            case 41:

                bitmap = applyColorTint(bitmap, Color.rgb(240, 178, 122));
                break;
            case 42:

                bitmap = applyColorTint(bitmap, Color.rgb(246, 221, 204));
                break;
            case 43:

                bitmap = applyColorTint(bitmap, Color.rgb(237, 187, 153));
                break;
            case 44:

                bitmap = applyColorTint(bitmap, Color.rgb(229, 152, 102));
                break;
            case 45:

                bitmap = applyColorTint(bitmap, Color.rgb(242, 243, 244));
                break;
            case 46:

                bitmap = applyColorTint(bitmap, Color.rgb(229, 231, 233));
                break;
            case 47:

                bitmap = applyColorTint(bitmap, Color.rgb(215, 001, 221));
                break;
            case 48:

                bitmap = applyColorTint(bitmap, Color.rgb(234, 237, 237));
                break;
            case 49:

                bitmap = applyColorTint(bitmap, Color.rgb(213, 001, 001));
                break;
            case 50:

                bitmap = applyColorTint(bitmap, Color.rgb(191, 201, 202));
                break;
            case 51:

                bitmap = applyColorTint(bitmap, Color.rgb(229, 232, 232));
                break;
            case 52:

                bitmap = applyColorTint(bitmap, Color.rgb(204, 209, 209));
                break;
            case 53:

                bitmap = applyColorTint(bitmap, Color.rgb(178, 186, 187));
                break;
            case 54:

                bitmap = applyColorTint(bitmap, Color.rgb(214, 001, 223));
                break;
            case 55:

                bitmap = applyColorTint(bitmap, Color.rgb(174, 182, 191));
                break;
            case 56:

                bitmap = applyColorTint(bitmap, Color.rgb(133, 146, 158));
                break;
            case 57:

                bitmap = applyColorTint(bitmap, Color.rgb(171, 178, 185));
                break;
            case 58:

                bitmap = applyColorTint(bitmap, Color.rgb(128, 139, 150));
                break;
        }
        // With no matching case the same reference comes back, so the caller can get sourceBitmap
        // itself.
        return bitmap;
    }

    /**
     * Supplies the effect thumbnails to effectGallery; item and id are both the position, which
     * the click listener in onCreate passes to applyEffect.
     */
    public class EffectAdapter extends BaseAdapter {
        private Context context;

        public EffectAdapter(Context context) {
            this.context = context;
            // The field's null initializer runs before this constructor body, so this assignment
            // is the value getView uses.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // 42 items, matching effectIcons, so positions run 0 to 41.
            return effectIcons.length;
        }

        private LayoutInflater inflater = null;

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated from emogies_item on every call, and the holder lives only for
            // this call.
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.emogies_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.ivimg);
            holder.image.setImageResource(effectIcons[position]);
            holder.image.setPadding(8, 8, 8, 8);
            return convertView;
        }

        public class ViewHolder {
            ImageView image;
        }
    }

    /**
     * Copies until read returns -1, at most 1024 bytes per write. It neither flushes nor closes
     * either stream; the caller owns both. An empty input writes nothing.
     */
    public void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * LightingColorFilter(color, 1) makes each channel source * multiplier / 255 plus the add
     * color's channel, clamped to 255. The add value 1 is 0x000001, so only blue gains 1: with
     * rgb(213, 216, 220) a white pixel becomes 213, 216, 221. The result is cut from the top-left
     * corner one pixel smaller each way, so a 100 x 80 input gives 99 x 79.
     */
    public Bitmap applyColorTint(Bitmap bitmap, int color) {

        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1);

        Paint p = new Paint();

        ColorFilter filter = new LightingColorFilter(color, 1);
        p.setColorFilter(filter);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawBitmap(mutableBitmap, 0, 0, p);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return mutableBitmap;
    }


    /**
     * Asks before removing view from textContainer. The positive button is labelled No and only
     * closes the dialog; the negative one, labelled YES, closes it and removes the view.
     */
    public void deleteitemFromview(final View view) {
        AlertDialog.Builder alert = new AlertDialog.Builder(FramesActivity.this);
        alert.setMessage("Are you sure to Delete ?");
        alert.setPositiveButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.setNegativeButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                textContainer.removeView(view);

            }
        });
        AlertDialog alertDialog = alert.create();

        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // The picked content is copied to tempPhotoFile and then decoded from that
                        // path; try-with-resources closes both streams before decoding. A null
                        // data intent or an unreadable URI throws into the catch below.
                        try (InputStream is = getContentResolver().openInputStream(
                                data.getData());
                             FileOutputStream fos = new FileOutputStream(
                                tempPhotoFile)) {
                            copyStream(is, fos);
                        }
                        sourceBitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
                        // The old preview view is dropped and a new PreviewImageView is built
                        // around the new bitmap.
                        previewLayout.removeAllViews();
                        previewView = new PreviewImageView(this, sourceBitmap);
                        previewLayout.addView(previewView);
                    } catch (Exception e) {
                        // the picked image could not be copied or decoded; keep the current preview
                    }
                    break;

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        AppUtils.loadBanner(FramesActivity.this, (RelativeLayout) findViewById(R.id.adView));

        helper = new Helper();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        activity = this;
        fontFamilies = getResources().getStringArray(R.array.FontFamily);
        effectContainer = (ViewGroup) findViewById(R.id.galleryImageLayout);

        previewLayout = (FrameLayout) findViewById(R.id.camera_preview1);
        imageFrameView = (ImageView) findViewById(R.id.imgFrames);
        frameButton = (ImageView) findViewById(R.id.frame);
        effectButton = (ImageView) findViewById(R.id.effect);
        textButton = (ImageView) findViewById(R.id.text);
        stickerButton = (ImageView) findViewById(R.id.sticker);
        saveButton = (ImageView) findViewById(R.id.save);
        bottomBar = (LinearLayout) findViewById(R.id.bottombar_Main);
        textContainer = (RelativeLayout) findViewById(R.id.txt);

        // The temporary copy goes to external storage when mounted, otherwise to app-private
        // files, so picking does not depend on shared storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        else
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");


        Intent i = getIntent();
        // Defaults to 1 when the extra is absent. The value indexes frameIcons, so it must be 0
        // to 26.
        frameIndex = i.getIntExtra("data", 1);

        imageFrameView.setBackgroundResource(frameIcons[frameIndex]);

        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sticker and effect galleries take turns: showing one hides the other.
                stickerGallery.setVisibility(View.VISIBLE);
                effectGallery.setVisibility(View.GONE);
            }
        });
        stickerGallery = (Gallery) findViewById(R.id.Gallerysticker);

        stickerGallery.setAdapter(new ResourceGridAdapter(FramesActivity.this, AppUtils.stickerIds));
        stickerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap adds a new ImageView for the sticker at that position in
                // AppUtils.stickerIds, with a random id from 100 to 500000 that the delete search
                // matches on.
                Drawable backgroundd = getResources().getDrawable(AppUtils.stickerIds[position]);
                stickerView = new ImageView(FramesActivity.this);
                stickerView.setImageDrawable(backgroundd);
                stickerParent = (ViewGroup) stickerView.getParent();
                stickerView.setId(randomInRange(100, 500000));

                stickerView.setOnTouchListener(new StickerTouchListener());

                // The delete callback is set through a static method of StickerTouchListener, not
                // on this view; the TextActivity listener below sets the same kind of callback.
                StickerTouchListener.setOnDeleteListener(new StickerTouchListener.OnDeleteListener() {

                    @Override
                    public void onDelete(int viewId) {

                        // ask before removing the sticker or text image with the reported id
                        for (int i = 0; i < textContainer.getChildCount(); i++) {

                            // Only ImageView children are compared, and every child whose id
                            // matches gets its own confirmation dialog.
                            if (textContainer
                                    .getChildAt(i) instanceof ImageView) {

                                final View v = textContainer
                                        .getChildAt(i);

                                if (v.getId() == viewId) {
                                    System.out.println("OK");
                                    deleteitemFromview(v);
                                }

                            }
                        }

                    }
                });

                textContainer.addView(stickerView);
            }
        });

        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any image type can be picked; the result arrives in onActivityResult under
                // request code 1.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });

        effectGallery = (Gallery) findViewById(R.id.myGallery1);
        effectGallery.setAdapter(new EffectAdapter(this));
        effectGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Always starts from sourceBitmap, so choosing a new effect replaces the previous
                // one instead of stacking on it.
                filteredBitmap = applyEffect(sourceBitmap, position);
                // The bitmap is set through a static method of PreviewImageView, then previewView
                // is removed and added back so the layout shows the new bitmap.
                PreviewImageView.setBitmap(filteredBitmap);

                previewLayout.removeView(previewView);
                previewLayout.addView(previewView);
                tempFile = null;
            }
        });

        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Effects need a loaded photo; with none only a toast is shown.
                if (sourceBitmap != null) {
                    stickerGallery.setVisibility(View.GONE);
                    effectGallery.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, "Select Image First",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without a request code; text images come back through the listener
                // passed to TextActivity.setSaveListener below.
                Intent intent = new Intent(FramesActivity.this, TextActivity.class);
                startActivity(intent);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });

        // Registered through a static setter on TextActivity. Each delivered ImageView gets a
        // random id from 100 to 500000 and joins textContainer, and the delete callback is set
        // again so it searches textContainer for that id.
        TextActivity.setSaveListener(new TextActivity.SaveListener() {
            @Override
            public void onImageReady(ImageView value) {

                StickerTouchListener.setOnDeleteListener(new StickerTouchListener.OnDeleteListener() {

                    @Override
                    public void onDelete(int viewId) {

                        for (int i = 0; i < textContainer.getChildCount(); i++) {

                            if (textContainer
                                    .getChildAt(i) instanceof ImageView) {

                                final View v = textContainer
                                        .getChildAt(i);

                                if (v.getId() == viewId) {
                                    System.out.println("OK");
                                    deleteitemFromview(v);
                                }

                            }
                        }

                    }
                });
                value.setId(randomInRange(100, 500000));
                textContainer.addView(value);
            }
        });


    }
}
