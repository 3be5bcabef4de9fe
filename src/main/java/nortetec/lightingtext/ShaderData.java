/*
 * Ids are listed in grid order: picking position n in a set's grid fills the text with that set's
 * nth image.
 */
package nortetec.lightingtext;

import android.graphics.drawable.Drawable;

/**
 * The images that TextActivity's shader sets fill the text with, and the last text image saved.
 */
public class ShaderData {

    public static int[] candyShaders = {R.drawable.candy1, R.drawable.candy2, R.drawable.candy3};
    public static int[] metalShaders = {R.drawable.metal1, R.drawable.metal2, R.drawable.metal3};
    public static int[] textShaders = {R.drawable.text1, R.drawable.text2, R.drawable.text3};
    public static Drawable textDrawable;
}
