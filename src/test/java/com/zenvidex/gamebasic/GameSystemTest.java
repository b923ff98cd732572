/*
 * Checks GameSystem's key handling and RenderEffect's first flash. Every key reaches the game
 * model, mapped or not. Held mapped keys show as bits in isKeyPress, and pause or a closed key
 * switch leaves none held. The flash test reads the private alpha index through reflection.
 */
package com.zenvidex.gamebasic;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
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
		// libGDX key codes: 51 is W, 38 is J, 29 is A.
		system.keyDown(51); // W: up
		system.keyDown(38); // J: A
		system.keyDown(99); // unmapped
		assertEquals("[51, 38, 99]", seen.toString());
		// isKeyPress takes a mask; both bits are held here.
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

	@Test
	public void flashWithARateNotDividingTheTableStaysInIt() throws Exception {
		RenderEffect effect = new RenderEffect();
		// Stepping by 3 from 0 gives 18 and then 21, one past the last of the 21 entries.
		effect.openFlash1(null, 3, -1);
		Field alpha = RenderEffect.class.getDeclaredField("Flash1CurrentAlpha");
		alpha.setAccessible(true);
		for (int i = 0; i < 10; i++) {
			effect.Logic();
			assertTrue(alpha.getInt(effect) <= 20); // the last of the 21 alpha entries
		}
	}
}
