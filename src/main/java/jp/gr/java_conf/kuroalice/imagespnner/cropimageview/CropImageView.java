package jp.gr.java_conf.kuroalice.imagespnner.cropimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import animation.AnimationCallback;
import animation.FractionAnimator;

/**
 * Shows a picture fitted inside the view under a crop frame. The frame is kept in the picture's own
 * pixels, so the crop comes out at the picture's resolution.
 */
public class CropImageView extends ImageView
{
	/**
	 * FREE allows any shape inside the picture. SQUARE and CIRCLE keep the frame 1:1.
	 */
	public enum CropMode
	{
		FREE, SQUARE, CIRCLE
	}

	/**
	 * Touch targets: a corner is 0 to 3 (bit 1 the right side, bit 2 the bottom).
	 */
	public static final int NONE = -1;
	/**
	 * MOVE is 4 so that it can never clash with the corners 0 to 3.
	 */
	public static final int MOVE = 4;

	public CropMode cropMode = CropMode.FREE;
	public Bitmap bitmap;
	/**
	 * Kept in picture pixels, not view pixels, so resizing the view never moves the crop.
	 */
	public final RectF frame = new RectF();
	public final FractionAnimator animator = new FractionAnimator(new DecelerateInterpolator());
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	public final Paint dimPaint = new Paint();
	public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Set by fit() before each draw and touch. A view point is left + picture point * scale.
	 */
	public float scale;
	public float left;
	public float top;
	/**
	 * Chosen on ACTION_DOWN and reset to NONE by every action except a move.
	 */
	public int target = NONE;
	/**
	 * The last touch in picture pixels, from which a move's step is measured.
	 */
	public float lastX;
	public float lastY;

	public CropImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Translucent black laid over the picture outside the frame.
		this.dimPaint.setColor(0xA0000000);
		this.linePaint.setColor(Color.WHITE);
		this.linePaint.setStyle(Paint.Style.STROKE);
		// A 2 dp outline, so it looks the same width on any screen density.
		this.linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	@Override // android.widget.ImageView
	public void setImageBitmap(Bitmap bm)
	{
		super.setImageBitmap(bm);
		this.bitmap = bm;
		// Without this reset, a frame left from a larger picture could lie outside the new one.
		this.frame.set(frameFor(this.cropMode));
	}

