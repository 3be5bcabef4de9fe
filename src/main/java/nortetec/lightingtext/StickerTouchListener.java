/*
 * A drag-or-tap handler. ACTION_DOWN records where the finger and the view began, ACTION_MOVE
 * drags the view once the finger passes the touch slop, and ACTION_UP with no drag reports the
 * view's id. setOnDeleteListener must run before the first tap, since onDelete is called with no
 * null check.
 */
package nortetec.lightingtext;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Set on each sticker and text image: one finger drags the view within its parent, and a tap
 * that does not move hands the view's id to the delete listener.
 */
public class StickerTouchListener implements View.OnTouchListener {

    /** Static, so the last listener set serves every sticker and text image. */
    private static OnDeleteListener onDeleteListener;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean moved;

    public interface OnDeleteListener {
        void onDelete(int id);
    }

    public static void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Computed before the switch, so on ACTION_DOWN the deltas come from the previous gesture
        // and are unused; only MOVE reads them.
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = view.getX();
                startY = view.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // The |= keeps the flag set for the rest of the gesture, so a drag that ends back
                // at its start is still not a tap.
                moved |= Math.abs(dx) > slop || Math.abs(dy) > slop;
                if (moved) {
                    View parent = (View) view.getParent();
                    // Clamped to [0, parent width - view width]. From x 0, a finger moved 60 to
                    // the right puts the view at 60, and one moved -500 stops it at 0.
                    view.setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - view.getWidth())));
                    view.setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - view.getHeight())));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved)
                    onDeleteListener.onDelete(view.getId());
                break;
        }
        return true;
    }
}
