package com.badlogic.font;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * libGDX's BitmapFont kept in the project's own package, with the alignment and bounds types the
 * font code imports from here.
 */
public class BitmapFont extends com.badlogic.gdx.graphics.g2d.BitmapFont {

	public static enum HAlignment {
		LEFT, CENTER, RIGHT
	}

	public static class TextBounds extends com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds {
	}

	/**
	 * The same BitmapFontData the superclass uses: taken from getData() here, and the passed one
	 * in the other constructor.
	 */
	public final BitmapFontData data;
	private final TextBounds bounds = new TextBounds();

	public BitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
		super(fontFile, region, flip);
		data = getData();
	}

	public BitmapFont(BitmapFontData data, TextureRegion region, boolean integer) {
		super(data, region, integer);
		this.data = data;
	}

	/**
	 * The size given on the info line of the .fnt file; BMFont writes it negative when it matches
	 * the character height, so the sign is dropped.
	 */
	public int getFontSize() {
		// The font file is opened again on every call and only its first line is read.
		BufferedReader reader = new BufferedReader(data.fontFile.reader(), 512);
		try {
			// An empty file makes readLine return null, so split throws NullPointerException
			// rather than the GdxRuntimeException below.
			for (String token : reader.readLine().split(" ")) {
				// Example: "size=-32" gives 32. A value that is not an integer throws
				// NumberFormatException.
				if (token.startsWith("size=")) return Math.abs(Integer.parseInt(token.substring(5)));
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading font file: " + data.fontFile, e);
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
		// Reached when the first line has no token starting with "size=".
		throw new GdxRuntimeException("No size on the info line of font file: " + data.fontFile);
	}

	/**
	 * The returned bounds are reused by the next call.
	 */
	@Override
	public TextBounds getBounds(CharSequence str) {
		// Fills the one shared bounds field, so a caller keeping the result must copy it before
		// the next call.
		getBounds(str, bounds);
		return bounds;
	}

	public com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds drawMultiLine(SpriteBatch batch, CharSequence str, float x, float y,
			float alignmentWidth, HAlignment alignment) {
		return drawMultiLine(batch, str, x, y, alignmentWidth, toGdx(alignment));
	}

	public com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds drawWrapped(SpriteBatch batch, CharSequence str, float x, float y,
			float wrapWidth, HAlignment alignment) {
		return drawWrapped(batch, str, x, y, wrapWidth, toGdx(alignment));
	}

	private static com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment toGdx(HAlignment alignment) {
		// Matched by name, so each constant here needs a libGDX HAlignment of the same name; a
		// null alignment throws NullPointerException.
		return com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment.valueOf(alignment.name());
	}
}
