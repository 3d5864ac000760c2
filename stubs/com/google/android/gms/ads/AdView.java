/*
 * Stand-in for the ads SDK's banner: a plain view that loadAd leaves empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	@Override // android.view.View
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// An empty banner takes no room.
		setMeasuredDimension(0, 0);
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void loadAd(AdRequest request)
	{
	}
}
