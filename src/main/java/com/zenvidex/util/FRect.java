package com.zenvidex.util;

import com.badlogic.gdx.math.Rectangle;

/**
 * Float rectangle of frames, sprites and buttons: libGDX's Rectangle with the project's names.
 */
public class FRect extends Rectangle {

	public FRect() {
	}

	public FRect(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public boolean intersects(FRect rect) {
		// Same as overlaps: rectangles that only touch at an edge do not count.
		return overlaps(rect);
	}

	public int CentleX() {
		// The cast truncates. Example: x 0 and width 5 give 2.
		return (int) (x + width / 2);
	}

	public int CentleY() {
		return (int) (y + height / 2);
	}
}
