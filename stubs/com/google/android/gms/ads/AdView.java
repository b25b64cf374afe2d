// Stand-in for the ad banner: ads are a service that is not rebuilt here. It shows a plain banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
	}

	public void loadAd() {
		setText("Publicidad");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}
}
