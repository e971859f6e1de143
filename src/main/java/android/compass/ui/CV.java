/*
 * Draws a compass dial: a translucent filled circle, four long ticks each with a label, and four
 * shorter ticks between them. onLayout derives all sizes from the view's width and height. onDraw
 * reuses those sizes, rotating the canvas around the centre so one tick drawn at the top lands at
 * each direction in turn. Labels come from the orientations string array, read once when the view
 * is built.
 */
package android.compass.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.direction.compass.R;

public final class CV extends View {
    /**
     * Centre of the view, set in onLayout from integer halves of width and height; a width of 501
     * gives cX = 250.
     */
    public float cX;
    public float cy;
    public Paint circlePaint;
    public Paint dimensionPaint;
    /**
     * Length scale for ticks and label position, one tenth of cX; with cX = 250 it is 25.
     */
    public float firstDimension;
    public float radius;
    public Paint textPaint;
    public final Rect textRect;
    /**
     * onDraw reads indices 0, 2, 4 and 6, so the array needs at least seven entries.
     */
    public String[] mOrientations;
    public int colorTextNormal;
    /**
     * Colour of the first label only, the one drawn at the top; the other three use
     * colorTextNormal.
     */
    public int colorTextN;

    /**
     * Every constructor must create the paints and textRect before initPaints, which configures
     * them and reads the label array.
     */
    public CV(Context context) {
        super(context);
        this.circlePaint = new Paint();
        this.dimensionPaint = new Paint();
        this.textPaint = new Paint();
        // setAlphaComponent replaces only the alpha byte: 255 is opaque, 200 slightly see-through.
        this.colorTextNormal = ColorUtils.setAlphaComponent(-10782116, 255);
        this.colorTextN = ColorUtils.setAlphaComponent(-3132399, 200);
        this.textRect = new Rect();
        initPaints();
    }

    public CV(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.circlePaint = new Paint();
        this.dimensionPaint = new Paint();
        this.textPaint = new Paint();
        this.colorTextNormal = ColorUtils.setAlphaComponent(-10782116, 255);
        this.colorTextN = ColorUtils.setAlphaComponent(-3132399, 200);
        this.textRect = new Rect();
        initPaints();
    }

    public CV(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.circlePaint = new Paint();
        this.dimensionPaint = new Paint();
        this.textPaint = new Paint();
        this.colorTextNormal = ColorUtils.setAlphaComponent(-10782116, 255);
        this.colorTextN = ColorUtils.setAlphaComponent(-3132399, 200);
        this.textRect = new Rect();
        initPaints();
    }

    public CV(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.circlePaint = new Paint();
        this.dimensionPaint = new Paint();
        this.textPaint = new Paint();
        this.colorTextNormal = ColorUtils.setAlphaComponent(-10782116, 255);
        this.colorTextN = ColorUtils.setAlphaComponent(-3132399, 200);
        this.textRect = new Rect();
        initPaints();
    }

    public final void initPaints() {
        this.circlePaint.setColor(ColorUtils.setAlphaComponent(-1, 33));
        this.circlePaint.setAntiAlias(true);
        this.dimensionPaint.setAntiAlias(true);
        this.textPaint.setAntiAlias(true);
        // Style 1 is Typeface.BOLD.
        this.textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        // Tick paint draws outlines only; its stroke width is set in onLayout because it depends
        // on the view size.
        this.dimensionPaint.setStyle(Paint.Style.STROKE);
        this.dimensionPaint.setColor(ColorUtils.setAlphaComponent(3815994, 170));
        String[] stringArray = getResources().getStringArray(R.array.orientations);
        this.mOrientations = stringArray;
    }

    public final float getCX() {
        return this.cX;
    }

    public final float getCy() {
        return this.cy;
    }

    public final int getColorTextNormal() {
        return this.colorTextNormal;
    }

    public final int getColorTextN() {
        return this.colorTextN;
    }

    public final Paint getDimensionPaint() {
        return this.dimensionPaint;
    }

    public final float getFirstDimension() {
        return this.firstDimension;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final Paint getTextPaint() {
        return this.textPaint;
    }

    public final Rect getTextRect() {
        return this.textRect;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle radius is half the width, while ticks and labels are measured from the view's
        // top edge (y = 0), not from cy minus radius.
        canvas.drawCircle(this.cX, this.cy, this.radius, this.circlePaint);
        int save = canvas.save();
        // Main directions: a tick and a label every 90 degrees
        for (int i = 0; i < 4; i++) {
            // Drawn at the top from y = firstDimension * 0.1 to y = firstDimension, 2.5 to 25 when
            // firstDimension is 25. The clockwise quarter turn at the end of each pass puts labels
            // 0, 2, 4 and 6 at top, right, bottom and left.
            canvas.drawLine(getCX(), getFirstDimension() * 0.1f, getCX(), getFirstDimension(), getDimensionPaint());
            String label = this.mOrientations[i * 2];
            float textWidth = getTextPaint().measureText(label);
            // Bounds go into the shared textRect to get the label's height without allocating
            // during drawing.
            getTextPaint().getTextBounds(label, 0, label.length(), getTextRect());
            int textHeight = getTextRect().height();
            getTextPaint().setColor(i == 0 ? getColorTextN() : getColorTextNormal());
            int labelSave = canvas.save();
            // Centred on cX, with the baseline 1.3 label heights below the tick's end, so the
            // label sits just under it.
            canvas.drawText(label, getCX() - (textWidth / 2), (textHeight * 1.3f) + getFirstDimension(), getTextPaint());
            canvas.restoreToCount(labelSave);
            canvas.rotate(90.0f, getCX(), getCy());
        }
        // Back to the unrotated canvas after the four quarter turns.
        canvas.restoreToCount(save);
        int diagonalSave = canvas.save();
        // Intermediate directions: shorter ticks offset by 45 degrees
        canvas.rotate(45.0f, getCX(), getCy());
        for (int i = 0; i < 4; i++) {
            // Diagonal ticks end at 0.95 of firstDimension, 23.75 when it is 25, so they are
            // slightly shorter than the main ones.
            canvas.drawLine(getCX(), getFirstDimension() * 0.1f, getCX(), getFirstDimension() * 0.95f, getDimensionPaint());
            canvas.rotate(90.0f, getCX(), getCy());
        }
        canvas.restoreToCount(diagonalSave);
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.cX = getWidth() / 2;
        this.cy = getHeight() / 2;
        this.firstDimension = this.cX / 10;
        float halfWidth = this.cX;
        this.radius = halfWidth;
        // Stroke is cX / 70 and text size is width / 11.5; a 500 px wide view gives cX 250, a
        // stroke of about 3.6 and a text size of about 43.5.
        this.dimensionPaint.setStrokeWidth(halfWidth / 70);
        this.textPaint.setTextSize(getWidth() / 11.5f);
        this.textPaint.getFontMetrics();
    }

    public final void setCX(float cX) {
        this.cX = cX;
    }

    public final void setCy(float cy) {
        this.cy = cy;
    }

    public final void setColorTextNormal(int color) {
        this.colorTextNormal = color;
    }

    public final void setColorTextN(int color) {
        this.colorTextN = color;
    }

    /**
     * A replacement paint keeps none of the initPaints settings; onLayout still sets its stroke
     * width on the next layout, as it sets the text size for setTextPaint.
     */
    public final void setDimensionPaint(Paint paint) {
        this.dimensionPaint = paint;
    }

    public final void setFirstDimension(float firstDimension) {
        this.firstDimension = firstDimension;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final void setTextPaint(Paint paint) {
        this.textPaint = paint;
    }
}
