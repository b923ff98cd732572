package com.zenvidex.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class FtoolTest {

	@Test
	public void cutsIntoLinesOfWholeCharacters() {
		// 16-wide characters in 70: 4 a line, so 35 characters take 9 lines
		String[] lines = Ftool.cutString(16, "abcdefghijklmnopqrstuvwxyz012345678", 70);
		assertEquals(9, lines.length);
		// The ninth line holds the 3 left over: 35 = 8 x 4 + 3.
		assertEquals("678", lines[8]);
	}
}
