/*
 * Checks which level each touch or key press on the level select starts, with 0 for a locked tile.
 * started() reads the level and then puts level select back for the next input.
 */
package JalviRix;

import static org.junit.Assert.*;

import org.junit.Test;

public class LevelSelectTest extends GameCase
{
	/** The level that the last input started, or 0 where none did; then back to level select. */
	static int started()
	{
		// Still being on level select means the input started nothing, and mLevel may hold an
		// earlier level, so it is not read.
		int level = M.GameScreen == M.GameLevSel ? 0 : g.mLevel;
		show(M.GameLevSel);
		return level;
	}

	static int touchTile(int level)
	{
		int[] tile = TILES[(level - 1) % 10];
		touch(tile[0], tile[1]);
		return started();
	}

	static int fire()
	{
		press(FIRE);
		return started();
	}

	@Test
	public void lockedLevelsRefuseUnlockedOnesStart()
	{
		unlockAndShowPage(12);
		assertEquals(12, touchTile(12));
		assertEquals(0, touchTile(13));
		assertEquals(0, touchTile(20));
		// A touch at x 12 turns back a page: unlocking 12 opened page (12 - 1) / 10 = 1, and this
		// lands on page 0.
		touch(12, 160);
		assertEquals(0, g.root.WorldofLevels);
		assertEquals(1, touchTile(1));
		assertEquals(10, touchTile(10));
		press(DOWN);
		assertEquals(1, fire());
		press(UP);
		press(RIGHT);
		press(RIGHT);
		assertEquals(0, fire());
		press(LEFT);
		assertEquals(12, fire());
	}

	@Test
	public void everyPageStartsTheLevelItsTileShowsByTouchAndKeys()
	{
		unlockAndShowPage(30);
		// Unlocking 30 opened page 2, and two left-edge touches bring it to page 0; a touch at x
		// 228 turns forward.
		touch(12, 160);
		touch(12, 160);
		for (int page = 0; page < 3; page++)
		{
			if (page > 0)
			{
				touch(228, 160);
				assertEquals(page, g.root.WorldofLevels);
			}
			assertEquals(page * 10 + 1, touchTile(page * 10 + 1));
			assertEquals(page * 10 + 6, touchTile(page * 10 + 6));
			assertEquals(page * 10 + 10, touchTile(page * 10 + 10));
		}
		// keys: the selection moves with the page and stays on it
		press(DOWN);
		press(DOWN);
		press(DOWN);
		// Three DOWNs from page 2 end on page 0, so the key selection crosses pages.
		assertEquals(0, g.root.WorldofLevels);
		press(LEFT);
		assertEquals(10, fire());
		press(UP);
		press(LEFT);
		assertEquals(19, fire());
		press(UP);
		press(RIGHT);
		press(RIGHT);
		assertEquals(21, fire());
		press(UP);
		assertEquals(2, g.root.WorldofLevels);
		press(RIGHT);
		assertEquals(22, fire());
	}
}
