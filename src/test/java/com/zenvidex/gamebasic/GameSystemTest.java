package com.zenvidex.gamebasic;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GameSystemTest {

	@Test
	public void mapsKeysAndTracksHeldOnes() {
		final List<Integer> seen = new ArrayList<Integer>();
		GameSystem system = new GameSystem();
		system.setGameModel(new GameBasic() {
			public void keyDown(int keycode) {
				seen.add(keycode);
			}
		}, false);
		system.keyDown(51); // W: up
		system.keyDown(38); // J: A
		system.keyDown(99); // unmapped
		assertEquals("[51, 38, 99]", seen.toString());
		assertTrue(system.isKeyPress(GameSystem.Key_Up | GameSystem.Key_A));
		system.keyUp(51);
		assertFalse(system.isKeyPress(GameSystem.Key_Up));
		assertTrue(system.isKeyPress(GameSystem.Key_A));
		system.pause(); // drops held keys
		assertFalse(system.isKeyPress(GameSystem.Key_A));
		system.isKeyOpen = false;
		system.keyDown(29);
		assertFalse(system.isKeyPress(GameSystem.Key_Left));
	}
}
