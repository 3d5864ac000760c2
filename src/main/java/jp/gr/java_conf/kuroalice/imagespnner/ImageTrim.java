/*
 * Lets the user crop the image that MainActivity picked, and saves the result to the app-private
 * file bmp.png. onCreate shows a banner, sometimes loads an interstitial, and decodes the image
 * named by the "uri" extra into the crop view; the menu switches the crop shape. The button crops,
 * limits the size, writes the PNG, shows an interstitial if one is stored, and returns RESULT_OK
 * so that MainActivity reloads the file. The Up arrow finishes without a result.
 */
package jp.gr.java_conf.kuroalice.imagespnner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import jp.gr.java_conf.kuroalice.imagespnner.cropimageview.CropImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import listeners.InterstitialLoadCallback;

public class ImageTrim extends AppCompatActivity
{
	public CropImageView cropImageView;
	public AdView adView;
	/**
	 * Read only by the save button, which shows the ad only if one has been stored here by the
	 * time of the click.
	 */
	public InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_trim);
		LinearLayout layout = findViewById(R.id.linearLayout4);
		this.adView = new AdView(this);
		this.adView.setAdUnitId("YOUR_TRIM_BANNER_AD_UNIT_ID");
		layout.addView(this.adView);
		AdRequest adRequest = new AdRequest(new AdRequest.Builder());
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// The adaptive banner width is in dp: 1080 px at density 3.0 gives 360.
		this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
		this.adView.loadAd(adRequest);
		// Load a full-screen ad on about one in six (Japanese locale) or one in five visits
		int bound = Locale.getDefault().equals(Locale.JAPAN) ? 6 : 5;
		if (new Random().nextInt(bound) == 0)
		{
			InterstitialAd.load(this, "YOUR_TRIM_INTERSTITIAL_AD_UNIT_ID", new AdRequest(new AdRequest.Builder()),
					new InterstitialLoadCallback(this));
		}
		this.cropImageView = findViewById(R.id.cropImageView);
		Button button = findViewById(R.id.button);
		setSupportActionBar(findViewById(R.id.toolbar3));
		getSupportActionBar().setTitle(getString(R.string.trim_image));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// MainActivity passes the picked document's URI as a string in this extra.
		Uri pickerUri = Uri.parse(getIntent().getStringExtra("uri"));
		try
		{
			ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(pickerUri, "r");
			// The whole image is decoded at full size, and the descriptor can be closed once
			// decoding returns.
			Bitmap bm = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
			parcelFileDescriptor.close();
			this.cropImageView.setImageBitmap(bm);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override // android.view.View.OnClickListener
			public void onClick(View v)
			{
				FileOutputStream fos;
				Bitmap convertedBitmap;
				Bitmap bm = ImageTrim.this.cropImageView.getCroppedBitmap();
				int currentHeight = bm.getHeight();
				int currentWidth = bm.getWidth();
				// Scale the longer side down to at most 3000 px
				float keisuu = currentWidth > currentHeight ? currentWidth : currentHeight;
				if (keisuu > 3000.0f)
				{
					// keisuu becomes the scale divisor: a 4000 x 3000 crop gives 4000 / 3000 ≈
					// 1.333 and is scaled to 3000 x 2250.
					keisuu /= 3000.0f;
					convertedBitmap = Bitmap.createScaledBitmap(bm, (int) (currentWidth / keisuu), (int) (currentHeight / keisuu), false);
					bm.recycle();
					// The scaled bitmap is copied into a mutable ARGB_8888 bitmap and both earlier
					// bitmaps are recycled; the else branch reaches the same kind of result
					// without scaling.
					bm = convertedBitmap.copy(Bitmap.Config.ARGB_8888, true);
					convertedBitmap.recycle();
				}
				else
				{
					convertedBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
					bm.recycle();
					bm = convertedBitmap;
				}
				// Write failures are swallowed below, and RESULT_OK is still returned, so
				// MainActivity loads whatever bmp.png holds, or its default image if the file
				// cannot be opened.
				try
				{
					// MODE_PRIVATE replaces any earlier bmp.png; MainActivity reads the same name
					// on start and after this activity returns.
					fos = ImageTrim.this.openFileOutput("bmp.png", MODE_PRIVATE);
					// PNG is lossless, so the quality value 100 has no effect.
					bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.close();
				}
				catch (IOException e)
				{
				}
				if (ImageTrim.this.interstitialAd != null)
				{
					ImageTrim.this.interstitialAd.show(ImageTrim.this);
				}
				Intent backIntent = new Intent(ImageTrim.this, MainActivity.class);
				// MainActivity reloads the image only on RESULT_OK.
				ImageTrim.this.setResult(RESULT_OK, backIntent);
				ImageTrim.this.finish();
			}
		});
	}

	@Override // android.app.Activity
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_trim, menu);
		return true;
	}

	@SuppressLint({"NonConstantResourceId"})
	@Override // android.app.Activity
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each handled shape returns true; other items, such as Up, go to the superclass.
		switch (item.getItemId())
		{
			case R.id.circle:
				this.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
				break;
			case R.id.free:
				this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
				break;
			case R.id.square:
				this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override // androidx.appcompat.app.AppCompatActivity
	public boolean onSupportNavigateUp()
	{
		// Finishing without setResult leaves RESULT_CANCELED and no intent, so MainActivity keeps
		// its current image.
		finish();
		return super.onSupportNavigateUp();
	}
}
