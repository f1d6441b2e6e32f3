// Stand-in for the Amazon Mobile Ads SDK's banner view, which no reachable registry serves. It
// contacts no ad server and shows nothing: a load answers through the listener on the main thread,
// loaded when the device reports a connected network and failed otherwise.
package com.amazon.device.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdLayout extends View {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	public AdLayout(Activity activity) {
		super(activity);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The real SDK requests an ad from its server; this one only checks the active network and
	 * answers through the listener on the main thread.
	 */
	public void loadAd(AdTargetingOptions options) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo network = connectivity.getActiveNetworkInfo();
				if (network != null && network.isConnected()) {
					listener.onAdLoaded(AdLayout.this, new AdProperties());
				} else {
					listener.onAdFailedToLoad(AdLayout.this, new AdError());
				}
			}
		});
	}
}
