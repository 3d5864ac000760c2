/*
 * Tests the settings screen opened from MainActivity's menu. It checks the action bar, the rows
 * that show the stored direction, time and turns, and the choices made through each row's dialog.
 * It also checks saving with button3 and leaving by the up arrow. The helpers read a row's text
 * from the list's child views and pick a dialog item, then run a frame so the list redraws.
 */
package jp.gr.java_conf.kuroalice.imagespnner;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpinnerSetTest
{
	// Opens the settings from MainActivity's menu.
	static SpinnerSet open(MainActivity main)
	{
		shadowOf(main).clickMenuItem(R.id.spnner_set);
		SpinnerSet settings = Robolectric.buildActivity(SpinnerSet.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		MainActivityTest.idle(16);
		return settings;
	}

	static String shown(SpinnerSet settings, int row, int line)
	{
		// Takes the child index as the row, which holds while the list shows its first row at the
		// top.
		return ((TextView) settings.listView.getChildAt(row).findViewById(line)).getText().toString();
	}

	static void choose(SpinnerSet settings, int row, int choice)
	{
		// Clicks the row as the list would, which opens its choice dialog, and then clicks item
		// choice in the latest dialog.
		settings.listView.performItemClick(settings.listView.getChildAt(row), row, row);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice);
		MainActivityTest.idle(16);
	}

	@Test
	public void showsTheStoredValuesUnderItsToolbar()
	{
		SpinnerSet settings = open(MainActivityTest.start());
		assertEquals(settings.getString(R.string.spnner_set), settings.getActionBar().getTitle());
		assertTrue((settings.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertEquals(settings.getString(R.string.rabel1), shown(settings, 0, android.R.id.text1));
		// With nothing stored, the rows show Right, 5 seconds and 10 turns.
		assertEquals("Right", shown(settings, 0, android.R.id.text2));
		assertEquals("5 seconds", shown(settings, 1, android.R.id.text2));
		assertEquals("10 turns", shown(settings, 2, android.R.id.text2));
		// A stored spinDirection of -1 shows as Left the next time the screen opens, so the rows
		// read their values from DataStore.
		RuntimeEnvironment.getApplication().getSharedPreferences("DataStore", Context.MODE_PRIVATE).edit()
				.putInt("spinDirection", -1).commit();
		assertEquals("Left", shown(open(MainActivityTest.start()), 0, android.R.id.text2));
	}

	@Test
	public void chosenValuesShowAndAreSavedAndTheNextTapSpinsWithThem()
	{
		MainActivity main = MainActivityTest.start();
		SpinnerSet settings = open(main);
		// Choice 1 in row 0 is Left, choice 2 in row 1 is 2 + 1 = 3 seconds and choice 1 in row 2
		// is 2 turns.
		choose(settings, 0, 1);
		choose(settings, 1, 2);
		choose(settings, 2, 1);
		assertEquals("Left", shown(settings, 0, android.R.id.text2));
		assertEquals("3 seconds", shown(settings, 1, android.R.id.text2));
		assertEquals("2 turns", shown(settings, 2, android.R.id.text2));
		settings.findViewById(R.id.button3).performClick();
		ShadowActivity shadow = shadowOf(settings);
		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		// The time is stored under spinSpeed.
		assertEquals(3, settings.getSharedPreferences("DataStore", Context.MODE_PRIVATE).getInt("spinSpeed", 0));
		// Passing the result back makes the next tap use the new settings: 2 turns left is -720
		// degrees, partway after 1.5 s and reached within 3 s.
		shadowOf(main).receiveResult(settings.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		MainActivityTest.tap(main);
		MainActivityTest.idle(1500);
		float rotation = main.imageView.getRotation();
		assertTrue(rotation < 0 && rotation > -720);
		MainActivityTest.idle(1500);
		assertEquals(-720, main.imageView.getRotation(), 0);
	}

	@Test
	public void upArrowLeavesWithoutSaving()
	{
		MainActivity main = MainActivityTest.start();
		SpinnerSet settings = open(main);
		choose(settings, 0, 1);
		// The up arrow cancels, so the next tap still spins the default 10 turns right and ends at
		// 3600.
		shadowOf(settings).clickMenuItem(android.R.id.home);
		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
		shadowOf(main).receiveResult(settings.getIntent(), Activity.RESULT_CANCELED, null);
		MainActivityTest.tap(main);
		MainActivityTest.idle(5000);
		assertEquals(3600, main.imageView.getRotation(), 0);
	}
}
