/*
 * Logic layer that uses the inherited two-dimensional grid, where any non-zero value marks a
 * blocking cell while isDecorate is false. It ignores stream loading and draws nothing in Paint.
 * DrawLogicState outlines a single cell in a colour chosen by state.
 */
package com.zenvidex.map;

import com.badlogic.gdx.graphics.Color;
import com.zenvidex.Graphics.Graphics;

import java.io.DataInputStream;

public class LayoutMapLogic extends LayoutMap {
    public static Color[] ColorState = new Color[]{Color.GRAY, Color.RED, Color.YELLOW, Color.BLUE};

    public LayoutMapLogic(FairyMap map, String LayoutName) {
        super(map);
        this.LayoutName = LayoutName;
    }

    /**
     * Leaves the stream unread and the grid untouched.
     */
    @Override
    public void loadData(DataInputStream dis) {
    }

    @Override
    public void setMapArray(int x, int y, int flag) {
        super.setMapArray(x, y, flag);
    }

    public void ClearAllData() {
        super.ClearAllData(MapArray);
    }


    @Override
    public void Paint(Graphics g) {
    }

    /**
     * state must be 0 to 3 to index ColorState. The rectangle is inset one pixel from the cell's
     * top-left corner and is drawn without the map offset.
     */
    public void DrawLogicState(Graphics g, int state, int x, int y) {
        g.setColor(ColorState[state]);
        g.drawRect(BlockWidth * x + 1, BlockHeight * y + 1, BlockWidth - 1,
                BlockHeight - 1);
    }

    @Override
    public boolean collidesWith(int cellX, int cellY) {
        if (!isDecorate) {
            if (MapArray[cellY][cellX] != 0) {
                return true;
            }
        }
        return false;
    }
}
