/*
 * Robolectric tests that drive FramesActivity as a user would: launching, picking a photo through
 * a faked gallery result, applying effects, adding, dragging and deleting stickers, and saving.
 * Views are drawn into bitmaps under native graphics and their pixels compared. Robolectric
 * shadows check toasts, dialogs, started activities, broadcasts and permission requests.
 * TextActivityTest reuses the static helpers.
 */
package nortetec.lightingtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import nortetec.lightingtext.Splash.MyCreationActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesActivityTest {

    /**
     * R 200, G 100 and B 50 differ from each other, so the effect tests can check each channel on
     * its own.
     */
    static final int PHOTO = Color.rgb(200, 100, 50);

    /** Starts the app as its launcher does, with the given extras. */
    static FramesActivity launch(Intent extras) {
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and putExtras then throws.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("nortetec.lightingtext").putExtras(extras);
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be measured and drawn.
        return (FramesActivity) Robolectric.buildActivity(FramesActivity.class, launcher).setup().get();
    }

    static Bitmap drawn(View view) {
        // The view must already have a size, since createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int pixelAt(View view, int x, int y) {
        return drawn(view).getPixel(x, y);
    }

    /**
     * Looks for one exact match anywhere, so blended edge pixels don't matter as long as a single
     * pixel has the colour.
     */
    static boolean shows(View view, int color) {
        Bitmap bitmap = drawn(view);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels)
            if (pixel == color)
                return true;
        return false;
    }

    static int previewCenter(Activity activity) {
        View preview = activity.findViewById(R.id.camera_preview1);
        return pixelAt(preview, preview.getWidth() / 2, preview.getHeight() / 2);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Work a click posts to the main looper runs here, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(AdapterView<?> gallery, int position) {
        gallery.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, float... points) {
        for (int i = 0; i < points.length; i += 2) {
            // The first pair is ACTION_DOWN, the last ACTION_UP and those between ACTION_MOVE; a
            // single pair sends only ACTION_DOWN. So 10,10, 40,30, 70,50, 70,50 is down, two moves
            // and an up at the last move's point.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // With no offset, the obtained event's raw coordinates equal x and y, and those raw
            // values are what StickerTouchListener reads.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points[i], points[i + 1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a solid photo through a content Uri, as the gallery app hands it back. */
    static void pickPhoto(FramesActivity activity, int resultCode, boolean withData) {
        // The frame button has to start an ACTION_PICK for images; that started intent is taken
        // back so the result can be routed to it.
        click(activity, R.id.frame);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Each call's Uri includes resultCode and withData, so the several picks in one test each
        // get a fresh stream; a ByteArrayInputStream is spent after one read.
        Uri uri = Uri.parse("content://media/external/images/media/" + resultCode + withData);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Without data the result carries no Uri, which must leave the preview as it was.
        shadowOf(activity).receiveResult(pick, resultCode, withData ? new Intent().setData(uri) : new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheFrameOfTheDataExtraAndABanner() {
        // Frame 1 is launched with no extra and 5 through the "data" extra, so the first run
        // checks what the screen shows when the extra is missing.
        for (int frame : new int[]{1, 5}) {
            FramesActivity activity = launch(frame == 1 ? new Intent() : new Intent().putExtra("data", frame));
            // The frame drawable's top-left pixel must match the frame view at (2, 2).
            int border = BitmapFactory.decodeResource(activity.getResources(), activity.frameIcons[frame]).getPixel(0, 0);
            assertEquals(border, pixelAt(activity.findViewById(R.id.imgFrames), 2, 2));
            assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void pickedPhotoShowsAndAPickWithoutResultKeepsIt() {
        FramesActivity activity = launch(new Intent());
        pickPhoto(activity, Activity.RESULT_OK, true);
        assertEquals(PHOTO, previewCenter(activity));
        // The preview container's child is kept so later picks can be checked not to replace it.
        View preview = ((ViewGroup) activity.findViewById(R.id.camera_preview1)).getChildAt(0);

        pickPhoto(activity, Activity.RESULT_OK, false);
        pickPhoto(activity, Activity.RESULT_CANCELED, true);
        // assertSame: neither a result without data nor a cancelled one may swap the preview
        // child.
        assertSame(preview, ((ViewGroup) activity.findViewById(R.id.camera_preview1)).getChildAt(0));
        assertEquals(PHOTO, previewCenter(activity));
    }

    @Test
    public void effectsNeedAPhotoAndTintIt() {
        FramesActivity activity = launch(new Intent());
        click(activity, R.id.effect);
        // Without a photo the effect button only shows a toast and leaves the gallery hidden.
        assertEquals("Select Image First", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.effectGallery.getVisibility());

        pickPhoto(activity, Activity.RESULT_OK, true);
        click(activity, R.id.effect);
        assertEquals(View.VISIBLE, activity.effectGallery.getVisibility());
        assertEquals(activity.effectIcons.length, activity.effectGallery.getAdapter().getCount());

        pick(activity.effectGallery, 2);
        int grey = previewCenter(activity);
        // Position 2 must give grey, with red, green and blue equal.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        pick(activity.effectGallery, 3);
        int tinted = previewCenter(activity);
        // Position 3 must darken each channel; the expected values work out to 160, 80 and 41,
        // each allowed to be off by 1.
        assertEquals(200 * 204 / 255, Color.red(tinted), 1);
        assertEquals(100 * 204 / 255, Color.green(tinted), 1);
        assertEquals(50 * 204 / 255 + 1, Color.blue(tinted), 1);
        pick(activity.effectGallery, 0);
        // Position 0 must give back the untouched photo colour.
        assertEquals(PHOTO, previewCenter(activity));
    }

    /** Taps the view and answers the delete question with the given button. */
    static void tapAndAnswer(View view, int button, String word) {
        // Down and up at the same point never pass the slop, so it counts as a tap and the delete
        // question appears.
        touch(view, 5, 5, 5, 5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to Delete ?", shadowOf(dialog).getMessage().toString());
        // BUTTON_POSITIVE reads "No" and BUTTON_NEGATIVE "YES", so callers name the button
        // together with its expected label.
        assertEquals(word, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stickersLandDragAndAskBeforeDeleting() {
        FramesActivity activity = launch(new Intent());
        ViewGroup txt = activity.findViewById(R.id.txt);
        click(activity, R.id.sticker);
        assertEquals(View.VISIBLE, activity.stickerGallery.getVisibility());
        assertEquals(AppUtils.stickerIds.length, activity.stickerGallery.getAdapter().getCount());
        pick(activity.stickerGallery, 1);
        pick(activity.stickerGallery, 2);
        View sticker = txt.getChildAt(0);
        assertEquals(2, txt.getChildCount());
        // The ids must differ because the delete listener is handed only the tapped view's id.
        assertNotEquals(sticker.getId(), txt.getChildAt(1).getId());

        // Down at (10,10), then (40,30) and (70,50): the sticker moves by 60 and 40 from its
        // landing point at 0,0.
        touch(sticker, 10, 10, 40, 30, 70, 50, 70, 50);
        assertEquals(60, sticker.getX(), 0.5);
        assertEquals(40, sticker.getY(), 0.5);
        // A drag is not a tap, so no delete question may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // a drag stops at the edges of the picture
        touch(sticker, 0, 0, -500, 5000, -500, 5000);
        assertEquals(0, sticker.getX(), 0.5);
        assertEquals(txt.getHeight() - sticker.getHeight(), sticker.getY(), 0.5);

        // "No" must keep both stickers, while "YES" must remove only the tapped one.
        tapAndAnswer(sticker, AlertDialog.BUTTON_POSITIVE, "No");
        assertEquals(2, txt.getChildCount());
        tapAndAnswer(sticker, AlertDialog.BUTTON_NEGATIVE, "YES");
        assertEquals(1, txt.getChildCount());
        assertNotEquals(sticker, txt.getChildAt(0));
    }

    @Test
    public void saveWritesThePictureAndShowsIt() throws IOException {
        FramesActivity activity = launch(new Intent());
        pickPhoto(activity, Activity.RESULT_OK, true);
        // The save goes to the folder under external storage named by AppUtils.folderName.
        File folder = new File(Environment.getExternalStorageDirectory(), AppUtils.folderName);
        // a file where the folder goes makes the write fail
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        click(activity, R.id.save);
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        // the latest start is still the permission request: no picture is shown
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing written means no media-scan broadcast either.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        folder.delete();
        // With the plain file gone, the second save can create the folder and write into it.
        click(activity, R.id.save);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name is "Photo", a space, digits and ".jpg".
        assertTrue(saved[0].getName().matches("Photo \\d+\\.jpg"));
        View picture = activity.findViewById(R.id.galleryImageLayout);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        // The written image must be as wide as galleryImageLayout and show the photo colour at
        // that layout's centre.
        assertEquals(picture.getWidth(), written.getWidth());
        assertEquals(PHOTO, written.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        // The save must broadcast a media scan for the new file's Uri.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        // After a good save the next start must be MyCreationActivity; it is built from that same
        // intent and must show the photo in the middle.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        Activity creation = Robolectric.buildActivity(MyCreationActivity.class, next).setup().get();
        View shown = creation.findViewById(android.R.id.content);
        assertEquals(PHOTO, pixelAt(shown, shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
