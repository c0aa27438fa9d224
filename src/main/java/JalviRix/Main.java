/*
 * Runs a MIDP game canvas. At construction it loads images, MIDI sounds and saved scores, and it
 * positions the units for each level. Painting, touch and key input are handed to a Group that is
 * built with a reference to this canvas. Order matters in the constructor: root must exist before
 * init, because init ends in GameReset and ResetLevel, which both call root; CheckDB then reads
 * the stored records, and LoadSound builds the players. The current screen is the static
 * M.GameScreen, which keyPressed reads to choose a handler and changes on soft keys. The last
 * methods scale, rescale and rotate images through int pixel arrays.
 */
package JalviRix;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Canvas and Runnable in one object: run only repaints if some caller starts a Thread on this
 * instance, and nothing in this class starts one.
 */
public final class Main extends Canvas implements Runnable{

	MIDlet mid;
	/**
	 * Canvas width and height as floats, read once in the constructor after full-screen mode is
	 * switched on.
	 */
	float TX,TY;
	Group root;
	database db;
	Random mRand = new Random();

	Image mTex_Logo,mTexSplash,mTexMenuBg,mTexNewGame,mTexHelp,mTexoption,mTexHighScore,mTex_AbtUs,mTexhelpTxt,mTexLock,
	mTex_Cross,mTexUnLock,mTexSound[],mTexPause,mTexBack,mTexGameBg,mTex_Font[],mTex_Font1[],Img_Bomb[],Img_Bomb1[],
	Img_opoGan,Img_opoBody[],Img_opoEye[],Img_oppStone,Img_oppStone1,Img_OpoDie[],Img_userBody[],Img_userDie[],
	Img_userStand,mImg_gun,mImgdot,Img_Dieblast[],Img_GunBlast[],img_back[],Img_LevelClr,Img_Congret,Img_GameOver,
	Img_GameOverobjct,Img_Pause,Img_Level,Img_Score,Img_Popup,Img_CntBtn,Img_ReplayBtn,Img_NextBtn,Img_MenuBtn,Img_Touch2Play,
	ImgAboutUsTxt,ImgHighScore,Img_Font,Img_menubg,pausetext,mImg_Power[],pow1,Img_GunBlastfillip,
	mTexPlrface[],mTexOppface[], mTexPlrfacesmall[], mTexOppfacesmall[], mTexNewGame1,mTexHelp1,mTexoption1,mTexHighScore1,
	mTex_AbtUs1,mTex_Cross1,Img_Btn,Img_Btn_hover,Img_Bomb_flip[],Img_icon[], gun,Img_Font2,Img_PrevBtn,Img_image[];

	boolean isOppChance,isTouch;
	/**
	 * dotx and doty get 200 slots in init and start at -100; dot1x and dot1y get 50 slots and
	 * start at zero.
	 */
	float mSpeed=0.0f, dotx[], doty[], dot1x[], dot1y[], dot1vx, dot1vy,vx1,
	blastx=0.0f,blasty=0.0f,mBack1X;
	int DelayCnt=0, mMenuSel=1,blastCount=0,
	objno,killVy=-20, BgNo,TravelDis,PathDis,Counter=0, mTotalLengh=0,side=0, Count4all, counter2, counter4;
	/**
	 * counter5 starts at 10, but GameReset sets it to 100. HitCount starts at -1 and GameReset
	 * puts it back to -1. mLevel starts at 0, which matches no ResetLevel case.
	 */
	int counter5 = 10,mNoUser=0,mNoOpp=0,mNoStone,SpeedLimit,OppSpeed,HitCount=-1,UnlockNo,mLevel=0,mScore=0, setnewHit, StartCnt;
	float KeyAng = -45.0f;
	Ball player[],Opp[];
	ThroughBall[] sBall,mHording;
	long startTime = System.currentTimeMillis();
	public Player[] mPlayer;
	/**
	 * sound 0 means on and any other value means off; the left soft key sets it during play.
	 * mpower is not set here.
	 */
	int sound = 0,mpower;
	boolean mUP, mDown,keycheck = true;
	/**
	 * Number of slices cut from the power bar image in init, and so the length of mImg_Power.
	 */
	int mMAXPoW = 100;
	/**
	 * Five high-score slots; CheckDB replaces this array with a fresh one filled from the
	 * database.
	 */
	int plyNo,oppoNo,mHighScore[] =new int [5],mIndex=0;
	/**
	 * The array has six slots, indexed by the M sound constants. If one createPlayer call throws,
	 * the players after it are never built and stay null; later sound calls then fail inside their
	 * own try blocks.
	 */
	public void LoadSound()
	{
		try{
			mPlayer = new Player[6];
			mPlayer[M.BgSound] = Manager.createPlayer(getClass().getResourceAsStream("/bg.mid"), "audio/midi");
			mPlayer[M.LevelWinSound] = Manager.createPlayer(getClass().getResourceAsStream("/levelwin.mid"), "audio/midi");
			mPlayer[M.BlastSound] = Manager.createPlayer(getClass().getResourceAsStream("/blast.mid"), "audio/midi"); 
			mPlayer[M.OverSound] = Manager.createPlayer(getClass().getResourceAsStream("/gameover.mid"), "audio/midi");
			mPlayer[M.HitSound] = Manager.createPlayer(getClass().getResourceAsStream("/hit.mid"), "audio/midi");
		}catch(Exception e){
			System.out.println("sound no come == "+e);
			e.printStackTrace();
		}
	}
	/**
	 * sound == 0 means sound on. A player in state Player.PREFETCHED is deallocated and rebuilt
	 * from the resource, then started looping forever (loop count -1). A failure is swallowed, so
	 * no music plays and nothing is reported.
	 */
	public void BgSound()
	{
		try{
			// A collection is requested before any player is rebuilt, so memory held by
			// deallocated players can be reclaimed first.
			System.gc();
			
			if(sound == 0)
            {
				// The null check guards only the rebuild. A null player still reaches
				// setLoopCount, throws, and is swallowed below.
				if(mPlayer[M.BgSound] != null)
					if(mPlayer[M.BgSound].getState() == Player.PREFETCHED)
					{
						mPlayer[M.BgSound].deallocate();
						mPlayer[M.BgSound] = Manager.createPlayer(getClass().getResourceAsStream("/bg.mid"), "audio/midi");
					}
				mPlayer[M.BgSound].setLoopCount(-1);
				mPlayer[M.BgSound].start();
            }
            else
                BgStop();
			
		}catch(Exception e){}
	}
	void BgStop()
	{
		try{
			// If LoadSound failed, the player is null and the resulting exception is swallowed.
			mPlayer[M.BgSound].stop();
		}catch(Exception e){}
	}

