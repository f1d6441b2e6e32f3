package com.ixlafen.detective;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows one banner at a time in the layout's "adview" container: the Amazon view first, and the
 * AdMob view only after an Amazon load fails. A later Amazon success swaps back.
 */
public class AdsClass {
	
	private ViewGroup adViewContainer;
	
	private AdLayout amazon_AdView;
	
	private AdView google_AdView;
	
	private static final String ADMOB_ADUNIT_ID = ""; // put in your AdMob
														// adUnitID;
	
	private static final String AMAZON_APP_KEY = ""; // put in your AMZN app key;
	
	private AdTargetingOptions adOptions;	//Amazon refreshing ad setup
	
	private static final String LOG_ID = "Ads";
	
	private static final String AMZN_NETWORK = "AMZN Network";
	
	private static final String ADMOB_NETWORK = "ADMOB Network";
	
	private static final int AD_DELAY=30000;
	
	private boolean amznAdEnabled;
	
	
	@SuppressWarnings("deprecation")
	public AdsClass(Context theContext){
		
		google_AdView = new AdView(theContext);
		google_AdView.setAdUnitId(theContext.getString(R.string.ADM));	//where ADMOB app id is stored under strings in R.strings
		google_AdView.setAdSize(AdSize.SMART_BANNER);
		
		
		AdRegistration.setAppKey(theContext.getString(R.string.AMZ));	//where AMZ app key is stored under strings in R.strings
		// The context must be an Activity; this cast and the ones below throw ClassCastException
		// otherwise.
		amazon_AdView = new AdLayout((Activity)theContext);
		amazon_AdView.setListener(new AdListener() {
		
		@Override
		public void onAdFailedToLoad(AdLayout view, AdError error) {
			// The flag keeps a repeated failure from removing or adding the same view twice. AdMob
			// is asked for a new ad on every failure.
			if(amznAdEnabled)
			{
				amznAdEnabled=false;
				adViewContainer.removeView(amazon_AdView);
				adViewContainer.addView(google_AdView);
			}
			//Pops up Admob on failed amazon ad load
			AdRequest ad = new AdRequest.Builder().build();
			google_AdView.loadAd(ad);
		}
		@Override
		public void onAdCollapsed(AdLayout arg0) {
		}
		@Override
		public void onAdExpanded(AdLayout arg0) {
		}
		@Override
		public void onAdLoaded(AdLayout view, AdProperties properties) {
			// Swaps back only when AdMob is the view currently in the container.
			if(!amznAdEnabled)
			{
				amznAdEnabled=true;
				adViewContainer.removeView(google_AdView);
				adViewContainer.addView(amazon_AdView);
			}
		}
		});
		
			// Must be assigned before loadAd below, since both listener callbacks use the
			// container.
			adViewContainer = (ViewGroup) ((Activity) theContext).findViewById(R.id.adview);	//where "adview" is declared under objects of layout xml
		
			// Set before the first load so the listener treats the Amazon view as the one already
			// shown.
			amznAdEnabled = true;
			adViewContainer.addView(amazon_AdView);
			adOptions = new AdTargetingOptions();
			
			amazon_AdView.loadAd(adOptions);
		
		   /***
         * 
         * This code creates a timer that refreshes the Amazon Ads every 30 seconds
         * ***/
		final Timer adTimer = new Timer();
		// Initial delay 0 runs a refresh at once, right after the loadAd above, then every
		// AD_DELAY ms (30000 ms = 30 s).
		adTimer.scheduleAtFixedRate(new TimerTask() {
		    @Override
		    public void run() {
		        refreshAd();
		    }
		}, 0, AD_DELAY);
		// The container leaves the window when its screen is destroyed; the timer stops with it.
		adViewContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}
			@Override
			public void onViewDetachedFromWindow(View v) {
				adTimer.cancel();
			}
		});
	
	}
	
	
	public void refreshAd()
	{
		amazon_AdView.loadAd(adOptions);
	}
}
