/*
 * Replacement for the colour picker library's selection listener, which no registry here serves:
 * a(int) is told each colour that a touch selects.
 */
package com.b.a;

public interface d {
    void a(int selectedColor);
}
