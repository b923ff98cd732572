package com.zenvidex.Main;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;

/**
 * Draws text with glyphs taken from animation frames: frame j of the player is the glyph for
 * sourceFont[j].
 */
public class AniFont {
	private FairyPlayer player;
	private int aniFontWidth;
	private int aniFontHeight;
	private char[] sourceFont;

	public AniFont(final FairyPlayer ani, final char[] source,
			final int intWidth, final int intHeight) {
		this.aniFontWidth = 0;
		this.aniFontHeight = 0;
		this.player = ani;
		this.sourceFont = source;
		this.aniFontWidth = intWidth;
		this.aniFontHeight = intHeight;
	}

	public void drawFont(final Graphics g, final String text, final int x,
			final int y, final int anthor) {
		int stx = 0;

		final int fontLength = this.sourceFont.length;
		int baseX = x + this.aniFontWidth / 2;

		// Graphics.HCENTER centres the text horizontally and Graphics.RIGHT right-aligns it.
		// Example: 4 chars of width 10 with HCENTER shift baseX left by 20.
		if ((anthor & Graphics.HCENTER) != 0) {
			baseX -= text.length() * this.aniFontWidth / 2;
		} else if ((anthor & Graphics.RIGHT) != 0) {
			baseX -= text.length() * this.aniFontWidth;
		}

		// Graphics.VCENTER pulls the base back to y, and BOTTOM puts it half a glyph above y.
		int baseY = y + this.aniFontHeight / 2;
		if ((anthor & Graphics.VCENTER) != 0) {
			baseY -= this.aniFontHeight / 2;
		} else if ((anthor & Graphics.BOTTOM) != 0) {
			baseY -= this.aniFontHeight;
		}

		final int length = text.length();
		for (int i = 0; i < length; ++i) {
			final char ch = text.charAt(i);

			// Characters not in sourceFont draw nothing and do not advance, so later glyphs close
			// the gap.
			for (int j = 0; j < fontLength; ++j) {
				if (ch == this.sourceFont[j]) {
					this.player.getFrame(j).paint(g, baseX + stx, baseY);
					stx += this.aniFontWidth;

					break;
				}
			}
		}
	}

}
