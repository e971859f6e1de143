/*
 * Frame layout that passes each system window insets rect it receives to a registered RectCallback
 * before the default handling, so other code can react to those insets.
 */
package android.compass.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.layout.RectCallback;

public final class FitWindowsFrameLayout extends FrameLayout {
    public RectCallback insetsListener;

    public FitWindowsFrameLayout(Context context) {
        super(context);
    }

    public FitWindowsFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FitWindowsFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public FitWindowsFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override // android.view.View
    public boolean fitSystemWindows(Rect rect) {
        // With no listener set the insets go straight to FrameLayout; a listener sees the rect
        // before super handles it.
        RectCallback rectCallback = this.insetsListener;
        if (rectCallback != null) {
            if (rectCallback != null) {
                rectCallback.onRectChanged(rect);
            }
        }
        return super.fitSystemWindows(rect);
    }

    /**
     * Only one listener is kept; a new call replaces it and null removes it.
     */
    public void setOnFitSystemWindowsListener(RectCallback rectCallback) {
        this.insetsListener = rectCallback;
    }
}
