/*
 * A FrameLayout whose height is measured from its width.
 */
package welledor.valentinedaydpmaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout measured square on its width, children included.
 */
public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height too gives, say, 300 px exactly wide a 300×300
        // frame.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
