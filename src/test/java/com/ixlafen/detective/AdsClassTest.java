/*
 * Robolectric tests of which banner ends up as the single child of R.id.adview. The shadowed
 * ConnectivityManager sets the active network: with one connected, AdLayout reports a load, and
 * with none it reports a failure, after which an AdMob AdView should take the slot. load() calls
 * refreshAd and then drains the main looper, because AdLayout answers through a posted callback.
 * The last test checks that destroying a level screen ends the Timer thread it started.
 */
package com.ixlafen.detective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;
import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsClassTest {

	private static ConnectivityManager network() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private static void load(AdsClass ads) {
		ads.refreshAd();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View banner(Activity activity) {
		ViewGroup container = activity.findViewById(R.id.adview);
		// Exactly one child is required, so a banner added beside the old one instead of replacing
		// it fails here.
		assertEquals(1, container.getChildCount());
		return container.getChildAt(0);
	}

	/**
	 * Covers the launcher's level screen, the second level screen and a GamePlay opened for level
	 * 1.
	 */
	private static Activity[] screens() throws Exception {
		return new Activity[] {Play.launch(), Play.second(),
				Play.open(new Intent("com.ixlafen.detective.GamePlay").putExtra("clicked", 1))};
	}

	@Test
	public void everyScreenShowsAmazonWhenConnected() throws Exception {
		for (Activity screen : screens()) {
			assertTrue(banner(screen) instanceof AdLayout);
		}
	}

	@Test
	public void everyScreenShowsAdMobWhenAmazonFails() throws Exception {
		// With no active network, AdLayout calls onAdFailedToLoad on every screen.
		shadowOf(network()).setActiveNetworkInfo(null);
		for (Activity screen : screens()) {
			assertTrue(banner(screen) instanceof AdView);
		}
	}

	@Test
	public void laterAmazonLoadSwapsBack() {
		// A bare Activity given the levelselect layout, so the only AdsClass acting on the
		// container is the one built below.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.levelselect);
		// Robolectric starts with a connected network; it is kept here so it can be restored at
		// the second step.
		NetworkInfo connected = network().getActiveNetworkInfo();
		shadowOf(network()).setActiveNetworkInfo(null);
		AdsClass ads = new AdsClass(activity);
		load(ads);
		assertTrue(banner(activity) instanceof AdView);
		shadowOf(network()).setActiveNetworkInfo(connected);
		load(ads);
		assertTrue(banner(activity) instanceof AdLayout);
		shadowOf(network()).setActiveNetworkInfo(null);
		load(ads);
		load(ads);
		assertTrue(banner(activity) instanceof AdView);
	}

	@Test
	public void leavingAScreenStopsItsAdTimer() throws Exception {
		// Threads are compared before and after setup, and only new ones whose names start with
		// "Timer" are counted, which is the default naming of java.util.Timer threads.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<LevelSelect> screen = Robolectric.buildActivity(LevelSelect.class).setup();
		Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
		timers.removeAll(before);
		timers.removeIf(thread -> !thread.getName().startsWith("Timer"));
		assertEquals(1, timers.size());
		screen.pause().stop().destroy();
		for (Thread timer : timers) {
			// Waits up to two seconds for each timer to stop before checking it.
			timer.join(2000);
			assertFalse(timer.isAlive());
		}
	}
}
