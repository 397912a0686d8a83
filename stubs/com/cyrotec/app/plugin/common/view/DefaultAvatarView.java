// Stand-in for the host app's default avatar: a grey circle with the name's first letter.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

public class DefaultAvatarView extends View {

    private static final int BITMAP_DP = 48;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letter = "";

    public DefaultAvatarView(Context context) {
        super(context);
        circlePaint.setColor(0xFFCACACA);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public DefaultAvatarView(Context context, AttributeSet attrs) {
        this(context);
    }

    private void setLetter(String letter) {
        this.letter = letter == null ? "" : letter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, circlePaint);
        textPaint.setTextSize(size / 2f);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(letter, getWidth() / 2f, baseline, textPaint);
    }

    /** The avatar of letter drawn into a square bitmap. */
    public static Bitmap createBitmap(LayoutInflater inflater, String letter) {
        Context context = inflater.getContext();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BITMAP_DP,
                context.getResources().getDisplayMetrics());
        DefaultAvatarView view = new DefaultAvatarView(context);
        view.setLetter(letter);
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
