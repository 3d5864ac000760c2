/*
 * Stand-in for AppCompat's AlertDialog as the app calls it: Builder(context), a.d the title, a.f the
 * message, b(text, listener) the positive button and c() to show it. The framework's AlertDialog does
 * the work.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog
{
	public static class Params
	{
		public CharSequence d;
		public CharSequence f;
	}

	public static class Builder
	{
		public final Params a = new Params();
		public final android.app.AlertDialog.Builder builder;

		public Builder(Context context)
		{
			this.builder = new android.app.AlertDialog.Builder(context);
		}

		public Builder b(CharSequence text, DialogInterface.OnClickListener listener)
		{
			this.builder.setPositiveButton(text, listener);
			return this;
		}

		public android.app.AlertDialog c()
		{
			return this.builder.setTitle(this.a.d).setMessage(this.a.f).show();
		}
	}
}
