/*
 * Stand-in for the ad service's AdView (the ad service is not rebuilt here): a plain grey view of
 * the banner's size that takes the banner's place on screen; loadAd fetches nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Extends View here, whereas the library's AdView is a RelativeLayout.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new LinearLayout.LayoutParams(
				Math.round(adSize.width * density), Math.round(adSize.height * density)));
		setBackgroundColor(Color.GRAY);
	}

	public void loadAd(AdRequest request) {
	}
}
