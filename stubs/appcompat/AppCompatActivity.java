/*
 * Stand-in for the app's copy of AppCompat's AppCompatActivity: the members that the screens call,
 * under the short names that they call them by. It hands on to the framework's Activity action bar.
 */
package appcompat;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity
{
	/**
	 * The support action bar: o sets the title and m shows the up arrow.
	 */
	public static class SupportActionBar
	{
		public final ActionBar bar;

		public SupportActionBar(ActionBar bar)
		{
			this.bar = bar;
		}

		public void o(CharSequence title)
		{
			this.bar.setTitle(title);
		}

		public void m(boolean showHomeAsUp)
		{
			this.bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
		}
	}

	public void setSupportActionBar(Toolbar toolbar)
	{
		setActionBar(toolbar);
	}

	public SupportActionBar getSupportActionBar()
	{
		return new SupportActionBar(getActionBar());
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
