/*
 * Plays levels on the running game loop: aiming and firing by touch and keys, the turn passing to
 * the opponents, scoring, winning and losing, opponent placement, the last level and pausing. The
 * waits poll fields that frames change between calls.
 */
package JalviRix;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest extends GameCase
{
	/** Misses short until the opponents have hit the last player, within a bound. */
	static void loseTheLevel()
	{
		// Stops after at most 12 shots, or sooner once the screen leaves play. Each shot waits for
		// the turn to return or the game to end.
		for (int shot = 0; shot < 12 && M.GameScreen == M.GamePlay; shot++)
		{
			shoot(120, 200);
			waitFor("the turn to come back", () -> !g.isOppChance || M.GameScreen != M.GamePlay);
		}
		waitForScreen(M.GameOver);
	}

	@Test
	public void aimByTouchDragAndReleaseToFire()
	{
		play(1);
		on(() -> g.pointerPressed(150, 150));
		on(() -> g.pointerDragged(160, 120));
		assertTrue("the preview path fills", g.PathDis > 1);
		// Dragging to the upper right lays the preview dots rightward and upward.
		assertTrue(g.dot1x[g.PathDis - 1] > g.dot1x[0] && g.dot1y[1] < g.dot1y[0]);
		assertFalse(g.isOppChance);
		on(() -> g.pointerReleased(160, 120));
		// Release fires: the turn passes to the opponents and the ball leaves rightward.
		assertTrue(g.isOppChance);
		assertTrue(g.sBall[0].vx > 0);
		assertEquals(0, g.HitCount);
	}

	@Test
	public void aimByKeysAndFireByHoldingFire()
	{
		play(1);
		press(UP);
		assertEquals(15, g.PathDis);
		float aim = g.KeyAng;
		press(UP);
		assertTrue("UP aims higher", g.KeyAng < aim);
		press(DOWN);
		aim = g.KeyAng;
		press(DOWN);
		assertTrue("DOWN aims lower", g.KeyAng > aim);
		press(FIRE);
		for (int i = 0; i < 5; i++)
			on(() -> g.keyRepeated(FIRE));
		// One press and five repeats build power 16. Release spends it, resets it to 0, and
		// launches with vx = 16 * cos(KeyAng).
		assertEquals(16, g.mpower);
		assertFalse(g.isOppChance);
		on(() -> g.keyReleased(FIRE));
		assertTrue(g.isOppChance);
		assertEquals(0, g.mpower);
		assertEquals(16 * Math.cos(g.KeyAng), g.sBall[0].vx, 1e-3);
	}

	@Test
	public void aLongTouchShotDrawsTheFullPowerBar()
	{
		play(1);
		// A touch at the top right corner makes a long aim, with power above 34.
		shoot(239, 0);
		assertTrue(g.mpower > 34);
		Image frame = Image.createImage(240, 320);
		on(() -> g.paint(frame.getGraphics()));
		int[] bar = new int[1], power = new int[1];
		// The bar's pixel at x pow1 width - 1, y 315 must equal pow1's first pixel, so the bar
		// spans pow1's whole width.
		frame.getRGB(bar, 0, 1, g.pow1.getWidth() - 1, 315, 1, 1);
		g.pow1.getRGB(power, 0, 1, 0, 0, 1, 1);
		assertEquals(power[0], bar[0]);
	}

	@Test
	public void aHitScoresLessForEachEarlierShotAndWinsTheLevel()
	{
		play(1);
		shoot(120, 200);
		// The first shot misses. The reply shows as setnewHit 1 with the ball heading left, and
		// opponent 0 still stands.
		waitFor("the opponent to fire back", () -> g.setnewHit == 1 && g.sBall[0].vx < 0);
		assertEquals(0, g.Opp[0].isKill);
		shoot(160, 120);
		waitForScreen(M.GameWin);
		// A hit on the second shot scores 450 and unlocks level 2. The replay below hits on the
		// first shot and scores 500.
		assertEquals(450, g.mScore);
		assertEquals(2, g.db.READ_LEVEL());
		// On the win screen, (156, 216) plays the next level and (84, 216) returns to level
		// select.
		touch(156, 216);
		assertEquals(2, g.mLevel);
		waitForScreen(M.GamePlay);
		play(1);
		shoot(160, 120);
		waitForScreen(M.GameWin);
		assertEquals(500, g.mScore);
		touch(84, 216);
		assertEquals(M.GameLevSel, M.GameScreen);
	}

	@Test
	public void losingTheLastPlayerEndsTheGameRetryOrMenu()
	{
		play(1);
		loseTheLevel();
		assertEquals(0, g.mScore);
		// After a loss, the same (156, 216) replays the level just lost.
		touch(156, 216);
		waitForScreen(M.GamePlay);
		assertEquals(1, g.mLevel);
		loseTheLevel();
		touch(84, 216);
		assertEquals(M.GameLevSel, M.GameScreen);
	}

	@Test
	public void aPlayerHitWithAnotherStandingPlaysOn()
	{
		play(5);
		assertEquals(1, g.plyNo);
		on(() -> {
			// the opponent's ball arrives on the second player
			g.setnewHit = 1;
			g.sBall[0].x = g.player[1].x;
			g.sBall[0].y = g.player[1].y;
			g.sBall[0].vx = g.sBall[0].vy = 0;
		});
		waitFor("the second player to fall", () -> g.player[1].isKill > 0);
		assertEquals(0, g.plyNo);
		assertEquals(M.GamePlay, M.GameScreen);
	}

	@Test
	public void aLevelPlacesEachOfItsOpponentsAfresh()
	{
		play(8);
		// Marks opponent 2 dead in level 8. Starting level 16 must revive it and place it at
		// Opp[0].x - 4 * Opp[0].dx.
		on(() -> g.Opp[2].isKill = 20);
		play(16);
		assertEquals(3, g.mNoOpp);
		assertEquals(0, g.Opp[2].isKill);
		assertEquals(g.Opp[0].x - 4 * g.Opp[0].dx, g.Opp[2].x, 1e-3);
	}

	@Test
	public void clearingLevel30CompletesTheGame()
	{
		play(30);
		// only the last opponent still stands
		on(() -> g.Opp[0].isKill = g.Opp[1].isKill = g.Opp[2].isKill = 20);
		shoot(230, 90);
		waitForScreen(M.GameComplete);
		// Clearing level 30 stores 31 as the unlocked level.
		assertEquals(31, g.db.READ_LEVEL());
	}

	@Test
	public void pauseByPoundSoftKeyIconAndHost()
	{
		play(1);
		// The keys '#' and the right soft key, and the icon at (144, 296), all pause. On the pause
		// screen, (156, 208) resumes and (84, 208) quits to level select.
		press('#');
		assertEquals(M.GamePause, M.GameScreen);
		touch(156, 208);
		assertEquals(M.GamePlay, M.GameScreen);
		press(RIGHT_SOFT);
		assertEquals(M.GamePause, M.GameScreen);
		touch(156, 208);
		touch(144, 296);
		assertEquals(M.GamePause, M.GameScreen);
		touch(84, 208);
		assertEquals(M.GameLevSel, M.GameScreen);
		play(1);
		int[] saved = new int[1];
		on(() -> {
			g.mScore = 9000;
			// The host's pauseApp shows the pause screen and stores the score, read back here as
			// score record 1.
			midlet.pauseApp();
			saved[0] = g.db.READ_Score(1);
		});
		assertEquals(M.GamePause, M.GameScreen);
		assertEquals(9000, saved[0]);
	}
}
