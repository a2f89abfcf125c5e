/*
 * Clips each draw to a rounded rectangle covering the whole view, then lets the image view paint
 * inside it.
 */
package com.dorsavio.agriculture.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with rounded corners (8dp).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path corners = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 8dp converted to pixels: a density of 3 gives a radius of 24. The radius and the
        // rectangle are recomputed on each draw, so size changes apply.
        float radius = 8 * getResources().getDisplayMetrics().density;
        corners.reset();
        corners.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(corners);
        super.onDraw(canvas);
    }
}
