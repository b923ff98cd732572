/*
 * Static values shared across the game: grid and screen sizes, piece-kind counts and ids, a
 * looping alpha ramp, and small 3x3 boolean patterns. The values are fixed in source and nothing
 * here computes them.
 */
package com.zenvidex.Main;

public class GameConst {
	/**
	 * BlockWidth and BlockHeight are floats, while the map and grid counts below are ints.
	 */
	public static final float BlockWidth = 32;
	public static final float BlockHeight = 32;
	public static final int MapWidth = 720;

	public static final int MapHeight = 480;
	public static final int BlockRow = 8;
	public static final int BlockLine = 18;
	public static final int Banner = 70;
	/**
	 * colorKind equals PROPS_STONE (11), so ids 8 to 11 overlap the range counted by colorKind.
	 */
	public static final int colorKind = 11;
	public static final int colorBomb = 8;
	public static final int PROPS_L = 8;
	public static final int PROPS_N = 9;
	public static final int PROPS_S = 10;
	public static final int PROPS_STONE = 11;
	public static final int BALL_ROW = 3;
	public static final int BALL_LINE = 3;
	/**
	 * Holds 41 alpha values, indices 0 to 40. They rise from 0.10 to 1.00 in steps of 0.05, hold
	 * 1.00 for two entries, and fall to 0.0. GameCover steps through one entry per render to make
	 * a button pulse. These arrays are not final, so any write through them changes the shared
	 * values.
	 */
	public static float[] butAlpha = { 0.10f, 0.15f, 0.20f, 0.25f, 0.30f,
			0.35f, 0.40f, 0.45f, 0.50f, 0.55f, 0.60f, 0.65f, 0.70f, 0.75f,
			0.80f, 0.85f, 0.90f, 0.95f, 1.00f, 1.00f, 0.95f, 0.90f, 0.85f,
			0.80f, 0.75f, 0.70f, 0.65f, 0.60f, 0.55f, 0.50f, 0.45f, 0.40f,
			0.35f, 0.30f, 0.25f, 0.20f, 0.15f, 0.10f, 0.05f, 0.0f, 0.0f };
	/**
	 * Each tem array is three rows of three booleans indexed [row][column], the same size as
	 * BALL_ROW by BALL_LINE. new boolean[3] gives a row of all false, so tem0 marks only the full
	 * bottom row.
	 */
	public static boolean[][] tem0 = new boolean[][] { new boolean[3],
			new boolean[3], new boolean[] { true, true, true } };
	public static boolean[][] tem1 = new boolean[][] {
			new boolean[] { false, true, false },
			new boolean[] { false, true, false },
			new boolean[] { false, true, false } };

	public static boolean[][] tem2 = new boolean[][] { new boolean[3],
			new boolean[3],
			new boolean[] { true, true, false } };

	public static boolean[][] tem3 = new boolean[][] { new boolean[3],
			new boolean[] { false, true, false },
			new boolean[] { false, true, false } };

	public static boolean[][] tem4 = new boolean[][] { new boolean[3],
			new boolean[] { false, true, false },
			new boolean[] { false, true, true } };

	public static boolean[][] tem5 = new boolean[][] { new boolean[3],
			new boolean[] { false, true, false },
			new boolean[] { true, true, false } };

	/**
	 * tem6 through tem10 hold the same pattern: only the middle cell of the bottom row is set.
	 */
	public static boolean[][] tem6 = new boolean[][] { new boolean[3],
			new boolean[3], new boolean[] { false, true, false } };

	public static boolean[][] tem7 = new boolean[][] { new boolean[3],
			new boolean[3], new boolean[] { false, true, false } };

	public static boolean[][] tem8 = new boolean[][] { new boolean[3],
			new boolean[3], new boolean[] { false, true, false } };

	public static boolean[][] tem9 = new boolean[][] { new boolean[3],
			new boolean[3], new boolean[] { false, true, false } };
	public static boolean[][] tem10 = new boolean[][] { new boolean[3],
			new boolean[3], new boolean[] { false, true, false } };


}
