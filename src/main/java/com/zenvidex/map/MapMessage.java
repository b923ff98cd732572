/*
 * Keeps the grid size and block size in static fields that every layer's constructor reads.
 * setMapMessage is an instance method, yet it writes those statics, so it changes the values for
 * all layers and must run before any LayoutMap is built. Until then the values are zero.
 */
package com.zenvidex.map;

public class MapMessage {

	public static int MAPROW = 0;
	public static int MAPLINE = 0;
	public static int BlockWidth = 0;
	public static int BlockHeight = 0;

	public void setMapMessage(int ROW, int LINE, int Block_Width, int Block_Height) {
		MAPLINE = LINE;
		MAPROW = ROW;
		BlockHeight = Block_Height;
		BlockWidth = Block_Width;
	}

	public int getMAPROW() {
		return MAPROW;
	}

	public int getMAPLINE() {
		return MAPLINE;
	}

	public int getBlockWidth() {
		return BlockWidth;
	}

	public int getBlockHeight() {
		return BlockHeight;
	}

}
