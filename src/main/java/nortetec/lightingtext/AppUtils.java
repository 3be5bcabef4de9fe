/*
 * Static state and helpers that several screens read and write. MyCreationActivity shows the
 * picture at savedImagePath, and the sticker gallery offers one cell per stickerIds entry. Because
 * every field is a plain static, whichever screen set a value last is what the others see.
 */
package nortetec.lightingtext;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * What the screens share: the save folder, the last saved picture, the sticker drawables, the
 * storage permission request and the banner.
 */
public class AppUtils {

    /** The app's folder on external storage, where saveImage writes. */
    public static String folderName = "Lighting Text";
    public static Bitmap savedBitmap;
    public static String savedImagePath;
    public static Uri savedImageUri;
    /**
     * The order here gives the sticker gallery's positions, so position n adds the nth drawable.
     */
    public static int[] stickerIds = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};

    /**
     * Asks for the storage permission while it is not granted. The request is only started, so
     * the save that follows does not wait for the answer.
     */
    public static void beforeSave(Activity activity) {
        // Below API 23 the install grants the permission, so nothing is asked. The answer comes
        // back with request code 2.
        if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * Puts a banner ad view into the layout and asks it for an ad.
     */
    public static void loadBanner(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
