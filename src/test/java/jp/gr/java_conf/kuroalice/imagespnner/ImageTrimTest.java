/*
 * Drives the trim screen under Robolectric with native graphics. A red PNG stands for the picked
 * picture, and MainActivity's menu and activity results carry it into ImageTrim. The tests check
 * the picture in the crop view, mode switching, saving and leaving by the up arrow. They also
 * check the crop view's own frame geometry on a view built by hand. A mode change animates the
 * frame for 300 ms, so each test waits it out with MainActivityTest.idle before reading the frame.
 */
package jp.gr.java_conf.kuroalice.imagespnner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.gr.java_conf.kuroalice.imagespnner.cropimageview.CropImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTrimTest
{
	// A red picture written to a PNG file, standing for the picker's choice.
	static Uri picture(int width, int height) throws IOException
	{
		// Every call overwrites the same cache file, so only the latest picture exists.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// PNG is lossless, so the decoded picture has exactly the given size and stays all
			// red.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	// Chooses the picture from MainActivity's menu and starts the trim screen that it opens.
	static ImageTrim pick(MainActivity main, Uri uri)
	{
		ShadowActivity shadow = shadowOf(main);
		// Opens the picker from the menu, then answers it with RESULT_OK and the file's uri as
		// data, after which MainActivity starts the trim screen for a result.
		shadow.clickMenuItem(R.id.image_set);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
		ShadowActivity.IntentForResult trim = shadow.getNextStartedActivityForResult();
		// Request code 2 is the trim screen's, apart from the picker's 1 and the settings' 3
		// checked in MainActivityTest.
		assertEquals(2, trim.requestCode);
		return Robolectric.buildActivity(ImageTrim.class, trim.intent).setup().get();
	}

	@Test
	public void pickedPictureOpensInTheCropViewAndNoPictureChangesNothing() throws IOException
	{
		MainActivity main = MainActivityTest.start();
		ImageTrim trim = pick(main, picture(120, 80));
		assertEquals(120, trim.cropImageView.bitmap.getWidth());
		assertEquals(80, trim.cropImageView.bitmap.getHeight());
		ShadowActivity shadow = shadowOf(main);
		shadow.clickMenuItem(R.id.image_set);
		// A cancelled pick with no data must start no trim screen.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivityForResult());
	}

	@Test
	public void menuSwitchesTheCropMode() throws IOException
	{
		ImageTrim trim = pick(MainActivityTest.start(), picture(120, 80));
		shadowOf(trim).clickMenuItem(R.id.circle);
		// 400 ms of 16 ms frames outlasts the 300 ms frame animation, so the frame has reached its
		// target.
		MainActivityTest.idle(400);
		assertEquals(CropImageView.CropMode.CIRCLE, trim.cropImageView.cropMode);
		// CIRCLE uses the largest centred square: side min(120, 80) = 80 and left (120 - 80) / 2 =
		// 20, so it spans 20 to 100 across and 0 to 80 down.
		assertEquals(new RectF(20, 0, 100, 80), trim.cropImageView.frame);
		shadowOf(trim).clickMenuItem(R.id.free);
		MainActivityTest.idle(400);
		assertEquals(new RectF(0, 0, 120, 80), trim.cropImageView.frame);
		shadowOf(trim).clickMenuItem(R.id.square);
		// The mode is set at once, before any frame of its animation runs.
		assertEquals(CropImageView.CropMode.SQUARE, trim.cropImageView.cropMode);
	}

	@Test
	public void cropSavesThePictureAtMost3000PxAndTheMainScreenShowsIt() throws IOException
	{
		MainActivity main = MainActivityTest.start();
		// The saved picture is expected at 3000 px wide, half of 6000, and 150 px high, half of
		// 300, so the ratio is kept.
		ImageTrim trim = pick(main, picture(6000, 300));
		trim.findViewById(R.id.button).performClick();
		assertTrue(trim.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
		Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(new File(trim.getFilesDir(), "bmp.png")));
		assertEquals(3000, saved.getWidth());
		assertEquals(150, saved.getHeight());
		// Hands the trim result back to MainActivity, which is expected to show the saved picture;
		// a fresh start shows it too, read from bmp.png.
		shadowOf(main).receiveResult(trim.getIntent(), Activity.RESULT_OK, shadowOf(trim).getResultIntent());
		assertEquals(3000, main.imageView.getDrawable().getIntrinsicWidth());
		assertEquals(3000, MainActivityTest.start().imageView.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void upArrowLeavesWithoutSaving() throws IOException
	{
		ImageTrim trim = pick(MainActivityTest.start(), picture(120, 80));
		// The up arrow must finish the screen with RESULT_CANCELED and write no bmp.png.
		shadowOf(trim).clickMenuItem(android.R.id.home);
		assertTrue(trim.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(trim).getResultCode());
		assertFalse(new File(trim.getFilesDir(), "bmp.png").exists());
	}

	// A crop view of 240x160 with a red 120x80 picture: a picture pixel is two view pixels.
	static CropImageView cropView(CropImageView.CropMode mode)
	{
		CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
		// A 240x160 layout gives scale min(240 / 120, 160 / 80) = 2 with left and top 0, so the
		// view point (x, y) is the picture point (x / 2, y / 2).
		view.layout(0, 0, 240, 160);
		Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		view.setImageBitmap(picture);
		// setImageBitmap sets the FREE frame, and setCropMode then animates it to the chosen
		// mode's frame, which the idle waits out.
		view.setCropMode(mode);
		MainActivityTest.idle(400);
		return view;
	}

	static void drag(CropImageView view, float fromX, float fromY, float toX, float toY)
	{
		long down = SystemClock.uptimeMillis();
		// Each event shares the down time, and the single move carries the whole delta from the
		// down point; the up clears the touch target.
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void croppedSizeInEachModeAndTransparentCornersInCircle()
	{
		Bitmap free = cropView(CropImageView.CropMode.FREE).getCroppedBitmap();
		assertEquals(120, free.getWidth());
		assertEquals(80, free.getHeight());
		Bitmap square = cropView(CropImageView.CropMode.SQUARE).getCroppedBitmap();
		assertEquals(80, square.getWidth());
		assertEquals(80, square.getHeight());
		// The square's corner is not masked, so it stays red.
		assertEquals(Color.RED, square.getPixel(0, 0));
		Bitmap circle = cropView(CropImageView.CropMode.CIRCLE).getCroppedBitmap();
		assertEquals(80, circle.getWidth());
		assertEquals(80, circle.getHeight());
		// Outside the inscribed circle, the corners are fully transparent, while the centre keeps
		// the red.
		assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
		assertEquals(0, Color.alpha(circle.getPixel(79, 79)));
		assertEquals(Color.RED, circle.getPixel(40, 40));
	}

	@Test
	public void draggedFrameStaysInsideThePictureAndSquare()
	{
		CropImageView view = cropView(CropImageView.CropMode.SQUARE);
		// A drag from inside the frame moves it, no further than the picture's right edge.
		drag(view, 120, 80, 520, 80);
		// The square starts at 20 to 100; the 200 picture px move is cut to 120 - 100 = 20, giving
		// 40 to 120.
		assertEquals(new RectF(40, 0, 120, 80), view.frame);
		// A drag from the top left corner resizes it about the bottom right corner.
		drag(view, 80, 0, 160, 80);
		// The top left corner moves to picture point (80, 40) about the anchor (120, 80): width
		// 120 - 80 = 40 and height 80 - 40 = 40.
		assertEquals(new RectF(80, 40, 120, 80), view.frame);
		// Dragging to (-50, -50) gives a width of min(170, 120) = 120 and a height of min(130, 80)
		// = 80; the square keeps min(120, min(120, 80)) = 80, so the frame runs from 40 to 120.
		drag(view, 160, 80, -100, -100);
		assertEquals(new RectF(40, 0, 120, 80), view.frame);
	}
}
