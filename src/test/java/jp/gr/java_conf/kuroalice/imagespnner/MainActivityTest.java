/*
 * Drives MainActivity under Robolectric with the choreographer paused, so animation frames advance
 * only as idle moves the clock. The touch helpers send gestures through c_layout with chosen
 * timings. The tests check the title, the default image and the one-time notice. They check that
 * taps start, pause and resume the spin, that a double tap puts the image back, that flings spin
 * by side and speed, and that the menu stops the spin before opening the picker or the settings.
 * ImageTrimTest and SpinnerSetTest reuse start, idle and tap.
 */
package jp.gr.java_conf.kuroalice.imagespnner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest
{
	static MainActivity start()
	{
		// Frames then come only as the test moves the clock, so a spin can be seen part way.
		ShadowChoreographer.setPaused(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs one frame so the work posted during start is done before a test acts.
		idle(16);
		return activity;
	}

	// Moves the clock a frame at a time, as a screen would.
	static void idle(long millis)
	{
		// Rounds up to whole 16 ms frames: 400 ms runs 25 frames and 20 ms runs 2.
		for (long passed = 0; passed < millis; passed += 16)
		{
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	// Sends a touch through c_layout's touch listener, millis after the gesture's first touch.
	static void touch(Activity activity, long down, long millis, int action, float x, float y)
	{
		// All events share the down time, so the detectors see one gesture whose events are millis
		// apart.
		activity.findViewById(R.id.c_layout).dispatchTouchEvent(MotionEvent.obtain(down, down + millis, action, x, y, 0));
	}

	// A single tap, confirmed once the double-tap time has passed.
	static void tap(Activity activity)
	{
		long down = SystemClock.uptimeMillis();
		touch(activity, down, 0, MotionEvent.ACTION_DOWN, 160, 200);
		touch(activity, down, 0, MotionEvent.ACTION_UP, 160, 200);
		idle(400);
	}

	/**
	 * Down, up, down and up come at 0, 50, 100 and 150 ms on one point, close enough to count as a
	 * double tap; then 500 ms of frames run.
	 */
	static void doubleTap(Activity activity)
	{
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++)
		{
			touch(activity, down, i * 50, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 160, 200);
		}
		idle(500);
	}

	/**
	 * A horizontal swipe of dx px centred on x 160 at height y, passing the centre halfway
	 * through; a smaller millis makes a faster fling.
	 */
	static void fling(Activity activity, float y, float dx, long millis)
	{
		long down = SystemClock.uptimeMillis();
		touch(activity, down, 0, MotionEvent.ACTION_DOWN, 160 - dx / 2, y);
		touch(activity, down, millis / 2, MotionEvent.ACTION_MOVE, 160, y);
		touch(activity, down, millis, MotionEvent.ACTION_UP, 160 + dx / 2, y);
	}

	@Test
	public void startShowsTitleDefaultImageAndTheNoticeOnce() throws Exception
	{
		MainActivity activity = start();
		assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
		assertEquals(R.drawable.def, shadowOf(activity.imageView.getDrawable()).getCreatedFromResId());
		// The notice shows on the first start.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Writing bmp.png makes the next start show this 40x20 picture instead of the default.
		try (FileOutputStream out = activity.openFileOutput("bmp.png", 0))
		{
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		activity = start();
		assertEquals(40, activity.imageView.getDrawable().getIntrinsicWidth());
		// Only one dialog has been shown in all, so the second start shows no notice.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void tapSpinsTheSetTurnsAndPausesAndResumes()
	{
		MainActivity activity = start();
		tap(activity);
		idle(2000);
		float rotation = activity.imageView.getRotation();
		// 3600 degrees is 10 turns, the default count that SpinnerSetTest shows, so after 2 s the
		// spin is partway.
		assertTrue(rotation > 0 && rotation < 3600);
		tap(activity);
		// A second tap pauses, and the rotation then holds through 2 s.
		assertTrue(activity.animSet.isPaused());
		rotation = activity.imageView.getRotation();
		idle(2000);
		assertEquals(rotation, activity.imageView.getRotation(), 0);
		// A third tap resumes, and 5 s more lets the spin end exactly at 3600.
		tap(activity);
		idle(5000);
		assertFalse(activity.animSet.isRunning());
		assertEquals(3600, activity.imageView.getRotation(), 0);
		// A tap after the end starts a new spin, which 1 s in is still short of 3600.
		tap(activity);
		idle(1000);
		assertTrue(activity.imageView.getRotation() < 3600);
	}

	@Test
	public void doubleTapPutsTheImageBackWhileItSpinsOrIsPaused()
	{
		MainActivity activity = start();
		tap(activity);
		idle(1000);
		doubleTap(activity);
		// A double tap puts the image back to 0 while it spins, and again while it is paused.
		assertEquals(0, activity.imageView.getRotation(), 0);
		tap(activity);
		idle(1000);
		tap(activity);
		assertTrue(activity.animSet.isPaused() && activity.imageView.getRotation() > 0);
		doubleTap(activity);
		assertEquals(0, activity.imageView.getRotation(), 0);
	}

	@Test
	public void flingSpinsBySideOfTheCentreAndDirection()
	{
		MainActivity activity = start();
		// The image's centre in layout coordinates; the flings run 100 px above or below it.
		float centre = (activity.imageView.getTop() + activity.imageView.getBottom()) / 2f;
		// A 200 px swipe in 40 ms above the centre spins more than one turn.
		fling(activity, centre - 100, 200, 40);
		idle(1000);
		float rotation = activity.imageView.getRotation();
		assertTrue(rotation > 360);
		// Kept to check that a faster fling gives a shorter spin.
		long slow = activity.animSet.getDuration();
		// Each fling turns on from where the image is.
		fling(activity, centre + 100, 200, 20);
		idle(100);
		// Below the centre, the same swipe turns the other way from where the image was, and the
		// faster fling runs for less time.
		assertTrue(activity.imageView.getRotation() < rotation && activity.imageView.getRotation() > 0);
		assertTrue(activity.animSet.getDuration() < slow);
		rotation = activity.imageView.getRotation();
		// Above the centre, a leftward swipe also turns backwards.
		fling(activity, centre - 100, -200, 20);
		idle(100);
		assertTrue(activity.imageView.getRotation() < rotation);
	}

	@Test
	public void menuStopsTheSpinAndOpensThePickerOrTheSettings()
	{
		MainActivity activity = start();
		ShadowActivity shadow = shadowOf(activity);
		tap(activity);
		// Opening the picker stops a running spin; the picker asks for an openable image document
		// with request code 1.
		shadow.clickMenuItem(R.id.image_set);
		assertFalse(activity.animSet.isRunning());
		ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
		assertEquals(1, picker.requestCode);
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
		assertEquals("image/*", picker.intent.getType());
		assertTrue(picker.intent.hasCategory(Intent.CATEGORY_OPENABLE));
		tap(activity);
		// The settings also stop the spin, and they open with request code 3.
		shadow.clickMenuItem(R.id.spnner_set);
		assertFalse(activity.animSet.isRunning());
		ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
		assertEquals(3, settings.requestCode);
		assertEquals(SpinnerSet.class.getName(), settings.intent.getComponent().getClassName());
	}
}