	/**
	 * The largest frame of the mode's shape, centred in the picture.
	 */
	public RectF frameFor(CropMode mode)
	{
		// With no picture there is nothing to frame, so the frame is empty.
		if (this.bitmap == null)
		{
			return new RectF();
		}
		float width = this.bitmap.getWidth();
		float height = this.bitmap.getHeight();
		if (mode == CropMode.FREE)
		{
			return new RectF(0, 0, width, height);
		}
		// For a 120x80 picture the side is 80, giving (20, 0, 100, 80).
		float side = Math.min(width, height);
		return new RectF((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
	}

	public void setCropMode(CropMode mode)
	{
		// The mode changes at once, so the shape drawn switches before the frame finishes moving.
		this.cropMode = mode;
		final RectF from = new RectF(this.frame);
		final RectF to = frameFor(mode);
		// Each call replaces the callback, so only the latest mode's frame is animated to.
		this.animator.callback = new AnimationCallback()
		{
			@Override // animation.AnimationCallback
			public void onFinish()
			{
				// Setting the exact target here keeps the last update's rounding out of the final
				// frame.
				CropImageView.this.frame.set(to);
				invalidate();
			}

			@Override // animation.AnimationCallback
			public void onStart()
			{
			}

			@Override // animation.AnimationCallback
			public void onUpdate(float f)
			{
				CropImageView.this.frame.set(from.left + (to.left - from.left) * f, from.top + (to.top - from.top) * f,
						from.right + (to.right - from.right) * f, from.bottom + (to.bottom - from.bottom) * f);
				invalidate();
			}
		};
		this.animator.animator.setDuration(300);
		this.animator.animator.start();
	}

	/**
	 * Fits the picture inside the view, centred.
	 */
	public void fit()
	{
		// Callers must check the picture for null first. A 240x160 view with a 120x80 picture
		// gives scale 2 and left = top = 0. A 300x160 view gives left 30.
		this.scale = Math.min((float) getWidth() / this.bitmap.getWidth(), (float) getHeight() / this.bitmap.getHeight());
		this.left = (getWidth() - this.bitmap.getWidth() * this.scale) / 2;
		this.top = (getHeight() - this.bitmap.getHeight() * this.scale) / 2;
	}

	/**
	 * Where the view shows a rectangle of the picture's pixels.
	 */
	public RectF toView(RectF rect)
	{
		// With scale 2 and left 30, the picture rectangle (20, 0, 100, 80) shows at (70, 0, 230,
		// 160).
		return new RectF(this.left + rect.left * this.scale, this.top + rect.top * this.scale,
				this.left + rect.right * this.scale, this.top + rect.bottom * this.scale);
	}

	@Override // android.widget.ImageView
	protected void onDraw(Canvas canvas)
	{
		// With no picture, ImageView draws as usual.
		if (this.bitmap == null)
		{
			super.onDraw(canvas);
			return;
		}
		fit();
		RectF picture = toView(frameFor(CropMode.FREE));
		// The picture is drawn here, not by ImageView, so it lines up with the frame drawn through
		// fit().
		canvas.drawBitmap(this.bitmap, null, picture, this.paint);
		Path shape = new Path();
		if (this.cropMode == CropMode.CIRCLE)
		{
			shape.addOval(toView(this.frame), Path.Direction.CW);
		}
		else
		{
			shape.addRect(toView(this.frame), Path.Direction.CW);
		}
		// Even-odd filling dims the picture but for the frame.
		Path dim = new Path(shape);
		dim.addRect(picture, Path.Direction.CW);
		dim.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(dim, this.dimPaint);
		// The outline comes after the dimming, so it is drawn at full strength.
		canvas.drawPath(shape, this.linePaint);
	}

	@Override // android.view.View
	public boolean onTouchEvent(MotionEvent event)
	{
		if (this.bitmap == null)
		{
			// Returning false lets a view with no picture pass the touch on.
			return false;
		}
		fit();
		// Touches are turned into picture pixels so they match the frame.
		float x = (event.getX() - this.left) / this.scale;
		float y = (event.getY() - this.top) / this.scale;
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				this.target = grab(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				if (this.target == MOVE)
				{
					moveFrame(x - this.lastX, y - this.lastY);
				}
				else if (this.target != NONE)
				{
					resizeFrame(this.target, x, y);
				}
				invalidate();
				break;
			// Up, cancel and any other action end the gesture.
			default:
				this.target = NONE;
				break;
		}
		// This is also stored on ACTION_DOWN, so the first move is measured from where the finger
		// went down.
		this.lastX = x;
		this.lastY = y;
		// The touch is claimed so that the move and up events of the gesture arrive.
		return true;
	}

	/**
	 * The corner within reach of a touch at picture point (x, y), else MOVE inside the frame.
	 */
	public int grab(float x, float y)
	{
		// The reach is 24 dp of screen, turned into picture pixels. At scale 2 and density 1, that
		// is 12 picture pixels.
		float reach = 24 * getResources().getDisplayMetrics().density / this.scale;
		// Corners are checked before the inside, so a touch near a corner resizes rather than
		// moves. On a small frame, the lowest corner number in reach wins.
		for (int corner = 0; corner < 4; corner++)
		{
			float cornerX = (corner & 1) == 0 ? this.frame.left : this.frame.right;
			float cornerY = (corner & 2) == 0 ? this.frame.top : this.frame.bottom;
			if (Math.abs(x - cornerX) <= reach && Math.abs(y - cornerY) <= reach)
			{
				return corner;
			}
		}
		return this.frame.contains(x, y) ? MOVE : NONE;
	}

	public void moveFrame(float dx, float dy)
	{
		// The step is clamped so the frame stays inside the picture. Frame (20, 0, 100, 80) in a
		// 120 wide picture with dx 200 moves only 20.
		dx = Math.max(-this.frame.left, Math.min(dx, this.bitmap.getWidth() - this.frame.right));
		dy = Math.max(-this.frame.top, Math.min(dy, this.bitmap.getHeight() - this.frame.bottom));
		this.frame.offset(dx, dy);
	}

	/**
	 * Moves a corner to picture point (x, y), the opposite corner staying, at least 1 px and inside
	 * the picture; the frame stays 1:1 but in FREE.
	 */
	public void resizeFrame(int corner, float x, float y)
	{
		// The anchor is the corner opposite the one dragged. The room is the space from the anchor
		// to the picture's edge in the dragged direction.
		boolean right = (corner & 1) != 0;
		boolean bottom = (corner & 2) != 0;
		float anchorX = right ? this.frame.left : this.frame.right;
		float anchorY = bottom ? this.frame.top : this.frame.bottom;
		float roomX = right ? this.bitmap.getWidth() - anchorX : anchorX;
		float roomY = bottom ? this.bitmap.getHeight() - anchorY : anchorY;
		// The floor of 1 comes before the cap at the room, so a room under 1 px wins.
		float width = Math.min(Math.max(right ? x - anchorX : anchorX - x, 1), roomX);
		float height = Math.min(Math.max(bottom ? y - anchorY : anchorY - y, 1), roomY);
		if (this.cropMode != CropMode.FREE)
		{
			// The larger side is kept but capped at the smaller room. From anchor (120, 80), a
			// drag to (-50, -50) gives 170 and 130, which are capped to 120 and 80, then to a
			// square of side 80.
			width = Math.min(Math.max(width, height), Math.min(roomX, roomY));
			height = width;
		}
		this.frame.set(right ? anchorX : anchorX - width, bottom ? anchorY : anchorY - height,
				right ? anchorX + width : anchorX, bottom ? anchorY + height : anchorY);
	}

	/**
	 * The frame's part of the picture at the picture's resolution; in CIRCLE the pixels outside the
	 * circle are transparent.
	 */
	public Bitmap getCroppedBitmap()
	{
		if (this.bitmap == null)
		{
			return null;
		}
		Rect area = new Rect();
		// The frame is rounded to whole pixels, so the crop is cut at the picture's own
		// resolution.
		this.frame.round(area);
		Bitmap cropped = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(cropped);
		// This is a new paint, so the transfer mode set below never sticks to the paint used for
		// drawing on screen.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		if (this.cropMode == CropMode.CIRCLE)
		{
			// The picture is kept only where the circle was drawn.
			canvas.drawOval(0, 0, area.width(), area.height(), paint);
			// SRC_IN keeps the picture only where the oval has already covered the canvas.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		}
		// The source and destination are the same size, so the pixels are copied without scaling.
		canvas.drawBitmap(this.bitmap, area, new Rect(0, 0, area.width(), area.height()), paint);
		return cropped;
	}
}
