/*
 * Looks up and caches child views of one container by id, and on each updateViews call copies the
 * static Compass readings onto them. The container's id picks the layout. With R.id.full_screen,
 * degrees and direction name go in separate text views, and a two-axis level and a Kaaba pointer
 * are updated. Otherwise the name and degrees share one text view. In both layouts the frame from
 * getFrame is reset, then tilted while Compass.active is set and pitch is negative.
 */
package app.compass.ui;

import android.compass.ui.SquareTFrame;
import android.compass.ui.TFrame;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.direction.compass.R;

import kotlin.ranges.RangesKt;

import app.compass.Compass;

import app.location.KaabaNavigator;

import app.res.ViewIds;

import java.util.HashMap;

public final class CompassHolder {

    /**
     * Root of every lookup; its id also picks the full-screen or compact branch in updateViews and
     * getFrame.
     */
    public final View containerView;

    /**
     * Raw map from boxed view id to View, created on the first lookup.
     */
    public HashMap viewCache;

    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result is stored too, but get then yields null again, so such ids are searched
        // for on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View container = this.containerView;
            if (container == null) {
                return null;
            }

            view = container.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void updateViews() {
        AppCompatImageView compassView = (AppCompatImageView) this.getViewById(ViewIds.compass);
        compassView.setRotation(Compass.heading);
        AppCompatImageView ballView = (AppCompatImageView) this.getViewById(ViewIds.ball);
        ballView.setTranslationY(Compass.pointerY);
        ballView = (AppCompatImageView) this.getViewById(ViewIds.ball);
        ballView.setTranslationX(Compass.pointerX);

        TextView directionView;
        String directionText;
        if (this.containerView.getId() == R.id.full_screen) {
            TextView degreesView = (AppCompatTextView) this.getViewById(ViewIds.direction_text);
            // Negated heading truncated toward zero: a normalized value of -45.7 shows as "45°".
            degreesView.setText((int) -Compass.instance.normalizeDegrees(Compass.heading) + "\u00b0");
            directionView = (AppCompatTextView) this.getViewById(ViewIds.direction_text2);
            directionText = Compass.instance.getOrientationName(-Compass.instance.normalizeDegrees(Compass.heading));
        } else {
            directionView = (AppCompatTextView) this.getViewById(ViewIds.direction_text);
            float degrees = -Compass.instance.normalizeDegrees(Compass.heading);
            // One text holds both, for example the orientation name, a newline and "45°".
            directionText = new StringBuilder().append(Compass.instance.getOrientationName(degrees)).append("\n").append((int) degrees).append("\u00b0").toString();
        }
        directionView.setText(directionText);

        TFrame frame = this.getFrame();
        // Transforms are reset on every call so tilt from an earlier call does not remain once
        // pitch is no longer negative or Compass is inactive.
        frame.setRotationX(0.0F);
        frame.setTranslationY(0.0F);
        frame.setScaleX(1.0F);
        frame.setScaleY(1.0F);
        if (this.containerView.getId() == R.id.full_screen) {
            // Clamped to [-90, 90], so each ball moves at most the level's size divided by 2.6
            // from its centre.
            float pitch = Math.max(-90.0F, Math.min(90.0F, Compass.pitch));
            float roll = Math.max(-90.0F, Math.min(90.0F, Compass.roll));
            AppCompatImageView pitchBall = (AppCompatImageView) this.getViewById(ViewIds.level_2_ball0);
            AppCompatImageView level = (AppCompatImageView) this.getViewById(ViewIds.level_2);
            // Example: pitch 45 and a level 260 px high give 0.5 * 260 / 2.6 = 50 px down.
            pitchBall.setTranslationY(pitch / 90 * (float) level.getHeight() / 2.6F);
            AppCompatImageView rollBall = (AppCompatImageView) this.getViewById(ViewIds.level_2_ball1);
            level = (AppCompatImageView) this.getViewById(ViewIds.level_2);
            rollBall.setTranslationX(roll / 90 * (float) level.getWidth() / 2.6F);

            AppCompatImageView kaabaView = (AppCompatImageView) this.getViewById(ViewIds.kaaba_nav);
            // Java % keeps the sign of its left operand, so the rotation lies strictly between
            // -360 and 360.
            kaabaView.setRotation((Compass.heading + KaabaNavigator.bearing) % 360);
            kaabaView = (AppCompatImageView) this.getViewById(ViewIds.kaaba_nav);
            // The light icon marks a Kaaba pointer within 10 degrees of straight up
            int icon;
            if (!(Math.abs(kaabaView.getRotation()) < 10)) {
                kaabaView = (AppCompatImageView) this.getViewById(ViewIds.kaaba_nav);
                // Covers the wrap-around case: a rotation of -355 gives 360 - 355 = 5, which also
                // gets the light icon.
                if (!(360 - Math.abs(kaabaView.getRotation()) < 10)) {
                    icon = R.drawable.ic_theme_nav_kaaba;
                } else {
                    icon = R.drawable.ic_theme_nav_kaaba_light;
                }
            } else {
                icon = R.drawable.ic_theme_nav_kaaba_light;
            }
            kaabaView = (AppCompatImageView) this.getViewById(ViewIds.kaaba_nav);
            kaabaView.setImageResource(icon);
        }

        if (Compass.active) {
            float tilt;
            if (this.containerView.getId() == R.id.full_screen) {
                if (Compass.pitch < 0) {
                    // Pitch is floored at -80, so rotationX is at most 80 / 3, about 26.7 degrees.
                    // Example: pitch -45 rotates the frame 15 degrees, moves it up 0.15 of its
                    // height and scales it to 1.15.
                    tilt = RangesKt.coerceAtLeast(Compass.pitch, -80.0F);
                    this.getFrame().setRotationX(Math.min(30.0F, Math.abs(tilt / 3.0F)));
                    TFrame tiltedFrame = this.getFrame();
                    tiltedFrame.setTranslationY(tilt / 90 * 0.3F * (float) this.getFrame().getHeight());
                    float scale = -tilt / 90 * 0.3F + 1;
                    this.getFrame().setScaleX(scale);
                    this.getFrame().setScaleY(scale);
                }
            } else {
                if (Compass.pitch < 0) {
                    // Same steps as full screen with 0.1 in place of 0.3: pitch -45 moves the
                    // frame up 0.05 of its height and scales it to 1.05.
                    tilt = RangesKt.coerceAtLeast(Compass.pitch, -80.0F);
                    this.getFrame().setRotationX(Math.min(30.0F, Math.abs(tilt / 3.0F)));
                    TFrame tiltedFrame = this.getFrame();
                    tiltedFrame.setTranslationY(tilt / 90 * 0.1F * (float) this.getFrame().getHeight());
                    float scale = -tilt / 90 * 0.1F + 1;
                    this.getFrame().setScaleX(scale);
                    this.getFrame().setScaleY(scale);
                }
            }
        }

        if (this.containerView.getId() == R.id.full_screen) {
        }

    }

    /**
     * Full screen uses the square frame under ViewIds.tf, any other container the one under
     * ViewIds.tf_pip; both come through the view cache.
     */
    public final TFrame getFrame() {
        TFrame frame;
        if (this.containerView.getId() == R.id.full_screen) {
            frame = (SquareTFrame) this.getViewById(ViewIds.tf);
        } else {
            frame = (TFrame) this.getViewById(ViewIds.tf_pip);
        }

        return frame;
    }

    public CompassHolder(View containerView) {
        this.containerView = containerView;
    }
}