	/**
	 * i must be one of the indices filled in LoadSound, that is 0 to 4. Slot 5 is never created,
	 * so passing 5 hits a null player, and that exception is swallowed here. Players 1 to 4 that
	 * are still in PREFETCHED state are rebuilt first, so a stuck player does not block a new start.
	 */
	public void SoundPlay(int i)
	{
		try{
			System.gc();
			if(sound == 0)
            {
				// Only the four effect players are checked for PREFETCHED here; the background
				// player is rebuilt only by BgSound.
				if(mPlayer[M.OverSound] != null)
				{
					if(mPlayer[M.OverSound].getState() == Player.PREFETCHED)
					{	
						mPlayer[M.OverSound].deallocate();
						mPlayer[M.OverSound] = Manager.createPlayer(getClass().getResourceAsStream("/gameover.mid"), "audio/midi");
					}
				}
				if(mPlayer[M.LevelWinSound] != null)
				{
					if(mPlayer[M.LevelWinSound].getState() == Player.PREFETCHED)
					{	
						mPlayer[M.LevelWinSound].deallocate();
						mPlayer[M.LevelWinSound] = Manager.createPlayer(getClass().getResourceAsStream("/levelwin.mid"), "audio/midi");
					}
				}
				if(mPlayer[M.HitSound] != null)
				{
					if(mPlayer[M.HitSound].getState() == Player.PREFETCHED)
					{	
						mPlayer[M.HitSound].deallocate();
						mPlayer[M.HitSound] = Manager.createPlayer(getClass().getResourceAsStream("/hit.mid"), "audio/midi");
					}
				}
				if(mPlayer[M.BlastSound] != null)
				{
					if(mPlayer[M.BlastSound].getState() == Player.PREFETCHED)
					{	
						mPlayer[M.BlastSound].deallocate();
						mPlayer[M.BlastSound] = Manager.createPlayer(getClass().getResourceAsStream("/blast.mid"), "audio/midi");
					}
				}
	            // Under JSR-135, realize returns at once on a player that is already realized, and
	            // start has no effect on one that is already started, so calling both on every
	            // play is harmless.
	            mPlayer[i].realize();
                mPlayer[i].start();
            }
            else
            {
                // With sound off, only player i is stopped; the other players keep their state.
                mPlayer[i].stop();
            }
		}catch(Exception e){}
	}
	public void ClickSound()
	{
		
	}
	/**
	 * A throw from CheckDB skips LoadSound and leaves mPlayer null. init catches its own
	 * exceptions, so a failure inside init does not stop CheckDB.
	 */
	public Main(MIDlet midlet)
	{
		mid = midlet;
		this.setFullScreenMode(true);
		TX=this.getWidth(); TY=this.getHeight();

		// The logo screen is set before init runs. ResetLevel touches the music only when the
		// screen is GameStart, so the GameReset inside init never starts a sound.
		M.GameScreen=M.GameLogo;
		try
		{
			// root must be built before init, because ResetLevel calls root.getHeight and
			// root.getWidth.
			root = new Group(this);
			init();

			CheckDB();

			LoadSound();
		}
		catch(Exception e)
		{	}
	}
	public void CheckDB()
	{
		db = new database();
		// When READ_db returns 0, the initial records for db, level and scores are written before
		// they are read back below.
		if(db.READ_db() == 0) // database is NOT Present
		{
			db.INSERT_db("1");

			db.INSERT_LEVEL("1");

			db.INSERT_Score();
		}
		mHighScore= new int[5]; 
		// Score slot i reads record i + 1, so slot 0 holds record 1 and slot 4 holds record 5.
		for(int i=0;i<mHighScore.length;i++)
		mHighScore[i]=db.READ_Score(i+1);

		UnlockNo = db.READ_LEVEL();
	}

