/*
 * Sprite layer with the same cell format as the action layer: slot [0] is a one-based frame
 * number, with zero meaning empty, and slot [1] indexes the player array. Its own
 * three-dimensional MapArray hides the base grid, so setMapArray(int[][][]) and setPlayer are
 * needed before Paint. Paint draws every non-empty cell, and the collision checks run only while
 * isDecorate is false.
 */
package com.zenvidex.map;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.sprite.BlockSprite;
import com.zenvidex.sprite.Enemy;
import com.zenvidex.util.Ftool;
import com.zenvidex.util.SysLog;

public class LayoutMapSprite extends LayoutMap {

	private FairyPlayer[] player;
	public int[][][] MapArray;

	public LayoutMapSprite(FairyMap map, String LayoutName) {
		super(map);
		this.LayoutName = LayoutName;
	}

	public void setPlayer(FairyPlayer[] player) {
		this.player = player;
	}

	public void setMapArray(int[][][] data) {
		this.MapArray = data;
	}

	public void loadData(BlockSprite[] sprite) {

	}

	@Override
	public void Paint(Graphics g) {
		for (int i = 0; i < MapLine; i++) {
			for (int j = 0; j < MapRow; j++) {
				if (MapArray[i][j][0] != 0) {
					DrawSprite(g, j, i, MapArray[i][j]);
				}
			}
		}
	}

	private void DrawSprite(Graphics g, int col, int row, int[] Data) {
		if (Data[0] != 0) {
			int centerX = BlockWidth * col + BlockWidth / 2;
			int centerY = BlockHeight * row + BlockHeight / 2;
			player[Data[1]].getFrame(Data[0] - 1).paint(g, centerX + map.x,
					centerY + map.y);
		}
	}


	/**
	 * Returns {line, column} of the first cell with a non-zero frame, scanning columns left to
	 * right and lines top to bottom within each column.
	 */
	@Override
	public int[] collidesWith(Enemy enemy) {
		if (!isDecorate) {
			int ex = (int) (enemy.Pos.x + enemy.CArea.x + map.x);
			int ey = (int) (enemy.Pos.y + enemy.CArea.y + map.y);
			int ew = (int) (ex + enemy.CArea.width);
			int eh = (int) (ey + enemy.CArea.height);
			if (Ftool.intersectRect(ex, ey, ew, eh, map.x, map.y, map.x
					+ map.MapWidth, map.y + map.MapHeight)) {
				int StartRow = Math.max(0, (int) ((ex - map.x) / BlockWidth));
				int StartLine = Math.max(0, (int) ((ey - map.y) / BlockHeight));
				int endx = (int) (ew - map.x - 1);
				int endRow;
				if (endx / BlockWidth >= MapRow) {
					endRow = MapRow - 1;
				} else {
					endRow = endx / BlockWidth;
				}
				int endy = (int) (eh - map.y - 1);
				int endLine;
				if (endy / BlockHeight >= MapLine) {
					endLine = MapLine - 1;
				} else {
					endLine = endy / BlockHeight;
				}
				for (int i = StartRow; i <= endRow; i++) {
					for (int j = StartLine; j <= endLine; j++) {
						if (MapArray[j][i][0] != 0) {
							return new int[] { j, i };
						}
					}
				}
			} else {
				SysLog.Loge("the role not in map Rect " + ex + "  " + ey
						+ "  " + ew + "  " + eh + "  " + map.x + "  " + map.y
						+ "  " + (map.x + map.MapWidth) + "  "
						+ (map.y + map.MapHeight));
			}
		}
		return null;
	}

	/**
	 * flag is not used; the cell becomes empty, with slot [1] set to 1.
	 */
	@Override
	public void setMapArray(int x, int y, int flag) {
		MapArray[y][x][0] = 0;
		MapArray[y][x][1] = 1;
	}

	/**
	 * level becomes the frame number and flag the animation index.
	 */
	@Override
	public void setMapArray(int x, int y, int level, int flag) {
		MapArray[y][x][0] = level;
		MapArray[y][x][1] = flag;
	}

	@Override
	public boolean collidesWith(int cellX, int cellY) {
		if (!isDecorate) {
			if (MapArray[cellY][cellX][0] != 0) {
				return true;
			}
		}
		return false;
	}
}
