package com.zenvidex.bricks;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.Main.GameConst;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.sprite.BlockSprite;

/**
 * One 32x32 board cell. It is drawn with frame color of Block.ani; once set falling it flies
 * from its speed under gravity (state 1) and is dead below the stage.
 */
public class Block extends BlockSprite {
	/**
	 * Added to speedY on each Logic call. Example: speedY -3 moves y by -3, -2, -1, 0, +1, so the
	 * block rises 6 and then falls.
	 */
	private static final float GRAVITY = 1f;

	public byte color;
	private byte state;
	private float speedX, speedY;

	public Block(FairyPlayer player, byte color) {
		super(player);
		this.color = color;
	}

	// row and column of the board; Pos becomes the cell's point, where its frame is drawn
	public void setCell(int row, int column, float startX, float startY) {
		cellY = row;
		cellX = column;
		// Example: column 2 lands 2 * BlockWidth right of startX.
		Pos.x = column * GameConst.BlockWidth + startX;
		Pos.y = row * GameConst.BlockHeight + startY;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public void setSpeed(float speedX, float speedY) {
		this.speedX = speedX;
		this.speedY = speedY;
	}

	public void Logic() {
		// Only state 1 moves the block; in any other state it stays at its cell point.
		if (state != 1) {
			return;
		}
		Pos.x += speedX;
		Pos.y += speedY;
		speedY += GRAVITY;
		// y grows downward here: the block is dead once it passes StageHeight.
		if (Pos.y > Const.StageHeight) {
			isDead = true;
		}
	}

	public void Paint(Graphics g) {
		Paint(g, Pos.x, Pos.y);
	}

	public void Paint(Graphics g, float x, float y) {
		// color is used as the frame index, so every color must be a valid frame of player.
		player.getFrame(color).paint(g, x, y);
	}

	public void Paint(Graphics g, float x, float y, float scaleX, float scaleY) {
		player.getFrame(color).paint(g, x, y, scaleX, scaleY, 0, false);
	}
}
