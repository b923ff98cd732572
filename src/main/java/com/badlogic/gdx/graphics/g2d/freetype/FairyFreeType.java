package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.font.BitmapFont;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Generates a bitmap font on demand: init sets the metrics and an empty 1024x1024 packer, and
 * AddString renders glyphs into it as new characters are needed.
 */
public class FairyFreeType extends FreeTypeFontGenerator{

	private PixmapPacker packer;
	private TextureAtlas textureAtlas;
	
	private float baseLine;
	private String characters;
	private FairyFreeTypeBitmapFontData data;
	private boolean flip;
	private int size;
	private final int  FontBitmapWidth=1024;
	private final int  FontBitmapHeight=1024;

	
	public FairyFreeType(FileHandle font) {
		super(font);
	}
	
	/**
	 * Running count of characters added since the last init; it offsets loop indices in AddString
	 * so each glyph is read from the string passed in.
	 */
	private int currentIndex =0;
	

	/**
	 * Resets all state and discards previously packed glyphs; the chars given here are re-added
	 * whenever the packer fills up.
	 */
	public void init(int size, boolean flip,String chars)
	{
		currentIndex = 0;
		this.size = size;
		this.flip = flip;
		characters = chars;
		data = new FairyFreeTypeBitmapFontData();
		preSetData(size, flip,chars);
	} 
	
	/**
	 * Requires data to be set beforehand, so it is only called through init.
	 */
	public void preSetData(int size, boolean flip,String chars)
	{
		if (!FreeType.setPixelSizes(face, 0, size)) {
			throw new GdxRuntimeException("Couldn't set size for font");
		}
		
		FreeType.SizeMetrics fontMetrics = face.getSize().getMetrics();
		// set general font data.
		data.flipped = flip;
		data.ascent = FreeType.toInt(fontMetrics.getAscender());
		data.descent = FreeType.toInt(fontMetrics.getDescender());
		data.lineHeight = FreeType.toInt(fontMetrics.getHeight());
		baseLine = data.ascent;

		if (FreeType.loadChar(face, ' ', FreeType.FT_LOAD_DEFAULT))
			data.spaceWidth = FreeType.toInt(face.getGlyph().getMetrics().getHoriAdvance());
		else
			data.spaceWidth = face.getMaxAdvanceWidth();
		BitmapFont.Glyph spaceGlyph = new BitmapFont.Glyph();
		spaceGlyph.xadvance = (int)data.spaceWidth;
		data.setGlyph(' ', spaceGlyph);

		// determine x-height
		for (char xChar : BitmapFont.xChars) {
			if (FreeType.loadChar(face, xChar, FreeType.FT_LOAD_DEFAULT)) {
				data.xHeight = FreeType.toInt(face.getGlyph().getMetrics().getHeight());
				break;
			}
		}
		if (data.xHeight == 0) throw new GdxRuntimeException("No x-height character found in font");

		// determine cap height
		for (char capChar : BitmapFont.capChars) {
			if (FreeType.loadChar(face, capChar, FreeType.FT_LOAD_DEFAULT)) {
				data.capHeight = FreeType.toInt(face.getGlyph().getMetrics().getHeight());
				break;
			}
		}
		if(data.capHeight == 0) throw new GdxRuntimeException("No cap character found in font");

		// Ascent is stored without the cap height, so with ascender 20 and cap height 14 it
		// becomes 6.
		data.ascent -= data.capHeight;
		data.down = -data.lineHeight;

		// Flipped fonts grow downwards, so ascent and the line step change sign.
		if (flip) {
			data.ascent = -data.ascent;
			data.down = -data.down;
		}
		

		// Disposing the previous atlas's textures also disposes the previous packer's page pixmaps.
		if (textureAtlas != null) textureAtlas.dispose();
		// Packer pages are 1024x1024 RGBA with a one-pixel padding between glyphs.
		packer = new PixmapPacker(FontBitmapWidth, FontBitmapHeight, Pixmap.Format.RGBA8888, 1, false);
		textureAtlas = new TextureAtlas();

	}
	
