/*
 * Acts as the MIDlet entry point and gates the game behind a start-up ad. startApp either launches
 * the game directly once VservManager.startMainApp is set, or builds an ad configuration table and
 * hands this MIDlet to VservManager. startMainApp creates Main once, shows it and runs it on its
 * own thread. pauseApp forwards to pauseMainApp only after that flag is set; pauseMainApp moves a
 * running game into the pause screen through the shared M.GameScreen, saves through UpdateDB and
 * stops the sound players.
 */
package JalviRix;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class JalviRix_2 extends MIDlet {

	Main g;
	public boolean gamestart;
	static java.util.Hashtable configHashTable;
	static javax.microedition.midlet.MIDlet vservMidlet;
	static boolean isStartInstanceRunning;

	public void startMainApp() {
		try {
			// gamestart stops a second Main and game thread from being created when the platform
			// calls startApp again after a pause.
			if (!gamestart) {

				g = new Main(this);

				Display.getDisplay(this).setCurrent(g);
				gamestart = true;
				// Main is passed to Thread, so it is Runnable and its run loop drives the game.
				Thread t = new Thread(g);

				t.start();

			} else if (M.GameScreen == M.GamePause) {

			}
		} catch (Exception ex) {
		}
	}

	protected void pauseMainApp() {
		try {
			// Only a game in play is switched to pause and saved; other screens keep their state.
			if (M.GameScreen == M.GamePlay) {
				M.GameScreen = M.GamePause;
				
				g.root.UpdateDB();
			}

			// Any exception, such as g still being null, is caught below, so the remaining players
			// are then left running.
			g.mPlayer[M.BgSound].stop();
			g.mPlayer[M.LevelWinSound].stop();
			g.mPlayer[M.BlastSound].stop();
			g.mPlayer[M.OverSound].stop();
			g.mPlayer[M.HitSound].stop();

		} catch (Exception ex) {
		}
	}

	protected void destroyApp(boolean unconditional) {

	}

	protected void pauseApp() {
		if (!VservManager.startMainApp) {
			return;
		}
		this.pauseMainApp();
	}

	public void constructorMainApp() {
	}

	protected void startApp() {
		if (VservManager.startMainApp) {
			this.startMainApp();
			return;
		}
		// Keeps repeated startApp calls from building a second VservManager while the first ad
		// flow is still in progress.
		if (isStartInstanceRunning)
			return;
		isStartInstanceRunning = true;
		configHashTable = new java.util.Hashtable();

		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");

		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");

		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds", "true");
		VservManager vservManager = new VservManager(this, configHashTable);
		vservManager.showAtStart();
	}
}
