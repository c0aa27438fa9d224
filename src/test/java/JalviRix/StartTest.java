/*
 * Checks that startup ran Main's init to its last step and went from logo to splash to menu with
 * no input.
 */
package JalviRix;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class StartTest extends GameCase
{
	@Test
	public void logoThenSplashThenMenuByItself()
	{
		assertTrue("Main's init ran to its end", initDone);
		assertEquals(Arrays.asList(M.GameLogo, M.GameSplash, M.GameMenu), startScreens);
	}
}
