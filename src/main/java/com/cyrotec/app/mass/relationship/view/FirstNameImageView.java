/*
 * Draws a circular avatar. When a name is set, it paints a filled circle with the name's first
 * character centered in it; otherwise CircleImageView draws the image. setImageBitmap clears the
 * name so the bitmap takes over, and setFirstName with an empty string loads a default avatar. The
 * name and colors live in fields that onDraw reads, and each three-argument setFirstName call
 * requests a redraw.
 */
package com.cyrotec.app.mass.relationship.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.plugin.common.view.CircleImageView;

/**
 * 如果没有传入头像，则根据名字显示，如果没有名字则显示默认头像
 */
public class FirstNameImageView extends CircleImageView {

    private String firstName = "";
    private int textColor = Color.WHITE;
    private int backgroundColor = 0xFFCACACA;

    public FirstNameImageView(Context context) {
        super(context);
    }

    public FirstNameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstNameImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty name is the signal to draw the image instead of the letter.
        if (!firstName.equals("")) {
            int w = getWidth();
            int h = getHeight();

            Paint bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(backgroundColor);
            // Radius and center come from the width, so the circle fills the view only when it is
            // square.
            canvas.drawCircle(w / 2, h / 2, w / 2, bgPaint);

            Paint txtPaint = new Paint();
            txtPaint.setColor(textColor);
            txtPaint.setAntiAlias(true);
            txtPaint.setStrokeWidth(3);
            txtPaint.setTypeface(Typeface.DEFAULT);
            txtPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_36));

            Paint.FontMetricsInt fontMetricsInt = txtPaint.getFontMetricsInt();
            // Centers the text box vertically and then offsets to its baseline. With h 100, top
            // -30 and bottom 8, the box is 38 tall and starts at 31, so the baseline is 61.
            int baseline = (h - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;

            txtPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getFirst(firstName), w / 2, baseline, txtPaint);
        } else {
           super.onDraw(canvas);
        }
    }

    private String getFirst(String firstName) {
        String first = "";

        // Returns only the first char, or "" for null or empty input.
        if (!TextUtils.isEmpty(firstName))
            first += firstName.charAt(0);
        return first;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing the name makes onDraw fall through to the bitmap; the current background color
        // is kept.
        setFirstName("", Color.WHITE, backgroundColor);
        super.setImageBitmap(bm);
    }

    public void setFirstName(String firstName) {
        // Skips the redraw when the same non-empty name is set again.
        if (!TextUtils.isEmpty(this.firstName) && this.firstName.equals(firstName)) {
            return;
        }

        if ("".equals(firstName)) {
            this.firstName = "";
            setImageResource(R.drawable.default_avatar_if_name_empty);
        } else if (firstName == null) {
            setFirstName("", Color.WHITE, backgroundColor);
        } else {
            setFirstName(firstName, Color.WHITE, backgroundColor);
        }
    }

    public void setFirstName(String firstName, int textColor, int backgroundColor) {
        this.firstName = firstName;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        // invalidate schedules onDraw so the new letter and colors appear.
        invalidate();
    }
}
