/*
 * Builds a bare ImageView from the file at AppUtils.savedImagePath, so a save has to set that path
 * before this screen starts.
 */
package nortetec.lightingtext.Splash;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import nortetec.lightingtext.AppUtils;

/**
 * Shows the picture that FramesActivity saved last, read back from its file.
 */
public class MyCreationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(AppUtils.savedImagePath));
        setContentView(imageView);
    }
}
