package com.zenvidex.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class FairyMathTest {

	@Test
	public void curveEndsWhereTheShotLands() {
		// a shot from (10, 100), 8 wide and 1 high ends at (18, 100); b is -1.75
		float[] c = FairyMath.parseCurve(10, 100, 8, 1);
		// The coefficients of y = c0·x² + c1·x + c2, checked at x 18.
		assertEquals(100, c[0] * 18 * 18 + c[1] * 18 + c[2], 1e-3);
	}
}
