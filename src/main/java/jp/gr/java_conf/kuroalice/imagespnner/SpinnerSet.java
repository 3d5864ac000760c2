/*
 * Edits the three spin settings shown as list rows and saves them to the "DataStore" preferences
 * that MainActivity reads. onCreate loads the stored direction, seconds and turn count into
 * fields, builds one labelled row for each, and hands the list a SettingItemClickListener holding
 * this activity. The button writes the current fields back under the same keys and returns
 * RESULT_OK. The Up arrow finishes without writing, which leaves the stored values unchanged.
 */
package jp.gr.java_conf.kuroalice.imagespnner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import listeners.SettingItemClickListener;
import settings.SettingAdapter;
import settings.SettingItem;

public class SpinnerSet extends AppCompatActivity
{
	public ListView listView;
	public SettingAdapter adapter;
	public ArrayList<SettingItem> data;
	public SharedPreferences sp;
	/**
	 * The stored direction; MainActivity multiplies the turn count by it.
	 */
	public int spinDirection;
	/**
	 * Kept unsigned here, unlike MainActivity's field, which carries the direction sign.
	 */
	public int spinSuu;
	public int spinTime;
	public AdView adView;

	@Override // android.app.Activity
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spinner_set);
		LinearLayout layout = findViewById(R.id.linearLayout2);
		this.adView = new AdView(this);
		this.adView.setAdUnitId("YOUR_SETTINGS_BANNER_AD_UNIT_ID");
		layout.addView(this.adView);
		AdRequest adRequest = new AdRequest(new AdRequest.Builder());
		Display disp = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		disp.getMetrics(outMetrics);
		// The banner width in dp, derived from the screen width in pixels and the density.
		this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
		this.adView.loadAd(adRequest);
		setSupportActionBar(findViewById(R.id.toolbar2));
		getSupportActionBar().setTitle(getString(R.string.spnner_set));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.adapter = new SettingAdapter(this);
		this.listView = findViewById(R.id.listView);
		this.sp = getSharedPreferences("DataStore", MODE_PRIVATE);
		Button button = findViewById(R.id.button3);
		this.spinDirection = this.sp.getInt("spinDirection", 1);
		this.spinTime = this.sp.getInt("spinSpeed", 5);
		// The defaults match MainActivity's: direction 1, 5 seconds and 10 turns.
		this.spinSuu = this.sp.getInt("spinSuu", 10);
		// The direction label shows the stored direction.
		String spinD = getString(this.spinDirection < 0 ? R.string.left_spin : R.string.right_spin);
		// Values are shown as the number, a space and a unit string, so the default time reads 5
		// followed by R.string.byou.
		String spinS = this.spinTime + " " + getString(R.string.byou);
		String spinN = this.spinSuu + " " + getString(R.string.suu);
		this.data = new ArrayList<>();
		// The adapter holds this same list, so rows added below appear after notifyDataSetChanged.
		this.adapter.items = this.data;
		this.listView.setAdapter(this.adapter);
		SettingItem[] item = new SettingItem[3];
		String[] col1 = new String[]{getString(R.string.rabel1), getString(R.string.rabel2), getString(R.string.rabel3)};
		String[] col2 = new String[]{spinD, spinS, spinN};
		// Rows in order: direction, time, count; the click listener is given this activity.
		for (int i = 0; i < 3; i++) {
			item[i] = new SettingItem();
			item[i].label = col1[i];
			item[i].value = col2[i];
			this.data.add(item[i]);
		}
		this.adapter.notifyDataSetChanged();
		// Nothing is written to preferences until the button below is pressed.
		this.listView.setOnItemClickListener(new SettingItemClickListener(this));
		button.setOnClickListener(new View.OnClickListener() {
			@Override // android.view.View.OnClickListener
			public void onClick(View v) {
				SharedPreferences.Editor editor = SpinnerSet.this.sp.edit();
				// spinSpeed holds the seconds value that MainActivity reads into spinTime.
				editor.putInt("spinDirection", SpinnerSet.this.spinDirection);
				editor.putInt("spinSpeed", SpinnerSet.this.spinTime);
				editor.putInt("spinSuu", SpinnerSet.this.spinSuu);
				// apply writes to disk asynchronously, but the in-memory preferences already hold
				// the new values when MainActivity reads them again.
				editor.apply();
				Intent backIntent = new Intent(SpinnerSet.this, MainActivity.class);
				// RESULT_OK makes MainActivity reload these values.
				SpinnerSet.this.setResult(RESULT_OK, backIntent);
				SpinnerSet.this.finish();
			}
		});
	}

	@Override // androidx.appcompat.app.AppCompatActivity
	public boolean onSupportNavigateUp() {
		// Leaving by the Up arrow sets no result, so MainActivity keeps its old settings.
		finish();
		return super.onSupportNavigateUp();
	}
}
