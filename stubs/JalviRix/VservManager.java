/*
 * Stand-in for the ad SDK's manager, which can't be had here. It shows no ad: showAtStart goes
 * straight to what the SDK does once its start ad is done, showAtEnd to what it does after its
 * exit ad.
 */
package JalviRix;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{
	/** Set once the start ad is done; until then the MIDlet's startApp asks for the ad. */
	public static boolean startMainApp;

	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config)
	{
		this.midlet = midlet;
	}

	/** Hands over to the game through the MIDlet's own startMainApp(). */
	public void showAtStart()
	{
		startMainApp = true;
		((JalviRix_2) midlet).startMainApp();
	}

	/** Ends the MIDlet. */
	public void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}
