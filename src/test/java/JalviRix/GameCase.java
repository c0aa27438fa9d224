package JalviRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts JalviRix_2 once per JVM in MicroEmulator's headless mode on a memory record store, and
 * drives it through Main's own handlers on the emulator's event thread, where paint runs the game.
 */
public abstract class GameCase
{
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static JalviRix_2 midlet;
	static Main g;
	/** The screens that the start went through, and whether Main's init reached its last step. */
	static List<Integer> startScreens = new ArrayList<Integer>();
	static boolean initDone;

	@BeforeClass
	public static void startMidlet() throws Exception
	{
		// Every subclass runs this, but the MIDlet starts once per JVM, so all classes share it
		// and its state.
		if (midlet != null)
			return;
		// Headless.main returns with the MIDlet started; the 240 x 320 screen is what TILES and
		// every touch point assume.
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320",
				"JalviRix.JalviRix_2" });
		midlet = (JalviRix_2) MIDletBridge.getCurrentMIDlet();
		g = midlet.g;
		// GameReset, the last step of init, sets counter5 to 100
		initDone = g.mTex_Font1 != null && g.counter5 == 100;
		startScreens.add(M.GameScreen);
		// Records each screen passed on the way to the menu; after 30 seconds it stops waiting
		// instead of failing.
		long end = System.currentTimeMillis() + 30000;
		while (M.GameScreen != M.GameMenu && System.currentTimeMillis() < end)
		{
			if (M.GameScreen != startScreens.get(startScreens.size() - 1))
				startScreens.add(M.GameScreen);
			Thread.yield();
		}
		startScreens.add(M.GameScreen);
	}

	/** Runs r on the event thread, between two frames, and waits for it. */
	static void on(Runnable r)
	{
		CountDownLatch done = new CountDownLatch(1);
		// An exception on the event thread is carried back and rethrown here, so it fails the
		// calling test.
		RuntimeException[] thrown = new RuntimeException[1];
		Display.getDisplay(midlet).callSerially(() -> {
			try
			{
				r.run();
			}
			catch (RuntimeException e)
			{
				thrown[0] = e;
			}
			done.countDown();
		});
		try
		{
			// The bounded wait makes a stuck event thread fail the test instead of hanging it.
			if (!done.await(10, TimeUnit.SECONDS))
				fail("the event thread did not run the action");
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
		if (thrown[0] != null)
			throw thrown[0];
	}

	static void waitFor(String what, BooleanSupplier c)
	{
		// Polls for up to 20 seconds, since the game moves on by itself between frames.
		long end = System.currentTimeMillis() + 20000;
		while (!c.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				fail("waited in vain for " + what + "; screen " + M.GameScreen);
			Thread.yield();
		}
	}

	static void waitForScreen(int screen)
	{
		waitFor("screen " + screen, () -> M.GameScreen == screen);
	}

	static void press(int key)
	{
		on(() -> g.keyPressed(key));
	}

	static void touch(int x, int y)
	{
		// A tap is a press and then a release at the same point, each run between frames.
		on(() -> g.pointerPressed(x, y));
		on(() -> g.pointerReleased(x, y));
	}

	/** Where the level select page draws its ten tiles, in level order. */
	static final int[][] TILES = { { 36, 104 }, { 95, 104 }, { 154, 104 }, { 212, 104 }, { 60, 176 }, { 119, 176 },
			{ 178, 176 }, { 60, 248 }, { 119, 248 }, { 178, 248 } };

	/** Setup: unlocks levels up to this one and shows its page of the level select. */
	static void unlockAndShowPage(int level)
	{
		on(() -> {
			g.db.Updat_Level("" + level);
			g.UnlockNo = level;
			// Ten levels to a page, so level 12 is on page 1 and level 10 on page 0.
			g.root.WorldofLevels = (level - 1) / 10;
		});
		show(M.GameLevSel);
	}

	/** Starts a level by touching its tile, and waits for play. */
	static void play(int level)
	{
		unlockAndShowPage(level);
		// For example, level 16 gives index 5, the tile at (119, 176).
		int[] tile = TILES[(level - 1) % 10];
		touch(tile[0], tile[1]);
		waitForScreen(M.GamePlay);
		assertEquals(level, g.mLevel);
	}

	/** Touches the field at (x, y) and lifts there: a shot aimed at that point. */
	static void shoot(int x, int y)
	{
		// The touch is made only once the opponents' turn is over.
		waitFor("the player's turn", () -> !g.isOppChance);
		touch(x, y);
	}

	/** Setup: shows a screen as the game's own handlers do, with the first button selected. */
	static void show(int screen)
	{
		on(() -> {
			M.GameScreen = screen;
			g.mMenuSel = 1;
		});
	}
}
