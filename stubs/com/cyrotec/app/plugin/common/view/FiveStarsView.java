// Stand-in for the host app's five-star rating view: shows a score of 0 to 5 stars; when selectable, touching a star sets the score.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FiveStarsView extends View {

    private static final int STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selectable;
    private int score;
    private int starSize = 48;
    private int starPadding;

    public FiveStarsView(Context context) {
        this(context, null);
    }

    public FiveStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFB400);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setScroe(int score) {
        this.score = Math.max(0, Math.min(STARS, score));
        invalidate();
    }

    public int getScroe() {
        return score;
    }

    public void setStarSize(int starSize) {
        this.starSize = starSize;
        requestLayout();
    }

    public void setStarPadding(int starPadding) {
        this.starPadding = starPadding;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(STARS * starSize + (STARS - 1) * starPadding, widthMeasureSpec),
                resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(starSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = starSize / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < STARS; i++) {
            float center = i * (starSize + starPadding) + starSize / 2f;
            canvas.drawText(i < score ? "★" : "☆", center, baseline, paint);
        }
    }

    /** The star under the finger becomes the score; a click listener then hears the touch as a click. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (selectable) {
            int star = (int) (event.getX() / (starSize + starPadding)) + 1;
            setScroe(star);
        }
        return super.onTouchEvent(event);
    }
}
