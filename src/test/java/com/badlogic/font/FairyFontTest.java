package com.badlogic.font;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.Test;

import sun.misc.Unsafe;

public class FairyFontTest {

	@Test
	public void updataFreeTypeTakesTheFirstTwoOfThreeFonts() throws Exception {
		// The objects are made without their constructors, which need FreeType and textures; only
		// which font ends up where is checked.
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Unsafe unsafe = (Unsafe) theUnsafe.get(null);
		FairyFont font = (FairyFont) unsafe.allocateInstance(FairyFont.class);
		font.free = new FreeTypeSystem(new String[0], 0);
		font.free.bitmapFont = new BitmapFont[3];
		for (int i = 0; i < 3; i++)
			font.free.bitmapFont[i] = (BitmapFont) unsafe.allocateInstance(BitmapFont.class);
		// Three fonts present; only the first two are placed.
		font.fontCount = 3;
		font.updataFreeType();
		// bitmapFont and bitmapFont2 are static, so the result stays for later tests.
		assertSame(font.free.bitmapFont[0], FairyFont.bitmapFont);
		assertSame(font.free.bitmapFont[1], FairyFont.bitmapFont2);
	}
}
