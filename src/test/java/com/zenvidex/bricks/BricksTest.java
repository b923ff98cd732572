/*
 * Tests the falling piece and its cells: checkColor's rotation of colors, a SaveData and LoadData
 * round trip, a falling Block's flight under gravity, and the one-cell prop and stone. Every piece
 * is built with a null player, and no test paints one.
 */
package com.zenvidex.bricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

import com.zenvidex.Const.Const;

public class BricksTest {

	@Test
	public void checkColorTurnsColorsRoundTheCells() {
		// Colors are set by hand to replace the random ones.
		Bricks brick = new Bricks(null, 1); // the vertical three in column 1
		brick.block[0][1].color = 1;
		brick.block[1][1].color = 2;
		brick.block[2][1].color = 3;
		brick.checkColor();
		// Row order 1, 2, 3 becomes 3, 1, 2: the last cell's color moves to the first.
		assertEquals(3, brick.block[0][1].color);
		assertEquals(1, brick.block[1][1].color);
		assertEquals(2, brick.block[2][1].color);
		assertNull(brick.block[0][0]);
		assertNull(brick.block[2][2]);
	}

	@Test
	public void savedPieceLoadsBackCellForCell() throws Exception {
		// Piece 4's colors are random, so the loaded cells are compared with the saved ones, not
		// with fixed values.
		Bricks saved = new Bricks(null, 4);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		saved.SaveData(new DataOutputStream(out));
		// LoadData replaces all nine cells, whatever mask piece 0 had.
		Bricks loaded = new Bricks(null, 0);
		loaded.LoadData(new DataInputStream(new ByteArrayInputStream(out.toByteArray())));
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if (saved.block[i][j] == null) {
					assertNull(loaded.block[i][j]);
				} else {
					assertEquals(saved.block[i][j].color, loaded.block[i][j].color);
				}
			}
		}
	}

	@Test
	public void fallingBlockRisesFallsAndDiesBelowStage() {
		Block block = new Block(null, (byte) 2);
		block.setPosition(100, 100);
		block.setState((byte) 1);
		// Gravity adds 1 per tick: y goes 92, 85, 79 and so on, down to 64 after eight ticks while
		// the speed reaches 0, then grows.
		block.setSpeed(1, -8);
		block.Logic();
		assertTrue(block.Pos.y < 100);
		assertEquals(101, block.Pos.x, 0.001f);
		float top = block.Pos.y;
		for (int i = 0; i < 20; i++) {
			top = Math.min(top, block.Pos.y);
			block.Logic();
		}
		// After 21 ticks y has passed its peak of 64 and is back at 142.
		assertTrue(block.Pos.y > top);
		assertFalse(block.isDead);
		// isDead is set on the tick that takes y past Const.StageHeight, which ends this loop.
		while (block.Pos.y <= Const.StageHeight) {
			block.Logic();
		}
		assertTrue(block.isDead);
	}

	@Test
	public void propAndStoneAreOneCellOfTheirColor() {
		// Both ids are at least PROPS_L, so each cell takes the id as its color; 11 has no mask of
		// its own and uses the PROPS_S one.
		for (int id : new int[] { 9, 11 }) {
			Bricks brick = new Bricks(null, id);
			int cells = 0;
			for (Block[] row : brick.block) {
				for (Block b : row) {
					if (b != null) {
						cells++;
						assertEquals(id, b.color);
					}
				}
			}
			assertEquals(1, cells);
		}
	}
}
