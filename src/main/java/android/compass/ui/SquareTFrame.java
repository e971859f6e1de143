/*
 * TFrame that is always measured as a square whose side is the smaller of the two offered sizes.
 */
package android.compass.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class SquareTFrame extends TFrame {
    public SquareTFrame(Context context) {
        super(context);
    }

    public SquareTFrame(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareTFrame(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Use the smaller of both sides for width and height
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // Hands the smaller spec, mode included, to both dimensions: specs of 1080 wide and 800
        // high give 800 by 800, and on a tie the width spec is kept.
        if (View.MeasureSpec.getSize(heightMeasureSpec) < size) {
            widthMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
