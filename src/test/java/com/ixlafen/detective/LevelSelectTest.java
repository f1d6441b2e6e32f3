/*
 * Robolectric tests of the launcher's level screen, LevelSelect, with buttons btn_1 to btn_8 for
 * levels 1 to 8. Level 1 opens with nothing stored, and other levels open only when their
 * "l<level>" flag is stored. A locked button only shows a toast. An unlocked one starts GamePlay
 * for that level, and the result handed back through Play.back decides what is stored. Passing
 * level 8 finishes this screen and opens LevelSelect2, and horizontal swipes move between the two
 * screens.
 */
package com.ixlafen.detective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	@Test
	public void launcherShowsLevelOneAndStoredLevelsUnlocked() throws Exception {
		Play.prefs().edit().putBoolean("l3", true).commit();
		Activity select = Play.launch();
		assertTrue(select instanceof LevelSelect);
		assertEquals(R.drawable.btn_un, Play.image(select, R.id.btn_1));
		// Level 2 stays locked because only l3 was stored; stored flags are read one by one, not
		// as a sequence.
		assertEquals(R.drawable.btn_lock, Play.image(select, R.id.btn_2));
		assertEquals(R.drawable.btn_un, Play.image(select, R.id.btn_3));
		assertEquals(R.drawable.btn_lock, Play.image(select, R.id.btn_8));
	}

	@Test
	public void lockedLevelToastsAndStartsNothing() throws Exception {
		Activity select = Play.launch();
		select.findViewById(R.id.btn_2).performClick();
		assertEquals("To detective you must get a 500 or greater score on previous detective.", ShadowToast.getTextOfLatestToast());
		// No intent was started, so the click was refused before any level opened.
		assertNull(shadowOf(select).getNextStartedActivity());
	}

	@Test
	public void unlockedLevelStartsItsFirstQuestion() throws Exception {
		Activity select = Play.launch();
		GamePlay game = Play.level(select, R.id.btn_1);
		assertEquals(1, game.getIntent().getIntExtra("clicked", 0));
		String[] q = Play.question(1, 1);
		assertEquals(q[0], Play.text(game, R.id.ques));
		for (int i = 0; i < 6; i++) {
			// Fields 1 to 6 of the question string are the texts of buttons qb_1 to qb_6, in
			// order.
			assertEquals(q[i + 1], Play.text(game, Play.ANSWERS[i]));
		}
		assertEquals("Question: 1", Play.text(game, R.id.ques_num_txt));
		assertEquals("Score: 0", Play.text(game, R.id.score_num_txt));
	}

	@Test
	public void passingScoreUnlocksNextLevelForGood() throws Exception {
		Activity select = Play.launch();
		GamePlay game = Play.level(select, R.id.btn_1);
		// Five right answers give 500, the lowest passing score.
		Play.leave(game, 1, 5);
		Play.back(select, game);
		assertTrue(Play.prefs().getBoolean("l2", false));
		assertEquals("detective 2 has been detectiveed.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_un, Play.image(select, R.id.btn_2));
		// A relaunched screen reads the same stored flag, so the unlock lasts.
		assertEquals(R.drawable.btn_un, Play.image(Play.launch(), R.id.btn_2));
	}

	@Test
	public void lowScoreOrNoResultStoresNothing() throws Exception {
		Activity select = Play.launch();
		GamePlay game = Play.level(select, R.id.btn_1);
		// 400 is below the pass.
		Play.leave(game, 1, 4);
		Play.back(select, game);
		game = Play.level(select, R.id.btn_1);
		// The second visit ends through onBackPressed instead of the menu button.
		game.onBackPressed();
		Play.back(select, game);
		// Robolectric gives each test fresh preferences, so empty means neither visit stored
		// anything.
		assertTrue(Play.prefs().getAll().isEmpty());
		assertNull(ShadowToast.getLatestToast());
		assertEquals(R.drawable.btn_lock, Play.image(select, R.id.btn_2));
	}

	@Test
	public void passingLevelEightOpensSecondScreen() throws Exception {
		Play.prefs().edit().putBoolean("l8", true).commit();
		Activity select = Play.launch();
		GamePlay game = Play.level(select, R.id.btn_8);
		for (int q = 1; q <= 10; q++) {
			Play.answer(game, 8, q, true);
		}
		Play.back(select, game);
		assertTrue(Play.prefs().getBoolean("l9", false));
		// Passing level 8 stores l9 and also finishes this screen in favour of the second one.
		assertTrue(select.isFinishing());
		Activity second = Play.next(select);
		assertTrue(second instanceof LevelSelect2);
		assertEquals(R.drawable.btn_un, Play.image(second, R.id.btn_1));
	}

	@Test
	public void swipesSwitchScreens() throws Exception {
		Activity select = Play.launch();
		// A left-to-right swipe on the first screen starts nothing.
		Play.swipe(select, 100, 400);
		// peek leaves any started intent in place, so the next step can still open it.
		assertNull(shadowOf(select).peekNextStartedActivityForResult());
		// A right-to-left swipe finishes this screen and starts LevelSelect2.
		Play.swipe(select, 400, 100);
		assertTrue(select.isFinishing());
		Activity second = Play.next(select);
		assertTrue(second instanceof LevelSelect2);
		// A left-to-right swipe on the second screen goes back to LevelSelect.
		Play.swipe(second, 100, 400);
		assertTrue(second.isFinishing());
		assertTrue(Play.next(second) instanceof LevelSelect);
	}
}
