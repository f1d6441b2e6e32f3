/*
 * Robolectric tests of the second level screen, whose buttons btn_1 to btn_8 stand for levels 9 to
 * 16. Each button is locked or unlocked by a stored "l<level>" flag. The tests pass a level's
 * result back through Play.back and check that a score of 500, which is five right answers, stores
 * the next level's flag, shows a toast and updates the button. Passing level 16 shows the
 * congratulation toast instead.
 */
package com.ixlafen.detective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelect2Test {

	@Test
	public void showsStoredLevelsNineToSixteen() throws Exception {
		// With l9 and l12 stored, only btn_1 (level 9) and btn_4 (level 12) show as unlocked.
		Play.prefs().edit().putBoolean("l9", true).putBoolean("l12", true).commit();
		Activity select = Play.second();
		assertEquals(R.drawable.btn_un, Play.image(select, R.id.btn_1));
		assertEquals(R.drawable.btn_lock, Play.image(select, R.id.btn_2));
		assertEquals(R.drawable.btn_un, Play.image(select, R.id.btn_4));
		assertEquals(R.drawable.btn_lock, Play.image(select, R.id.btn_8));
	}

	@Test
	public void levelNineStartsAndItsPassUnlocksLevelTen() throws Exception {
		Play.prefs().edit().putBoolean("l9", true).commit();
		Activity select = Play.second();
		GamePlay game = Play.level(select, R.id.btn_1);
		assertEquals(9, game.getIntent().getIntExtra("clicked", 0));
		assertEquals(Play.question(9, 1)[0], Play.text(game, R.id.ques));
		// Four right answers give 400, which is below the pass, so nothing is stored.
		Play.leave(game, 9, 4);
		Play.back(select, game);
		assertFalse(Play.prefs().contains("l10"));
		game = Play.level(select, R.id.btn_1);
		// Five right answers give 500, which is enough to unlock level 10.
		Play.leave(game, 9, 5);
		Play.back(select, game);
		assertTrue(Play.prefs().getBoolean("l10", false));
		assertEquals("detective 10 has been detectiveed.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_un, Play.image(select, R.id.btn_2));
		// A freshly opened second screen also reads the stored flag.
		assertEquals(R.drawable.btn_un, Play.image(Play.second(), R.id.btn_2));
	}

	@Test
	public void passingLevelSixteenCongratulates() throws Exception {
		Play.prefs().edit().putBoolean("l16", true).commit();
		Activity select = Play.second();
		// btn_8 starts level 16, the last one on this screen.
		GamePlay game = Play.level(select, R.id.btn_8);
		for (int q = 1; q <= 10; q++) {
			assertEquals(Play.question(16, q)[0], Play.text(game, R.id.ques));
			Play.answer(game, 16, q, true);
		}
		Play.back(select, game);
		assertEquals("Congratulations, stay tuned for more detectives!.", ShadowToast.getTextOfLatestToast());
	}
}