	/**
	 * Renders each character of chars into the packer and records its glyph; characters FreeType
	 * cannot load or render are logged and skipped.
	 */
	public void AddString(String chars)
	{
		if(chars.length() <= 0)
			return;
		// endIndex is the new currentIndex once every character of chars has been processed.
		int endIndex = currentIndex + chars.length();
		for (int i = currentIndex; i < endIndex; ++i) {
			char c = chars.charAt(i - currentIndex);
			if (!FreeType.loadChar(face, c, FreeType.FT_LOAD_DEFAULT)) {
				Gdx.app.log("FreeTypeFontGenerator", "Couldn't load char '" + c + "'");
				continue;
			}

			if (!FreeType.renderGlyph(face.getGlyph(), FreeType.FT_RENDER_MODE_NORMAL)) {
				Gdx.app.log("FreeTypeFontGenerator", "Couldn't render char '" + c + "'");
				continue;
			}

			FreeType.GlyphSlot slot = face.getGlyph();
			FreeType.GlyphMetrics metrics = slot.getMetrics();
			FreeType.Bitmap bitmap = slot.getBitmap();

			Pixmap pixmap = bitmap.getPixmap(Pixmap.Format.RGBA8888);
			Rectangle rect = packer.pack(c+"", pixmap);
			// A null rectangle means the glyph did not fit: the font is rebuilt with the init
			// characters, then this string is added again and the current pass ends.
			if(rect == null)
			{
				// packer is full: rebuild it with the initial characters, then add again
				pixmap.dispose();
				this.init(this.size, this.flip, this.characters);
				this.AddString(this.characters);
				this.AddString(chars);
				return;
			}
			
			BitmapFont.Glyph glyph = new BitmapFont.Glyph();
			glyph.width = pixmap.getWidth(); 
			glyph.height = pixmap.getHeight();
			glyph.xoffset = slot.getBitmapLeft();
			// The y offset is measured from the baseline; the sign depends on whether rows run
			// downwards.
			if (flip)
				glyph.yoffset = -slot.getBitmapTop() + (int)baseLine;
			else
				glyph.yoffset = -(pixmap.getHeight() - slot.getBitmapTop()) - (int)baseLine;
			
			glyph.xadvance = FreeType.toInt(metrics.getHoriAdvance());
			glyph.srcX = (int)rect.getX();
			glyph.srcY = (int)rect.getY();
			data.setGlyph(c, glyph);
			pixmap.dispose();
			// Kerning of this glyph followed by each character of chars, and of each of those
			// followed by this glyph.
			for (int ii = 0; ii < chars.length(); ++ii) {
				char firstChar = chars.charAt(i - currentIndex);
				BitmapFont.Glyph first = data.getGlyph(firstChar);
				if (first == null)
					continue;
				char secondChar = chars.charAt(ii);
				BitmapFont.Glyph second = data.getGlyph(secondChar);
				if (second == null)
					continue;
				int kerning = FreeType.getKerning(face, FreeType.getCharIndex(face, firstChar),
					FreeType.getCharIndex(face, secondChar), FreeType.FT_KERNING_DEFAULT);
				if (kerning != 0) first.setKerning(secondChar, FreeType.toInt(kerning));
				kerning = FreeType.getKerning(face, FreeType.getCharIndex(face, secondChar),
					FreeType.getCharIndex(face, firstChar), FreeType.FT_KERNING_DEFAULT);
				if (kerning != 0) second.setKerning(firstChar, FreeType.toInt(kerning));
			}
		}
		

		// Only the texture of the first region is kept, so every glyph must sit on a single atlas
		// page. The page textures are made once and then reloaded with the newly packed glyphs.
		packer.updateTextureAtlas(textureAtlas, Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest,false);
		data.region = new TextureRegion(textureAtlas.getRegions().get(0).getTexture());
		currentIndex = endIndex;

	}
	
	public int getSize()
	{
		return size;
	}
	
	public String getFreeTypeString()
	{
		return characters;
	}
	
	public FairyFreeTypeBitmapFontData getFairyFreeTypeBitmapFontData()
	{
		return data;
	}
	
	/**
	 * Font data that also holds the texture region of the packed glyphs, which is set after each
	 * AddString.
	 */
	public class FairyFreeTypeBitmapFontData extends BitmapFont.BitmapFontData
	{
		TextureRegion region;
		
		public TextureRegion getTextureRegion()
		{
			return region;
		}
	}
	
	
}
