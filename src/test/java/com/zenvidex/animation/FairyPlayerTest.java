package com.zenvidex.animation;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

import java.io.File;

import org.junit.Test;

public class FairyPlayerTest {

	/**
	 * engine/walker.ani: no images or modules; frames 0 and 1 with one rect each; actions "stand"
	 * (frame 0) and "walk" (offset 5,-6, scale 2 x 0.5, rotation 90, steps frame 0 for 3 ticks and
	 * frame 1 for 2).
	 */
	@Test
	public void readsActionsAndFramesAndSharesThemThroughTheCache() {
		Gdx.files = new LwjglFiles();
		// Removed first so the file is read, not a copy cached by an earlier test.
		FairyPlayer.vPlayer.remove("engine/walker.ani");
		// Given without ".ani"; the same cache entry is reached with it below.
		FairyPlayer player = new FairyPlayer("engine/walker");
		FairyAction walk = player.getAction(1);
		assertEquals(5, walk.offsetx);
		assertEquals(-6, walk.offsety);
		assertEquals(2f, walk.ScaleX, 0);
		assertEquals(0.5f, walk.ScaleY, 0);
		// The rotation of 90 in the file reads back negated.
		assertEquals(-90, walk.rotate);
		// Each step is {frame, ticks}.
		assertArrayEquals(new short[][] { { 0, 3 }, { 1, 2 } }, walk.framedata);
		// Actions hold the player's own frame objects, not copies.
		assertSame(player.getFrame(1), walk.getFrame(1));
		assertEquals(0, player.getFrame(1).ModuleSize);
		assertEquals(10, player.getFrame(1).getRectangle(0).x, 0);
		assertEquals(40, player.getFrame(1).getRectangle(0).height, 0);

		FairyPlayer cached = new FairyPlayer("engine/walker.ani");
		assertSame(walk, cached.getAction(1));
		assertEquals(2, cached.getFrameCount());
		assertEquals(2, cached.getActionCount());
	}

	@Test
	public void cacheKeepsNoFailedLoadAndDisposeDropsTheSharedEntry() throws Exception {
		Gdx.files = new LwjglFiles();
		File empty = File.createTempFile("broken", ".ani");
		empty.deleteOnExit();
		// The empty file fails to read and is not cached, so a later load tries again.
		new FairyPlayer(empty.getPath()); // the first read fails
		assertFalse(FairyPlayer.vPlayer.containsKey(empty.getPath()));

		FairyPlayer.vPlayer.remove("engine/walker.ani");
		new FairyPlayer("engine/walker");
		// Disposing any instance of the file drops its cache key.
		new FairyPlayer("engine/walker").dispose(); // not the cached instance, but shares its arrays
		assertFalse(FairyPlayer.vPlayer.containsKey("engine/walker.ani"));
	}
}
