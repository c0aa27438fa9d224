/*
 * Holds the constants and static mutable state shared across the game. Screen-state ids are
 * compared with and stored in GameScreen by other classes, such as the pause handling. The sound
 * ids index Main.mPlayer. Small arrays give gun and eye offsets for players and enemies. The
 * 240x320 base size seeds the changeable size fields.
 */
package JalviRix;

public class M {

	public static final int GameLogo = 0;
	public static final int GameMenu = 1;
	public static final int GameHelp = 2;
	public static final int GameLevSel = 3;
	public static final int GamePause = 4;
	public static final int GameOver = 5;
	public static final int GameComplete = 6;
	public static final int GamePlay = 7;
	public static final int GameSplash = 9;
	public static final int GameAbtUs = 10;
	public static final int GameHighScore = 11;
	public static final int Going2GameOver = 12;
	public static final int Going2GameWin = 13;
	public static final int GameStart = 14; 
	public static final int GameWin = 15; 
	public static final int GameGoingComplete = 16;
	public static final int Gameoption = 17;
	
	/**
	 * Written by other classes, for example set to GamePause when the MIDlet is paused during
	 * GamePlay.
	 */
	public static int GameScreen = GameLogo;

	public static final float mMaxX = 240;
	public static final float mMaxY = 320;

	/**
	 * Both start at the 240x320 base and are non-final, so they can be changed at run time.
	 */
	public static float ChangeMaxX = mMaxX;
	public static float ChangeMaxY = mMaxY;

	public static boolean setValue = true;
	public static boolean BgsetValue = true;

	public static boolean pause = false;

	public static final int ANIL = 0;
	public static final int SONU = 1;
	public static final int THOLA = 2;

	public static final int JOHN = 0;
	public static final int TUSHAR = 1;

	/**
	 * These arrays have two entries each, so only indices 0 and 1 are valid.
	 */
	static int PlayerEyeX[] = { (4), (4) };
	static int PlayerEyeY[] = { (-10), (-10) };
	static int PlayerGunX[] = { -10, -10 };
	static int PlayerGunY[] = { (-15), (-15) };

	/**
	 * Four entries, so only indices 0 to 3 are valid.
	 */
	static int EnemeyGunX[] = { 12, 12, 12, 12 };
	static int EnemeyGunY[] = { -15, -15, -15, -15 };

	public static int topspeed = 50;
	public static int Normalspeed = 25;

	public static int intY = -100;

	public static final float gravity = 0.9f;
	public static final float PlrSpeed = 8.0f;

	/**
	 * These are indices into Main.mPlayer; pauseMainApp stops all five of them.
	 */
	public static final int BgSound = 0;
	public static final int LevelWinSound = 1;
	public static final int OverSound = 2;
	public static final int HitSound = 3;
	public static final int BlastSound = 4;
	
}
