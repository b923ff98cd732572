/*
 * Draws a timed full-screen flash: a texture plus a centred warning text whose alpha steps through
 * a table rising from 0.5 to 1.0 and back. openFlash1 starts it, Logic advances the alpha index
 * once per call, and Paint draws at the current index. The flash stops by itself after a set
 * number of pulses, or runs until closeFlash1 when time is -1.
 */
package com.zenvidex.gamebasic;

import com.badlogic.font.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;

public class RenderEffect {
	private TextureRegion Flash1Texture;
	private int Flash1Time;
	private boolean isOpenFlash1 = false;
	private int Flash1Rate = 1;
	private String Flash1Warning = "WARNING";
	private float[] Flash1alpha = { 0.5f, 0.55f, 0.6f, 0.65f, 0.7f, 0.75f,
			0.8f, 0.85f, 0.9f, 0.95f, 1.0f, 0.95f, 0.90f, 0.85f, 0.80f, 0.75f,
			0.70f, 0.65f, 0.60f, 0.55f, 0.5f };
	/**
	 * The table has 21 entries, so indexes run from 0 to 20.
	 */
	private int Flash1AlphaLength = Flash1alpha.length;
	/**
	 * Count of completed pulses, compared with Flash1Time.
	 */
	private int Flash1CurrentTime = 0;
	private int Flash1CurrentAlpha = 0;

	public void openFlash1(TextureRegion flash_red, int rate, int time) {
		// A call while a flash is running is ignored, so the running flash keeps its texture, rate
		// and pulse count.
		if (!isOpenFlash1) {
			isOpenFlash1 = true;
			Flash1Rate = rate;
			Flash1Texture = flash_red;
			Flash1Time = time;
			Flash1CurrentTime = 0;
			Flash1CurrentAlpha = 0;
		}
	}

	public void closeFlash1() {
		isOpenFlash1 = false;
	}

	public void updateFlash1() {
		if (isOpenFlash1) {
			if (Flash1Time == -1) {
				// The index resets once it reaches the last entry (20); a step is capped there, so a
				// rate that does not divide 20 still ends each pulse on the last entry.
				if (Flash1CurrentAlpha >= (Flash1AlphaLength - 1)) {
					Flash1CurrentAlpha = 0;
				} else {
					Flash1CurrentAlpha = Math.min(Flash1CurrentAlpha + Flash1Rate, Flash1AlphaLength - 1);
				}
			} else {
				// Example with time 2 and rate 5: the index goes 0, 5, 10, 15, 20, then resets and
				// counts one pulse; after the second reset the count is 2, and the next call turns
				// the flash off.
				if (Flash1CurrentTime < Flash1Time) {
					if (Flash1CurrentAlpha >= (Flash1AlphaLength - 1)) {
						Flash1CurrentAlpha = 0;
						Flash1CurrentTime++;						
					} else {
						Flash1CurrentAlpha = Math.min(Flash1CurrentAlpha + Flash1Rate, Flash1AlphaLength - 1);
					}
				} else {
					isOpenFlash1 = false;
				}
			}
		}
	}

	public void renderFlash1(Graphics g) {
		if (isOpenFlash1) {
			g.setColor(1, 1, 1, Flash1alpha[Flash1CurrentAlpha]);
			g.draw(Flash1Texture, 0, 0, Const.StageWidth, Const.StageHeight);
			g.setFontColor(1, 1, 0, 0,
					Flash1alpha[Flash1CurrentAlpha]);
			g.setFontSize(50, 1);
			g.DrawMultString(Flash1Warning, Const.StageWidth >> 1, 480 - 40, 0,
					BitmapFont.HAlignment.CENTER, 1);
			// Restores an opaque white tint so later draws are not faded.
			g.setColor(1, 1, 1, 1);
		}
	}

	public void Paint(Graphics g) {
		renderFlash1(g);
	}

	public void Logic() {
		updateFlash1();
	}
}
