/*
 * Row holder for the theme grid that binds the cell's compass icon to live Compass readings
 * through a Callback registered in the static Compass.listeners list. The list stores only a
 * WeakReference, so the changeListener field is what keeps the callback alive while the holder is
 * reachable.
 */
package app.theme;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.compass.Compass;
import app.compass.Callback;

import com.direction.compass.R;

import java.lang.ref.WeakReference;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout frameBg;
    public AppCompatImageView icon;
    public Callback changeListener;

    public ThemeViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.com);
        this.icon = (AppCompatImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.theme_item_frame_bg);
        this.frameBg = (FrameLayout) findViewById2;
        // On each compass change the icon turns to the azimuth. With tilt on, it also leans,
        // shifts and scales, but only for negative pitch; otherwise it goes flat.
        Callback listener = new Callback() {
            @Override
            public void call() {
                ImageView iconView = ThemeViewHolder.this.icon;
                iconView.setRotation(Compass.azimuth);
                if (Compass.active && Compass.pitch < 0) {
                    if (Compass.pitch < 0) {
                        // Tilt is pitch clamped at -80; e.g. pitch -45 gives rotationX min(30, 15)
                        // = 15, translationY -0.05 of the icon height and scale 1.05, while any
                        // pitch at or below -80 gives about 26.7 degrees and scale about 1.089.
                        float tilt = kotlin.ranges.RangesKt.coerceAtLeast(Compass.pitch, -80.0F);
                        ThemeViewHolder.this.icon.setRotationX(Math.min(30.0F, Math.abs(tilt / 3.0F)));
                        ImageView tiltedIcon = ThemeViewHolder.this.icon;
                        float maxAngle = 90;
                        tiltedIcon.setTranslationY(tilt / maxAngle * 0.1F * tiltedIcon.getHeight());
                        float scale = -tilt / maxAngle * 0.1F + 1;
                        ThemeViewHolder.this.icon.setScaleX(scale);
                        ThemeViewHolder.this.icon.setScaleY(scale);
                    }
                } else {
                    // The flat reset also zeroes rotationY, which the tilt branch never sets.
                    ThemeViewHolder.this.icon.setRotationX(0.0F);
                    ThemeViewHolder.this.icon.setRotationY(0.0F);
                    ThemeViewHolder.this.icon.setScaleX(1.0F);
                    ThemeViewHolder.this.icon.setScaleY(1.0F);
                    ThemeViewHolder.this.icon.setTranslationY(0.0F);
                }
            }
        };
        this.changeListener = listener;
        Compass.listeners.add(new WeakReference(listener));
    }
}
