/*
 * Checks two grid path searches. Astar walks cells at or below zero and returns the start, the
 * turns and the end. FairyAstar walks non-zero cells and lists every cell from the end back. Each
 * search runs both ways along one U-shaped corridor, and a 300-cell corridor checks that long
 * routes fit.
 */
package com.zenvidex.Astar;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class AstarTest {

	@Test
	public void bothSearchesFindTheCorridorTwice() {
		// a U-shaped corridor from {0,0} round to {0,2}; Astar walks cells <= 0
		int[][] grid = { { 0, 0, 0 }, { 1, 1, 0 }, { 0, 0, 0 } };
		// Points are {column, row}: right along row 0, down column 2, back along row 2.
		assertArrayEquals(new int[][] { { 0, 0 }, { 2, 0 }, { 2, 2 }, { 0, 2 } },
				Astar.toAstar(grid, new int[] { 0, 0 }, new int[] { 0, 2 }));
		assertArrayEquals(new int[][] { { 0, 2 }, { 2, 2 }, { 2, 0 }, { 0, 0 } },
				Astar.toAstar(grid, new int[] { 0, 2 }, new int[] { 0, 0 }));

		// FairyAstar walks non-zero cells and lists the path from the end back, without the start
		int[][] fairy = { { 1, 1, 1 }, { 0, 0, 1 }, { 1, 1, 1 } };
		// Only the first six entries are compared.
		int[][] path = FairyAstar.toAstar(fairy, new int[] { 0, 0 }, new int[] { 0, 2 });
		assertArrayEquals(new int[][] { { 0, 2 }, { 1, 2 }, { 2, 2 }, { 2, 1 }, { 2, 0 }, { 1, 0 } },
				Arrays.copyOf(path, 6));
		path = FairyAstar.toAstar(fairy, new int[] { 0, 2 }, new int[] { 0, 0 });
		assertArrayEquals(new int[][] { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 2, 1 }, { 2, 2 }, { 1, 2 } },
				Arrays.copyOf(path, 6));
	}

	@Test
	public void routesOfThreeHundredCellsFit() {
		// a straight corridor of 300 cells
		int[][] grid = new int[1][300], fairy = new int[1][300];
		// Ones for FairyAstar; the other grid stays all zeros for Astar.
		Arrays.fill(fairy[0], 1);
		// With no turn, Astar returns just the two ends.
		assertArrayEquals(new int[][] { { 0, 0 }, { 299, 0 } },
				Astar.toAstar(grid, new int[] { 0, 0 }, new int[] { 299, 0 }));
		// The first entry is the end cell, since the path is listed from the end back.
		assertArrayEquals(new int[] { 299, 0 },
				FairyAstar.toAstar(fairy, new int[] { 0, 0 }, new int[] { 299, 0 })[0]);
	}
}
