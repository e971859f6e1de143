/*
 * Callback that is handed the new Rect when a rectangle changes.
 */
package app.layout;

import android.graphics.Rect;

public interface RectCallback {
    void onRectChanged(Rect rect);
}
