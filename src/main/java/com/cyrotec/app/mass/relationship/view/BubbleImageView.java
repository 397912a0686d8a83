/*
 * Draws the view's image clipped to a rounded rectangle with a triangular arrow on one side, like
 * a chat bubble. Each image setter turns its input into a bitmap held in sourceBitmap.
 * updateShader then wraps that bitmap in a clamped BitmapShader on a new Paint, and updateMatrix
 * scales the shader to cover the view with a centered crop. onSizeChanged repeats this when the
 * bounds change. onDraw builds the outline with leftPath or rightPath according to direction and
 * fills it with that paint, drawing nothing while there is no drawable or no paint.
 */
package com.cyrotec.app.mass.relationship.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BubbleImageView extends ImageView {
	/**
	 * onDraw treats 0 as the left-arrow layout and any other value, not only 1, as the right-arrow
	 * layout.
	 */
	private static final int DIRECTION_LEFT = 0;
	private static final int DIRECTION_RIGHT = 1;
	// Join point metadata for the OutOfMemoryError handler in drawableToBitmap
	private static JoinPoint.StaticPart outOfMemoryCatchPart = null;
	/**
	 * Vertical length of the arrow's base below arrowPosition, in pixels.
	 */
	private int arrowSpread;
	/**
	 * Y of the upper end of the arrow's base, measured from the view's top rather than from the
	 * padded rect.
	 */
	private int arrowPosition;
	/**
	 * How far the tip sits above arrowPosition; the default 0 puts the tip level with the top of
	 * the base.
	 */
	private int arrowDepth;
	/**
	 * Horizontal inset of the bubble body from the arrow side, so the tip lands on the padded
	 * edge.
	 */
	private int arrowWidth;
	private int cornerRadius;
	private final static Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	private BitmapShader shader;
	private Paint paint;
	private Bitmap sourceBitmap;
	private int direction;


	// Calculation variables
	private Matrix matrix;
	/**
	 * Rebuilt on every updateMatrix call from the current layout size, not the padded area.
	 */
	private Rect viewBounds;
	/**
	 * Cached by updateShader just before updateMatrix reads them.
	 */
	private int bitmapWidth;
	private int bitmapHeight;

	static {
		initJoinPointParts();
	}

	/**
	 * Builds the static join-point description that drawableToBitmap passes to EventHandler when
	 * an OutOfMemoryError is caught.
	 */
	private static void initJoinPointParts() {
		Factory factory = new Factory("BubbleImageView.java", BubbleImageView.class);
		outOfMemoryCatchPart = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.view.BubbleImageView",
						"java.lang.OutOfMemoryError", "e"), 201);
	}

	public BubbleImageView(Context context) {
		super(context);
		// Defaults are converted to pixels here, e.g. at density 2 cornerRadius becomes 20 px and
		// arrowPosition 80 px.
		cornerRadius = dpToPx(10);
		arrowPosition = dpToPx(40);
		arrowWidth = dpToPx(20);
		arrowSpread = dpToPx(20);
		arrowDepth = 0;
		direction = 0;
		// With null attributes the defaults above are kept unchanged.
		readAttributes(null);
	}

	public BubbleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cornerRadius = dpToPx(10);
		arrowPosition = dpToPx(40);
		arrowWidth = dpToPx(20);
		arrowSpread = dpToPx(20);
		arrowDepth = 0;
		direction = 0;
		readAttributes(attrs);
	}

	public BubbleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		cornerRadius = dpToPx(10);
		arrowPosition = dpToPx(40);
		arrowWidth = dpToPx(20);
		arrowSpread = dpToPx(20);
		arrowDepth = 0;
		direction = 0;
		readAttributes(attrs);
	}

	/**
	 * Reads styleable indices 0 to 5; any attribute that is absent falls back to the value already
	 * in the field, so constructors must assign defaults before calling this. getDimension returns
	 * pixels as a float, and the int cast truncates it.
	 */
	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.BubbleImageView);
			cornerRadius = (int) a.getDimension(0, cornerRadius);
			arrowSpread = (int) a.getDimension(1, arrowSpread);
			arrowDepth = (int) a.getDimension(3, arrowDepth);
			arrowPosition = (int) a.getDimension(4, arrowPosition);
			arrowWidth = (int) a.getDimension(5, arrowWidth);
			direction = a.getInt(2, direction);

			// Returns the TypedArray to the framework; it must not be read after this.
			a.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// paint stays null until a bitmap has been set, so a non-null drawable alone is not enough
		// to draw.
		if (getDrawable() != null && paint != null) {

			// Content area inside the padding, in view-local coordinates: the width is right minus
			// left, not right.
			RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getRight()
					- getLeft() - getPaddingRight(), getBottom() - getTop()
					- getPaddingBottom());
			Path m = new Path();
			if (direction == DIRECTION_LEFT) {
				leftPath(rect, m);
			} else {
				rightPath(rect, m);
			}
			canvas.drawPath(m, paint);
		}
	}

	/**
	 * Outline traced clockwise: top edge, the body's top-right corner inset by arrowWidth, down to
	 * arrowPosition, out to the tip at rect.right, back in at arrowPosition + arrowSpread, then
	 * the remaining three corners. With the defaults at density 1, the base spans y 40 to 60 at
	 * rect.right - 20 and the tip is at (rect.right, 40). Each arcTo angle is in degrees clockwise
	 * from the positive x axis, and arcTo first draws a line to the arc's start.
	 */
	public void rightPath(RectF rect, Path m) {
		m.moveTo(cornerRadius, rect.top);
		m.lineTo(rect.width(), rect.top);

		// First corner
		m.arcTo(new RectF(rect.right - cornerRadius * 2 - arrowWidth,
				rect.top, rect.right - arrowWidth, cornerRadius * 2
						+ rect.top), 270, 90);
		m.lineTo(rect.right - arrowWidth, arrowPosition);
		m.lineTo(rect.right, arrowPosition - arrowDepth);
		m.lineTo(rect.right - arrowWidth, arrowPosition + arrowSpread);
		m.lineTo(rect.right - arrowWidth, rect.height() - cornerRadius);

		// second corner
		m.arcTo(new RectF(rect.right - cornerRadius * 2 - arrowWidth,
				rect.bottom - cornerRadius * 2, rect.right - arrowWidth,
				rect.bottom), 0, 90);
		m.lineTo(rect.left, rect.bottom);

		// third corner
		m.arcTo(new RectF(rect.left, rect.bottom - cornerRadius * 2, rect.left
				+ cornerRadius * 2, rect.bottom), 90, 90);
		m.lineTo(rect.left, rect.top);

		// fourth corner
		m.arcTo(new RectF(rect.left, rect.top, rect.left + cornerRadius * 2,
				rect.top + cornerRadius * 2), 180, 90);
		m.close();
	}

	/**
	 * Mirror of rightPath: the body starts arrowWidth to the right of rect.left, and the arrow is
	 * traced upward, from arrowPosition + arrowSpread out to the tip at rect.left and back to
	 * arrowPosition.
	 */
	public void leftPath(RectF rect, Path m) {
		m.moveTo(cornerRadius + arrowWidth, rect.top);
		m.lineTo(rect.width(), rect.top);

		m.arcTo(new RectF(rect.right - cornerRadius * 2, rect.top, rect.right,
				cornerRadius * 2 + rect.top), 270, 90);
		m.lineTo(rect.right, rect.top);

		m.arcTo(new RectF(rect.right - cornerRadius * 2, rect.bottom
				- cornerRadius * 2, rect.right, rect.bottom), 0, 90);
		m.lineTo(rect.left + arrowWidth, rect.bottom);

		m.arcTo(
				new RectF(rect.left + arrowWidth, rect.bottom - cornerRadius
						* 2, rect.left + cornerRadius * 2 + arrowWidth,
						rect.bottom), 90, 90);
		m.lineTo(rect.left + arrowWidth, arrowPosition + arrowSpread);
		m.lineTo(rect.left, arrowPosition - arrowDepth);
		m.lineTo(rect.left + arrowWidth, arrowPosition);

		m.lineTo(rect.left + arrowWidth, rect.top);
		m.arcTo(new RectF(rect.left + arrowWidth, rect.top, rect.left
				+ cornerRadius * 2 + arrowWidth, rect.top + cornerRadius * 2),
				180, 90);
		m.close();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A new size changes the crop scale and offsets, so the shader matrix must be rebuilt.
		super.onSizeChanged(w, h, oldw, oldh);
		updateShader();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// The bitmap is used directly, with no rasterizing.
		sourceBitmap = bm;
		updateShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		sourceBitmap = drawableToBitmap(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// super decodes the resource, so the bitmap can only be taken from getDrawable afterwards.
		sourceBitmap = drawableToBitmap(getDrawable());
		updateShader();
	}

	/**
	 * Reuses a BitmapDrawable's bitmap and rasterizes anything else. A ColorDrawable or any
	 * drawable without intrinsic size becomes 1x1. Returns null for null input or when memory runs out.
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {

		Bitmap bitmap = null;

		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {
				try {
					Bitmap created;
					if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
							|| drawable.getIntrinsicHeight() <= 0) {
						// A ColorDrawable fills any size uniformly, so one pixel is enough for the
						// clamped shader to spread its color.
						created = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
					} else {
						created = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
								drawable.getIntrinsicHeight(), BITMAP_CONFIG);
					}

					Canvas canvas = new Canvas(created);
					// Bounds match the canvas so the drawable fills the whole new bitmap.
					drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					drawable.draw(canvas);
					bitmap = created;
				} catch (OutOfMemoryError e) {
					// The error is reported to EventHandler and bitmap stays null, so updateShader
					// clears the paint and the view draws nothing.
					JoinPoint point = Factory.makeJP(outOfMemoryCatchPart, this, null, e);
					EventHandler.getInstance().handleException(point);
				}
			}
		}

		return bitmap;
	}

	private void updateShader() {
		// Without a bitmap, the shader and paint are cleared and nothing is drawn.
		if (sourceBitmap == null) {
			shader = null;
			paint = null;
			return;
		}

		// CLAMP repeats edge pixels wherever the scaled bitmap does not reach.
		shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		paint = new Paint();
		// Anti-aliasing smooths the curved and diagonal edges of the bubble path.
		paint.setAntiAlias(true);
		paint.setShader(shader);

		bitmapHeight = sourceBitmap.getHeight();
		bitmapWidth = sourceBitmap.getWidth();

		// Must run after the bitmap size is cached, because the scale is derived from it.
		updateMatrix();
		// Schedules onDraw so the new paint is used.
		invalidate();
	}

	/**
	 * Center-crop: the aspect ratios are compared by cross-multiplying. If the bitmap is
	 * relatively wider, it is scaled to the view height and shifted to center horizontally;
	 * otherwise it is scaled to the width. Example: a 200x100 bitmap in a 100x100 view gives 20000
	 * > 10000, so scale = 1 and dx = (100 - 200) / 2 = -50. Before layout the view size is 0,
	 * which gives scale 0 until onSizeChanged recomputes it.
	 */
	private void updateMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

		matrix = new Matrix();
		matrix.set(null);

		viewBounds = new Rect(0, 0, getRight() - getLeft(), getBottom()
				- getTop());

		if (bitmapWidth * viewBounds.height() > viewBounds.width()
				* bitmapHeight) {
			scale = (float) viewBounds.height() / (float) bitmapHeight;
			dx = (viewBounds.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = (float) viewBounds.width() / (float) bitmapWidth;
			dy = (viewBounds.height() - bitmapHeight * scale) * 0.5f;
		}

		matrix.setScale(scale, scale);
		// Adding 0.5 before the int cast rounds positive offsets to whole pixels.
		matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

		shader.setLocalMatrix(matrix);

	}

	/**
	 * applyDimension multiplies by display density, and the cast truncates, e.g. 10 dp at 1.5
	 * gives 15 px.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getContext().getResources().getDisplayMetrics());
	}

}
