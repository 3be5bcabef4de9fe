/*
 * Replacement for the colour picker library's dialog builder, which no registry here serves: it
 * builds an AlertDialog that holds a c_2 picker, whose positive button hands the selected colour
 * on and whose negative button changes nothing.
 */
package com.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.b.a.c_2;
import com.b.a.d;

public class b {

    private final AlertDialog.Builder builder;
    private final c_2 picker;

    private b(Context context) {
        builder = new AlertDialog.Builder(context);
        picker = new c_2(context);
        builder.setView(picker);
    }

    public static b a(Context context) {
        return new b(context);
    }

    /** The title. */
    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    /** The colour that the picker starts on. */
    public b a(int initialColor) {
        picker.setInitialColor(initialColor);
        return this;
    }

    /** The wheel type: the picker draws the flower wheel, the only one there is. */
    public b a(c_2.a_2 wheelType) {
        return this;
    }

    /** How many hue and saturation steps the wheel has. */
    public b b(int density) {
        picker.setDensity(density);
        return this;
    }

    public b a(d listener) {
        picker.setOnColorSelectedListener(listener);
        return this;
    }

    /** The positive button. */
    public b a(String text, final a_2 listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.a(dialog, picker.getSelectedColor(), new Integer[]{picker.getSelectedColor()});
            }
        });
        return this;
    }

    /** The negative button. */
    public b a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        return builder.create();
    }
}
