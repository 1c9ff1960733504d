/*
 * An AdapterView that lays every adapter row in one horizontal strip and rebuilds the strip on
 * each layout. Drags change mScrollOffset and ask for a layout; onLayout places the rows shifted
 * left by it and works out mMaxScrollOffset for the next drag. Adapter changes also reach onLayout
 * through the data observer. A tap is matched to the row under its x and sent to the item click
 * listener; selection is not supported.
 */
package welledor.valentinedaydpmaker;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A horizontally scrolling row of the adapter's views. Rows are asked from the adapter when the
 * list lays out; a tap on a row goes to the item click listener with the row's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * How far the rows are scrolled to the left, in pixels.
     */
    private int mScrollOffset;
    /**
     * Largest offset allowed, set by onLayout; before the first layout it is 0, so drags are held
     * at 0.
     */
    private int mMaxScrollOffset;
    private final GestureDetector mGestureDetector;

    /**
     * Any change only schedules a layout, which asks the adapter for every row again.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the detector receiving the gesture; without it no
                // scroll or tap would follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves rows left; with max 500 and offset 480, a 50 px drag stops at 500.
                mScrollOffset = Math.max(0, Math.min(mMaxScrollOffset, mScrollOffset + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are added in adapter order from 0, so a child's index is its adapter
                // position; their left and right already include the scroll, so the tap x compares
                // directly.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Asks the adapter for nothing until the next layout.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts at its first row, and dropping the old rows keeps them from being
        // offered to it as convert views.
        mScrollOffset = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No row is ever selected, so there is none to return and setSelection below does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Lays every row out side by side at the list's height, handing the old rows back to the
     * adapter for reuse.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The rows are kept before removal so each can be handed back to the adapter for the same
        // position.
        ArrayList<View> oldRows = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            oldRows.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        int height = bottom - top;
        int x = -mScrollOffset;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // With 3 old rows and 5 items, items 3 and 4 get null and the adapter makes new views.
            View row = mAdapter.getView(i, i < oldRows.size() ? oldRows.get(i) : null, this);
            addViewInLayout(row, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
            // UNSPECIFIED lets each row take its natural width; the height is forced to the
            // list's.
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            row.layout(x, 0, x + row.getMeasuredWidth(), height);
            x += row.getMeasuredWidth();
        }
        // x ends at the strip's right edge minus the offset; adding the offset back gives the full
        // width, so 1200 px of rows in an 800 px list allows 400, and a narrower strip allows 0.
        mMaxScrollOffset = Math.max(0, x + mScrollOffset - (right - left));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its answer decides whether the event is consumed.
        return mGestureDetector.onTouchEvent(event);
    }
}
