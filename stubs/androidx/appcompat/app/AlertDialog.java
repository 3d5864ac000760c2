/*
 * Stand-in for AppCompat's AlertDialog: the framework's AlertDialog.Builder does the work.
 */
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog
{
	public static class Builder extends android.app.AlertDialog.Builder
	{
		public Builder(Context context)
		{
			super(context);
		}
	}
}
