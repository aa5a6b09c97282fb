// Stand-in for the StartApp ad SDK, which no registry here serves: it shows no ads.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * No splash screen appears here, unlike the SDK's showSplash.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	/**
	 * This does nothing here, while the StartApp SDK shows an exit ad on back.
	 */
	public void onBackPressed() {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
