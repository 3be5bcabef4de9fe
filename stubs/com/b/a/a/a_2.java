/*
 * Replacement for the colour picker library's positive-button listener, which no registry here
 * serves: it is handed the selected colour.
 */
package com.b.a.a;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
