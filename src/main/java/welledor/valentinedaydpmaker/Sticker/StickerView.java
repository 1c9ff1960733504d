/*
 * Draws one bitmap through a single Matrix that holds its whole placement, and changes that matrix
 * from touches. The first draw or touch after layout centres the bitmap. After that, ACTION_DOWN
 * picks a mode from where the finger lands: the delete handle, the scale handle, or the bitmap
 * itself. Each ACTION_MOVE then adds the change since the last event. Border and handles are
 * drawn, and the handles answer touches, only while in edit.
 */
package welledor.valentinedaydpmaker.Sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap that the user moves with one finger and scales and rotates with the handle at its
 * lower right corner. In edit it shows a border, a delete handle at its upper left corner and that
 * handle. It takes only touches on its bitmap or its handles, and leaves the others to the views
 * under it.
 */
public class StickerView extends View {

    /**
     * The gesture chosen on ACTION_DOWN; ACTION_MOVE reads it and ACTION_UP or ACTION_CANCEL puts
     * it back to NONE.
     */
    private static final int NONE = 0, MOVE = 1, SCALE_ROTATE = 2;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    /**
     * False until place() has run with a bitmap and a laid-out view; setBitmap clears it so the
     * next bitmap is centred afresh.
     */
    private boolean mPlaced;
    private boolean isInEdit;
    private int mMode = NONE;
    /**
     * Previous touch point; each move applies only the change from here, so the transform builds
     * up event by event.
     */
    private float mLastX, mLastY;
    private final float mHandleRadius;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        // 14 dp in pixels: at density 2.0 the radius is 28 px, the strokes 5.6 px and the reach of
        // near() 42 px.
        mHandleRadius = 14 * getResources().getDisplayMetrics().density;
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mHandleRadius / 5);
        mHandlePaint.setStrokeWidth(mHandleRadius / 5);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mPlaced = false;
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * The bitmap's corners on the view: upper left, upper right, lower right, lower left.
     */
    private float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        // Mapping through the matrix makes the corners follow any scale and rotation, so the
        // border and handles sit on the turned bitmap.
        mMatrix.mapPoints(points);
        return points;
    }

    /**
     * Centres the bitmap at its first layout, at most half the view's width.
     */
    private void place() {
        if (mPlaced || mBitmap == null || getWidth() == 0) {
            return;
        }
        // Fits the longer side in half the width but never enlarges: in a 1080 px view an 800x400
        // bitmap gets 540/800 = 0.675, while a 200x100 bitmap gets min(1, 2.7) = 1.
        float scale = Math.min(1f, getWidth() / 2f / Math.max(mBitmap.getWidth(), mBitmap.getHeight()));
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        mPlaced = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A non-zero width is only known after layout, so both drawing and touch try placement
        // first.
        place();
        if (!mPlaced) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, null);
        if (isInEdit) {
            float[] c = corners();
            Path border = new Path();
            border.moveTo(c[0], c[1]);
            border.lineTo(c[2], c[3]);
            border.lineTo(c[4], c[5]);
            border.lineTo(c[6], c[7]);
            border.close();
            canvas.drawPath(border, mBorderPaint);
            // Delete: a red disc with a white cross.
            float r = mHandleRadius, d = r / 2;
            mHandlePaint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], r, mHandlePaint);
            mHandlePaint.setColor(Color.WHITE);
            canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, mHandlePaint);
            canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, mHandlePaint);
            // Scale and rotate: a blue disc with a white ring.
            mHandlePaint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], r, mHandlePaint);
            mHandlePaint.setColor(Color.WHITE);
            canvas.drawCircle(c[4], c[5], d, mHandlePaint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= mHandleRadius * 1.5;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap coordinates tests it against the turned bitmap itself
        // rather than its bounding box.
        mMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        place();
        if (!mPlaced) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete handle is checked first, so a tap there deletes even where it
                // overlaps the bitmap; operationListener must be set before the sticker can be
                // touched.
                if (isInEdit && near(x, y, c[0], c[1])) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (isInEdit && near(x, y, c[4], c[5])) {
                    mMode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mMode = MOVE;
                    // onEdit and onTop are called only when a move starts on the bitmap, not when
                    // the scale handle is grabbed.
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                } else {
                    return false;
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MOVE) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                } else if (mMode == SCALE_ROTATE) {
                    // The centre is mapped again on every move because moves shift it; scaling and
                    // rotating about it keeps it in place.
                    float[] centre = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
                    mMatrix.mapPoints(centre);
                    // Example: last point 100 px right of the centre, new point 200 px below it,
                    // gives scale 200/100 = 2 and a change of 90 degrees, clockwise on screen
                    // since y grows downward.
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1]) / Math.hypot(mLastX - centre[0], mLastY - centre[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(mLastY - centre[1], mLastX - centre[0]));
                    mMatrix.postScale(scale, scale, centre[0], centre[1]);
                    mMatrix.postRotate(degrees, centre[0], centre[1]);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMode = NONE;
                return true;
        }
        return true;
    }

    public interface OperationListener {

        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
