/*
 * Runs the title screen. It picks a language-specific sprite file, takes its button hit areas from
 * the rectangles of frame 0, and draws each button each frame, with a pressed look for the button
 * touched last. Touch-down records which button is pressed, and touch-up runs that button's action
 * and clears the press. Settings and the current level are kept in a small config file, and story
 * progress is kept in a separate data file, both on external storage.
 */
package com.zenvidex.Main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.gamebasic.GameBasic;
import com.zenvidex.sound.FairyMusic;
import com.zenvidex.sound.FairySound;
import com.zenvidex.util.FRect;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameCover extends GameBasic {
	/**
	 * Set by the constructor, so it refers to the most recently constructed cover.
	 */
	public static GameCover instance;

	/**
	 * These paths are resolved against external storage through Gdx.files.external.
	 */
	public static final String FileName = "/dipper/naturepark/StoryGame.dat";

	public static final String RootSuff = "/dipper/naturepark/";

	public static final String FileConfig = "/dipper/naturepark/config.dat";

	private GameInit gameInit;

	public FairyPlayer cover;

	public FRect coverRect[];

	public FRect storyRect[];

	public FRect listRect[];

	public FRect setRect[];

	private FairyPlayer block;

	public static final byte GAME_COVER = 0;

	private byte state = GAME_COVER;

	private int drawPro = 0;

	/**
	 * Index into coverRect of the button under the last touch-down, or -1 when none. render uses
	 * it to choose the pressed drawing, and touchUIUp resets it.
	 */
	private int pushButId = -1;

	public boolean isShowTip = false;

	private int butAlphaIndex = 0;

	private boolean[][] seleBrick = new boolean[4][4];

	private int selectIndex = -1;

	private int showTimes = 0;

	/**
	 * Starts at 1 and is replaced by LoadConfig when the config file can be read.
	 */
	private int currentLevel = 1;

	public GameCover(GameInit gameInit) {
		instance = this;
		this.gameInit = gameInit;
		GameInit.handler.getSystemLanguage();
		System.out.println(Const.lan);
		// Const.CN_ZH and Const.CN_TW load a separate cover sprite file. Both files must hold the
		// same frame layout, since frames 0 to 28 are read by index.
		if (Const.lan == Const.CN_ZH || Const.lan == Const.CN_TW)
			cover = new FairyPlayer(Const.SpritePath + "covercn.ani", false);
		else
			cover = new FairyPlayer(Const.SpritePath + "cover.ani", false);
		// render and touchUIUp index coverRect 0 to 6, so frame 0 of the cover sprite must define
		// at least seven rectangles.
		coverRect = cover.getFrame(0).getRectangles();
		storyRect = cover.getFrame(1).getRectangles();
		listRect = cover.getFrame(2).getRectangles();
		setRect = cover.getFrame(25).getRectangles();
		block = new FairyPlayer(Const.SpritePath + "Block", false);
		// Restores the level and the music and sound flags before the music starts, and also calls
		// initSdk even if reading fails.
		LoadConfig();
		GameInit.instance.playMusic(0);
	}

	@Override
	public void create() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void render(Graphics g) {
		switch (state) {
		case GAME_COVER:
			cover.getFrame(0).paint(g);

			// Buttons 0 and 1 show a press by drawing the same frame at 95% scale around the
			// rectangle centre.
			if (pushButId == 0)
				cover.getFrame(3).paint(g, coverRect[0].CentleX(),
						coverRect[0].CentleY(), 0.95f, 0.95f, 0, true);
			else
				cover.getFrame(3).paint(g, coverRect[0].CentleX(),
						coverRect[0].CentleY(), 1.0f, 1.0f, 0, true);
			if (pushButId == 1)
				cover.getFrame(4).paint(g, coverRect[1].CentleX(),
						coverRect[1].CentleY(), 0.95f, 0.95f, 0, true);
			else
				cover.getFrame(4).paint(g, coverRect[1].CentleX(),
						coverRect[1].CentleY(), 1.0f, 1.0f, 0, true);
			// Buttons 3 and 4 show a press by switching to the next frame (20 or 22) at full
			// scale.
			if (pushButId == 3)
				cover.getFrame(20).paint(g, coverRect[3].CentleX(),
						coverRect[3].CentleY(), 1.0f, 1.0f, 0, true);
			else
				cover.getFrame(19).paint(g, coverRect[3].CentleX(),
						coverRect[3].CentleY(), 1.0f, 1.0f, 0, true);
			if (pushButId == 4)
				cover.getFrame(22).paint(g, coverRect[4].CentleX(),
						coverRect[4].CentleY(), 1.0f, 1.0f, 0, true);
			else
				cover.getFrame(21).paint(g, coverRect[4].CentleX(),
						coverRect[4].CentleY(), 1.0f, 1.0f, 0, true);
			// Frame 12 is drawn while music is on and frame 13 while it is off, so the icon
			// follows FairyMusic.MusicFlag and not the press state.
			if (!FairyMusic.MusicFlag)
				cover.getFrame(13).paint(g, coverRect[2].CentleX(),
						coverRect[2].CentleY(), 1.0f, 1.0f, 0, true);
			else
				cover.getFrame(12).paint(g, coverRect[2].CentleX(),
						coverRect[2].CentleY(), 1.0f, 1.0f, 0, true);
			if (pushButId == 5) {
				cover.getFrame(26).paint(g, coverRect[5].CentleX(),
						coverRect[5].CentleY(), 0.8f, 0.8f, 0, true);
			} else {
				cover.getFrame(26).paint(g, coverRect[5].CentleX(),
						coverRect[5].CentleY(), 0.8f, 0.8f, 0, true);
				// pulsing highlight drawn over the button
				butAlphaIndex = butAlphaIndex + 1 > GameConst.butAlpha.length - 1 ? 0
						: butAlphaIndex + 1;
				// The index advances before it is read, so the first value drawn is butAlpha[1]
				// (0.15). After index 40 it returns to 0, giving a 41-frame pulse. A blue-tinted
				// copy is drawn over the base frame at that alpha.
				g.setColor(0.5f, 0.5f, 1, GameConst.butAlpha[butAlphaIndex]);
				cover.getFrame(26).paint(g, coverRect[5].CentleX(),
						coverRect[5].CentleY(), 0.8f, 0.8f, 0, true);
				// Restores opaque white so that later draws are not tinted or faded.
				g.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
				// When not pressed, button 6 uses the paint overload that takes no scale
				// arguments.
				if (pushButId == 6) {
					cover.getFrame(28).paint(g, coverRect[6].CentleX(),
							coverRect[6].CentleY(), 0.95f, 0.95f, 0, true);
				} else
					cover.getFrame(28).paint(g, coverRect[6].CentleX(),
							coverRect[6].CentleY());

			break;
		}
	}

	@Override
	public void renderUI(Graphics g) {
	}

	@Override
	public void Logic() {
	}

	private void DrawCover(Graphics g) {
		
	}

	@Override
	public boolean touchUIDown(float x, float y) {
		switch (state) {
		case GAME_COVER:
			// The first rectangle in index order that contains the point becomes the pressed
			// button, and true consumes the event. Returns false if no rectangle is hit.
			for (int i = 0; i < coverRect.length; i++)
				if (coverRect[i].contains(x, y)) {
					pushButId = i;
					return true;
				}

			break;
		}
		return false;
	}

	@Override
	public boolean touchUIUp(float x, float y) {

		switch (state) {
		case GAME_COVER:
			// The action depends on where the touch is released, not on which button was pressed,
			// and rectangles are tested in order 0 to 6. Both buttons 0 and 1 call LoadData, and
			// button 0 also zeroes drawPro first.
			if (coverRect[0].contains(x, y)) {
				
				drawPro = 0;
				LoadData();

			} else if (coverRect[1].contains(x, y)) {
				LoadData();
			} else if (coverRect[2].contains(x, y)) {
				// Music and sound are switched together. Turning them off stops everything
				// playing, turning them on restarts track 0, and SaveConfig then stores the new
				// flags.
				if (FairyMusic.MusicFlag) {
					FairyMusic.StopMusicAll();
					FairySound.StopSoundAll();
					FairyMusic.MusicFlag = false;
					FairySound.SoundFlag = false;
				} else {
					FairyMusic.MusicFlag = true;
					FairySound.SoundFlag = true;
					GameInit.instance.playMusic(0);
				}
				SaveConfig();
			} else if (coverRect[3].contains(x, y)) {
				GameInit.handler.handleShowRate();
			} else if (coverRect[4].contains(x, y)) {
				GameInit.handler.handleShowShare();
			} else if (coverRect[5].contains(x, y)) {
			} else if (coverRect[6].contains(x, y))
				GameInit.handler.handlePromote();
			break;
		}
		pushButId = -1;
		return false;
	}

	@Override
	public boolean touchUIDragged(float x, float y) {
		return false;
	}

	@Override
	public void keyDown(int keycode) {
		// Back on the cover screen requests a full-screen ad and then exits.
		if (keycode == Keys.BACK && state == GAME_COVER) {
			GameInit.handler.handleShowFullAd(true);
			GameInit.handler.handleExit();
		}
	}

	@Override
	public void keyUp(int keycode) {
	}

	/**
	 * showTimes counts every call, including calls that set the same state again.
	 */
	public void setState(byte value) {
		this.state = value;
		showTimes++;
	}

	public void showTip(int id) {
	
	}

	public void checkShowMissionTip(int moneylist) {
		
	}

	/**
	 * Writes the config before the story data. Each save checks external storage on its own.
	 */
	public void addLevel(int level) {
		
		SaveConfig();
		SaveData(false);
	}

	public void SaveData(boolean isnextLoad) {
		// Without external storage, the user gets a toast and nothing is written. Otherwise the
		// directory is created if needed, the file is overwritten with write(false), and the game
		// object writes its own data. Errors are printed and the stream is closed in finally.
		if (!Gdx.files.isExternalStorageAvailable()) {
			GameInit.handler.showToast("SdCard does not exist!");
			return;
		}
		DataOutputStream dos = null;
		try {
			if (!Gdx.files.external(RootSuff).exists())
				Gdx.files.external(RootSuff).mkdirs();
			dos = new DataOutputStream(Gdx.files.external(FileName).write(
					false));
			gameInit.game.SaveData(dos);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * The game model is switched and cleared before reading. If the file is missing or unreadable,
	 * the exception is printed and the game stays cleared.
	 */
	public void LoadData() {
		gameInit.setGameModel(gameInit.game,false);
		gameInit.game.clear();
		DataInputStream din = null;
		try {

			din = new DataInputStream(Gdx.files.external(FileName).read());
			gameInit.game.LoadData(din);

		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (din != null) {
				try {
					din.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void SaveConfig() {
		if (!Gdx.files.isExternalStorageAvailable()) {
			GameInit.handler.showToast("SdCard does not exist!");
			return;
		}
		DataOutputStream dos = null;
		try {
			if (!Gdx.files.external(RootSuff).exists())
				Gdx.files.external(RootSuff).mkdirs();
			dos = new DataOutputStream(Gdx.files.external(FileConfig).write(false));
			// The field order here (a leading true, the level, music, sound) must match the reads
			// in LoadConfig.
			dos.writeBoolean(true);
			dos.writeInt(currentLevel);
			dos.writeBoolean(FairyMusic.MusicFlag);
			dos.writeBoolean(FairySound.SoundFlag);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public void LoadConfig() {
		DataInputStream din = null;
		try {
			din = new DataInputStream(Gdx.files.external(FileConfig).read());
			// The leading boolean is read only to advance past it. If reading fails partway, the
			// fields read before the failure keep their new values and the rest keep their old
			// ones.
			din.readBoolean();
			currentLevel=din.readInt();
			FairyMusic.MusicFlag = din.readBoolean();
			FairySound.SoundFlag = din.readBoolean();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (din != null) {
				try {
					din.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Runs whether or not the config was read.
		GameInit.handler.initSdk();

	}

	public void toCopyRight() {
	}

}
