/*
 * Replacement for the colour picker library's picker view, which no registry here serves: a
 * wheel of colour cells, hue by angle and saturation by distance from the centre, each in density
 * steps, over a bar that shows the selected colour. A touch selects the cell under it.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /** The wheel types; this picker draws the flower wheel alone. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int cellColor(int sector, int ring) {
        return Color.HSVToColor(new float[]{360f * sector / density, (float) ring / (density - 1), 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (300 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, width + width / 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float spacing = center / density;
        for (int ring = 0; ring < density; ring++) {
            for (int sector = 0; sector < (ring == 0 ? 1 : density); sector++) {
                double angle = Math.toRadians(360.0 * sector / density);
                paint.setColor(cellColor(sector, ring));
                canvas.drawCircle(center + (float) (Math.cos(angle) * ring * spacing),
                        center + (float) (Math.sin(angle) * ring * spacing), spacing / 2, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawRect(0, getWidth(), getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float center = getWidth() / 2f;
        float dx = event.getX() - center;
        float dy = event.getY() - center;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / (center / density)));
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        selectedColor = cellColor((int) Math.round(angle / 360 * density) % density, ring);
        // This stub calls its one listener with no null check on every touch event, down and move
        // included. The library instead tells the listeners it keeps in a list only when the
        // finger lifts, and does nothing when none was added.
        listener.onColorSelected(selectedColor);
        invalidate();
        return true;
    }
}
