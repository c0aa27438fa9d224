/*
 * Renders and drives a turn-based artillery game on a MIDP Canvas, with nearly all state kept on
 * the shared Main object mGR and the current screen in M.GameScreen. draw is the per-frame entry:
 * it switches on M.GameScreen, and on gameplay screens DrawGamePlay first advances gameLogic by
 * one frame (unless paused) and then paints, so logic and drawing share frame-counted timers.
 * Touch input arrives through TouchEvent and key input through the key methods; these only set
 * fields and change M.GameScreen, and the next draw acts on them. Positions live in a design space
 * and are mapped to pixels through XCor/YCor then XPos/YPos. Turns alternate between the player's
 * shot (setnewHit 0) and the opponent's (setnewHit 1) under control of mGR.side.
 */
package JalviRix;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Group extends Canvas {
	/**
	 * Every image, counter, ball, player and opponent this class reads or writes lives on this
	 * Main instance, so draw and the input handlers communicate only through it and M's statics.
	 */
	Main mGR;

	/**
	 * Static so the exit path builds its ad configuration once per process; isEndInstanceRunning
	 * is set before the manager is created and makes a second exit press do nothing.
	 */
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isEndInstanceRunning;

	/**
	 * Keeps only the Main reference; images and state are reached through it later, so m must be
	 * fully set up before the first draw.
	 */
	Group(Main m) throws IOException {
		mGR = m;
	}

	/**
	 * Scratch for updatelevel: the level number one past the current one.
	 */
	int templevel;

	/**
	 * Draws nothing; painting goes through draw(Graphics) instead.
	 */
	public void paint(Graphics g) {
	}

	/**
	 * Draws img centred on a world point, where x and y run from -1 to 1 across the screen; points
	 * with x outside -1.2..1.2 are skipped. Example: x 0, y 0 lands in the screen centre.
	 */
	void drawImg(Graphics gl, Image img, float x, float y) {
		if(x > -1.2f && x < 1.2f){
			gl.drawImage(img, XPos(x), YPos(y), Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Calls mGR.rescaleImage with the same factor for width and height on every draw, and does no
	 * culling.
	 */
	void drawImgScale(Graphics gl, Image img, float scal, float x, float y) {
		gl.drawImage(mGR.rescaleImage(img, scal, scal), XPos(x),
				YPos(y), Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Takes design-space coordinates (the space bounded by M.mMaxX), converts them to world and
	 * then to pixels, and skips images whose centre lies more than half their width beyond either
	 * side. Example: a 40-pixel sprite is drawn only for x greater than -20 and less than mMaxX +
	 * 20.
	 */
	void DrawTexture(Graphics gl, Image img, float x, float y) {		
		if(x > 0-img.getWidth()/2 && x < M.mMaxX+img.getWidth()/2){
			gl.drawImage(img, XPos(XCor(x)), YPos(YCor(y)),Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Same mapping as DrawTexture but without culling, for background tiles that may be only
	 * partly on screen.
	 */
	void DrawBG(Graphics gl, Image img, float x, float y) {
		gl.drawImage(img, XPos(XCor(x)), YPos(YCor(y)),
				Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Frame counter for the logo and splash; gameLogic also advances it every fourth frame.
	 */
	int Cnt = 0;
	int Cnt1;

	/**
	 * Scales a design x by TX / M.ChangeMaxX into pixels, then converts to world units. If
	 * ChangeMaxX equalled TX, design x 0 would give -1 and TX/2 would give 0.
	 */
	float XCor(float x) {
		return (screen2worldX(x * (mGR.TX / M.ChangeMaxX)));
	}

	/**
	 * Design y to world y; screen2worldY flips the sign so a larger design y is lower on screen.
	 */
	float YCor(float y) {
		return (screen2worldY(y * (mGR.TY / M.ChangeMaxY)));
	}

	/**
	 * Inverse of XPos: pixel 0 maps to -1 and pixel TX to 1.
	 */
	float screen2worldX(float value) {
		return (-.5f + value / mGR.TX) * 2;
	}

	/**
	 * Inverse of YPos: pixel 0 maps to 1 (top) and TY to -1 (bottom).
	 */
	float screen2worldY(float value) {
		return (-.5f + value / mGR.TY) * -2;
	}

	/**
	 * DieBlastCnt indexes the blast animation: it is set to 0 on a hit, advanced every fourth
	 * frame and drawn while under 5. Stopcount times the pause at the far end during GameStart.
	 */
	int DieBlastCnt;
	int Stopcount;

	/**
	 * Only the screen in M.GameScreen is drawn, and the logo and splash time out by counting
	 * calls. Example: Cnt reaches 51 on the 51st logo call, so the switch to the splash happens on
	 * the 52nd.
	 */
	public void draw(Graphics gl) {
		switch (M.GameScreen) {
		case M.GameLogo: // logo
			gl.setColor(255,255,255);
			gl.fillRect(0,0,getWidth(),getHeight());
			drawImg(gl, mGR.mTex_Logo, 0, 0);
			if (Cnt > 50) {
				M.GameScreen = M.GameSplash;
				Cnt = 0;
			}
			Cnt++;
			break;
		case M.GameSplash: // splash
			// Drawn at the fixed pixel point (120, 160) rather than at a world point.
			gl.drawImage(mGR.mTexSplash, 120, 160,
					Graphics.HCENTER | Graphics.VCENTER);
			// Cnt starts at 1 here after the logo's reset and increment, so the splash lasts 81
			// calls.
			if (Cnt > 80) {
				M.GameScreen = M.GameMenu;
				Cnt = 0;
			}
			Cnt++;
			break;

		case M.GameMenu: // main menu
		case M.Gameoption: // options menu
			DrawMenu(gl);
			// Menus stop the background music on every frame; gameplay restarts it through
			// BgSound.
			mGR.BgStop();
			break;

		case M.GameHelp: // help
		case M.GameAbtUs: // about
		case M.GameHighScore: // high scores
			mGR.BgStop();
			DrawHelpOrScore(gl);
			break;

		case M.GameLevSel: // level select
			DrawLevel(gl);
			mGR.BgStop();
			break;

		case M.GamePause:
		case M.GameOver:
		case M.GameComplete:
		case M.GamePlay: // gameplay
		case M.Going2GameOver:
		case M.Going2GameWin:
		case M.GameStart:
		case M.GameWin:
		case M.GameGoingComplete:
			DrawGamePlay(gl);
			// The power bar is drawn after the scene so it sits on top; each slice is placed
			// against the bottom edge, at TY minus its height.
			if (M.GameScreen == M.GamePlay) {
				// Draws one power-bar image for each point of mpower while aiming in GamePlay; a
				// long touch shot passes the last of the 100 slices, which then shows the full bar.
				for (int i = 0; i < mGR.mpower; i++) {
					gl.drawImage(mGR.mImg_Power[Math.min(i * 3, mGR.mMAXPoW - 1)], 0, (int) mGR.TY
							- mGR.mImg_Power[i * 2].getHeight(),
							0);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Back button for help, about, scores and level select; mMenuSel 100 is the pressed state
	 * those handlers set, which adds the highlighted icon and enlarges the label from 0.55 to 0.85
	 * scale.
	 */
	void DrawBackBtn(Graphics gl) {
		drawImg(gl, mGR.Img_icon[0], 0.82f, -0.8f);
		drawImgScale(gl, mGR.mTexBack, 0.55f, 0.82f, -0.80f);
		if (mGR.mMenuSel == 100) {
			drawImg(gl, mGR.Img_icon[1], 0.82f, -0.8f);
			drawImgScale(gl, mGR.mTexBack, 0.85f, 0.82f, -0.80f);
		}
	}

	/**
	 * Draws either the options page (help, about, back) or the main page (four buttons). mMenuSel
	 * picks the highlight: 1 to 4 from top to bottom on the main page, 1 and 2 on the options
	 * page, matching the hit areas in HandleMenu and the wrap in HandleMenuKey.
	 */
	void DrawMenu(Graphics gl) {
		drawImg(gl, mGR.Img_menubg, 0, 0);

		if (M.GameScreen == M.Gameoption) {
			drawImg(gl, mGR.pausetext, 0, 0);
			drawImg(gl, mGR.Img_Btn, 0, 0.11f);
			drawImg(gl, mGR.mTexHelp, 0, 0.11f);

			drawImg(gl, mGR.Img_Btn, 0, -0.13f);
			drawImg(gl, mGR.mTex_AbtUs, 0, -0.13f);
			DrawBackBtn(gl);
			switch (mGR.mMenuSel) {
			case 1:
				drawImg(gl, mGR.Img_Btn_hover, 0, 0.11f);
				drawImgScale(gl, mGR.mTexHelp1, 1.1f, 0, 0.11f);
				break;
			case 2:
				drawImg(gl, mGR.Img_Btn_hover, 0, -0.13f);
				drawImgScale(gl, mGR.mTex_AbtUs1, 1.1f, 0, -0.13f);
				break;
			}
		} else {
			drawImg(gl, mGR.Img_Btn, 0, 0.35f);
			drawImg(gl, mGR.mTexNewGame, 0.05f, 0.35f);

			drawImg(gl, mGR.Img_Btn, 0, 0.05f);
			drawImg(gl, mGR.mTexoption, -0.03f, 0.05f);

			drawImg(gl, mGR.Img_Btn, 0, -0.25f);
			drawImg(gl, mGR.mTexHighScore, 0, -0.25f);

			drawImg(gl, mGR.Img_Btn, 0, -0.52f);
			drawImg(gl, mGR.mTex_Cross, 0, -0.52f);

			switch (mGR.mMenuSel) {
			case 1:
				drawImg(gl, mGR.Img_Btn_hover, 0, 0.35f);
				drawImgScale(gl, mGR.mTexNewGame1, 1.1f, 0.05f, 0.35f);
				break;
			case 2:
				drawImg(gl, mGR.Img_Btn_hover, 0, 0.05f);
				drawImgScale(gl, mGR.mTexoption1, 1.1f, -0.03f, 0.05f);
				break;
			case 3:
				drawImg(gl, mGR.Img_Btn_hover, 0, -0.25f);
				drawImgScale(gl, mGR.mTexHighScore1, 1.1f, 0, -0.25f);
				break;
			case 4:
				drawImg(gl, mGR.Img_Btn_hover, 0, -0.52f);
				drawImgScale(gl, mGR.mTex_Cross1, 1.1f, 0, -0.52f);
				break;
			}
		}
	}

	/**
	 * Help and about draw a single text image over whatever is already on the canvas; the score
	 * page redraws the menu background first.
	 */
	void DrawHelpOrScore(Graphics gl) {
		switch (M.GameScreen) {
		case M.GameHelp:
			drawImg(gl, mGR.mTexhelpTxt, 0, -0.062f);
			break;
		case M.GameAbtUs:
			drawImg(gl, mGR.ImgAboutUsTxt, 0, -0.062f);
			break;
		case M.GameHighScore:
			// Pixel x for the score digits, passed straight to Draw_number.
			int x=160;
			drawImg(gl, mGR.Img_menubg, 0, 0);
			drawImg(gl, mGR.pausetext, 0, 0);
			drawImg(gl, mGR.ImgHighScore, 0, 0);
			
			// Reads store records 1 to 5 on every frame; rows sit 13 pixels apart below an offset
			// of a quarter of the title image's height plus 73. Example: a 200-pixel-high image
			// puts the rows at y 123, 136, 149, 162 and 175.
			for (int i = 0; i < 5; i++) {
				array[i]=mGR.db.READ_Score(i+1);
				Draw_number(gl,array[i],x,(mGR.ImgHighScore.getHeight()/4)+13*i+73);
			}
			break;

		}
		DrawBackBtn(gl);
	}

	/**
	 * isPlyrThrough chooses the player's bomb image and trail when the ball is drawn;
	 * throughtOppSet clears it for the opponent's shot.
	 */
	boolean isPlyrThrough = false, isOppthrough = false;
	/**
	 * Touch or cursor point (x1, y1) and the current player's gun pivot (x2, y2), refreshed by
	 * each input handler before it aims.
	 */
	int x1, y1;
	float x2, y2;

	/**
	 * This is called from DrawGamePlay once per frame on every gameplay screen except GamePause.
	 * All timing here is therefore counted in frames.
	 */
	public void gameLogic() {
		// Count4all counts frames and the slower counters below are derived from it. counter4
		// gains one every fourth frame and one more on every eighth, so three per eight frames,
		// and its parity picks the bomb animation frame.
		mGR.Count4all++;
		if ((mGR.Count4all % 4) == 0) {
			Cnt++;
			mGR.blastCount++;
			DieBlastCnt++;
			mGR.counter4++;
		}
		if ((mGR.Count4all % 8) == 0) {
			mGR.counter4++;
			if ((mGR.counter4 % 4) == 0) {
				mGR.counter2++;
			}
		}
		// background movement
		if (mGR.vx1 < 0 && mGR.mBack1X + mGR.vx1 < M.mMaxX - mGR.mTotalLengh) {
			mGR.vx1 = 0;
			mGR.mBack1X = M.mMaxX - mGR.mTotalLengh - 0.05f;
		}
		if (mGR.vx1 > 0 && mGR.mBack1X + mGR.vx1 > 0) {
			mGR.vx1 = 0;
			mGR.mBack1X = 0.05f;
		}
		mGR.mBack1X = mGR.mBack1X + mGR.vx1;

		// Position is advanced before velocity, so gravity added this frame moves the ball on the
		// next frame.
		mGR.sBall[0].x += mGR.sBall[0].vx;
		mGR.sBall[0].y += mGR.sBall[0].vy;

		// mSpeed is zero while a ball waits at a gun (SetBall, throughtOppSet), so only a fired
		// ball falls.
		if (mGR.mSpeed != 0)
			mGR.sBall[0].vy += M.gravity;

		// Only a ball moving right, the player's shot, records its path: each frame stores the
		// position at TravelDis for DrawPath, and any other motion clears the trail.
		if (mGR.sBall[0].vx > 0) {
			mGR.TravelDis++;
			mGR.dotx[mGR.TravelDis] = mGR.sBall[0].x;
			mGR.doty[mGR.TravelDis] = mGR.sBall[0].y;
		} else {
			mGR.TravelDis = 0;
		}

		// Opponent shots (setnewHit 1) are tested against live players. The box is the body
		// image's half size minus 10, and the ball is a circle of half the bomb width minus 10.
		// Example: a 60 by 80 body and a 30-pixel bomb hit when the ball centre is within 25
		// pixels across and 35 pixels up or down.
		for (int i = 0; i < mGR.mNoUser && mGR.setnewHit == 1; i++) {
			if (mGR.player[i].isKill == 0
					&& CircRectsOverlap(
							mGR.player[i].x + mGR.mBack1X,
							mGR.player[i].y,
							getWidth(mGR.Img_userBody[0].getWidth() / 2) - 10,
							getHeight(mGR.Img_userBody[0].getHeight() / 2) - 10,
							mGR.sBall[0].x + mGR.mBack1X,
							mGR.sBall[0].y,
							getWidth(mGR.Img_Bomb1[mGR.objno].getWidth() / 2) - 10)) {
				int result = 0;
				mGR.blastx = mGR.player[i].x + mGR.mBack1X;
				mGR.blasty = mGR.player[i].y;
				// Restarts the blast animation at the hit point.
				DieBlastCnt = 0;

				mGR.player[i].ang = 0f;
				mGR.SoundPlay(M.BlastSound);
				// Setting y to -100 parks the ball off screen. The Going2GameOver check below tests
				// for exactly -100.
				mGR.sBall[0].y = -100f;
				mGR.sBall[0].vy = 0;
				// isKill 1 starts the death animation, which DrawGamePlay advances up to 20.
				mGR.player[i].isKill++;

				// Reuses i to find the highest-numbered survivor, who becomes the shooter; the
				// outer loop must then break because i no longer holds the hit index.
				for (i = mGR.mNoUser - 1; i >= 0; i--) {
					if (mGR.player[i].isKill == 0) {
						mGR.plyNo = i;
						result++;
						break;
					}
				}
				// No survivor: the game is lost, and the score is cleared before UpdateDB runs at
				// the end of this frame.
				if (result == 0) {
					M.GameScreen = M.Going2GameOver;
					mGR.mScore = 0;
					mGR.mMenuSel = 1;
				}
				break;
			}
		}

		// Player shots (setnewHit 0) against live opponents, with the same box test on the
		// opponent images.
		for (int i = 0; i < mGR.mNoOpp && mGR.setnewHit == 0; i++) {
			if (mGR.Opp[i].isKill == 0
					&& CircRectsOverlap(
							mGR.Opp[i].x + mGR.mBack1X,
							mGR.Opp[i].y,
							getWidth(mGR.Img_opoBody[0].getWidth() / 2) - 10,
							getHeight(mGR.Img_opoBody[0].getHeight() / 2) - 10,
							mGR.sBall[0].x + mGR.mBack1X,
							mGR.sBall[0].y,
							getWidth(mGR.Img_Bomb[mGR.objno].getWidth() / 2) - 10)) {
				int result = 0;
				mGR.blastx = mGR.Opp[i].x + mGR.mBack1X;
				mGR.blasty = mGR.Opp[i].y;
				mGR.Opp[i].ang = 0f;
				mGR.SoundPlay(M.BlastSound);
				DieBlastCnt = 0;
				// Fewer shots pay more: HitCount grows with each player shot, so a kill with
				// HitCount 3 adds 500 - 150 = 350.
				mGR.mScore += 500 - (50 * mGR.HitCount);
				mGR.sBall[0].y = -100f;
				mGR.sBall[0].vy = 0;
				mGR.Opp[i].isKill++;

				// Same survivor search for opponents; oppoNo becomes the next opponent to fire.
				for (i = mGR.mNoOpp - 1; i >= 0; i--) {
					if (mGR.Opp[i].isKill == 0) {
						mGR.oppoNo = i;
						result++;
						break;
					}
				}
				if (result == 0) {

					int unLockLevel = mGR.db.READ_LEVEL();

					// When this level is the newest unlocked one, the next is unlocked and
					// recorded. updatelevel writes only when the stored value grows, so the second
					// call below changes nothing once the first has run.
					if (unLockLevel <= mGR.mLevel) {
						updatelevel();
						mGR.UnlockNo = mGR.mLevel;
					}

					// Level 30 is the last level. Clearing it leads to GameGoingComplete
					// instead of the level-won screen.
					if (mGR.mLevel < 30) {
						M.GameScreen = M.Going2GameWin;
						updatelevel();
					} else
						M.GameScreen = M.GameGoingComplete;
					mGR.mMenuSel = 1;
				}
				break;
			}
		}

		// counter5 counts frames since the last shot ended; DrawGamePlay starts the camera pan
		// when it reaches 4.
		mGR.counter5++;
		// The ball falling below 320 ends the shot. Side 1 means the opponent fires next and side
		// 2 means the player does. GameStart is excluded so that a ball left from setup does not
		// switch turns.
		if (mGR.sBall[0].y > M.mMaxY && mGR.side == 0
				&& M.GameScreen != M.GameStart) {
			mGR.counter5 = 0;
			if (mGR.setnewHit == 0) {
				mGR.vx1 = 0;
				mGR.side = 1;
			} else {
				mGR.vx1 = 0;
				mGR.side = 2;
			}
		}
		// In GamePlay a ball leaving above the top ends the shot the same way.
		if (mGR.sBall[0].y < -10 && mGR.side == 0
				&& M.GameScreen == M.GamePlay)
		{
			mGR.counter5 = 0;
			if (mGR.setnewHit == 0) {
				mGR.vx1 = 0;
				mGR.side = 1;
			} else {
				mGR.vx1 = 0;
				mGR.side = 2;
			}
		}

		// The camera has reached an end of the level. Outside GameStart, scrolling stops here and
		// a pending turn is served: side 1 counts down to the opponent's shot, and side 2 returns
		// the ball to the player.
		if (mGR.mBack1X < (M.mMaxX - mGR.mTotalLengh) || mGR.mBack1X > 0) {
			if (M.GameScreen == M.GameStart) {
				// In GameStart the camera pans in from the far end. Reaching 0 hands play to
				// GamePlay.
				if (mGR.mBack1X > 0) {
					M.GameScreen = M.GamePlay;
					mGR.vx1 = 0;
				} else {
					// At the far end the camera rests while Stopcount rises 4 per frame; when it
					// first passes 20 (4, 8, ..., 24, the sixth frame) it pans back at topspeed,
					// and jumping to 100 keeps the push from repeating.
					Stopcount += 4;
					if (Stopcount > 20 && Stopcount < 100) {
						Stopcount = 100;
						mGR.vx1 = M.topspeed;
					}
				}
			} else {
				mGR.vx1 = 0;
			}
			// Counter 1 loads the ball at the opponent's gun and Counter 21 fires it; DrawGamePlay
			// shows the muzzle flash while Counter is 11 to 20 and holds Counter at 0 while anyone
			// is dying.
			if (mGR.side == 1) {
				mGR.Counter++;
				if (mGR.Counter > 20) {
					mGR.side = 0;
					throughtOpp();
					mGR.Counter = 0;
				} else if (mGR.Counter < 2) {
					throughtOppSet();
				}
			} else if (mGR.side == 2) {
				// Player's turn: SetBall parks the ball and re-enables aiming.
				mGR.side = 0;
				SetBall();
			}
		}
		// Going2GameOver leads to game over. Once every player has finished the death animation
		// (isKill reaches 20), the camera pans back.
		if (M.GameScreen == M.Going2GameOver && mGR.mBack1X > -100
				&& mGR.sBall[0].y == -100) {
			int result = 0;
			for (int i = 0; i < mGR.mNoUser; i++) {
				if (mGR.player[i].isKill < 20) {
					result++;
					break;
				}
			}
			if (result == 0) {
				mGR.vx1 = -M.topspeed;
			}
		}

		// A ball left of the level origin is finished. SetBall parks it at x -100, so this repeats
		// every frame while the ball waits, holding the reset state until the player fires.
		if (mGR.sBall[0].x < 0 && M.GameScreen == M.GamePlay) {
			SetBall();
		}
		if (M.GameScreen == M.Going2GameOver && mGR.mBack1X > mGR.mTotalLengh) {
			mGR.vx1 = 0;
		}
		// A ball past the level's far end hands the turn to the opponent through side 3, which
		// runs the same countdown as side 1 without waiting for the camera.
		if (mGR.sBall[0].x > mGR.mTotalLengh) {
			mGR.side = 3;
		}

		if (mGR.side == 3) {
			mGR.Counter++;
			if (mGR.Counter > 20) {
				mGR.side = 0;
				throughtOpp();
				mGR.Counter = 0;
			} else if (mGR.Counter < 2) {
				throughtOppSet();
			}
		}

		// While UP or DOWN is held (flags set by the key handlers), the gun turns one degree per
		// frame inside 35 to 80; leaving that range snaps it to 60. Example: at 35, UP gives 34,
		// and the next frame resets it to 60.
		if (mGR.mUP) {
			if (mGR.player[mGR.plyNo].GunAng >= 35
					&& mGR.player[mGR.plyNo].GunAng <= 80) {
				mGR.player[mGR.plyNo].GunAng--;
			} else {
				mGR.player[mGR.plyNo].GunAng = 60;
			}
		}
		if (mGR.mDown) {
			if (mGR.player[mGR.plyNo].GunAng >= 35
					&& mGR.player[mGR.plyNo].GunAng <= 80) {
				mGR.player[mGR.plyNo].GunAng++;
			} else {
				mGR.player[mGR.plyNo].GunAng = 60;
			}
		}

		// The high score table is refreshed every frame, so a new best is stored while play goes
		// on.
		UpdateDB();
		// sound != 0 means muted (HandleGame sets 1 when setValue turns false), so music stops
		// when muted or when not in GamePlay.
		if (M.GameScreen != M.GamePlay || mGR.sound != 0) {
			mGR.BgStop();
		}

	}

	/**
	 * Ends any shot and gives the turn back to the player: it clears isOppChance so touches aim
	 * again, rewinds the camera to 0, zeroes mSpeed so gravity stops, marks the next shot as the
	 * player's, and parks the ball at (-100, -100).
	 */
	void SetBall() {
		mGR.isOppChance = false;
		mGR.mBack1X = 0;
		mGR.mSpeed = 0;
		mGR.vx1 = 0;
		mGR.setnewHit = 0;
		mGR.sBall[0].vy = mGR.sBall[0].vx = 0;
		mGR.sBall[0].x = -100;
		mGR.sBall[0].y = -100;
		isOppthrough = false;
	}

	/**
	 * Key-fired shot: ang is KeyAng in radians from the last CalulatePath, and speed is the
	 * charged mpower. Velocity is speed times the cosine and sine of ang; mSpeed 10 only switches
	 * gravity on.
	 */
	void ballThroughtKey1(float ang, float speed) {
		mGR.sBall[0].vx = (float) (speed * Math.cos(ang));
		mGR.sBall[0].vy = (float) (speed * Math.sin(ang));
		mGR.mSpeed = 10;
		mGR.HitCount++;
		mGR.killVy = -20;
		float sx, sy;
		float tmp = 42;
		// Gun pivot of the current shooter; the muzzle is found by rotating the offset (20, 20) by
		// GunAng + 42 degrees and subtracting the result.
		float centerX = (mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo]);
		float centerY = (mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo]);
		float DisX = 20;

		// GunAng is forced into 60..80 before the muzzle is placed, so the ball leaves from that
		// arc even when aiming set a wider angle.
		if (mGR.player[mGR.plyNo].GunAng >= 80) {
			mGR.player[mGR.plyNo].GunAng = 80;
		}
		if (mGR.player[mGR.plyNo].GunAng <= 60) {
			mGR.player[mGR.plyNo].GunAng = 60;
		}

		// (sx, sy) is (20, 20) rotated by t = GunAng + 42. Example: GunAng 60 gives t 102 degrees,
		// cos -0.208 and sin 0.978, so sx is about -23.7 and sy about 15.4, and the ball starts
		// 23.7 right of the pivot and 15.4 above it.
		sx = ((float) (DisX
				* Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp)) - DisX
				* Math.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));
		sy = ((float) (DisX
				* Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp)) + DisX
				* Math.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));
		mGR.SoundPlay(M.HitSound);
		FireX = centerX - sx;
		FireY = centerY - sy;
		mGR.sBall[0].x = centerX - sx;
		mGR.sBall[0].y = centerY - sy;
		// The camera moves opposite to the ball so that it follows the shot; side 0 marks a ball
		// in flight.
		mGR.vx1 = -mGR.sBall[0].vx;
		mGR.side = 0;
	}

	/**
	 * Touch-fired shot from the drag between the touch (x1, y1) and the gun pivot (x2, y2); speed
	 * is the distance over 8. Example: a touch 80 right of and 60 above the pivot gives distance
	 * 100, speed 12.5, mpower 12 and velocity (10, -7.5) under the usual atan2 convention.
	 */
	void ballThrought(float x1, float y1, float x2, float y2) {
		float xx = (x1 - x2);
		float yy = (y1 - y2);
		float speed = (float) Math.sqrt(xx * xx + yy * yy) / 8;
		double ang = TrigMath.atan2(yy, xx);
		mGR.mpower = (int) speed;
		mGR.sBall[0].vx = (float) (speed * Math.cos(ang));
		mGR.sBall[0].vy = (float) (speed * Math.sin(ang));
		mGR.HitCount++;
		float sx, sy;
		if (mGR.player[mGR.plyNo].GunAng >= 80) {
			mGR.player[mGR.plyNo].GunAng = 80;
		}
		if (mGR.player[mGR.plyNo].GunAng <= 60) {
			mGR.player[mGR.plyNo].GunAng = 60;
		}
		float tmp = 42;
		float centerX = (mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo]);
		float centerY = (mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo]);
		float DisX = 20;
		sx = ((float) (DisX
				* Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp)) - DisX
				* Math.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));
		sy = ((float) (DisX
				* Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp)) + DisX
				* Math.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));
		FireX = centerX - sx;
		FireY = centerY - sy;
		// Seeds the trail's first point at the muzzle; gameLogic fills in the rest while the ball
		// moves right.
		mGR.dotx[0] = mGR.sBall[0].x = centerX - sx;
		mGR.doty[0] = mGR.sBall[0].y = centerY - sy;
		mGR.vx1 = -mGR.sBall[0].vx;
		mGR.side = 0;
		mGR.killVy = -20;
		// Random bomb image; its width also sets the collision radius in gameLogic.
		mGR.objno = mGR.mRand.nextInt(mGR.Img_Bomb.length);
		mGR.SoundPlay(M.HitSound);
	}

	/**
	 * Aim preview: fills dot1x/dot1y with PathDis points from the muzzle, each one step of the
	 * shot's velocity under gravity, and stores the angle in KeyAng for key firing. Example: a
	 * 100-pixel drag gives PathDis 12, so 12 dots with a step length of 12.
	 */
	void CalulatePath(float x1, float y1, float x2, float y2) {
		float xx = (x1 - x2);
		float yy = (y1 - y2);
		mGR.PathDis = (int) (Math.sqrt(xx * xx + yy * yy) / 8);
		double ang = TrigMath.atan2(yy, xx);
		mGR.KeyAng = (float) ang;
		mGR.dot1vx = (float) (mGR.PathDis * Math.cos(ang));
		mGR.dot1vy = (float) (mGR.PathDis * Math.sin(ang));

		float sx, sy;
		if (mGR.player[mGR.plyNo].GunAng >= 80) {
			mGR.player[mGR.plyNo].GunAng = 80;
		}
		if (mGR.player[mGR.plyNo].GunAng <= 60) {
			mGR.player[mGR.plyNo].GunAng = 60;
		}
		float tmp = 42;
		float centerX = (mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo]);
		float centerY = (mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo]);
		float DisX = 20;
		sx = ((float) (DisX
				* Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp)) - DisX
				* Math.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));
		sy = ((float) (DisX
				* Math.cos(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp)) + DisX
				* Math.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng + tmp))));
		mGR.dot1x[0] = centerX - sx;
		mGR.dot1y[0] = centerY - sy;
		// Gravity is added before the first step, so the second dot already bends.
		mGR.dot1vy += M.gravity;
		// Key aiming (keycheck false; TouchEvent sets it true in GamePlay) shows a fixed 15 dots
		// whatever the cursor distance.
		if (!mGR.keycheck) {
			mGR.PathDis = 15;
		}
		for (int i = 1; i < mGR.PathDis; i++) {
			mGR.dot1x[i] = mGR.dot1x[i - 1] + mGR.dot1vx;
			mGR.dot1y[i] = mGR.dot1y[i - 1] + mGR.dot1vy;
			mGR.dot1vy += M.gravity;
		}
	}

	/**
	 * Muzzle point of the last shot in design space; the flash sprites are drawn there plus the
	 * scroll.
	 */
	float FireX, FireY;

	/**
	 * Loads the opponent's shot without firing it: it marks the shot as the opponent's (setnewHit
	 * 1) with no speed, picks a random gun angle from 158 to 165, and puts the ball at that gun's
	 * muzzle for throughtOpp to fire later.
	 */
	void throughtOppSet() {
		mGR.setnewHit = 1;
		mGR.mSpeed = mGR.sBall[0].vx = mGR.sBall[0].vy = 0;
		isPlyrThrough = false;
		isOppthrough = true;
		mGR.Opp[mGR.oppoNo].GunAng = RandomRange(158, 165);
		float sx, sy;
		float tmp = -35;
		// The modulo keeps the gun offset table index in range when there are more opponents than
		// entries.
		float centerX = (mGR.Opp[mGR.oppoNo].x + M.EnemeyGunX[mGR.oppoNo
				% M.EnemeyGunX.length]);
		float centerY = (mGR.Opp[mGR.oppoNo].y + M.EnemeyGunY[mGR.oppoNo
				% M.EnemeyGunY.length]);
		float DisX = 20;
		// Mirror of the player muzzle maths with t = 180 - GunAng - 35. Example: GunAng 160 gives
		// t -15 degrees, cos 0.966 and sin -0.259, so sx is about 24.5 and sy about 14.1.
		sx = ((float) (DisX
				* Math.cos(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng
						+ tmp)) - DisX
				* Math.sin(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng
						+ tmp))));
		sy = ((float) (DisX
				* Math.cos(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng
						+ tmp)) + DisX
				* Math.sin(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng
						+ tmp))));
		mGR.sBall[0].x = centerX - sx;
		mGR.sBall[0].y = centerY - sy;

		FireX = centerX - sx;
		FireY = centerY - sy;
		mGR.objno = mGR.mRand.nextInt(mGR.Img_Bomb.length);

		this.rotateCnt = 0;
		mGR.PathDis = 0;
		// Resets the key aim cursor to (200, 120) for the player's next turn.
		y = 120;
		x = 200;
	}

	/**
	 * Releases the opponent's shot. OppSpeed grows by one on every opponent shot, so shots speed
	 * up until they reach SpeedLimit.
	 */
	void throughtOpp() {
		mGR.blastCount = 0;
		mGR.mSpeed = mGR.OppSpeed++;
		if (mGR.mSpeed > mGR.SpeedLimit)
			mGR.mSpeed = mGR.SpeedLimit;

		// Direction is 180 - GunAng degrees, negated so the ball flies left and up, with x scaled
		// by 1.1 and y by 1.12. Example: mSpeed 10 and GunAng 160 give vx about -10.3 and vy about
		// -3.8.
		mGR.sBall[0].vx = -(float) (mGR.mSpeed * Math
				.cos(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng)))* 1.1f;
		mGR.sBall[0].vy = -(float) (mGR.mSpeed * Math
				.sin(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng)))* 1.12f;
		// The camera jumps to the far end and follows the ball back.
		mGR.vx1 = -mGR.sBall[0].vx;
		mGR.mBack1X = M.mMaxX - mGR.mTotalLengh;
		// After the last opponent falls, the camera is pushed out at topspeed and reset is called
		// on the ball.
		if (M.GameScreen == M.Going2GameWin || M.GameScreen == M.GameGoingComplete) {
			mGR.vx1 = M.topspeed;
			mGR.sBall[0].reset();
		}

		mGR.killVy = -20;
		if(M.GameScreen == M.GamePlay)
		mGR.SoundPlay(M.HitSound);
	}

	/**
	 * Inclusive at both ends: RandomRange(158, 165) returns one of 8 values.
	 */
	int RandomRange(int Min, int Max) {
		int range = Max - Min + 1;
		return mGR.mRand.nextInt(range) + Min;
	}

	/**
	 * Player shot trail: one dot per recorded frame, shifted by the scroll.
	 */
	void DrawPath(Graphics gl) {
		for (int i = 0; i < mGR.TravelDis; i++) {
			DrawTexture(gl, mGR.mImgdot, mGR.dotx[i] + mGR.mBack1X,
					mGR.doty[i]);
		}
	}

	/**
	 * Aim preview dots, drawn without the scroll offset.
	 */
	void DrawAimPath(Graphics gl) {
		for (int i = 0; i < mGR.PathDis; i++) {
			DrawTexture(gl, mGR.mImgdot, mGR.dot1x[i], mGR.dot1y[i]);
		}
	}

	/**
	 * Game logic runs before drawing, so positions drawn this frame are already updated. GamePause
	 * freezes logic but still draws the scene.
	 */
	void DrawGamePlay(Graphics gl) {
		if (M.GameScreen != M.GamePause) {
			gameLogic();

		}
		// Tiles the background along the level: each pass draws tile i and tile i + 1 at 120 + i *
		// width + scroll, centred at design y 160, until i * width passes mTotalLengh. Example:
		// width 240 and length 720 run i from 0 to 3.
		for (int i = 0; i * (int) (getWidth(mGR.mTexGameBg.getWidth())) <= mGR.mTotalLengh; i++) {
			DrawBG(gl, mGR.mTexGameBg,
					120 + i
							* ((int) (getWidth(mGR.mTexGameBg.getWidth())))
							+ mGR.mBack1X, 160);

			DrawBG(gl, mGR.mTexGameBg,
					120
							+ i
							* ((int) (getWidth(mGR.mTexGameBg.getWidth())))
							+ ((int) (getWidth(mGR.mTexGameBg.getWidth())))
							+ mGR.mBack1X, 160);

		}
		float x = -0.7f;
		// drawNumberSmall takes x in pixels and y in world units; here x is half the label's pixel
		// width minus 0.66, plus 45. Example: a 60-pixel label gives dx 29.34, so the score starts
		// at about pixel 74.
		float dx = (x + mGR.Img_Score.getWidth() / 2) + 0.04f;
		drawImg(gl, mGR.Img_Score, x, 0.91f);
		drawNumberSmall(gl, mGR.mScore, dx + 45, 0.93f);

		float x1 = 0.53f;
		// The level number is placed from the right edge at TX - (dx1 - 0.07) + 3. Example: a
		// 60-pixel label gives dx1 20.53 and puts the number at TX - 17.46.
		float dx1 = (x1 + mGR.Img_Level.getWidth() / 2) - 10;
		drawImg(gl, mGR.Img_Level, x1, 0.91f);
		drawNumberSmall(gl, mGR.mLevel, mGR.TX - (dx1 - 0.07f) + 3, 0.93f);

		// The ball is drawn only in flight (side 0): the player's shot uses Img_Bomb with its
		// trail, otherwise Img_Bomb1 is used, and both flip frames on counter4 parity.
		if (mGR.side == 0 && isPlyrThrough) {
			DrawTexture(gl, mGR.Img_Bomb[mGR.counter4 % 2], mGR.sBall[0].x
					+ mGR.mBack1X, mGR.sBall[0].y + M.intY);
			DrawPath(gl);
		} else if (mGR.side == 0) {
			DrawTexture(gl, mGR.Img_Bomb1[mGR.counter4 % 2], mGR.sBall[0].x
					+ mGR.mBack1X, mGR.sBall[0].y + M.intY);
		}

		// Each live player draws its body, the aim preview and the gun turned by GunAng - 90. A
		// killed player (isKill 1 to 19) instead spins 5 degrees per frame along an arc: killVy
		// starts at -20 on each shot and grows by 3 per frame, so a lone falling body rises 77
		// pixels over 7 frames before it drops.
		for (int i = 0; i < mGR.mNoUser; i++) {
			if (mGR.player[i].isKill == 0) {
				DrawTexture(gl, mGR.Img_userBody[mGR.player[i].type],
						(mGR.player[i].x + mGR.mBack1X) -5,
						(mGR.player[i].y + M.intY) -1);

				DrawAimPath(gl);

				int j = mGR.player[i].type;
				drawImgRotate(gl, mGR.mImg_gun, mGR.player[i].GunAng - 90,
						mGR.mImg_gun.getWidth() * 0.35f, mGR.mImg_gun
								.getHeight() * 0.2f, (mGR.player[i].x
								+ mGR.mBack1X + M.PlayerGunX[j]),
						(mGR.player[i].y + M.PlayerGunY[j] + M.intY)-53);
			} else if (mGR.player[i].isKill < 20) {
				// Holding Counter at 0 while anyone dies delays the opponent's next shot until the
				// animation ends.
				mGR.Counter = 0;
				mGR.player[i].isKill++;
				mGR.player[i].y = mGR.player[i].y + mGR.killVy;
				mGR.killVy += 3;
				mGR.player[i].ang = mGR.player[i].ang - 5f;
				drawImgRot(gl, mGR.Img_userDie[mGR.player[i].type],
						mGR.player[i].ang, mGR.player[i].x + mGR.mBack1X,
						mGR.player[i].y + M.intY);

			}
		}

		// Muzzle flash timer: aiming holds StartCnt at 10, which does not count down; firing sets
		// 5, which counts down and shows the flash for 5 frames, at values 4 to 0.
		if (mGR.StartCnt != 0) {
			if (mGR.StartCnt < 10) {
				mGR.StartCnt--;
			}
			if (mGR.StartCnt < 5) {
				DrawTexture(gl, mGR.Img_GunBlast[0], FireX + mGR.mBack1X,
						FireY);
			}
		}
		for (int i = 0; i < mGR.mNoOpp; i++) {
			if (mGR.Opp[i].isKill == 0) {
				DrawTexture(gl, mGR.Img_opoBody[mGR.Opp[i].type], (mGR.Opp[i].x + mGR.mBack1X)+9,
						(mGR.Opp[i].y + M.intY) -9);
				int j = mGR.Opp[i].type;
				drawImgRotate(gl, mGR.Img_opoGan, 180 - mGR.Opp[i].GunAng,
						0,
						0, ((mGR.Opp[i].x
								+ mGR.mBack1X + M.EnemeyGunX[j]-4)),
						(mGR.Opp[i].y + M.EnemeyGunY[j] + M.intY)-59);

					// Flipped flash at the opponent's muzzle (FireX from throughtOppSet) during
					// countdown frames 11 to 20.
					if (mGR.Counter > 10) {
					DrawTexture(gl, mGR.Img_GunBlastfillip, FireX
							+ mGR.mBack1X+2, FireY);
				}

			} else if (mGR.Opp[i].isKill < 20) {
				mGR.Counter = 0;
				mGR.Opp[i].isKill++;
				mGR.Opp[i].y = mGR.Opp[i].y + mGR.killVy;
				mGR.Opp[i].ang = mGR.Opp[i].ang + 5f;
				mGR.killVy += 3;
				// drawImgRot takes pixels, so the opponent's position is converted through
				// XCor/XPos and YCor/YPos here.
				drawImgRot(gl, mGR.Img_OpoDie[mGR.Opp[i].type],
						mGR.Opp[i].ang, XPos(XCor(mGR.Opp[i].x + mGR.mBack1X)),
						YPos(YCor(mGR.Opp[i].y + M.intY)));

			}
		}
		// Four frames after a shot ends, the camera pans toward the next shooter: left to the
		// opponent end for side 1, back toward 0 for side 2. Bumping counter5 to 5 makes this run
		// once, and the win screens keep their own pan.
		if (mGR.counter5 == 4) {
			mGR.counter5++;
			
			if (M.GameScreen != M.Going2GameWin && M.GameScreen != M.GameGoingComplete) {
				if (mGR.side == 1)
					mGR.vx1 = -M.topspeed;
				else if (mGR.side == 2)
					mGR.vx1 = M.topspeed;
			}

		}
		// The blast frame advances every fourth frame, so the blast shows for about 20 frames at
		// (blastx, blasty).
		if (DieBlastCnt < 5) {
			DrawTexture(gl, mGR.Img_Dieblast[DieBlastCnt
					% mGR.Img_Dieblast.length], mGR.blastx, mGR.blasty
					+ M.intY);
		}

		// Going2GameOver, Going2GameWin and GameGoingComplete last one frame each. They play a
		// sound once, then become the lasting game-over, level-won or complete screen.
		switch (M.GameScreen) {
		case M.GamePause:
			DrawPause(gl);
			break;
		case M.GameOver:
		case M.GameComplete:
			DrawGameoverOrComp(gl);
			break;
		case M.Going2GameOver:
			mGR.mMenuSel = 1;
			mGR.SoundPlay(M.OverSound);
			M.GameScreen = M.GameOver;
			mGR.mScore = 0;
			break;
		case M.Going2GameWin:
		case M.GameGoingComplete:
			mGR.SoundPlay(M.LevelWinSound);
			if (M.GameScreen == M.Going2GameWin) {
				M.GameScreen = M.GameWin;
				mGR.mMenuSel = 1;
			} else
				M.GameScreen = M.GameComplete;
			break;
		case M.GameWin:
			DrawLevelWin(gl);
			break;
		}

		// Sound and pause buttons; mMenuSel 1 or 2 is the touched one from HandleGame, and
		// mTexSound index 0 is shown while setValue is true.
		if (M.GameScreen == M.GamePlay) {
			mGR.BgSound();
			drawImg(gl, mGR.Img_icon[0], -0.2f, -0.85f);
			drawImg(gl, mGR.mTexSound[M.setValue ? 0 : 1], -0.2f, -0.85f);
			drawImg(gl, mGR.Img_icon[0], 0.2f, -0.85f);
			drawImg(gl, mGR.mTexPause, 0.2f, -0.85f);
			switch (mGR.mMenuSel) {
			case 1:
				drawImg(gl, mGR.Img_icon[1], -0.2f, -0.85f);
				drawImg(gl, mGR.mTexSound[M.setValue ? 0 : 1], -0.2f, -0.85f);
				break;
			case 2:
				drawImg(gl, mGR.Img_icon[1], 0.2f, -0.85f);
				drawImg(gl, mGR.mTexPause, 0.2f, -0.85f);
				break;
			}
		}

	}

	float rotateCnt;
	float px = 140, py = 160;

	final int Check = 100;
	boolean check = false;

	/**
	 * Event 1 highlights the sound (1) or pause (2) button under the finger and event 2 acts on
	 * it; any selection returns at once, so a button press never aims. Otherwise, for touches
	 * above y 280, events 1 and 3 aim and event 2 fires.
	 */
	boolean HandleGame(int event, int x, int y) {
		x1 = x;
		// Subtracting M.intY undoes the vertical shift added when characters are drawn, so the
		// touch and the gun pivot share one space.
		y1 = y - M.intY;
		x2 = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
		y2 = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];
		if (event == 1) {
			mGR.mMenuSel = 0;
			if (CircRectsOverlap(XPos(-0.2f), YPos(-0.85f), mGR.mTexSound[0]
					.getWidth() / 2, mGR.mTexSound[0].getHeight() / 2, x,
					y, 0.05f)) {
				mGR.mMenuSel = 1;
			}
			if (CircRectsOverlap(XPos(0.2f), YPos(-0.85f), mGR.mTexSound[0]
					.getWidth() / 2, mGR.mTexSound[0].getHeight() / 2, x,
					y, 0.05f)) {
				mGR.mMenuSel = 2;
			}
		}

		if (event == 2) {
			switch (mGR.mMenuSel) {
			case 1:
				M.setValue = !M.setValue;
				if (M.setValue)
					mGR.sound = 0;
				else {
					mGR.sound = 1;
					mGR.BgStop();
				}
				break;
			case 2:
				M.GameScreen = M.GamePause;
				break;
			}

			mGR.mMenuSel = 0;
		}

		if (mGR.mMenuSel != 0) {
			return true;
		}

		// Touches at y 280 or below (the button strip) only clear the preview.
		if (y < 280) {
			switch (event) {
			case 1:
			case 3:
				// isOppChance is set once the player fires and blocks further aiming until SetBall
				// clears it.
				if (!mGR.isOppChance) {
				mGR.StartCnt = 10;
				isPlyrThrough = true;
				// The angle comes from atan2 of (dx, dy), arguments swapped so that it is measured
				// from vertical, and is then folded: straight up gives 0, straight right 90,
				// up-right at 45 degrees gives 45, and up-left gives -45.
				mGR.player[mGR.plyNo].GunAng = (float) TrigMath.atan2(x1 - x2,
						y1 - y2);
			mGR.player[mGR.plyNo].GunAng = (float) Math
						.toDegrees(mGR.player[mGR.plyNo].GunAng);
				
				if (mGR.player[mGR.plyNo].GunAng>=0){
					mGR.player[mGR.plyNo].GunAng=Math.abs(-180+mGR.player[mGR.plyNo].GunAng);
				}
				else {
					mGR.player[mGR.plyNo].GunAng=(mGR.player[mGR.plyNo].GunAng+180)*-1;
				}
					CalulatePath(x1, y1, x2, y2);
				}
				break;

			case 2:
				// Release fires only if this touch started aiming (StartCnt > 0) and no shot is
				// out; mSpeed, the distance over 20, is nonzero for drags of 20 pixels or more,
				// which turns gravity on.
				if (!mGR.isOppChance && mGR.StartCnt > 0) {
					int dist = (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
							* (y1 - y2));
					mGR.mSpeed = dist / 20;
					mGR.isOppChance = true;
					ballThrought(x1, y1, x2, y2);
					mGR.StartCnt = 5;
					mGR.blastCount = 0;
					mGR.PathDis = 0;
				}
				break;
			}
		} else {
			mGR.PathDis = 0;
		}
		return true;
	}

	/**
	 * Key aim cursor in design pixels, moved 5 per UP or DOWN press and reset to (200, 120) by
	 * throughtOppSet.
	 */
	int y = 120, x = 200;

	/**
	 * Rotates about the image centre (see rotateImage) and centres the copy at pixel (x, y); a new
	 * image is built on every call.
	 */
	void drawImgRotate(Graphics gl, Image tex, float ang, float roateX,
			float rotateY, float x, float y) {
		gl.drawImage(rotateImage(tex, ang), (int) (x), (int) (y),
				Graphics.HCENTER | Graphics.VCENTER);
	}

	void drawImgRot(Graphics gl, Image tex, float ang, float x, float y) {
		gl.drawImage(rotateImage(tex, ang), (int) (x), (int) (y),
				Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Level-won popup with Menu at -0.3 and Next at 0.3; the selected button's frame blinks on
	 * alternate frames because blink_img advances on each draw while one is selected.
	 */
	void DrawLevelWin(Graphics gl) {

		drawImg(gl, mGR.Img_Popup, 0, 0);
		drawImg(gl, mGR.pausetext, 0, 0);
		drawImg(gl, mGR.Img_LevelClr, 0, 0);
		drawImg(gl, mGR.Img_icon[0], -0.3f, -0.35f);
		drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, -0.3f, -0.35f);
		drawImg(gl, mGR.Img_icon[0], 0.3f, -0.35f);
		drawImgScale(gl, mGR.Img_NextBtn, 0.8f, 0.3f, -0.35f);

		switch (mGR.mMenuSel) {
		case 1:
			blink_img++;
			if (blink_img % 2 == 0)
				drawImg(gl, mGR.Img_icon[1], -0.3f, -0.35f);
			drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.35f);
			break;
		case 2:
			blink_img++;
			if (blink_img % 2 == 0)
				drawImg(gl, mGR.Img_icon[1], 0.3f, -0.35f);
			drawImg(gl, mGR.Img_NextBtn, 0.3f, -0.35f);
			break;
		}

	}

	/**
	 * Next is honoured only below level 30. GameReset and GameStart start the scroll-in for the
	 * new level.
	 */
	boolean HandleLevelComplete(int event, int x, int y) {

		// Event 1 picks the button under the touch; event 2 acts on mMenuSel and then clears it.
		if (event == 1) {
			mGR.mMenuSel = 0;
			if (CircRectsOverlap(XPos(-0.3f), YPos(-0.35f), mGR.Img_MenuBtn
					.getWidth() / 2, mGR.Img_MenuBtn.getHeight() / 2, x, y,
					0.05f)) {
				mGR.mMenuSel = 1;
			}
			if (CircRectsOverlap(XPos(0.3f), YPos(-0.35f), mGR.Img_NextBtn
					.getWidth() / 2, mGR.Img_MenuBtn.getHeight() / 2, x, y,
					0.05f)) {
				mGR.mMenuSel = 2;
			}
		}

		if (event == 2) {
			switch (mGR.mMenuSel) {
			case 1:
				M.GameScreen = M.GameLevSel;
				break;
			case 2:
				if (mGR.mLevel < 30) {
					if (M.setValue) {
					}
					mGR.mLevel++;
					mGR.GameReset();
					M.GameScreen = M.GameStart;
				}
				break;
			}

			mGR.mMenuSel = 0;
		}

		return true;
	}

	int blink_img = 0;

	/**
	 * Game over shows Menu and Replay; the completion screen shows only Menu, so selection 2 is
	 * ignored there.
	 */
	void DrawGameoverOrComp(Graphics gl) {
		drawImg(gl, mGR.Img_Popup, 0, 0);
		if (M.GameScreen == M.GameOver) {
			drawImg(gl, mGR.pausetext, 0, 0);
			drawImg(gl, mGR.Img_GameOver, 0, 0);
		} else {
			drawImg(gl, mGR.pausetext, 0, 0);
			drawImg(gl, mGR.Img_Congret, 0, 0);
		}

		drawImg(gl, mGR.Img_icon[0], -0.3f, -0.35f);
		drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, -0.3f, -0.35f);
		if (M.GameScreen == M.GameOver) {
			drawImg(gl, mGR.Img_icon[0], 0.3f, -0.35f);
			drawImgScale(gl, mGR.Img_ReplayBtn, 0.8f, 0.3f, -0.35f);
		}

		if (mGR.mMenuSel == 1) {
			blink_img++;
			if (blink_img % 2 == 0)
				drawImg(gl, mGR.Img_icon[1], -0.3f, -0.35f);
			drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.35f);
		} else if (mGR.mMenuSel == 2 && M.GameScreen == M.GameOver) {
			blink_img++;
			if (blink_img % 2 == 0)
				drawImg(gl, mGR.Img_icon[1], 0.3f, -0.35f);
			drawImg(gl, mGR.Img_ReplayBtn, 0.3f, -0.35f);
		}
	}

	/**
	 * Release tests the touch position again instead of relying on mMenuSel, so a release away
	 * from the button does nothing. Both hit areas use the back texture's half size.
	 */
	boolean HandleGameOverOrComp(int event, int x, int y) {
		if (event == 1) {
			mGR.mMenuSel = 0;

			if (CircRectsOverlap(XPos(-0.3f), YPos(-0.35f), mGR.mTexBack
					.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y,
					0.05f)) {
				mGR.mMenuSel = 1;
			}
			if (M.GameScreen == M.GameOver
					&& CircRectsOverlap(XPos(0.3f), YPos(-0.35f), mGR.mTexBack
							.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x,
							y, 0.05f)) {
				mGR.mMenuSel = 2;
			}
		}

		if (event == 2) {
			if (CircRectsOverlap(XPos(-0.3f), YPos(-0.35f), mGR.mTexBack
					.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y,
					0.05f)) {
				M.GameScreen = M.GameLevSel;
				mGR.StartCnt = 0;
			}
			if (M.GameScreen == M.GameOver
					&& CircRectsOverlap(XPos(0.3f), YPos(-0.35f), mGR.mTexBack
							.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x,
							y, 0.05f)) {
				if (!M.setValue)
					mGR.BgStop();
				mGR.GameReset();
				mGR.StartCnt = 0;
				M.GameScreen = M.GameStart;
			}
			mGR.mMenuSel = 0;
		}
		return true;
	}

	/**
	 * Routes a touch to the handler for the current screen; screens without a case ignore touches.
	 * A click sounds whenever the handler leaves mMenuSel nonzero.
	 */
	public boolean TouchEvent(int event, int x, int y) {
		switch (M.GameScreen) {
		case M.GameSplash:
			HandleSplash(event, x, y);
			break;

		case M.GameMenu:
		case M.Gameoption:
			HandleMenu(event, x, y);
			break;

		case M.GameHelp:
		case M.GameAbtUs:
		case M.GameHighScore:
			HandleHelpOrScore(event, x, y);
			break;

		case M.GameLevSel:
			HandleLevel(event, x, y);
			HandleNextPrevLevel(event, x, y);
			break;

		case M.GamePause:
			HandlePause(event, x, y);
			break;

		case M.GameOver:
		case M.GameComplete:
			HandleGameOverOrComp(event, x, y);
			break;

		case M.GamePlay:
			// keycheck true marks touch aiming, which lets CalulatePath size the preview by drag
			// distance.
			mGR.keycheck = true;
			HandleGame(event, x, y);
			break;
		case M.GameWin:
			HandleLevelComplete(event, x, y);
			break;
		}
		if (mGR.mMenuSel != 0) {
			mGR.ClickSound();
		}

		return true;
	}

	boolean HandleSplash(int event, int x, int y) {
		return true;
	}

	/**
	 * Back from the scores returns to the main menu. Back from help or about returns to the
	 * options menu (Gameoption).
	 */
	boolean HandleHelpOrScore(int event, int x, int y) {
		// These hit areas use the back texture's full width and height as half extents, giving a
		// target twice the image size each way.
		if (M.GameScreen == M.GameHighScore) {
			if (event == 1) {
				mGR.mMenuSel = 0;
				if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack
						.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f)) {
					mGR.mMenuSel = 100;
				}
			}
			if (event == 2) {
				if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack
						.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f)) {
					M.GameScreen = M.GameMenu;
				}
				mGR.mMenuSel = 0;
			}

		} else {
			if (event == 1) {
				mGR.mMenuSel = 0;
				if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack
						.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f)) {
					mGR.mMenuSel = 100;
				}
			}
			if (event == 2) {
				if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack
						.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f)) {
					M.GameScreen = M.Gameoption;
				}
				mGR.mMenuSel = 0;
			}
		}

		return true;
	}

	boolean HandleMenu(int event, int x, int y) {
		// All menu buttons share the New Game label's half size as their hit box.
		float dx = mGR.mTexNewGame.getWidth() / 2;
		float dy = mGR.mTexNewGame.getHeight() / 2;
		if (M.GameScreen == M.GameMenu) {
			if (event == 1) {
				// The tests are not exclusive; if areas overlap, the last matching button wins.
				if (CircRectsOverlap(XPos(0), YPos(0.35f), dx, dy, x, y, 0.05f)) {
					mGR.mMenuSel = 1;
				}
				if (CircRectsOverlap(XPos(0), YPos(0.05f), dx, dy, x, y, 0.05f)) {
					mGR.mMenuSel = 2;
				}
				if (CircRectsOverlap(XPos(0), YPos(-0.25f), dx, dy, x, y, 0.05f)) {
					mGR.mMenuSel = 3;
				}
				if (CircRectsOverlap(XPos(0), YPos(-0.52f), dx, dy, x, y, 0.05f)) {
					mGR.mMenuSel = 4;
				}
			}
			if (event == 2) {
				switch (mGR.mMenuSel) {
				case 1:
					M.GameScreen = M.GameLevSel;
					break;
				case 2:
					M.GameScreen = M.Gameoption;
					break;
				case 3:
					M.GameScreen = M.GameHighScore;
					break;
				case 4:
					// Exit: builds the ad configuration once, guarded by the static flag, and
					// shows it through showAtEnd; a repeat press returns false without clearing
					// the selection.
					vservMidlet = mGR.mid;
					if (isEndInstanceRunning) {
						return false;
					}
					isEndInstanceRunning = true;

					configHashTable = new Hashtable();

					configHashTable.put("staticAdOnlyOnFailure", "false");
					configHashTable.put("zoneId", "YOUR_ZONE_ID");
					configHashTable.put("viewMandatory", "true");
					configHashTable
							.put("staticAdResource", "Your_Resource_Name.Extention");
					configHashTable
							.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
					configHashTable.put("staticAdPosition", "0");
					configHashTable
							.put("staticAdTemplate", "staticAd_end.txt");
					configHashTable.put("showAds", "true");
					VservManager vservManager = new VservManager(vservMidlet,
							configHashTable);
					vservManager.showAtEnd();
					break;

				}
				mGR.mMenuSel = 0;
			}
		} else {
			if (event == 1) {
				if (CircRectsOverlap(XPos(0), YPos(0.11f), dx, dy, x, y, 0.05f)) {
					mGR.mMenuSel = 1;
				}
				if (CircRectsOverlap(XPos(0), YPos(-0.13f), dx, dy, x, y, 0.05f)) {
					mGR.mMenuSel = 2;
				}
				if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack
						.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f)) {
					mGR.mMenuSel = 3;
				}
			}
			if (event == 2) {
				switch (mGR.mMenuSel) {
				case 1:
					M.GameScreen = M.GameHelp;
					break;
				case 2:
					M.GameScreen = M.GameAbtUs;
					break;
				case 3:
					M.GameScreen = M.GameMenu;
					break;
				}
				mGR.mMenuSel = 0;
			}
		}

		return true;
	}

	/**
	 * UP and DOWN wrap over 1 to 4 on the main menu and over 1 to 2 on the options page; FIRE acts
	 * like a touch release, and entering options selects Help first.
	 */
	public void HandleMenuKey(int key, int gamekey) {
		if (M.GameScreen == M.GameMenu) {
			switch (gamekey) {
			case Canvas.UP:
				if (mGR.mMenuSel != 1) {
					mGR.mMenuSel--;
				} else
					mGR.mMenuSel = 4;
				break;
			case Canvas.DOWN:
				if (mGR.mMenuSel != 4) {
					mGR.mMenuSel++;
				} else
					mGR.mMenuSel = 1;
				break;

			case Canvas.FIRE:
				switch (mGR.mMenuSel) {
				case 1:
					M.GameScreen = M.GameLevSel;
					mGR.mMenuSel = 0;
					break;
				case 2:
					M.GameScreen = M.Gameoption;
					mGR.mMenuSel = 1;
					break;
				case 3:
					M.GameScreen = M.GameHighScore;
					break;
				case 4:
					vservMidlet = mGR.mid;
					if (isEndInstanceRunning) {
						return;
					}
					isEndInstanceRunning = true;

					configHashTable = new Hashtable();

					configHashTable.put("staticAdOnlyOnFailure", "false");
					configHashTable.put("zoneId", "YOUR_ZONE_ID");
					configHashTable.put("viewMandatory", "true");
					configHashTable
							.put("staticAdResource", "Your_Resource_Name.Extention");
					configHashTable
							.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
					configHashTable.put("staticAdPosition", "0");
					configHashTable
							.put("staticAdTemplate", "staticAd_end.txt");
					configHashTable.put("showAds", "true");
					VservManager vservManager = new VservManager(vservMidlet,
							configHashTable);
					vservManager.showAtEnd();
					break;
				}
				break;
			}
		} else {
			switch (gamekey) {
			case Canvas.UP:
				if (mGR.mMenuSel != 1) {
					mGR.mMenuSel--;
				} else
					mGR.mMenuSel = 2;
				break;
			case Canvas.DOWN:
				if (mGR.mMenuSel != 2) {
					mGR.mMenuSel++;
				} else
					mGR.mMenuSel = 1;
				break;

			case Canvas.FIRE:
				switch (mGR.mMenuSel) {
				case 1:
					M.GameScreen = M.GameHelp;
					mGR.mMenuSel = 0;
					break;
				case 2:
					M.GameScreen = M.GameAbtUs;
					break;
				}
				break;
			}
		}
	}

	/**
	 * LEFT and RIGHT wrap between the two buttons. FIRE on 1 returns to level select and FIRE on 2
	 * replays through GameStart.
	 */
	public void gameoverkey(int key, int gamekey) {
		switch (gamekey) {
		case Canvas.LEFT:
			if (mGR.mMenuSel != 1) {
				mGR.mMenuSel--;
			} else
				mGR.mMenuSel = 2;
			break;
		case Canvas.RIGHT:
			if (mGR.mMenuSel != 2) {
				mGR.mMenuSel++;
			} else
				mGR.mMenuSel = 1;
			break;
		case Canvas.FIRE:
			switch (mGR.mMenuSel) {
			case 1:
				M.GameScreen = M.GameLevSel;
				mGR.GameReset();
				mGR.StartCnt = 0;
				mGR.mMenuSel = 1;
				break;
			case 2:
				mGR.GameReset();
				mGR.StartCnt = 0;
				M.GameScreen = M.GameStart;
				break;
			}
			break;
		}
	}

	/**
	 * Only FIRE on Menu does anything: it returns to level select after GameReset.
	 */
	public void GameComplete(int key, int gamekey) {
		switch (gamekey) {
		case Canvas.FIRE:
			switch (mGR.mMenuSel) {
			case 1:
				M.GameScreen = M.GameLevSel;
				mGR.GameReset();
				mGR.StartCnt = 0;
				mGR.mMenuSel = 1;
				break;
			}
			break;
		}
	}

	/**
	 * Key version of HandleLevelComplete; Next also stops the music when sound is off before
	 * starting the next level.
	 */
	public void gamewinkey(int key, int gamekey) {
		switch (gamekey) {

		case Canvas.LEFT:
			if (mGR.mMenuSel != 1) {
				mGR.mMenuSel--;
			} else
				mGR.mMenuSel = 2;
			break;
		case Canvas.RIGHT:
			if (mGR.mMenuSel != 2) {
				mGR.mMenuSel++;
			} else
				mGR.mMenuSel = 1;
			break;
		case Canvas.FIRE:
			switch (mGR.mMenuSel) {
			case 1:
				M.GameScreen = M.GameLevSel;
				mGR.mMenuSel = 1;
				break;
			case 2:
				if (mGR.mLevel < 30) {
					if (!M.setValue) {
						mGR.BgStop();
					}
					mGR.mLevel++;

					mGR.GameReset();
					M.GameScreen = M.GameStart;
				}
				break;
			}
			break;
		}

	}

	/**
	 * Menu resets the game and goes to level select; Continue resumes GamePlay with the selection
	 * cleared.
	 */
	public void pausekeyhandle(int key, int gamekey) {
		switch (gamekey) {

		case Canvas.LEFT:
			if (mGR.mMenuSel != 1) {
				mGR.mMenuSel--;
			} else
				mGR.mMenuSel = 2;
			break;
		case Canvas.RIGHT:
			if (mGR.mMenuSel != 2) {
				mGR.mMenuSel++;
			} else
				mGR.mMenuSel = 1;
			break;
		case Canvas.FIRE:
			switch (mGR.mMenuSel) {
			case 1:
				M.GameScreen = M.GameLevSel;
				mGR.GameReset();
				mGR.StartCnt = 0;
				mGR.mMenuSel = 0;
				break;
			case 2:
				if (!M.setValue)
					mGR.BgStop();
				mGR.mMenuSel = 0;
				mGR.StartCnt = 0;
				M.GameScreen = M.GamePlay;
				break;
			}

			break;
		}
	}

	/**
	 * Music is stopped on every paused frame, while DrawGamePlay still draws the scene behind the
	 * popup.
	 */
	void DrawPause(Graphics gl) {
		mGR.BgStop();

		drawImg(gl, mGR.Img_Popup, 0, 0);
		drawImg(gl, mGR.pausetext, 0, 0.05f);
		drawImg(gl, mGR.Img_Pause, 0, 0.05f);
		drawImg(gl, mGR.Img_icon[0], -0.3f, -0.3f);
		drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, -0.3f, -0.3f);
		drawImg(gl, mGR.Img_icon[0], 0.3f, -0.3f);
		drawImgScale(gl, mGR.Img_CntBtn, 0.8f, 0.3f, -0.3f);
		if (mGR.mMenuSel == 1) {
			blink_img++;
			if (blink_img % 2 == 0)
				drawImg(gl, mGR.Img_icon[1], -0.3f, -0.3f);
			drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.3f);
		} else if (mGR.mMenuSel == 2) {
			blink_img++;
			if (blink_img % 2 == 0)
				drawImg(gl, mGR.Img_icon[1], 0.3f, -0.3f);
			drawImg(gl, mGR.Img_CntBtn, 0.3f, -0.3f);
		}
	}

	/**
	 * Continue restores the sound flag from setValue (0 playing, 1 muted) before resuming.
	 */
	boolean HandlePause(int event, int x, int y) {

		if (event == 1) {
			mGR.mMenuSel = 0;
			if (CircRectsOverlap(XPos(-0.3f), YPos(-0.3f), mGR.Img_MenuBtn
					.getWidth() / 2, mGR.Img_MenuBtn.getHeight() / 2, x, y,
					0.05f)) {
				mGR.mMenuSel = 1;
			}
			if (CircRectsOverlap(XPos(0.3f), YPos(-0.3f), mGR.Img_CntBtn
					.getWidth() / 2, mGR.Img_CntBtn.getHeight() / 2, x, y,
					0.05f)) {
				mGR.mMenuSel = 2;
			}
		}

		if (event == 2) {
			if (mGR.mMenuSel == 1) {
				M.GameScreen = M.GameLevSel;
			}

			else if (mGR.mMenuSel == 2) {
				if (M.setValue)
					mGR.sound = 0;
				else
					mGR.sound = 1;
				M.GameScreen = M.GamePlay;
			}
			mGR.mMenuSel = 0;
		}

		return true;
	}

	boolean HandleAbouus(int event, int x, int y) {
		return true;
	}

	/**
	 * Unlocks the level after the current one when that is past the stored unlock level, writing
	 * the number as text. Example: winning level 4 with 4 stored writes 5; replaying level 2
	 * writes nothing.
	 */
	public void updatelevel() {
		templevel = mGR.mLevel;
		templevel++;
		if (templevel > mGR.db.READ_LEVEL()) {
			mGR.db.Updat_Level(templevel + "");
		}
		mGR.UnlockNo = mGR.db.READ_LEVEL();

	}

	/**
	 * Runs every frame. Only a score above the current best enters the table, at slot mIndex,
	 * which then advances up to the last slot. The swap pass moves larger values toward index 0,
	 * and each outer pass writes slot k to store record k + 1, the numbering DrawHelpOrScore
	 * reads. Example: {900, 500, 0, 0, 0} with mIndex 2 and score 950 becomes {950, 900, 500, 0,
	 * 0}.
	 */
	public void UpdateDB() {
		if (mGR.mScore > mGR.mHighScore[mGR.mIndex]
				&& mGR.mScore > mGR.mHighScore[0]) {
			mGR.mHighScore[mGR.mIndex] = mGR.mScore;
			if (mGR.mIndex < mGR.mHighScore.length - 1)
				mGR.mIndex++;
		}
		for (int k = 0; k < mGR.mHighScore.length; k++) {
			for (int n = 0; n < mGR.mHighScore.length - 1; n++) {
				if (mGR.mHighScore[n + 1] > mGR.mHighScore[n]) {
					int tmp = mGR.mHighScore[n + 1];
					mGR.mHighScore[n + 1] = mGR.mHighScore[n];
					mGR.mHighScore[n] = tmp;
				}
			}
			mGR.db.Updat_Score(mGR.mHighScore[k], k + 1);
		}

	}

	/**
	 * Angle of the vector from (x2, y2) to (x1, y1), as returned by TrigMath.atan2.
	 */
	private float check_anglepoints(float x1, float y1, float x2, float y2) {
		return (float) TrigMath.atan2(y1 - y2, x1 - x2);
	}

	boolean HandleAbtUs(int event, int x, int y) {
		return true;
	}

	boolean HandleGameOver(int event, int x, int y) {
		return true;
	}

	/**
	 * Level grid for page WorldofLevels (0 to 2), ten levels per page: four on top and six below
	 * in two rows of three. A tile is open when its level number is at most the stored unlock
	 * level. LevSel is zero-based, so on page 1 level 19 matches LevSel 18 and blinks at 1.3
	 * scale.
	 */
	void DrawLevel(Graphics gl) {
		blink_img++;
		drawImg(gl, mGR.Img_menubg, 0, 0);
		// Arrows appear only where another page exists, each with a small numeral drawn beside it
		// on every third frame.
		if (WorldofLevels != 2) {
			drawImg(gl, mGR.Img_NextBtn, 0.9f, 0);
			if (blink_img % 3 == 0)
				drawNumberSmall(gl, 2, 220, -0.15f);
		}
		if (WorldofLevels != 0) {
			drawImg(gl, mGR.Img_PrevBtn, -0.9f, 0);
			if (blink_img % 3 == 0)
				drawNumberSmall(gl, 8, 10, -0.15f);
		}
		float x = -0.73f;
		float dx = 0.49f;
		int Lev = mGR.db.READ_LEVEL();
		for (int i = 0; i < 4; i++) {
			if (Lev > i + WorldofLevels * 10) {
				drawImg(gl, mGR.mTexUnLock, x + ((i % 4) * dx), 0.35f);
				Draw_number(gl, (i + 1 + WorldofLevels * 10), (int) XPos(x + ((i % 4) * dx)), (int) YPos(0.35f));
				if (LevSel == i + WorldofLevels * 10) {
					if (blink_img % 2 == 0)
						drawImgScale(gl, mGR.mTexUnLock, 1.3f, x
								+ ((i % 4) * dx), 0.35f);

					Draw_number(gl, (i + 1 + WorldofLevels * 10), (int) XPos(x + ((i % 4) * dx)), (int) YPos(0.35f));
				}
			} else {
				drawImg(gl, mGR.mTexLock, x + ((i % 4) * dx), 0.35f);
			}

		}

		for (int i = 0; i < 6; i++) {
			float x1 = -0.5f;
			if (Lev >= i + 5 + WorldofLevels * 10) {
				drawImg(gl, mGR.mTexUnLock, x1 + ((i % 3) * dx), (i < 3 ? -0.1f
						: -0.55f));

				// Two-digit numbers are shifted left to stay centred on the tile.
				if (i + 5 > 9)
					Draw_number(gl, (i + 5 + WorldofLevels * 10), (int) XPos(x1 - 0.09f
							+ ((i % 3) * dx)), (int) YPos((i < 3 ? -0.1f : -0.55f)));
				else
					Draw_number(gl, (i + 5 + WorldofLevels * 10), (int) XPos(x1 + ((i % 3) * dx)), (int) YPos((i < 3 ? -0.1f : -0.55f)));

				if (LevSel == i + 4 + WorldofLevels * 10) {
					if (blink_img % 2 == 0)
						drawImgScale(gl, mGR.mTexUnLock, 1.3f, x1
								+ ((i % 3) * dx), (i < 3 ? -0.1f
								: -0.55f));

					if (i + 5 > 9)
						Draw_number(gl, (i + 5 + WorldofLevels * 10), (int) XPos(x1 - 0.045f
								+ ((i % 3) * dx)), (int) YPos((i < 3 ? -0.1f : -0.55f)));
					else
						Draw_number(gl, (i + 5 + WorldofLevels * 10), (int) XPos(x1 + 0.01f
								+ ((i % 3) * dx)), (int) YPos((i < 3 ? -0.1f : -0.55f)));
				}
			} else {
				drawImg(gl, mGR.mTexLock, x1 + ((i % 3) * dx), (i < 3 ? -0.1f
						: -0.55f));
			}
		}
		DrawBackBtn(gl);
	}

	/**
	 * Presses on the side arrows move the page within 0 to 2; Game_level moves with them and is
	 * clamped to 0..2 on release.
	 */
	boolean HandleNextPrevLevel(int event, int x, int y) {
		if (M.GameScreen == M.GameLevSel) {
			if (event == 1) {
				if (CircRectsOverlap(XPos(-0.9f), YPos(0), mGR.Img_NextBtn
						.getWidth(), mGR.Img_NextBtn.getHeight(), x, y, 0.05f)) {
					Game_level--;
					if (WorldofLevels != 0) {
						WorldofLevels--;
					}
				}

				if (CircRectsOverlap(XPos(0.9f), YPos(0), mGR.Img_PrevBtn
						.getWidth(), mGR.Img_PrevBtn.getHeight(), x, y, 0.05f)) {
					Game_level++;
					if (WorldofLevels != 2) {
						WorldofLevels++;
					}
				}
			}

			if (event == 2) {
				if (CircRectsOverlap(XPos(-0.9f), YPos(0), mGR.Img_NextBtn
						.getWidth(), mGR.Img_NextBtn.getHeight(), x, y, 0.05f)) {

					if (Game_level < 0) {
						Game_level = 0;
					}
				}
				if (CircRectsOverlap(XPos(0.9f), YPos(0), mGR.Img_PrevBtn
						.getWidth(), mGR.Img_PrevBtn.getHeight(), x, y, 0.05f)) {

					if (Game_level > 2) {
						Game_level = 2;
					}
				}
			}
		}
		return true;
	}

	/**
	 * LevSel is the selected level minus one, and WorldofLevels is the page shown, 0 to 2.
	 */
	int LevSel = 0;
	int Lev_check;
	int Game_level = 0;
	int WorldofLevels;

	/**
	 * Event 1 stores the tapped tile in LevSel and mMenuSel. Event 2 starts the tapped level if it
	 * is unlocked, through GameReset and GameStart with the camera moving left at Normalspeed,
	 * which begins the scroll-in. Release ends with LevSel 100, which matches no tile because the
	 * highest is 29.
	 */
	boolean HandleLevel(int event, int x, int y) {
		int Lev = mGR.db.READ_LEVEL();
		Lev_check = Lev;
		float x1;
		float dx = 0.49f;
		if (event == 1) {
			mGR.mMenuSel = 0;
			if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack
					.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f)) {
				mGR.mMenuSel = 100;
			}
			for (int i = 0; i < 4; i++) {
				x1 = -0.7f;
				if (CircRectsOverlap(XPos(x1 + ((i % 4) * dx)), YPos(0.35f),
						mGR.mTexUnLock.getWidth() / 2, mGR.mTexUnLock
								.getHeight() / 2, x, y, 0.05f)) {
					mGR.mMenuSel = i + 1;
					LevSel = i + WorldofLevels * 10;
				}
			}

			for (int i = 0; i < 6; i++) {
				x1 = -0.5f;
				if (Lev >= i + 5 && CircRectsOverlap(XPos(x1 + ((i % 3) * dx)), YPos((i < 3 ? -0.1f: -0.55f)), mGR.mTexUnLock.getWidth() / 2, mGR.mTexUnLock.getHeight() / 2, x, y, 0.05f)) {
					mGR.mMenuSel = i + 5;
					LevSel = i + 4 + WorldofLevels * 10;
				}
			}
		}
		if (event == 2) {

			if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack
					.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f)) {
				M.GameScreen = M.GameMenu;
			}
			for (int i = 0; i < 4; i++) {
				x1 = -0.7f;
				if (CircRectsOverlap(XPos(x1 + ((i % 4) * dx)), YPos(0.35f),
						mGR.mTexUnLock.getWidth() / 2, mGR.mTexUnLock
								.getHeight() / 2, x, y, 0.05f)) {
					// Top tile i on page p is level i + 1 + 10p and needs that level unlocked.
					if (Lev >= i + 1 + WorldofLevels * 10) {
						mGR.mLevel = i + 1 + WorldofLevels * 10;
						mGR.GameReset();
						M.GameScreen = M.GameStart;
						mGR.vx1=-M.Normalspeed;
						mGR.mScore=0;
					}
				}
			}

			for (int i = 0; i < 6; i++) {
				x1 = -0.5f;
				if (CircRectsOverlap(XPos(x1 + ((i % 3) * dx)), YPos((i < 3 ? -0.1f: -0.55f)), mGR.mTexUnLock.getWidth() / 2, mGR.mTexUnLock.getHeight() / 2, x, y, 0.05f)
						&& Lev >= i + 5 + WorldofLevels * 10) {

					mGR.mLevel = i + 5 + WorldofLevels * 10;
					mGR.GameReset();
					M.GameScreen = M.GameStart;
					if (!M.setValue) {
						mGR.BgStop();
					}
				mGR.vx1=-M.Normalspeed;
				}
			}
			mGR.mMenuSel = 0;
			LevSel = 100;

		}
		return true;
	}

	/**
	 * LEFT and RIGHT wrap LevSel within the current world's ten entries. For example, world 1
	 * wraps between 10 and 19. UP and DOWN turn the page and carry LevSel to the same tile on it.
	 */
	public void HandleLevelKey(int key, int gamekey) {
		mGR.PathDis = 0;
		switch (gamekey) {
		case Canvas.UP:
			if (M.GameScreen == M.GameLevSel) {
				if (WorldofLevels < 2) {
					WorldofLevels++;
				} else {
					WorldofLevels = 2;
				}
				LevSel = LevSel % 10 + WorldofLevels * 10;
			}
			break;
		case Canvas.DOWN:
			if (M.GameScreen == M.GameLevSel) {
				if (WorldofLevels > 0) {
					WorldofLevels--;
				} else {
					WorldofLevels = 0;
				}
				LevSel = LevSel % 10 + WorldofLevels * 10;
			}
			break;

		case Canvas.LEFT:

			if (LevSel != 0 + WorldofLevels * 10) {
				LevSel--;
			} else {
				LevSel = 9 + WorldofLevels * 10;
			}
			break;
		case Canvas.RIGHT:
			if (LevSel != 9 + WorldofLevels * 10) {
				LevSel++;
			} else {
				LevSel = 0 + WorldofLevels * 10;
			}
			break;

		case Canvas.FIRE:
			// UnlockNo holds the stored unlock level; FIRE starts level LevSel + 1 only when it is
			// unlocked, scrolling at 30.
			if (mGR.UnlockNo >= LevSel + 1) {
				mGR.mLevel = LevSel + 1;
				mGR.GameReset();
				M.GameScreen = M.GameStart;
				mGR.vx1 = -30;
			}
			break;
		}
	}

	/**
	 * Releasing any handled key stops the gun turning. Releasing FIRE fires a key shot if power
	 * was charged past 1 and no shot is out, using the angle from the last preview.
	 */
	public void HandleGamekeyRelease(int key, int gamekey) {
		switch (gamekey) {
		case Canvas.UP:
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		case Canvas.FIRE:
			mGR.mUP = false;
			mGR.mDown = false;
			if (mGR.mpower > 1 && !mGR.isOppChance) {
				mGR.isOppChance = true;
				isPlyrThrough = true;
				mGR.objno = mGR.mRand.nextInt(mGR.Img_Bomb.length);
				ballThroughtKey1(mGR.KeyAng, mGR.mpower);
				mGR.mpower = 0;
				mGR.StartCnt = 5;
				mGR.PathDis = 0;
			}
			break;
		case Canvas.LEFT:
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		case Canvas.RIGHT:
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		case Canvas.DOWN:
			mGR.mUP = false;
			mGR.mDown = false;
			break;
		}
	}

	/**
	 * Key repeat: UP and DOWN move the aim cursor by 5 pixels and refresh the preview. Holding FIRE
	 * charges mpower, starting at 8 and rising by 2 per repeat up to 30.
	 */
	public void HandleGamekeyRepeat(int key, int gamekey) {
		// x1 and y1 are read from the cursor before it moves, so the preview trails the cursor by
		// one 5-pixel step.
		x1 = x;
		y1 = y - M.intY;
		x2 = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
		y2 = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];
		switch (gamekey) {
		case Canvas.UP:
			if (!mGR.isOppChance) {
				mGR.StartCnt = 10;
				// mUP makes gameLogic turn the gun every frame until a key release clears it.
				mGR.mUP = true;
				mGR.mDown = false;
				y -= 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		case Canvas.LEFT:
			mGR.mDown = false;
			mGR.mUP = false;
			break;
		case Canvas.RIGHT:
			mGR.mDown = false;
			mGR.mUP = false;
			break;
		case Canvas.DOWN:
			if (!mGR.isOppChance) {
				mGR.StartCnt = 10;
				mGR.mDown = true;
				mGR.mUP = false;
				y += 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		case Canvas.FIRE:
			mGR.mDown = false;
			mGR.mUP = false;
			if (!mGR.isOppChance) {
				if (mGR.mpower == 0) {
					mGR.mpower = 8;
				} else {
					if (mGR.mpower == 30) {
					} else
						mGR.mpower += 2;
				}
			} else {
				mGR.mpower = 0;
			}
			break;
		}
	}

	/**
	 * A single key press clears any charge; UP and DOWN move the cursor 5 pixels and refresh the
	 * preview, and FIRE marks the shot as the player's. The '#' and '*' checks run for every key
	 * event.
	 */
	public void HandleGamekey(int key, int gamekey) {
		mGR.mpower = 0;
		x1 = x;
		y1 = y - M.intY;
		x2 = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
		y2 = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];
		switch (gamekey) {
		case Canvas.UP:
			if (!mGR.isOppChance) {
				y -= 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		case Canvas.DOWN:
			if (!mGR.isOppChance) {
				y += 5;
				CalulatePath(x1, y1, x2, y2);
			}
			break;
		case Canvas.FIRE:
			if (!mGR.isOppChance) {
				CalulatePath(x1, y1, x2, y2);
				isPlyrThrough = true;
			}
			break;
		}

		// '#' pauses the game
		if (key == Canvas.KEY_POUND) {
			M.GameScreen = M.GamePause;
			mGR.mMenuSel = 1;
		}
		// '*' toggles sound
		if (key == Canvas.KEY_STAR) {
			M.setValue = !M.setValue;
			if (M.setValue)
				mGR.sound = 0;
			else
				mGR.sound = 1;
		}

	}

	boolean intersectCircleRect(int circCenterX, int circCenterY, int radius,
			int RectX, int RectY, int RectDX, int RectDY) {
		// The rectangle is given by corner and size; the gap between centres on each axis is
		// compared with half the size plus the radius, so a circle off a corner can count.
		// Example: corner (0, 0), size 20 by 20 and radius 5: a centre at (24, 24) passes because
		// 14 <= 15 on both axes.
		if ((abs(circCenterX - (RectX + RectDX / 2)) <= RectDX / 2 + radius)
				&& (abs(circCenterY - (RectY + RectDY / 2)) <= RectDY / 2
						+ radius)) {
			return true;
		}
		return false;
	}

	int abs(int a) {
		return (a > 0) ? a : (-a);
	}

	/**
	 * The circles overlap when the integer distance is under r1 + r2; sqrt below returns the floor
	 * of the root.
	 */
	boolean cirInrSect(int x1, int y1, int r1, int x2, int y2, int r2) {
		int d = sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		if (d < r1 + r2) {
			return true;
		}
		return false;
	}

	/**
	 * Floor square root by trial upward from 2. Example: 10 stops at i 4 because 16 > 10, and
	 * returns 3; inputs under 3 return 1.
	 */
	int sqrt(int X) {
		if (X < 3)
			return 1;
		for (int i = 2; i <= (X / 2 + 1); i++) {
			if (X == i * i) {
				return i;
			} else if (X < i * i) {
				return i - 1;
			}
		}
		return X;
	}

	/**
	 * Circle/rectangle overlap test. CRX, CRY is the rectangle centre and
	 * CRDX, CRDY its half width/height; Xc, Yc, R is the circle.
	 */

	boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY,
			float Xc, float Yc, float R) {
		// Example: rectangle centre (100, 100), half sizes 20 and 30, radius 5; a circle centred
		// at (124, 100) overlaps because 24 <= 25.
		if ((Math.abs(Xc - CRX) <= CRDX + R)
				&& (Math.abs(Yc - CRY) <= CRDY + R))
			return true;
		return false;
	}

	/**
	 * Creates a new Random on each call; % 2 gives -1 for negative values, hence Math.abs, and
	 * then 0 gives false and 1 gives true.
	 */
	public boolean randomBoolean() {
		Random rand = new Random();
		int r;
		boolean b = true;
		r = rand.nextInt();
		r = Math.abs(r % 2);
		if (r < 1)
			b = false;
		return b;
	}

	/**
	 * World -1..1 to pixels 0..TX. Example: with TX 240, x 0.82 gives pixel 218.
	 */
	int XPos(float x) {
		return (int) ((1f + x) * mGR.TX / 2f);
	}

	/**
	 * World y 1 is the top row and -1 the bottom. Example: with TY 320, y -0.85 gives pixel 296.
	 */
	int YPos(float y) {
		return (int) ((1f - y) * mGR.TY / 2f);
	}

	/**
	 * Boxes given by corner and size; the strict comparisons mean boxes that only touch along an
	 * edge do not intersect.
	 */
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,
			float bx, float by, float bdx, float bdy) {
		if ((ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay))
			return true;
		return false;
	}

	/**
	 * True when the distance between centres is below the sum of the radii; circles that just
	 * touch do not count.
	 */
	boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2,
			double r2) {
		float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2)
				+ (cy1 - cy2) * (cy1 - cy2));
		if (bVectMag < r1 + r2) {
			return true;
		}
		return false;
	}

	/**
	 * Float form of the corner-and-size circle test above.
	 */
	boolean intersectCircleRect(float circCenterX, float circCenterY,
			float radius, float RectX, float RectY, float RectDX, float RectDY) {
		if (Math.abs(circCenterX - (RectX + RectDX / 2.0f)) <= RectDX / 2.0f
				+ radius
				&& Math.abs(circCenterY - (RectY + RectDY / 2.0f)) <= RectDY
						/ 2.0f + radius) {
			return true;
		}
		return false;
	}

	/**
	 * Draws the decimal digits of no from left to right, dx pixels apart starting at pixel x, at
	 * world y. Each character minus 48 indexes mTex_Font1, so a minus sign falls outside the array
	 * and is skipped.
	 */
	void drawNumberSmall(Graphics gl, int no, float x, float y) {
		float dx = mGR.mTex_Font1[0].getWidth();
		String strs = "" + no;
		for (int i = 0; i < strs.length(); i++) {
			int k = strs.charAt(i) - 48;
			if (k >= 0 && k < mGR.mTex_Font1.length)
				gl.drawImage(mGR.mTex_Font1[k], (int) (x + (i * dx)), YPos(y),
						Graphics.HCENTER | Graphics.VCENTER);

		}
	}
	/**
	 * array holds the five scores read for the score screen.
	 */
	int array[]=new int[6];
	int array1[]=new int[6];
	int tmp=0;
	
	/**
	 * Digits come from one strip image cut into ten equal cells, with the character minus 48
	 * choosing the cell; level select uses Img_Font2. Digit i sits i * (width - 5) / 10 pixels
	 * right of x. Example: a 100-pixel strip gives 10-pixel cells and digit offsets of 0, 9 and 19
	 * with integer division.
	 */
	void Draw_number(Graphics g, int str, int x, int y) {
		String strs = "" + str;
		
		for (int i = 0; i < strs.length(); i++) {
			int  k= strs.charAt(i);
			if (M.GameScreen == M.GameLevSel) {
				g.drawRegion(mGR.Img_Font2,
						((k - 48) * mGR.Img_Font2.getWidth() / 10), 0,
						mGR.Img_Font2.getWidth() / 10, mGR.Img_Font2
								.getHeight(), 0, x + ((i * (mGR.Img_Font2
								.getWidth() - 5)) / 10), y, Graphics.HCENTER
								| Graphics.VCENTER);
			} else {
				g.drawRegion(mGR.Img_Font, ((k - 48) * mGR.Img_Font.getWidth() / 10), 0,
						mGR.Img_Font.getWidth() / 10, mGR.Img_Font
								.getHeight(), 0, x + ((i * (mGR.Img_Font
								.getWidth() - 5)) / 10), y, Graphics.HCENTER
								| Graphics.VCENTER);
			}
		}
	}

	/**
	 * Draws with a top-left anchor at truncated pixel coordinates.
	 */
	public void DrawImage(Graphics g, Image img, float x, float Y) {
		g.drawImage(img, (int) x, (int) Y, 0);

	}

	/**
	 * Returns its argument unchanged.
	 */
	float getWidth(float width) {
		return width;
	}

	float getHeight(float Height) {
		return Height;
	}

	/**
	 * Rotates by angle degrees about the image centre into an image of the same size, using 8.8
	 * fixed point (sin and cos times 256, shifted back by 8). Each destination pixel is mapped
	 * back to a source pixel; sources out of range are clamped to the nearest edge, so the corners
	 * repeat border pixels. Alpha is kept. Example: 90 degrees gives isa 256 and ica 0, so srcx =
	 * my and srcy = -mx around the centre.
	 */
	public Image rotateImage(Image src, float angle) {
		int sw = src.getWidth();
		int sh = src.getHeight();
		int[] srcData = new int[sw * sh];

		src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
		int[] dstData = new int[sw * sh];
		double rads = (angle * Math.PI / 180);
		float sa = (float) Math.sin(rads);
		float ca = (float) Math.cos(rads);
		int isa = (int) (256.0f * sa);
		int ica = (int) (256.0f * ca);
		int srcx;
		int srcy;
		int mx, my;
		my = -(sh >> 1);
		for (int i = 0; i < sh; i++) {
			mx = -(sw >> 1);
			for (int j = 0; j < sw; j++) {
				// find source pixel that maps to [i][j]
				srcx = (mx * ica + my * isa) >> 8;
				srcy = (-mx * isa + my * ica) >> 8;
				srcx += sw >> 1;
				srcy += sh >> 1;
				if (srcx < 0) {
					srcx = 0;
				}
				if (srcy < 0) {
					srcy = 0;
				}
				if (srcx > sw - 1) {
					srcx = sw - 1;
				}
				if (srcy > sh - 1) {
					srcy = sh - 1;
				}
				dstData[j + i * sw] = srcData[srcx + srcy * sw];
				mx++;
			}
			my++;
		}
		return Image.createRGBImage(dstData, sw, sh, true);
	}
}
