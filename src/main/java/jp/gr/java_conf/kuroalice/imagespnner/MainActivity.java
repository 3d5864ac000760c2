/*
 * Shows a chosen image and spins it with rotation animations driven by touch gestures, alongside a
 * banner ad and a one-time notice. onCreate starts the mobile ads SDK, reads the spin settings
 * from the "DataStore" preferences, loads bmp.png or a default drawable, and routes each touch on
 * the layout to a GestureDetector. A single tap starts or pauses a timed spin, a horizontal fling
 * starts a long spin whose speed follows the fling, and a double tap snaps the image upright. All
 * spins share the animSet field, which each gesture replaces. The menu chains the picker,
 * ImageTrim and SpinnerSet through onActivityResult.
 */
package jp.gr.java_conf.kuroalice.imagespnner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Objects;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adsinternal.AdapterCreator;
import adsinternal.AdsFlags;
import adsinternal.ClientSingletons;
import adsinternal.FallbackInitializationStatus;
import adsinternal.Flag;
import adsinternal.InitializationListenerStub;
import adsinternal.MainThread;
import adsinternal.SdkInitializer;

import adsutil.AdsLog;
import adsutil.InitializationCompleteRunnable;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity
{
	public ImageView imageView;
	/**
	 * The current spin; gestures replace it rather than reuse it, and menu actions end it.
	 */
	public AnimatorSet animSet;
	public SharedPreferences sp;
	/**
	 * Multiplies the stored turn count, so a value of -1 reverses a tap-started spin.
	 */
	public int spinDirection;
	/**
	 * Seconds for a tap-started spin, read from the spinSpeed preference.
	 */
	public int spinTime;
	/**
	 * Turn count already multiplied by spinDirection: 10 turns with direction -1 gives -10.
	 */
	public int spinSuu;
	public AdView adView;
	public GestureDetector gestd;

	/**
	 * An empty listener attached to every spin set; it reacts to no event.
	 */
	class SpinAnimatorListener implements Animator.AnimatorListener {
		SpinAnimatorListener() {
		}

		@Override // android.animation.Animator.AnimatorListener
		public void onAnimationCancel(Animator animator) {
		}

		@Override // android.animation.Animator.AnimatorListener
		public void onAnimationEnd(Animator animator) {
		}

		@Override // android.animation.Animator.AnimatorListener
		public void onAnimationRepeat(Animator animator) {
		}

		@Override // android.animation.Animator.AnimatorListener
		public void onAnimationStart(Animator animator) {
		}
	}

	public final GestureDetector.SimpleOnGestureListener gestl = new GestureDetector.SimpleOnGestureListener() {
		@Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
		public boolean onDoubleTap(MotionEvent e) {
			if (MainActivity.this.animSet.isRunning() || MainActivity.this.animSet.isPaused()) {
				// With a single value, the rotation animates from its current angle to 0, and the
				// 1 ms duration turns this into a snap back upright.
				ObjectAnimator anim = ObjectAnimator.ofFloat(MainActivity.this.imageView, "rotation", new float[]{0.0f});
				anim.setInterpolator(new LinearInterpolator());
				// Each start stops the spin and gets a set of its own, so no old animator plays.
				MainActivity.this.animSet.cancel();
				MainActivity.this.animSet = new AnimatorSet();
				MainActivity.this.animSet.addListener(new SpinAnimatorListener());
				MainActivity.this.animSet.setDuration(1);
				MainActivity.this.animSet.playTogether(anim);
				MainActivity.this.animSet.start();
			}
			return true;
		}

		@Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// The image's vertical midpoint, (top + bottom) / 2, decides which half the fling
			// started in.
			int top = MainActivity.this.imageView.getTop();
			int bottom = MainActivity.this.imageView.getBottom();
			int vecV = (int) velocityX;
			try {
				int y = (int) e1.getY();
				// Only nearly horizontal flings count: at most 250 px of vertical travel, more
				// than 30 px horizontally, and a horizontal speed above 1.
				if (Math.abs(e1.getY() - e2.getY()) <= 250.0f) {
					if (e1.getX() - e2.getX() > 30.0f && Math.abs(velocityX) > 1.0f) {
						// A leftward fling above the midpoint spins counterclockwise (-1) and one
						// below it spins clockwise. The sign of vecV is flipped so that a leftward
						// fling passes on a positive speed. A rightward fling mirrors this.
						if ((top + bottom) / 2 > y) {
							MainActivity.spinWithFling(MainActivity.this, -vecV, -1);
						} else {
							MainActivity.spinWithFling(MainActivity.this, -vecV, 1);
						}
					} else if (e2.getX() - e1.getX() > 30.0f && Math.abs(velocityX) > 1.0f) {
						if ((top + bottom) / 2 > y) {
							MainActivity.spinWithFling(MainActivity.this, vecV, 1);
						} else {
							MainActivity.spinWithFling(MainActivity.this, vecV, -1);
						}
					}
				}
			} catch (Exception e) {
			}
			// Any exception in the block above is swallowed, and the fling is never reported as
			// consumed.
			return false;
		}

		@Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// A tap toggles pause and resume while running; otherwise it starts a spin of spinSuu
			// turns over spinTime seconds.
			if (MainActivity.this.animSet.isRunning()) {
				if (MainActivity.this.animSet.isPaused()) {
					MainActivity.this.animSet.resume();
				} else {
					MainActivity.this.animSet.pause();
				}
			} else {
				// From 0, 10 turns, for example, gives 3600 degrees; a negative spinSuu spins the
				// other way.
				ObjectAnimator anim = ObjectAnimator.ofFloat(MainActivity.this.imageView, "rotation", new float[]{0.0f, MainActivity.this.spinSuu * 360});
				anim.setInterpolator(new LinearInterpolator());
				// A stopped spin is replaced without a cancel, and the explicit start value 0
				// makes the image jump upright before it turns.
				MainActivity.this.animSet = new AnimatorSet();
				MainActivity.this.animSet.addListener(new SpinAnimatorListener());
				// spinTime is in seconds: the default 5 gives 5000 ms for the whole turn count.
				MainActivity.this.animSet.setDuration(MainActivity.this.spinTime * 1000);
				MainActivity.this.animSet.playTogether(anim);
				MainActivity.this.animSet.start();
			}
			return true;
		}
	};

	@SuppressLint({"ClickableViewAccessibility"})
	@Override // android.app.Activity
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Does nothing; it is registered only so the SDK has a listener to notify.
		OnInitializationCompleteListener initListener = new OnInitializationCompleteListener()
		{
			@Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
			public void onInitializationComplete(InitializationStatus status)
			{
			}
		};
		// Mobile ads SDK start-up
		MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
		// Under the manager's lock, one of three paths runs: join an initialization in progress by
		// queueing the listener, query the status when initialization is done, or start
		// initialization here.
		synchronized (settingManager.lock)
		{
			if (settingManager.initializing)
			{
				MobileAdsSettingManager.getInstance().listeners.add(initListener);
			}
			else if (settingManager.initialized)
			{
				// The returned status is not used.
				settingManager.getInitializationStatus();
			}
			else
			{
				// Marking initializing first makes later calls queue their listener instead of
				// starting again.
				settingManager.initializing = true;
				MobileAdsSettingManager.getInstance().listeners.add(initListener);
				try
				{
					if (SdkInitializer.instance == null)
					{
						SdkInitializer.instance = new SdkInitializer();
					}
					SdkInitializer.instance.initialize(this, null);
					settingManager.ensureClient(this);
					settingManager.client.addInitializationListener(new InitializationListenerStub(settingManager));
					settingManager.client.setAdapterCreator(new AdapterCreator());
					settingManager.client.initialize();
					settingManager.client.T2(null, new ObjectWrapper<>(null));
					Objects.requireNonNull(settingManager.f);
					Objects.requireNonNull(settingManager.f);
					AdsFlags.initialize(this);
					Flag<Boolean> initFlag = AdsFlags.initializationFlag;
					// When the initialization flag is off and the version string does not end in
					// 0, a fallback status is set and the listener is notified through a runnable
					// posted to the main thread.
					if (!ClientSingletons.instance.flags.get(initFlag).booleanValue() && !settingManager.getVersionString().endsWith("0"))
					{
						AdsLog.log("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
						settingManager.initializationStatus = new FallbackInitializationStatus(settingManager);
						MainThread.handler.post(new InitializationCompleteRunnable(settingManager, initListener));
					}
				}
				catch (RemoteException e)
				{
					// A remote failure is only logged; the rest of onCreate still runs.
					AdsLog.logError("MobileAdsSettingManager initialization failed", e);
				}
			}
		}
		LinearLayout layout = findViewById(R.id.linearLayout);
		this.adView = new AdView(this);
		this.adView.setAdUnitId("YOUR_MAIN_BANNER_AD_UNIT_ID");
		layout.addView(this.adView);
		AdRequest adRequest = new AdRequest(new AdRequest.Builder());
		Display disp = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		disp.getMetrics(outMetrics);
		// Width in dp: for example, 1440 px at density 4.0 gives 360.
		this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
		this.adView.loadAd(adRequest);
		this.sp = getSharedPreferences("DataStore", MODE_PRIVATE);
		this.imageView = findViewById(R.id.img_view);
		this.animSet = new AnimatorSet();
		// The defaults of direction 1, 5 seconds and 10 turns apply until SpinnerSet saves values;
		// the same keys are read again after it returns.
		this.spinDirection = this.sp.getInt("spinDirection", 1);
		this.spinTime = this.sp.getInt("spinSpeed", 5);
		this.spinSuu = this.sp.getInt("spinSuu", 10) * this.spinDirection;
		setSupportActionBar(findViewById(R.id.toolbar));
		getSupportActionBar().setTitle(getString(R.string.app_name));
		// bmp.png exists only after ImageTrim has saved a crop. Until then, opening it fails and
		// the default drawable is shown.
		try (BufferedInputStream in = new BufferedInputStream(openFileInput("bmp.png"))) {
			Bitmap bmp = BitmapFactory.decodeStream(in);
			this.imageView.setImageBitmap(bmp);
		} catch (IOException e) {
			this.imageView.setImageResource(R.drawable.def);
		}
		ViewGroup layout2 = findViewById(R.id.c_layout);
		this.gestd = new GestureDetector(this, this.gestl);
		layout2.setOnTouchListener(new View.OnTouchListener() {
			@Override // android.view.View.OnTouchListener
			public boolean onTouch(View v, MotionEvent e) {
				MainActivity.this.gestd.onTouchEvent(e);
				// Returning true for the first down event keeps the rest of the gesture coming to
				// this listener, which the detector needs to recognize taps, double taps and
				// flings.
				return true;
			}
		});
		this.animSet.addListener(new SpinAnimatorListener());
		// The stored notice version defaults to -1, so the dialog appears on first launch, and
		// later only if a lower version was stored. Writing 4 first keeps it from showing again.
		if (this.sp.getInt("info", -1) < 4) {
			SharedPreferences.Editor editor = this.sp.edit();
			editor.putInt("info", 4);
			editor.apply();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.update_information));
			builder.setMessage(getString(R.string.update_message1) + "\n\n" + getString(R.string.opration));
			builder.setPositiveButton(getString(R.string.ok), null);
			builder.show();
		}
	}

	@Override // android.app.Activity
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
			case R.id.image_set:
				// end jumps the image to the spin's final angle instead of leaving it mid-turn.
				if (this.animSet.isRunning()) {
					this.animSet.end();
				}
				// Request 1 opens the system document picker for any image type; its result starts
				// the crop step.
				i = new Intent("android.intent.action.OPEN_DOCUMENT");
				i.addCategory("android.intent.category.OPENABLE");
				i.setType("image/*");
				startActivityForResult(i, 1);
				break;
			case R.id.spnner_set:
				if (this.animSet.isRunning()) {
					this.animSet.end();
				}
				// Request 3 comes back with RESULT_OK only when the settings were saved.
				startActivityForResult(new Intent(this, SpinnerSet.class), 3);
				break;
		}
		return true;
	}

	@Override // android.app.Activity
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override // android.app.Activity
	public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		// ImageTrim and SpinnerSet attach an intent when they save; without an intent, nothing is
		// done for any request.
		if (resultData != null) {
			Uri uri = null;
			if (requestCode == 1) {
				uri = resultData.getData();
				// The read grant is kept past this session; this needs the URI from an
				// OPEN_DOCUMENT result.
				getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			// Request 1 is handled whatever its result code: the URI string goes to ImageTrim
			// under the "uri" key as request 2.
			if (requestCode == 1) {
				Intent tri = new Intent(this, ImageTrim.class);
				tri.putExtra("uri", uri.toString());
				startActivityForResult(tri, 2);
			}
			// After a saved crop, the new bmp.png replaces the shown image, or the default
			// drawable does if the file cannot be opened.
			if (requestCode == 2 && resultCode == RESULT_OK) {
				try (BufferedInputStream in = new BufferedInputStream(openFileInput("bmp.png"))) {
					Bitmap bmp = BitmapFactory.decodeStream(in);
					this.imageView.setImageBitmap(bmp);
				} catch (IOException e) {
					this.imageView.setImageResource(R.drawable.def);
				}
			}
			// Settings are read again the same way as in onCreate, so the next tap-started spin
			// uses them.
			if (requestCode == 3 && resultCode == RESULT_OK) {
				this.spinDirection = this.sp.getInt("spinDirection", 1);
				this.spinTime = this.sp.getInt("spinSpeed", 5);
				this.spinSuu = this.sp.getInt("spinSuu", 10) * this.spinDirection;
			}
		}
	}

	public static void spinWithFling(MainActivity activity, int vecV, int direction) {
		if (activity.animSet.isRunning()) {
			// A running spin is cancelled, so the new one starts from the angle it reached.
			activity.animSet.cancel();
		}
		// The target is (direction * 360) * 10000 = ±3,600,000 degrees, about 10000 turns from the
		// current angle.
		ObjectAnimator anim = ObjectAnimator.ofFloat(activity.imageView, "rotation", new float[]{(direction * 360) * 10000});
		anim.setInterpolator(new LinearInterpolator());
		// Faster flings give shorter durations; very fast flings are capped
		int sp = (int) (vecV / 2.5);
		if (vecV > 10000) {
			sp = 4000;
		}
		// For example, a 2500 px/s fling gives sp 1000 and 2,000,000 ms, about 5 turns per second.
		// From 10000 px/s up, sp is 4000, giving 500,000 ms, about 20 turns per second.
		int duration = (int) (2.0E9f / sp);
		activity.animSet = new AnimatorSet();
		activity.animSet.addListener(activity.new SpinAnimatorListener());
		activity.animSet.setDuration(duration);
		activity.animSet.playTogether(anim);
		activity.animSet.start();
	}
}
