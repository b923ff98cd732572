/*
 * Holds one map layer as a grid of integer cells, indexed [line][row] with y first, and sized from
 * the static values in MapMessage when it is built. The cells are filled by loadData from a stream
 * or by the setMapArray overloads, and a non-zero cell counts as occupied. collidesWith maps an
 * enemy's collision box onto the cells it covers and reports the first occupied one. Subclasses
 * replace the grid with their own arrays and supply painting and the single-cell test, which here
 * do nothing or return false.
 */
package com.zenvidex.map;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.sprite.Enemy;
import com.zenvidex.util.Ftool;
import com.zenvidex.util.SysLog;

import java.io.DataInputStream;

public class LayoutMap {

    public static final byte LAYOUT_DATA = 1;
    public static final byte LAYOUT_LOGIC = 2;
    public static final byte LAYOUT_SPRITE = 3;
    public static final byte LAYOUT_ACTION = 4;

    public int MapRow;
    public int MapLine;
    public int BlockWidth;
    public int BlockHeight;
    public int[][] MapArray;
    public boolean isDecorate;
    public String LayoutName;
    public boolean isShowMap;
    public FairyMap map;

    /**
     * MapMessage must already hold the grid sizes. The array is allocated [MapLine][MapRow], so
     * with the default zeros it is empty.
     */
    public LayoutMap(FairyMap Map) {
        this.MapRow = 0;
        this.MapLine = 0;
        this.BlockWidth = 0;
        this.BlockHeight = 0;
        this.isDecorate = true;
        this.LayoutName = "";
        this.isShowMap = true;

        this.map = Map;
        setMapRowLine(MapMessage.MAPROW, MapMessage.MAPLINE);
        setBlockSize(MapMessage.BlockWidth, MapMessage.BlockHeight);

        MapArray = new int[MapLine][MapRow];
    }

    /**
     * Reads the line count, then the row count, then the cells line by line as ints. MapRow and
     * MapLine are left unchanged, so loops bounded by them assume the stream matches those sizes.
     * A read failure is printed and swallowed, and by then the field already refers to the new,
     * partly filled array.
     */
    public void loadData(DataInputStream dis) {
        try {
            int Line = dis.readInt();
            int Row = dis.readInt();
            MapArray = new int[Line][Row];
            for (int i = 0; i < Line; i++) {
                for (int j = 0; j < Row; j++) {
                    MapArray[i][j] = dis.readInt();
                }
            }
            setMapArray(MapArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBlockSize(int BlockWidth, int BlockHeight) {
        this.BlockWidth = BlockWidth;
        this.BlockHeight = BlockHeight;
    }

    public void setMapRowLine(int Row, int Line) {
        MapRow = Row;
        MapLine = Line;
    }

    public void setMapArray(int[][] data) {
        this.MapArray = data;
    }

    /**
     * x is the column and y the line, hence the swapped index order.
     */
    public void setMapArray(int x, int y, int flag) {
        MapArray[y][x] = flag;
    }

    /**
     * Does nothing here; the layers that store two values per cell override it.
     */
    public void setMapArray(int x, int y, int level, int flag) {
    }

    /**
     * Zeroes the MapLine by MapRow region of whatever array is passed in, not necessarily this
     * layer's own.
     */
    public void ClearAllData(int[][] MapArray) {
        int i, j;
        for (i = 0; i < MapLine; i++) {
            for (j = 0; j < MapRow; j++) {
                MapArray[i][j] = 0;
            }
        }
    }

    public void Paint(Graphics g) {

    }

    /**
     * Box edges are taken in screen space (position plus map offset), so subtracting map.x and
     * map.y gives map-local pixels. The -1 on the far edges keeps a box that ends exactly on a
     * cell border out of the next cell. For example, with BlockWidth 32, a box from local x 10 to
     * 64 gives endx 63, so it covers columns 0 to 1. Returns {line, column} of the first occupied
     * cell, scanning column by column, or null when no cell is hit or the box lies off the map.
     */
    public int[] collidesWith(Enemy enemy) {
        int ex = (int) (enemy.Pos.x + enemy.CArea.x + map.x);
        int ey = (int) (enemy.Pos.y + enemy.CArea.y + map.y);
        int ew = (int) (ex + enemy.CArea.width);
        int eh = (int) (ey + enemy.CArea.height);
        if (Ftool.intersectRect(ex, ey, ew, eh, map.x, map.y, map.x + map.MapWidth, map.y + map.MapHeight)) {
            int StartRow = Math.max(0, (int) ((ex - map.x) / BlockWidth));
            int StartLine = Math.max(0, (int) ((ey - map.y) / BlockHeight));
            int endx = (int) (ew - map.x - 1);
            int endRow;
            // Clamp so a box hanging past any edge cannot index beyond the grid.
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
            // return the first occupied cell as {line, row}
            for (int i = StartRow; i <= endRow; i++) {
                for (int j = StartLine; j <= endLine; j++) {
                    if (MapArray[j][i] != 0) {
                        return new int[]{j, i};
                    }
                }
            }
        } else {
            SysLog.Loge("the role not in map Rect" + ex + "  " + ey + "  " + ew + "  " + eh + "  " + map.x + "  "
                    + map.y + "  " + (map.x + map.MapWidth) + "  " + (map.y + map.MapHeight));
        }
        return null;
    }

    /**
     * Occupancy test for one cell; the base layer reports none.
     */
    public boolean collidesWith(int cellX, int cellY) {
        return false;
    }

    public void setDecorate(boolean isDecorate) {
        this.isDecorate = isDecorate;
    }

}
