/*
 * Stand-in for AppCompat's AppCompatActivity: the members that the screens call. It hands on to the
 * framework's Activity action bar.
 */
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity
{
	public void setSupportActionBar(Toolbar toolbar)
	{
		setActionBar(toolbar);
	}

	public ActionBar getSupportActionBar()
	{
		return getActionBar();
	}

	@Override // android.app.Activity
	public boolean onNavigateUp()
	{
		// The framework calls this when the up arrow is pressed and no menu handler took it.
		return onSupportNavigateUp();
	}

	public boolean onSupportNavigateUp()
	{
		return super.onNavigateUp();
	}
}
