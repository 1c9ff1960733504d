/*
 * Drags the view with one finger and scales and rotates it with two, changing its translation,
 * scale and rotation. Points are turned into the parent's coordinates first, so the view's own
 * movement does not feed back into the next step. The previous position, span and angle are kept
 * in fields between events, so a gesture's events must come in order.
 */
package welledor.valentinedaydpmaker.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger; scales and rotates it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * NaN means no reference point, so the first move after it only records one.
     */
    private float lastX = Float.NaN, lastY;
    private float lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] first = toParent(view, event, 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = first[0];
                lastY = first[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the baseline; a third leaves it as it is.
                if (event.getPointerCount() == 2) {
                    float[] second = toParent(view, event, 1);
                    lastSpan = span(first, second);
                    lastAngle = angle(first, second);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float[] second = toParent(view, event, 1);
                    float span = span(first, second), angle = angle(first, second);
                    // Fingers on the same spot give a span of 0, which would divide by zero.
                    if (lastSpan > 0) {
                        // A span going from 100 to 150 px multiplies the scale by 1.5.
                        view.setScaleX(view.getScaleX() * span / lastSpan);
                        view.setScaleY(view.getScaleY() * span / lastSpan);
                    }
                    // Going from 10° to 25° turns the view by 15°; a jump from 179° to −179° adds
                    // −358°, which looks the same as +2°.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    if (!Float.isNaN(lastX)) {
                        view.setTranslationX(view.getTranslationX() + first[0] - lastX);
                        view.setTranslationY(view.getTranslationY() + first[1] - lastY);
                    }
                    lastX = first[0];
                    lastY = first[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view picks up the drag at its next move.
                lastX = Float.NaN;
                break;
        }
        return true;
    }

    /**
     * The pointer in the parent's coordinates, which the view's own moves do not change.
     */
    private static float[] toParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        // The view's matrix adds its translation, scale and rotation; adding left and top then
        // gives the parent's coordinates.
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }

    private static float span(float[] a, float[] b) {
        return (float) Math.hypot(a[0] - b[0], a[1] - b[1]);
    }

    private static float angle(float[] a, float[] b) {
        // atan2 gives the direction from a to b, here in degrees from −180 to 180.
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}
