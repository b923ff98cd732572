package com.zenvidex.bricks;

import com.zenvidex.Main.GameConst;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.Ftool;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A falling piece: a 3x3 grid laid out after the mask tem<id>. Ids below 8 give each cell its own
 * normal color 1-7; 8, 9 and 10 are one prop of that color and 11 one stone.
 */
public class Bricks extends GameConst implements Cloneable {
	// GameConst has no tem11: the stone is one cell like the props
	private static final boolean[][][] tem = { tem0, tem1, tem2, tem3, tem4,
			tem5, tem6, tem7, tem8, tem9, tem10 };

	public Block[][] block = new Block[BALL_ROW][BALL_LINE];
	public int brickId;
	private FairyPlayer player;

	public Bricks(FairyPlayer player, int id) {
		this.player = player;
		brickId = id;
		// Ids at or past tem.length, such as 11, borrow the single-cell mask at PROPS_S.
		boolean[][] mask = tem[id < tem.length ? id : PROPS_S];
		for (int i = 0; i < BALL_ROW; i++) {
			for (int j = 0; j < BALL_LINE; j++) {
				if (mask[i][j]) {
					// At PROPS_L and above the id itself is the color, shared by every cell; lower
					// ids draw a separate random color for each cell.
					int color = id >= PROPS_L ? id : Ftool.GetRandomInt(1, 7);
					block[i][j] = new Block(player, (byte) color);
				}
			}
		}
	}

	public Object clone() {
		Bricks bricks = null;
		try {
			// Cloneable is implemented, so the catch is not reached. The shallow copy would share
			// block, which is replaced below.
			bricks = (Bricks) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		bricks.block = new Block[BALL_ROW][BALL_LINE];
		for (int i = 0; i < BALL_ROW; i++) {
			for (int j = 0; j < BALL_LINE; j++) {
				if (block[i][j] != null) {
					// Only the color is copied; cell and position start fresh in the clone.
					bricks.block[i][j] = new Block(player, block[i][j].color);
				}
			}
		}
		return bricks;
	}

	// The rotate: each cell, in row order, takes the color of the cell before it and the first
	// takes the last one's; the shape stays.
	public void checkColor() {
		// Example: colors 1, 2, 3 in row order become 3, 1, 2.
		Block[] cells = new Block[BALL_ROW * BALL_LINE];
		int size = 0;
		for (int i = 0; i < BALL_ROW; i++) {
			for (int j = 0; j < BALL_LINE; j++) {
				if (block[i][j] != null) {
					cells[size++] = block[i][j];
				}
			}
		}
		// A piece with no cells has nothing to rotate.
		if (size == 0) {
			return;
		}
		byte color = cells[size - 1].color;
		for (int k = size - 1; k > 0; k--) {
			cells[k].color = cells[k - 1].color;
		}
		cells[0].color = color;
	}

	/**
	 * Each cell in row order as one byte: 0 when empty, else its color.
	 */
	public void SaveData(DataOutputStream dos) throws Exception {
		for (int i = 0; i < BALL_ROW; i++) {
			for (int j = 0; j < BALL_LINE; j++) {
				// Empty is written as 0, so a block of color 0 would load back as an empty cell.
				// BALL_ROW * BALL_LINE bytes in all.
				dos.writeByte(block[i][j] == null ? 0 : block[i][j].color);
			}
		}
	}

	public void LoadData(DataInputStream dis) throws Exception {
		for (int i = 0; i < BALL_ROW; i++) {
			for (int j = 0; j < BALL_LINE; j++) {
				byte color = dis.readByte();
				// Every cell is replaced from the stream; the mask of brickId is not consulted.
				block[i][j] = color == 0 ? null : new Block(player, color);
			}
		}
	}
}
