/*
 * Window-insets listener that turns the top and bottom system insets into top and bottom padding
 * on two views of a MainActivity, leaving left and right padding as they were. Each view is looked
 * up through findCachedView on every call and skipped when absent. The bottom inset is also stored
 * in InsetStore.bottomInset for other code to read.
 */
package app.ads;

import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydevex.main.MainActivity;

import app.res.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsApplier implements View.OnApplyWindowInsetsListener {
    public final MainActivity activity;

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        View frameLayout = activity.findCachedView(ViewIds.full_screen);
        if (frameLayout != null) {
            int paddingLeft = frameLayout.getPaddingLeft();
            Intrinsics.checkExpressionValueIsNotNull(insets, "insets");
            frameLayout.setPadding(paddingLeft, insets.getSystemWindowInsetTop(), frameLayout.getPaddingRight(), insets.getSystemWindowInsetBottom());
            // Updated only when full_screen exists; otherwise InsetStore keeps its previous value.
            InsetStore.bottomInset = insets.getSystemWindowInsetBottom();
        }
        ConstraintLayout layout = (ConstraintLayout) activity.findCachedView(ViewIds.ad_splash_frame);
        if (layout != null) {
            int paddingLeft = layout.getPaddingLeft();
            Intrinsics.checkExpressionValueIsNotNull(insets, "insets");
            layout.setPadding(paddingLeft, insets.getSystemWindowInsetTop(), layout.getPaddingRight(), insets.getSystemWindowInsetBottom());
        }
        return insets;
    }

    public InsetsApplier(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
