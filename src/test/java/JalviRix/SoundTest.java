package JalviRix;

import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest extends GameCase
{
	/** BgSound makes the music player anew when it finds it stopped. */
	static Player music()
	{
		return g.mPlayer[M.BgSound];
	}

	@Test
	public void musicPlaysOnThePlayScreenUntilStarTurnsSoundOff() throws Exception
	{
		for (int i = 0; i < 5; i++)
			assertNotNull("player " + i, g.mPlayer[i]);
		play(1);
		// the media time moves only where a sequencer could open a line to play through
		waitFor("the music", () -> music().getState() == Player.STARTED && music().getMediaTime() > 0);
		press('*');
		waitFor("the music to stop", () -> music().getState() != Player.STARTED);
		long stoppedAt = music().getMediaTime();
		// A player that was still running would have moved its media time within these 100 ms.
		Thread.sleep(100);
		assertEquals(stoppedAt, music().getMediaTime());
	}

	@Test
	public void starLeftSoftKeyAndIconTurnSoundOffAndOn()
	{
		play(1);
		int on = g.sound;
		press('*');
		assertEquals(1 - on, g.sound);
		// setValue is true exactly when sound is 0.
		assertEquals(on == 1, M.setValue);
		press(LEFT_SOFT);
		assertEquals(on, g.sound);
		// (96, 296) is the sound icon.
		touch(96, 296);
		assertEquals(1 - on, g.sound);
		touch(96, 296);
		assertEquals(on, g.sound);
		assertEquals(on == 0, M.setValue);
	}
}