	void init()
	{
		// A single try covers everything in init. The first exception skips every later step,
		// including the creation of player, Opp and sBall.
		DelayCnt = 0;

		try
		{
			// Slice i keeps the leftmost width / 100 * (i + 1) pixels, and the division is
			// integer. For a 250-pixel bar the step is 2, giving widths 2, 4, up to 200. A bar
			// narrower than 100 pixels gives width 0, which makes createImage throw and ends init.
			pow1 = add("power.png");
			mImg_Power = new Image[mMAXPoW];
			for(int i=0;i<mMAXPoW;i++)
			{
				mImg_Power[i] = Image.createImage(pow1,0,0,pow1.getWidth()/mMAXPoW*(i+1),pow1.getHeight(),0);
			}

			mTex_Logo = add("gameneeti.jpg");
			mTexGameBg = add("background.jpg");
			gun = add("user_gun.png");
			mImg_gun = add("user_gun.png");
			
			Img_opoGan = add("opo_gun2.png");
			Img_Dieblast = new Image[6];
			for (int i = 0; i < 6; i++) {
				// Files blast0 to blast5 are loaded in order.
				Img_Dieblast[i] = add("blast"+i+".png");
			}

			Img_Bomb = new Image[2];
			Img_Bomb1 = new Image[2];

			// Both bomb sprites are mirrored with Sprite.TRANS_MIRROR into Img_Bomb1, so each
			// facing has its own image without any drawing-time transform.
			for (int i = 0; i < Img_Bomb.length; i++) {
				Img_Bomb[i] = add("object_p" + i + ".png");
			}

			Img_Bomb1[0] = Image.createImage(Img_Bomb[0], 0, 0, Img_Bomb[0].getWidth(), Img_Bomb[0].getHeight(), Sprite.TRANS_MIRROR);
			// Both mirrored bomb images use the width and height of Img_Bomb[0], so the two source
			// images are expected to be the same size.
			Img_Bomb1[1] = Image.createImage(Img_Bomb[1], 0, 0, Img_Bomb[0].getWidth(), Img_Bomb[0].getHeight(), Sprite.TRANS_MIRROR);
			
			Img_opoBody = new Image[3];
			for (int i = 0; i < Img_opoBody.length; i++) {
				Img_opoBody[i] = add("opo_boy" + i + ".png");
			}

			Img_OpoDie = new Image[3];
			for (int i = 0; i < Img_OpoDie.length; i++) {
				Img_OpoDie[i] = add("opo_boy" + i + ".png");
			}
			Img_opoEye = new Image[7];
			Img_oppStone = add("opo_gun2.png");

			Img_userBody = new Image[2];
			for (int i = 0; i < Img_userBody.length; i++) {
				Img_userBody[i] = add("Player" + i + ".png");
			}

			Img_userDie = new Image[2];
			for (int i = 0; i < Img_userDie.length; i++) {
				Img_userDie[i] = add("Player" + i + ".png");
			}
			Img_userStand = add("opo_gun2.png");

			Img_GunBlast = new Image[1];
			for (int i = 0; i < Img_GunBlast.length; i++) {
				Img_GunBlast[i] = add("Fire_animation" + i + ".png");
			}

			// Only one fire frame exists, and its mirror serves the other facing.
			Img_GunBlastfillip = Image.createImage(Img_GunBlast[0], 0, 0, Img_GunBlast[0].getWidth(), Img_GunBlast[0].getHeight(), Sprite.TRANS_MIRROR);

			mImgdot = add("dot.png");
			Img_menubg= add("menu1.jpg");
			pausetext = add("pauseimg.png");
			LoadUiImages();
			
			// Four slots for each side. ResetLevel uses at most player[1] and Opp[3], and every
			// slot is constructed so that no set call lands on null.
			player = new Ball[4];
			Opp=new Ball[4];
			for(int i=0;i<player.length;i++)
			player[i]=new Ball();
			for(int i=0;i<Opp.length;i++)
			Opp[i]=new Ball();
			
			// There is a single thrown ball, and GameReset parks it at (-100, -100) with zero
			// velocity.
			sBall=new ThroughBall[1];
			sBall[0] = new ThroughBall();
			
			// Every dot starts at (-100, -100), above and to the left of the canvas origin.
			dotx=new float[200]; doty=new float[200];
			for(int i=0;i<dotx.length;i++)
			{
				dotx[i]=-100;doty[i]=-100;
			}
			dot1x=new float[50]; dot1y=new float[50];
			mHording=new ThroughBall[5];
			for(int i=0;i<mHording.length;i++)
			mHording[i]=new ThroughBall();

			// font and GameReset come last. GameReset needs Img_Bomb, sBall, player and Opp from
			// above, and ResetLevel reads Img_userStand, Img_userBody, Img_opoBody and
			// Img_oppStone.
			font();
			GameReset();
		}
		catch(Exception e)
		{	}
	}
	/**
	 * add returns null instead of throwing, so a missing file here surfaces only later. The
	 * exception is the final mirror of Img_NextBtn, which throws on null and aborts init.
	 */
	void LoadUiImages()
	{
		mTexSplash = add("splash.jpg");
		mTexNewGame = add("newgame.png");

		mTexHelp = add("help.png");
		mTexHighScore = add("highscore.png");
		mTex_AbtUs = add("aboutus.png");
		mTexoption = add("options.png");
		mTex_Cross = add("crossbutton.png");

		mTexNewGame1 = add("newgame1.png");
		mTexHelp1 = add("help1.png");
		mTexHighScore1 = add("highscore1.png");
		mTex_AbtUs1 = add("aboutus1.png");
		mTexoption1 = add("options1.png");
		mTex_Cross1 = add("crossbutton1.png");
		
		mTexhelpTxt = add("helptext.png");
		mTexLock = add("lock.png");
		mTexUnLock = add("unlock.png");
		mTexBack = add("back.png");
		mTexSound = new Image[2];
		mTexSound[0] = add("soundon.png");
		mTexSound[1] = add("soundoff.png");
		mTexPause = add("pause.png");

		Img_Popup=add("menu1.jpg");
		Img_LevelClr=add("levelwin.png");
		Img_Congret =add("congratulations.png");
		Img_GameOver=add("gameover.png");
		Img_Pause=add("pausetxt.png");

		Img_Level=add("level.png");
		Img_Score=add("score.png");
		Img_CntBtn=add("playbtn.png");
		Img_ReplayBtn=add("retrybtn.png");
		Img_NextBtn=add("nextlevelbtn.png");
		Img_MenuBtn=add("menubtn.png");

		ImgAboutUsTxt = add("aboutustxt.png");
		ImgHighScore =add("high_score.png");
		Img_Font=add("fontstrip.png");
		Img_Btn = add("Btn1.png");
		Img_Btn_hover= add("Btn2.png");
		Img_icon= new Image[2];
		Img_icon[0]=add("icon0.png");	Img_icon[1]=add("icon1.png");
		Img_Font2=add("fontstripselect.png");

		// The previous button is the next button mirrored, so the two always have the same size.
		Img_PrevBtn=Image.createImage(Img_NextBtn, 0, 0, Img_NextBtn.getWidth(), Img_NextBtn.getHeight(), Sprite.TRANS_MIRROR);
	}
	/**
	 * Each strip is cut into ten equal columns for the digits 0 to 9. For a strip 200 pixels wide,
	 * slice i starts at x = i * 200 / 10 = 20i and is 20 pixels wide.
	 */
	void font()
	{
		mTex_Font = new Image[10];  mTex_Font1 = new Image[10];
		Image b=add("fontstrip.png");
		for(int i = 0; i<mTex_Font.length; i++)
			{
				// The left edge is computed as (i * width) / 10 while the slice width is width /
				// 10. When the width is not a multiple of ten the two round differently: for 205
				// pixels the edges are 0, 20, 41, 61 but every slice is 20 wide.
				mTex_Font[i] = Image.createImage(b,i*b.getWidth()/mTex_Font.length, 0,b.getWidth()/mTex_Font.length, b.getHeight(), 0);
			}
		 b=add("fontstripscore.png");
		for(int i = 0; i<mTex_Font1.length; i++)
			{
				mTex_Font1[i] = Image.createImage(b,i*b.getWidth()/mTex_Font1.length, 0,b.getWidth()/mTex_Font1.length, b.getHeight(), 0);
			}
	}
	void GameReset()
	{
		// objno is 0 or 1, because Img_Bomb has two entries.
		objno=mRand.nextInt(Img_Bomb.length);

		M.intY=0;
		Counter=0;
		side=0;
		mBack1X = 0;
		HitCount = -1;
		// The blast is parked at (-500, -500) and its frame count is reset.
		blastCount=0;blastx=-500;blasty=-500;
		counter5=100;

		sBall[0].vy=sBall[0].vx=0;
		sBall[0].x=sBall[0].y=-100;

		// The starting horizontal speed is the negative of M.Normalspeed.
		vx1=-M.Normalspeed;
		root.Stopcount=0;
		// Players start with a gun angle of 90 and opponents with 180; ResetLevel may then call
		// set on these same objects.
		for(int i=0;i<player.length;i++)
		player[i].GunAng = 90;
		for(int i=0;i<Opp.length;i++)
		Opp[i].GunAng = 180;

		// ResetLevel runs before KeyAng is restored, and it picks its layout from the current
		// mLevel.
		ResetLevel();

		KeyAng = -45.0f;

	}
	/**
	 * GameStart restarts the background music. The bare root.getHeight and root.getWidth calls
	 * keep no result. Y = 320 is used as the ground line for every unit. Opponents are lined up
	 * leftward from Opp[0] at 2 * oppdx apart. mLevel 0 or above 30 matches no case, so the
	 * previous counts stay in place.
	 */
	private void ResetLevel()
	{
		if(M.GameScreen == M.GameStart)
		{
			try
			{
				if(sound == 0)
	            {
					BgSound();
	            }
	            else
	            	mPlayer[M.BgSound].stop();
			}catch(Exception e){}
		}

		root.getHeight(Img_userStand.getHeight()/2);

		// Half sizes of the body images, passed through root's scaling, serve as each unit's half
		// extents and as spacing.
		float PlayerDy = root.getHeight(Img_userBody[0].getHeight()/2);
		float PlayerDx = root.getWidth(Img_userBody[0].getWidth()/2);

		float oppdy = root.getHeight(Img_opoBody[0].getHeight()/2);
		float oppdx = root.getWidth(Img_opoBody[0].getWidth()/2);
		root.getWidth(Img_oppStone.getWidth());

		// player[0] starts two half-widths from the left edge, and its feet rest on M.mMaxY.
		player[0].PosX = PlayerDx*2;
		player[0].PosY = M.mMaxY - PlayerDy;

		// In every case plyNo and oppoNo come out as mNoUser - 1 and mNoOpp - 1, the index of the
		// last active unit on each side. mTotalLengh rises by 50 per level from 650 to 1100 over
		// levels 1 to 10, then by 10 per level up to 1300 at level 30.
		switch(mLevel)
		{
		case 1:
			mNoUser = 1;
			mNoOpp  = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=18;
			SpeedLimit=23;
			mTotalLengh = 650;
			// The lead opponent stands two half-widths inside the far end. With oppdx = 20 at
			// level 1, Opp[0].PosX = 650 - 40 = 610.
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,0);
			break;

		case 2:
			mNoUser = 1;
			mNoOpp  = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=19;
			SpeedLimit=23;
			mTotalLengh = 700;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,1);

