/*
 * Tile layer: each cell holds a block id in [0], where zero or below means no tile, and a second
 * value in [1] that is passed to BlockManager when drawing. The constructor drops the inherited
 * two-dimensional grid and allocates its own [line][column][2] array from the MapMessage sizes,
 * and setMapArrayData can swap in a loaded one. Paint draws only the cells that overlap the stage.
 * The collision checks, active only when isDecorate is false, treat any non-zero id as solid.
 */
package com.zenvidex.map;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.sprite.Enemy;
import com.zenvidex.util.Ftool;
import com.zenvidex.util.SysLog;

public class LayoutMapData extends LayoutMap {

    private BlockManager blockManager;
    public int[][][] MapArray;

    public LayoutMapData(FairyMap map, String LayoutName, BlockManager blockManager) {
        super(map);
        // The base grid is not used here; this class's own MapArray hides it.
        super.MapArray = null;
        this.blockManager = blockManager;
        this.LayoutName = LayoutName;
        MapArray = new int[MapMessage.MAPLINE][MapMessage.MAPROW][2];
    }

    public void setMapArrayData(int[][][] mapData) {
        MapArray = mapData;
    }

    /**
     * The visible range is computed in cells from the map offset, with one extra cell at the far
     * ends to cover partial tiles, then clamped to the grid; the end bounds are exclusive. For
     * example, with map.x -100, BlockWidth 32 and StageWidth 800, initRow is (int)3.125 = 3 and
     * endRow is (int)(900/32 + 1) = 29, so columns 3 to 28 are drawn. Negative ids are skipped
     * here, though collision counts them.
     */
    @Override
    public void Paint(Graphics g) {
        // only draw the cells that fall inside the stage
        int initRow = (int) ((0.0F - map.x) / BlockWidth);
        int initLine = (int) ((0.0F - map.y) / BlockHeight);

        int endRow = (int) ((Const.StageWidth - map.x) / BlockWidth + 1.0F);
        int endLine = (int) ((Const.StageHeight - map.y) / BlockHeight + 1.0F);
        if (initRow < 0) {
            initRow = 0;
        }
        if (endRow > MapRow) {
            endRow = MapRow;
        }
        if (initLine < 0) {
            initLine = 0;
        }
        if (endLine > MapLine) {
            endLine = MapLine;
        }
        for (int i = initLine; i < endLine; i++) {
            for (int j = initRow; j < endRow; j++) {
                int Id = MapArray[i][j][0];
                if (Id > 0) {
                    blockManager.DrawBlock(g, Id, j, i, MapArray[i][j][1]);
                }
            }
        }
    }

    /**
     * Writes flag as the block id and leaves slot [1] as it was.
     */
    @Override
    public void setMapArray(int x, int y, int flag) {
        MapArray[y][x][0] = flag;
    }

    /**
     * Uses the same range and scan as the base version, reading slot [0] and returning null while
     * isDecorate is true.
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

    /**
     * cellX is the column and cellY the line; out-of-range values throw an index exception.
     */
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
