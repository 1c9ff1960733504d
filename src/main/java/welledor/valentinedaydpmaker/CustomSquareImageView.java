/*
 * An ImageView whose height is measured from its width.
 */
package welledor.valentinedaydpmaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView measured square on its width.
 */
public class CustomSquareImageView extends ImageView {

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec doubles as the height, so 200 px wide yields 200×200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
