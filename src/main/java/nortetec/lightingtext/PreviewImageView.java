/*
 * A custom view that fits the picked photo inside itself and centres it. The bitmap is a static
 * field, so every instance draws whichever bitmap was set last, from its next draw on.
 */
package nortetec.lightingtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws the picked photo as large as fits within the view, centred. The bitmap belongs to the
 * class, so setBitmap changes what is drawn from the next draw on.
 */
public class PreviewImageView extends View {

    private static Bitmap bitmap;

    public PreviewImageView(Context context, Bitmap bitmap) {
        super(context);
        setBitmap(bitmap);
    }

    public static void setBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A file that is no image decodes to null, which draws nothing.
        if (bitmap == null)
            return;
        // The smaller ratio keeps the whole photo inside. A 40x30 photo in a 400x600 view gives
        // min(10, 20) = 10, so it is drawn 400x300 at left 0 and top 150.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + width, top + height), null);
    }
}
