/*
 * Walks the main menu and the options screen by keys and by touch, checking each screen reached
 * and the way back. It also checks that the high score screen orders and deduplicates scores.
 */
package JalviRix;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class MenuTest extends GameCase
{
	@Test
	public void mainMenuByKeysAndTouchAndBackByRightSoftKey()
	{
		show(M.GameMenu);
		press(FIRE);
		assertEquals(M.GameLevSel, M.GameScreen);
		press(RIGHT_SOFT);
		assertEquals(M.GameMenu, M.GameScreen);
		press(DOWN);
		press(FIRE);
		assertEquals(M.Gameoption, M.GameScreen);
		press(RIGHT_SOFT);
		press(UP);
		press(UP);
		// Two UPs leave entry 3 selected, which FIRE turns into the high score screen.
		assertEquals(3, g.mMenuSel);
		press(FIRE);
		assertEquals(M.GameHighScore, M.GameScreen);
		press(RIGHT_SOFT);
		assertEquals(M.GameMenu, M.GameScreen);

		// Touches at x 120 and y 104, 152 and 200 hit the first three menu buttons. A touch at
		// (225, 288) goes back, as the right soft key does.
		touch(120, 104);
		assertEquals(M.GameLevSel, M.GameScreen);
		press(RIGHT_SOFT);
		touch(120, 152);
		assertEquals(M.Gameoption, M.GameScreen);
		press(RIGHT_SOFT);
		touch(120, 200);
		assertEquals(M.GameHighScore, M.GameScreen);
		touch(225, 288);
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void optionsOpenHelpAndAboutAndComeBack()
	{
		show(M.Gameoption);
		press(FIRE);
		assertEquals(M.GameHelp, M.GameScreen);
		press(RIGHT_SOFT);
		assertEquals(M.Gameoption, M.GameScreen);
		press(DOWN);
		press(FIRE);
		assertEquals(M.GameAbtUs, M.GameScreen);
		press(RIGHT_SOFT);
		assertEquals(M.Gameoption, M.GameScreen);

		// On options, help sits at y 142 and about at y 181.
		touch(120, 142);
		assertEquals(M.GameHelp, M.GameScreen);
		touch(225, 288);
		assertEquals(M.Gameoption, M.GameScreen);
		touch(120, 181);
		assertEquals(M.GameAbtUs, M.GameScreen);
		touch(225, 288);
		assertEquals(M.Gameoption, M.GameScreen);
		touch(225, 288);
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void highScoresShowTheFiveBestScoresBestFirst()
	{
		on(() -> {
			// six games, each a new best, saved as play saves them: on every frame
			for (int k = 1; k <= 6; k++)
			{
				g.mScore = k * 100;
				// UpdateDB runs twice per score, so a repeated score must not take two of the five
				// places; otherwise 600 would appear twice.
				g.root.UpdateDB();
				g.root.UpdateDB();
			}
			g.mScore = 0;
		});
		show(M.GameMenu);
		touch(120, 200);
		int[] best = { 600, 500, 400, 300, 200 };
		// Polls for up to 20 seconds until the first five entries of root.array match.
		waitFor("the five best, best first", () -> Arrays.equals(best, Arrays.copyOf(g.root.array, 5)));
	}
}
