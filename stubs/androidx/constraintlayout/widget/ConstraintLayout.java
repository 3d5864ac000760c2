/*
 * Stand-in for ConstraintLayout: the app's layouts stack their views, so the framework's LinearLayout
 * lays them out.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout
{
	public ConstraintLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
