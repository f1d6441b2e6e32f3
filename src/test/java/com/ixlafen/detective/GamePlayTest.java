/*
 * Robolectric tests of a level in GamePlay, driven through Play from the launcher's first button.
 * sounds() reads the private mSoundManager and its mSoundPool by reflection, so the SoundPool
 * shadow can report which raw resources were played. mark() reads the resource behind the
 * background of R.id.x_1. assertReturned checks that the level finished with RESULT_OK, the score
 * in "returnedData" and 1 in "returnedClick".
 */
package com.ixlafen.detective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	private static ShadowSoundPool sounds(GamePlay game) {
		Object manager = ReflectionHelpers.getField(game, "mSoundManager");
		return shadowOf((SoundPool) ReflectionHelpers.getField(manager, "mSoundPool"));
	}

	private static int mark(GamePlay game) {
		return shadowOf(game.findViewById(R.id.x_1).getBackground()).getCreatedFromResId();
	}

	private static void assertReturned(GamePlay game, int score) {
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		Intent result = shadowOf(game).getResultIntent();
		assertEquals(score, result.getIntExtra("returnedData", -1));
		assertEquals(1, result.getIntExtra("returnedClick", -1));
	}

	@Test
	public void tenRightAnswersScoreAndEndTheLevel() throws Exception {
		GamePlay game = Play.level(Play.launch(), R.id.btn_1);
		// Each right answer adds 100, so ten of them end the level with 1000.
		for (int q = 1; q <= 10; q++) {
			assertEquals(Play.question(1, q)[0], Play.text(game, R.id.ques));
			assertFalse(game.isFinishing());
			Play.answer(game, 1, q, true);
			if (q < 10) {
				assertEquals("Question: " + (q + 1), Play.text(game, R.id.ques_num_txt));
				// After q right answers the score reads 100 * q, e.g. "Score: 300" after three;
				// the tenth answer ends the level, so it is not checked then.
				assertEquals("Score: " + 100 * q, Play.text(game, R.id.score_num_txt));
			}
		}
		assertTrue(sounds(game).wasResourcePlayed(R.raw.right));
		assertFalse(sounds(game).wasResourcePlayed(R.raw.wrong));
		assertReturned(game, 1000);
	}

	@Test
	public void wrongAnswersMarkUntilTheThirdEndsTheLevel() throws Exception {
		GamePlay game = Play.level(Play.launch(), R.id.btn_1);
		assertEquals(R.drawable.x1, mark(game));
		Play.answer(game, 1, 1, false);
		assertEquals(R.drawable.x2, mark(game));
		assertTrue(sounds(game).wasResourcePlayed(R.raw.wrong));
		assertFalse(sounds(game).wasResourcePlayed(R.raw.right));
		Play.answer(game, 1, 1, false);
		assertEquals(R.drawable.x3, mark(game));
		// A right answer after two wrong ones puts the mark back to x1.
		Play.answer(game, 1, 1, true);
		assertEquals(R.drawable.x1, mark(game));
		Play.answer(game, 1, 2, false);
		Play.answer(game, 1, 2, false);
		assertFalse(game.isFinishing());
		// The third wrong answer in a row shows x4 and ends the level; the score is 100 from the
		// single right answer.
		Play.answer(game, 1, 2, false);
		assertEquals(R.drawable.x4, mark(game));
		assertReturned(game, 100);
	}

	@Test
	public void menuLeavesWithTheScoreSoFar() throws Exception {
		GamePlay game = Play.level(Play.launch(), R.id.btn_1);
		// Two right answers and then the menu button return 200.
		Play.leave(game, 1, 2);
		assertReturned(game, 200);
	}
}
