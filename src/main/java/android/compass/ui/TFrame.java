/*
 * ConstraintLayout that keeps its pivot at the middle of its bottom edge and holds a Matrix that
 * callers read and replace through a getter and setter.
 */
package android.compass.ui;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TFrame extends ConstraintLayout {
    public Matrix mMatrix;

    public TFrame(Context context) {
        super(context);
        new Camera();
        this.mMatrix = new Matrix();
    }

    public TFrame(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new Camera();
        this.mMatrix = new Matrix();
    }

    public TFrame(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        new Camera();
        this.mMatrix = new Matrix();
    }

    public final Matrix getMMatrix() {
        return this.mMatrix;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reset after every layout so View rotations and scales turn around the bottom centre; a
        // width of 300 and height of 400 give a pivot of (150, 400).
        setPivotX(getWidth() / 2);
        setPivotY(getHeight());
    }

    public final void setMMatrix(Matrix matrix) {
        this.mMatrix = matrix;
    }
}
