/*
 * Layer whose cells each hold two ints: [0] is a one-based frame number, with zero meaning empty,
 * and [1] selects an animation from the player array. Its own three-dimensional MapArray hides the
 * base two-dimensional one, so inherited code such as ClearAllData and the stream loadData never
 * touches it. setPlayer and setMapArray(int[][][]) must both be called before Paint, which draws
 * every non-empty cell. Collision tests are skipped while isDecorate is true, which it is from
 * construction.
 */
package com.zenvidex.map;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.sprite.BlockSprite;
import com.zenvidex.sprite.Enemy;
import com.zenvidex.util.Ftool;
import com.zenvidex.util.SysLog;

public class LayoutMapAction extends LayoutMap {

    private FairyPlayer[] player;
    /**
     * Indexed [line][column][0..1].
     */
    public int[][][] MapArray;

    public LayoutMapAction(FairyMap map, String LayoutName) {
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


    /**
     * Walks the whole grid with no culling against the stage.
     */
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


    /**
     * Draws frame Data[0]-1 of animation Data[1], centred in the cell and shifted by the map
     * offset. For example, with BlockWidth 32, column 3 gives centerX 3*32+16 = 112 before map.x
     * is added.
     */
    private void DrawSprite(Graphics g, int col, int row, int[] Data) {
        if (Data[0] != 0) {
            int centerX = BlockWidth * col + BlockWidth / 2;
            int centerY = BlockHeight * row + BlockHeight / 2;
            player[Data[1]].getFrame(Data[0] - 1).paint(g, centerX + map.x, centerY + map.y);
        }
    }

    /**
     * Uses the same cell range and scan order as the base version, but reads slot [0] of each cell
     * and returns null outright while isDecorate is true.
     */
    @Override
    public int[] collidesWith(Enemy enemy) {
        if (!isDecorate) {
            int ex = (int) (enemy.Pos.x + enemy.CArea.x + map.x);
            int ey = (int) (enemy.Pos.y + enemy.CArea.y + map.y);
            int ew = (int) (ex + enemy.CArea.width);
            int eh = (int) (ey + enemy.CArea.height);
            if (Ftool.intersectRect(ex, ey, ew, eh, map.x, map.y, map.x + map.MapWidth, map.y + map.MapHeight)) {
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
                            return new int[]{j, i};
                        }
                    }
                }
            } else {
                SysLog.Loge("the role not in map Rect " + ex + "  " + ey + "  " + ew + "  " + eh + "  " + map.x + "  "
                        + map.y + "  " + (map.x + map.MapWidth) + "  " + (map.y + map.MapHeight));
            }
        }
        return null;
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

    /**
     * Ignores flag and empties the cell by zeroing the frame and setting slot [1] to 1.
     */
    @Override
    public void setMapArray(int x, int y, int flag) {
        MapArray[y][x][0] = 0;
        MapArray[y][x][1] = 1;
    }

    /**
     * Stores level as the frame number and flag as the animation index.
     */
    @Override
    public void setMapArray(int x, int y, int level, int flag) {
        MapArray[y][x][0] = level;
        MapArray[y][x][1] = flag;
    }

}