			break;
		case 3:
			mNoUser = 1;
			mNoOpp  = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=18;
			SpeedLimit=24;
			mTotalLengh = 750;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,1);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);

			break;
		case 4:
			mNoUser = 1;
			mNoOpp  = 2;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=19;
			SpeedLimit=24;
			mTotalLengh = 800;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			// The second opponent is placed 2 * oppdx to the left of Opp[0].PosX as it reads after
			// the set call above.
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 5:
			mNoUser = 2;
			mNoOpp  = 2;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=20;
			SpeedLimit=26;
			mTotalLengh = 850;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			// In two-player levels, player[0] is moved one half-width left of its start, and
			// player[1] is placed relative to player[0].PosX as it reads after that call.
			player[0].set(player[0].PosX-PlayerDx, player[0].PosY, PlayerDx,PlayerDy,1);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 6:

			mNoUser = 1;
			mNoOpp  = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=20;
			SpeedLimit=28;
			mTotalLengh = 900;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,1);

			break;
		case 7:
			mNoUser = 2;
			mNoOpp  = 3;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=22;
			SpeedLimit=30;
			mTotalLengh = 950;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX-PlayerDx, player[0].PosY, PlayerDx,PlayerDy,1);

			player[1].set(player[0].PosX+PlayerDx, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 8:
			mNoUser = 1;
			mNoOpp  = 3;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=22;
			SpeedLimit=30;
			mTotalLengh = 1000;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 9:
			mNoUser = 2;
			mNoOpp  = 4;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=23;
			SpeedLimit=35;
			mTotalLengh = 1050;
			// Levels 9, 10, 19, 20, 29 and 30 put Opp[0] only one half-width inside the end. With
			// oppdx = 20 at level 9, that gives 1050 - 20 = 1030.
			Opp[0].PosX = mTotalLengh - oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX-PlayerDx, player[0].PosY, PlayerDx,PlayerDy,1);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[3].set(Opp[0].PosX-6*oppdx, Opp[0].PosY, oppdx,oppdy,0);


			break;
		case 10:
			mNoUser = 1;
			mNoOpp  = 4;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=25;
			SpeedLimit=35;
			mTotalLengh = 1100;
			Opp[0].PosX = mTotalLengh - oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);
			Opp[3].set(Opp[0].PosX-6*oppdx, Opp[0].PosY, oppdx,oppdy,2);



			break;
		case 11:
			mNoOpp  = 3;
			mNoUser = 2;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=18;
			SpeedLimit=23;
			mTotalLengh = 1110;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX-PlayerDx, player[0].PosY, PlayerDx,PlayerDy,1);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 12:

			mNoUser = 1;
			mNoOpp  = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=19;
			SpeedLimit=23;
			mTotalLengh = 1120;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,1);

			break;
		case 13:
			mNoOpp  = 2;
			mNoUser = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=18;
			SpeedLimit=24;
			mTotalLengh = 1130;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,1);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 14:
			mNoUser = 2;
			mNoOpp  = 2;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=19;
			SpeedLimit=24;
			mTotalLengh = 1140;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 15:
			mNoUser = 2;
			mNoOpp  = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=20;
			SpeedLimit=26;
			mTotalLengh = 1150;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX-PlayerDx, player[0].PosY, PlayerDx,PlayerDy,1);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);

			break;
		case 16:
			mNoUser = 1;
			mNoOpp  = 3;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=20;
			SpeedLimit=28;
			mTotalLengh = 1160;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,1);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,0);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 17:
			mNoUser = 2;
			mNoOpp  = 3;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=22;
			SpeedLimit=30;
			mTotalLengh = 1170;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX-PlayerDx, player[0].PosY, PlayerDx,PlayerDy,1);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 18:
			mNoUser = 1;
			mNoOpp  = 3;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=22;
			SpeedLimit=30;
			mTotalLengh = 1180;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 19:
			mNoUser = 2;
			mNoOpp  = 4;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=23;
			SpeedLimit=35;
			mTotalLengh = 1190;
			Opp[0].PosX = mTotalLengh - oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX-PlayerDx, player[0].PosY, PlayerDx,PlayerDy,1);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[3].set(Opp[0].PosX-6*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 20:
			mNoUser = 2;
			mNoOpp  = 4;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=25;
			SpeedLimit=35;
			mTotalLengh = 1200;
			Opp[0].PosX = mTotalLengh - oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;


			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);
			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);
			Opp[3].set(Opp[0].PosX-6*oppdx, Opp[0].PosY, oppdx,oppdy,2);

			break;
		case 21:
			mNoOpp  = 2;
			mNoUser = 2;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=18;
			SpeedLimit=23;
			mTotalLengh = 1210;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);
			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 22:

			mNoUser = 1;
			mNoOpp  = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=19;
			SpeedLimit=23;
			mTotalLengh = 1220;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,1);

			break;
		case 23:
			mNoOpp  = 2;
			mNoUser = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=18;
			SpeedLimit=24;
			mTotalLengh = 1230;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,1);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 24:
			mNoUser = 2;
			mNoOpp  = 2;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=19;
			SpeedLimit=24;
			mTotalLengh = 1240;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 25:
			mNoUser = 2;
			mNoOpp  = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=20;
			SpeedLimit=26;
			mTotalLengh = 1250;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX-PlayerDx, player[0].PosY, PlayerDx,PlayerDy,1);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);

			break;
		case 26:
			mNoUser = 1;
			mNoOpp  = 1;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=20;
			SpeedLimit=28;
			mTotalLengh = 1260;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,1);

			break;
		case 27:
			mNoUser = 2;
			mNoOpp  = 3;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=22;
			SpeedLimit=30;
			mTotalLengh = 1270;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX-PlayerDx, player[0].PosY, PlayerDx,PlayerDy,1);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 28:
			mNoUser = 1;
			mNoOpp  = 3;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=22;
			SpeedLimit=30;
			mTotalLengh = 1280;
			Opp[0].PosX = mTotalLengh - 2*oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);

			break;
		case 29:
			mNoUser = 2;
			mNoOpp  = 4;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=23;
			SpeedLimit=35;
			mTotalLengh = 1290;
			Opp[0].PosX = mTotalLengh - oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX-PlayerDx, player[0].PosY, PlayerDx,PlayerDy,1);

			player[1].set(player[0].PosX+PlayerDx,player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[3].set(Opp[0].PosX-6*oppdx, Opp[0].PosY, oppdx,oppdy,0);
			break;
		case 30:
			mNoUser = 1;
			mNoOpp  = 4;
			plyNo=mNoUser-1;
			oppoNo=mNoOpp-1;
			OppSpeed=25;
			SpeedLimit=35;
			mTotalLengh = 1300;
			Opp[0].PosX = mTotalLengh - oppdx;
			Opp[0].PosY = M.mMaxY - oppdy;

			player[0].set(player[0].PosX, player[0].PosY, PlayerDx,PlayerDy,0);

			Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx,oppdy,2);
			Opp[1].set(Opp[0].PosX-2*oppdx, Opp[0].PosY, oppdx,oppdy,2);
			Opp[2].set(Opp[0].PosX-4*oppdx, Opp[0].PosY, oppdx,oppdy,0);
			Opp[3].set(Opp[0].PosX-6*oppdx, Opp[0].PosY, oppdx,oppdy,2);

			break;

		}
	}
	/**
	 * Touch codes passed to root are 1 for press, 2 for release and 3 for drag.
	 */
	public void pointerPressed(int x,int y)
	{
		isTouch=true;
		root.TouchEvent(1,x,y);

	}
	protected void pointerDragged(int x, int y)
    {
		// Any drag clears mMenuSel before root handles the event.
		mMenuSel=0;
		root.TouchEvent(3,x,y);
    }
	public  void pointerReleased(int x,int y)
	{
		root.TouchEvent(2,x,y);
	}
	/**
	 * The bounds are strict, so the edges miss. With x = 10 and dx = 50, x1 hits only from 11 to
	 * 59, and 10 and 60 both return false.
	 */
	public boolean check_touch(int x1,int y1,int x,int y,int dx,int dy)
	{
		if(x1>x&&x1<(x+dx))
		{
			if(y1>y&&y1<(y+dy))
				return true;
			else return false;
		}
		else return false;
	}
	public void paint(Graphics g)
	{
		root.draw(g);
	}

	/**
	 * The loop never exits. sleep(0) yields the thread, and every repaint request ends in paint,
	 * which calls root.draw.
	 */
	public void run()
	{
		while(true)
		{
			try
			{
				Thread.sleep(0);
				repaint();

			} catch(Exception e)	{	}
		}
	}
	/**
	 * The resource path is rooted at the JAR top level. A failed load prints and returns null, so
	 * callers receive null rather than an exception.
	 */
	Image add(String ID)
	{
		try
		{
			return Image.createImage("/"+ID);
		}
		catch(Exception e)
		{
			System.out.println("object not come______________________"+e);
			return null;
		}
	}

	/**
	 * Rotate is one of the Sprite transform constants; any failure, including a null img, returns
	 * null.
	 */
	Image addRotate(Image img,int Rotate)
	{
		try
		{
			return Image.createImage(img,0,0,img.getWidth(),img.getHeight(),Rotate);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Every argument is ignored and the result is always true.
	 */
	boolean HandleMenu(int event,int x,int y)
	{
		return true;
	}
	/**
	 * Only GamePlay reacts to key release and key repeat. All other screens use keyPressed alone.
	 */
	protected void keyReleased(int key)
    {
		int gameKey = getGameAction(key);
    	switch (M.GameScreen)
    	{
		case M.GamePlay:
			root.HandleGamekeyRelease(key,gameKey);
			break;
    	default:
    		break;
    	}
    }
	/**
	 * Repeats are forwarded only while playing, with the same key and game-action pair as a press.
	 */
	protected void keyRepeated (int key)
    {
		int gameKey = getGameAction(key);
		switch (M.GameScreen)
		{
		case M.GamePlay:
				root.HandleGamekeyRepeat(key,gameKey);
			break;
		default:
			break;
		}
    }

    protected void keyPressed(int key)
    {
    	boolean qwerty = false;
		// gameKey is taken from the raw key before the letter remap below, so handlers receive the
		// remapped key together with the original game action.
		int gameKey = getGameAction(key);
		boolean flag = false;
		
		// no game actions on the number keys: map QWERTY letters to keypad codes
		if(getGameAction(Canvas.KEY_NUM0)==0 && getGameAction(Canvas.KEY_NUM1)==0 && getGameAction(Canvas.KEY_NUM2)==0 && getGameAction(Canvas.KEY_NUM3)==0 && getGameAction(Canvas.KEY_NUM4)==0 && getGameAction(Canvas.KEY_NUM5)==0 && getGameAction(Canvas.KEY_NUM6)==0 && getGameAction(Canvas.KEY_NUM7)==0 && getGameAction(Canvas.KEY_NUM8)==0 && getGameAction(Canvas.KEY_NUM9)==0)
		{
			qwerty = true;
			// Example: 'r' becomes KEY_NUM1. flag stops the later tests once one letter has
			// matched, so each press maps at most once.
			if(key == 'j')
			{
				key = KEY_POUND;
				flag = true;
			}
			if((key == 'u') && (flag==false))
			{
				key = KEY_STAR;
				flag = true;
			}
			if((key == 'm') && (flag==false))
			{
				key = Canvas.KEY_NUM0;
				flag = true;
			}
			if((key == 'r') && (flag==false))
			{
				key = Canvas.KEY_NUM1;
				flag = true;
			}
			if((key == 't') && (flag==false))
			{
				key = Canvas.KEY_NUM2;
				flag = true;
			}
			if((key == 'y') && (flag==false))
			{
				key = Canvas.KEY_NUM3;
				flag = true;
			}
			if((key == 'f') && (flag==false))
			{
				key = Canvas.KEY_NUM4;
				flag = true;
			}
			if((key == 'g') && (flag==false))
			{
				key = Canvas.KEY_NUM5;
				flag = true;
			}
			if((key == 'h') && (flag==false))
			{
				key = Canvas.KEY_NUM6;
				flag = true;
			}
			if((key == 'v') && (flag==false))
			{
				key = Canvas.KEY_NUM7;
				flag = true;
			}
			if((key == 'b') && (flag==false))
			{
				key = Canvas.KEY_NUM8;
				flag = true;
			}
			if((key == 'n') && (flag==false))
			{
				key = Canvas.KEY_NUM9;
				flag = true;
			}
		}

		// The screen-specific handler runs first, and then the soft-key blocks below see the same
		// key, so one press can reach both a handler and a screen change.
		switch (M.GameScreen)
		{
		case M.GameMenu:
		case M.Gameoption:
			root.HandleMenuKey(key,gameKey);
			break;

		case M.GameLevSel:
			root.HandleLevelKey(key,gameKey);
			break;
			
		case M.GamePause:
			root.pausekeyhandle(key,gameKey);
			break;
			
		case M.GameOver:
			root.gameoverkey(key,gameKey);
			break;
			
		case M.GameComplete:
			root.GameComplete(key,gameKey);
			break;
			
		case M.GamePlay:
			// keycheck is cleared on any key pressed during play.
			keycheck = false;
			root.HandleGamekey(key,gameKey);
		break;
			
		case M.GameWin:
			root.gamewinkey(key,gameKey);
			break;
		default:
			break;
		}

    	// right soft key
    	if(key == -7)
    	{
    		switch(M.GameScreen)
    		{
			case M.GameHelp:
			case M.GameAbtUs:
				M.GameScreen = M.Gameoption;
				mMenuSel=1;
				break;
				
			case M.GameLevSel:
			case M.GameHighScore:
			case M.Gameoption:
				M.GameScreen = M.GameMenu;
				mMenuSel=1;
				break;

			case M.GamePlay:
				mMenuSel=1;
				root.UpdateDB();
				M.GameScreen = M.GamePause;
				break;
				
			// Leaving the game-over transition for level select resets StartCnt to 0.
			case M.Going2GameOver:
				M.GameScreen=M.GameLevSel;
				StartCnt=0;
				break;
				
			case M.Going2GameWin:
				M.GameScreen=M.GameLevSel;
				mMenuSel=0;
				// Leaving a won level for level select resets root.LevSel and mMenuSel to 0.
				root.LevSel=0;
				break;
			default:
    			break;
    		}
    	}

    	if(key == KEY_STAR)
    	{
    		switch(M.GameScreen)
    		{
			default:
				break;
    		}
    	}

    	// left soft key
    	if(key == -6)
    	{
    		switch(M.GameScreen)
    		{
    		case M.GamePlay:
    			// In GamePlay the left soft key toggles M.setValue. sound is set to 0 when
    			// setValue is true, and every sound method plays only when sound == 0.
    			M.setValue = !M.setValue;

				if(M.setValue)
				{sound = 0;}
				else
				{sound = 1;}
				break;
                // Level 30 does not advance. GameReset runs before the screen is set to GameStart,
                // so ResetLevel sees the old screen and does not restart the music here.
                case M.Going2GameWin:
                        if(mLevel<30)
                                {
                                        mLevel++;GameReset();M.GameScreen=M.GameStart;
                                }
                        break;
                default:
                        break;
    		}
    	}
    	
		// Key code 8 resets the menu selection to 1 on any screen.
		if(key == 8)
		{
			mMenuSel=1;
		}
    }
    /**
     * Nearest-neighbour resize: each output pixel copies one source pixel, and the alpha channel
     * is kept. From 100x50 to 50x25, output (x, y) reads source (2x, 2y).
     */
    public static Image scale(Image src, int width, int height) 
    {
        int scanline = src.getWidth();
        int srcw = src.getWidth(); 
        int srch = src.getHeight();
     
        int []buf = new int[srcw*srch];
        src.getRGB(buf, 0, scanline, 0, 0, srcw, srch);
        
        int []buf2 = new int[width*height];
        
        for(int y = 0; y< height;y++)
        {
           int c1 = y * width;
           // Integer division maps the output row to the source row below or at the exact ratio,
           // so no row index ever reaches srch.
           int c2 = (y * srch/height) * scanline;
           
           for(int x = 0; x < width;x++)
              buf2[c1 + x] = buf[c2 + x*srcw/width];
        }
        return Image.createRGBImage(buf2, width, height, true);
     }
    
    /**
     * Nearest-neighbour resize that walks the source with integer steps plus an error term instead
     * of dividing per pixel. Both ratios must give at least one pixel on each axis, because
     * newHeight and newWidth are used as divisors.
     */
    public Image rescaleImage(Image original, double XRatio, double YRatio) {

    	int originalWidth = original.getWidth();
    	int originalHeight = original.getHeight();

    	int newWidth = (int) (XRatio * originalWidth);
    	int newHeight = (int) (YRatio * originalHeight);

    	int[] rawInput = new int[originalHeight * originalWidth];
    	original.getRGB(rawInput, 0, originalWidth, 0, 0, originalWidth,
    			originalHeight);

    	int[] rawOutput = new int[newWidth * newHeight];

    	// YD compensates for the x loop by subtracting the width back out
    	int YD = (originalHeight / newHeight) * originalWidth - originalWidth;
    	// XD is the whole-pixel step and XR the remainder. For width 10 shrunk to 4, XD = 2 and XR
    	// = 2, so XE reaches 4 every second pixel and adds one extra step.
    	int YR = originalHeight % newHeight;
    	int XD = originalWidth / newWidth;
    	int XR = originalWidth % newWidth;
    	int outOffset = 0;
    	int inOffset = 0;

    	int YE = 0;
    	// Trace for width 10 to 4: a row reads offsets 0, 2, 5 and 7, then lands on 10. Since XD *
    	// newWidth + XR equals originalWidth, each row always advances exactly one source width.
    	for (int y = newHeight; y > 0; y--) {
    		int XE = 0;
    		for (int x = newWidth; x > 0; x--) {
    			rawOutput[outOffset++] = rawInput[inOffset];
    			inOffset += XD;
    			XE += XR;
    			if (XE >= newWidth) {
    				XE -= newWidth;
    				inOffset++;
    			}
    		}
    		// For height 10 to 4, YD = 2 * width - width. Each row therefore nets two source rows,
    		// and YE adds a third row every second output row. When enlarging, YD is negative and
    		// the same rows repeat.
    		inOffset += YD;
    		YE += YR;
    		if (YE >= newHeight) {
    			YE -= newHeight;
    			inOffset += originalWidth;
    		}
    	}
    	return Image.createRGBImage(rawOutput, newWidth,
    			newHeight, true);
    }
    public void moregames(String url)
    {
    }
    /**
     * Rotates about the image centre into an image of the same size, so corners that move outside
     * the frame are cut off.
     */
    public Image rotateImage(Image src, float angle)
    {
    	int sw = src.getWidth();
    	int sh = src.getHeight();

    	int srcData[] = new int[sw * sh];

    	src.getRGB(srcData, 0, sw, 0, 0, sw, sh);

    	int dstData[] = new int[sw * sh];

    	double rads = angle * Math.PI / 180f;

    	float sa = (float)Math.sin(rads);
    	float ca = (float)Math.cos(rads);

    	// sine and cosine are held as 8-bit fixed point, scaled by 256, and the shift by 8 below
    	// removes that scale. At 90 degrees, isa = 256 and ica = 0, so srcx = my and srcy = -mx.
    	int isa = (int)(sa * 256);
    	int ica = (int)(ca * 256);

    	int mx, my, srcx, srcy;
    	my = -(sh >> 1);
    	for (int i = 0; i < sh; i++)
    	{
    		mx = -(sw >> 1);
    		for (int j = 0; j < sw; j++)
    		{
    			// Each destination pixel is mapped back to its source by the inverse rotation, so
    			// every output pixel gets a value and no gaps appear.
    			srcx = ((mx * ica + my * isa)>>8);
    			srcy = ((-mx * isa + my * ica)>>8);
    			srcx = srcx + (sw >> 1);
    			srcy = srcy + (sh >> 1);
    			// Source coordinates outside the image are clamped to the nearest edge, so
    			// uncovered areas repeat the border pixels instead of turning transparent.
    			if (srcx < 0)
    				srcx = 0;
    			if (srcy < 0)
    				srcy = 0;
    			if (srcx > sw - 1)
    				srcx = sw - 1;
    			if (srcy > sh - 1)
    				srcy = sh - 1;

    			dstData[j + i * sw] = srcData[srcx + srcy * sw];
    			mx++;
    		}
    		my++;
    	}

    	return Image.createRGBImage(dstData, sw, sh, true);

    }
}
