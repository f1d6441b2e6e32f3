/*
 * Test helper that runs the app's screens through real intent resolution. open() asks
 * Robolectric's package manager which activity the manifest gives for an intent, builds that class
 * with the intent through setup, and drains the main looper. launch, second, next and level are
 * built on open(). back() delivers a finished activity's result to its caller, and each call takes
 * one started-for-result entry. question() reads a level's question string, which answer() and
 * leave() use to click right or wrong buttons.
 */
package com.ixlafen.detective;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as Android would: resolves each started intent and hands results back. */
final class Play {

	/**
	 * Answer buttons in the order of fields 1 to 6 of a question string.
	 */
	static final int[] ANSWERS = {R.id.qb_1, R.id.qb_2, R.id.qb_3, R.id.qb_4, R.id.qb_5, R.id.qb_6};

	static SharedPreferences prefs() {
		// The same preferences file that the tests read and seed with "l<level>" flags.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.ixlafen.detective", Context.MODE_PRIVATE);
	}

	static Activity open(Intent intent) throws Exception {
		// If no activity matches, info is null and the next line throws, so a bad intent fails the
		// test at once.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs posted work, such as the ad banner's load callback, before the caller looks at the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static Activity launch() throws Exception {
		return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ixlafen.detective"));
	}

	static Activity second() throws Exception {
		return open(new Intent("com.ixlafen.detective.detectiveSelect2"));
	}

	/** Opens the activity last started by from, leaving its request for back(). */
	static Activity next(Activity from) throws Exception {
		return open(shadowOf(from).peekNextStartedActivityForResult().intent);
	}

	/** Taps level button btn on a level screen and opens the level it starts. */
	static GamePlay level(Activity select, int btn) throws Exception {
		select.findViewById(btn).performClick();
		return (GamePlay) next(select);
	}

	/** Hands the result of the finished activity back to the one that started it. */
	static void back(Activity caller, Activity done) {
		// getNextStartedActivityForResult removes the entry that next() only peeked at, which
		// pairs each back() with one level started.
		int request = shadowOf(caller).getNextStartedActivityForResult().requestCode;
		shadowOf(caller).callOnActivityResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String[] question(int level, int q) {
		Context c = RuntimeEnvironment.getApplication();
		// The resource "l<level>q<q>" is split on "@": field 0 is the question, fields 1 to 6 are
		// the answers and field 7 is the number of the right one, counted from 1.
		return c.getString(c.getResources().getIdentifier("l" + level + "q" + q, "string", c.getPackageName())).split("@");
	}

	static void answer(GamePlay game, int level, int q, boolean right) {
		// For example, if field 7 is "3", the right answer is index 2 (qb_3) and a wrong answer
		// clicks qb_4; for "6", (5 + 1) % 6 gives qb_1, so a wrong answer never hits the right
		// button.
		int correct = Integer.parseInt(question(level, q)[7]) - 1;
		game.findViewById(ANSWERS[right ? correct : (correct + 1) % 6]).performClick();
	}

	/** Answers the first rights questions of the level right, then leaves it by the menu button. */
	static void leave(GamePlay game, int level, int rights) {
		// rights of 0 leaves at once with score 0.
		for (int q = 1; q <= rights; q++) {
			answer(game, level, q, true);
		}
		game.findViewById(R.id.menu_btn_1).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int image(Activity activity, int id) {
		// Gives the drawable resource the image was loaded from, e.g. btn_un or btn_lock.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void swipe(Activity activity, float fromX, float toX) {
		// All three events share the down time t and are spaced 10 ms apart; y stays at 100, so
		// only the horizontal direction differs.
		long t = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}
}
