/*
 * Opens the main menu, moves up from the first entry to the fourth, fires, and waits until the
 * game is no longer the emulator's current MIDlet.
 */
package JalviRix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends GameCase
{
	@Test
	public void theMenusExitEndsTheMidletThroughTheAdStandIn()
	{
		show(M.GameMenu);
		press(UP);
		assertEquals(4, g.mMenuSel);
		press(FIRE);
		waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
