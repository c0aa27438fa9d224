package JalviRix;

import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest extends GameCase
{
	@Test
	public void musicPlaysWithSoundOnAndStopsWhenTurnedOff()
	{
		for (int i = 0; i < 5; i++)
			assertNotNull("player " + i, g.mPlayer[i]);
		show(M.GameLevSel);
		touch(36, 104);
		waitForScreen(M.GamePlay);
		System.out.println("state " + g.mPlayer[M.BgSound].getState() + " sound " + g.sound);
		waitFor("music", () -> g.mPlayer[M.BgSound].getState() == Player.STARTED);
		press('*');
		waitFor("music stopped", () -> g.mPlayer[M.BgSound].getState() != Player.STARTED);
	}
}
