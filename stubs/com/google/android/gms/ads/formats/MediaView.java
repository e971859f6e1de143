// Stand-in for Google Mobile Ads' MediaView: the ad service can't be reached here; layouts inflate it as
// the native ad's media slot, which a blank ad leaves empty.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
