/*
 * Builds a GameMain whose every animation is one generated .ani file without images. It checks
 * that pressing replay on the success screen restarts the game and keeps the chosen speed,
 * difficulty and mission, read back as the first three ints SaveData writes. The shared animation
 * cache and the sound switch are restored in finally, so later tests see them as before.
 */
package com.zenvidex.Main;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.zenvidex.Const.Const;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.sound.FairySound;

import org.junit.Test;

public class GameMainTest {

	/**
	 * The game's animations are stood in for by one without images: four frames with ten 10 x 10
	 * rects in a row from x 0, and five one-step actions.
	 */
	@Test
	public void replayKeepsTheChosenSpeedDifficultyAndMission() throws Exception {
		// Lets FairyPlayer read files without a running application.
		Gdx.files = new LwjglFiles();
		File ani = File.createTempFile("plain", ".ani");
		ani.deleteOnExit();
		DataOutputStream out = new DataOutputStream(new FileOutputStream(ani));
		out.writeByte(0);
		out.writeInt(0);
		out.writeInt(4);
		for (int f = 0; f < 4; f++) {
			out.writeShort(0);
			out.writeShort(10);
			// Each rect is x, y, width and height as shorts, x stepping by 10: 0, 10, 20 and so
			// on.
			for (int r = 0; r < 10; r++) {
				out.writeShort(r * 10);
				out.writeShort(0);
				out.writeShort(10);
				out.writeShort(10);
			}
		}
		// Five actions follow the frames, each one step long.
		out.writeInt(5);
		for (int a = 0; a < 5; a++) {
			out.writeUTF("a");
			out.writeShort(0);
			out.writeShort(0);
			out.writeFloat(1);
			out.writeFloat(1);
			out.writeInt(0);
			out.writeShort(1);
			out.writeShort(0);
			out.writeShort(1);
		}
		out.close();
		// Loaded once and cached under every name the game asks for, so GameMain's loads find it.
		FairyPlayer plain = new FairyPlayer(ani.getAbsolutePath());
		String[] names = { "scene", "Hero", "effect", "Block", "comb" };
		for (String name : names) {
			FairyPlayer.vPlayer.put(Const.SpritePath + name + ".ani", plain);
		}
		FairySound.SoundFlag = false;
		try {
			GameMain game = new GameMain(null);
			game.setDifficulty(3, 1, 5);
			game.setState(GameMain.GAMESUCCESS, false);
			// (15, 5) falls in the second rect, x 10 to 20, which the success screen takes as
			// replay.
			game.touchUIUp(15, 5); // the replay button, success rect 1
			ByteArrayOutputStream saved = new ByteArrayOutputStream();
			game.SaveData(new DataOutputStream(saved));
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(saved.toByteArray()));
			// Replay switches the state back to GAMERUN.
			assertEquals(GameMain.GAMERUN, game.state);
			// The three ints come back in the order given to setDifficulty.
			assertEquals(3, in.readInt());
			assertEquals(1, in.readInt());
			assertEquals(5, in.readInt());
		} finally {
			FairySound.SoundFlag = true;
			for (String name : names) {
				FairyPlayer.vPlayer.remove(Const.SpritePath + name + ".ani");
			}
			// The generated file's own cache entry is dropped as well.
			FairyPlayer.vPlayer.remove(ani.getAbsolutePath());
		}
	}
}
