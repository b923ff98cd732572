/*
 * Loads two bitmap fonts, title and message, from prebuilt .fnt/.png pairs or from FreeType
 * generators, and keeps them in static fields that every drawing and layout method reads by font
 * index 0 or 1. Callers set scale, offset and color per font. They then draw single strings placed
 * by Graphics anchor flags, or break text into lines by measuring it one character at a time. In
 * FreeType mode, text should pass through checkFontString before drawing so that missing glyphs
 * are generated and the static fonts are replaced with rebuilt ones. Drawing mirrors the caller's
 * y against Const.StageHeight.
 */
package com.badlogic.font;

import com.badlogic.font.BitmapFont.HAlignment;
import com.badlogic.font.BitmapFont.TextBounds;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.assets.Image;
import com.zenvidex.io.FairyIO;
import com.zenvidex.stage.AppConfig;

import java.util.Vector;

public class FairyFont {
	public static final byte FontTitle = 0;
	public static final byte FontMessage = 1;
	
	public static final byte FontTypeHiero = 0;//利用相关软件生成的字体文件（中文，外文）
	public static final byte FontTypeFree = 1;//利用FreeType2转换的TTF字体
	public static int FontTitleSize = 0;
	public static int FontMessageSize = 0;
	
	/**
	 * Static so that getStrings can measure without an instance; each constructor or FreeType
	 * update overwrites them for every user.
	 */
	public static BitmapFont bitmapFont = null;
	public static BitmapFont bitmapFont2 = null;
	
	private byte fontType = FontTypeHiero;
	public FreeTypeSystem free;
	public int fontCount;
	private Texture titleText;
	private Texture messageText;
	/**
	 * Per-font pixel shift indexed as [font][0 for x, 1 for y], scaled and added at draw time.
	 */
	private int [][] fontOffset;
	
	
	public FairyFont(AppConfig appConfig){
		fontType = appConfig.fontType;

		if(fontType == FontTypeHiero){
			titleText = Image.CreateImage(Const.FontPath + "title.png");
			titleText.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			bitmapFont = new BitmapFont(FairyIO.getFileHandle(Const.FontPath + "title.fnt"), new TextureRegion(titleText), false);
			FontTitleSize = bitmapFont.getFontSize();
			
			
			messageText = Image.CreateImage(Const.FontPath + "message.png");
			messageText.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			bitmapFont2 = new BitmapFont(Gdx.files.internal(Const.FontPath + "message.fnt"), new TextureRegion(messageText), false);
			FontMessageSize = bitmapFont2.getFontSize();
			fontOffset = new int[2][2];
		}else
		if(fontType == FontTypeFree){
			free = new FreeTypeSystem(appConfig.fontName, appConfig.fontSize);
			fontCount = appConfig.fontName.length;
			// Must run before the size reads below, since in this mode the fonts exist only inside
			// the generator until they are copied out here.
			updataFreeType();
			// With more than two font names, only indices 0 and 1 are ever drawn.
			if(fontCount == 1){
				// Here the base size is the line height, while prebuilt fonts use getFontSize;
				// setFontSize divides by whichever value was stored.
				FontTitleSize = (int) bitmapFont.data.lineHeight;
			}else if(fontCount >= 2){
				FontTitleSize = (int) bitmapFont.data.lineHeight;
				FontMessageSize = (int) bitmapFont2.data.lineHeight;
			}
			fontOffset = new int[fontCount][2];
		}
	}
	
	
	public void checkFontString(String str, int FontType){
		if (fontType == FontTypeFree) {
			// True only when str held characters not yet generated; the generator then creates new
			// BitmapFont objects, so the static references must be refreshed.
			if(free.addCheckFontString(str, FontType)){
				updataFreeType();
			}
		}
	}
	
	
	public void updataFreeType(){//表示动态加载新字符，必须从新实例化字体结构
		// Only indices 0 and 1 are copied out; with no font names neither field is set.
		if(fontCount == 1){
			bitmapFont = free.getBitmapFont(0);
		}else
		if(fontCount >= 2){
			bitmapFont = free.getBitmapFont(0);
			bitmapFont2 = free.getBitmapFont(1);
		}
	}
	
	public void setFontSize(int size,int FontId) {
		float GoalSize = 1.0f;
		switch(FontId){
		case FontTitle :			
			// Scale is the target size over the base size: size 24 on a 32-pixel title font gives
			// 0.75.
			GoalSize = (float)size/(float)FontTitleSize;
			bitmapFont.setScale(GoalSize);
			break;
			
		case FontMessage :			
			GoalSize = (float)size/(float)FontMessageSize;
			bitmapFont2.setScale(GoalSize);
			break;
		}
		
	}
	
	public void setFontOffset(int offx,int offy,int FontId){
		switch(FontId){
		case FontTitle :	
			// Stored unscaled; drawString multiplies the offset by the font's current scale.
			fontOffset[0][0] = offx;
			fontOffset[0][1] = offy;
			break;
			
		case FontMessage :	
			fontOffset[1][0] = offx;
			fontOffset[1][1] = offy;
			break;
		}
	}
	
	public void setColor(int FontType, float r, float g, float b, float a){
		switch(FontType){
		case FontTitle :			
			bitmapFont.setColor(r, g, b, a);
			break;
			
		case FontMessage :			
			bitmapFont2.setColor(r, g, b, a);				
			break;
		}

	}
	
	public void setColor(int color, int FontType){
		// Unpacks ARGB, so 0x80FF0000 gives a≈0.502, r=1, g=0 and b=0; the unsigned shift keeps
		// the top byte from going negative.
		float a = (float)(color >>>24 & 0xff)/255f;
		float r = (float)(color >>>16 & 0xff)/255f;
		float g = (float)(color >>>8 & 0xff)/255f;
		float b = (float)(color & 0xff)/255f;
		setColor(FontType, r, g, b, a);
	}
	
	public void drawColorText(Graphics g, String str, float x, float y, int anthor, int fg, int bg, int FontType, float boder){
		// The first color draws four copies shifted by boder left, right, up and down. The second
		// color draws the unshifted copy over them, giving an outline, and the font keeps that
		// last color.
		setColor(fg, FontType);
		g.drawString(str, x - boder, y, FontType, anthor);
		g.drawString(str, x + boder, y, FontType, anthor);
		g.drawString(str, x, y - boder, FontType, anthor);
		g.drawString(str, x, y + boder, FontType, anthor);
		setColor(bg, FontType);
		g.drawString(str, x, y, FontType, anthor);
		
	}
	
	/**
	 * The anchor bits used are Graphics.HCENTER, RIGHT, VCENTER and BOTTOM. Any other index logs
	 * an error and then fails on bds.
	 */
	public void drawString(Graphics g,String str,float x, float y, int FontType,int anthor){ 
		TextBounds bds = null;
		if(FontType == FontTitle){
			bds = bitmapFont.getBounds(str);
		}else
		if(FontType == FontMessage){
			bds = bitmapFont2.getBounds(str);
		}else{
			Gdx.app.error("dipper", "找不到所使用的字体");
		}
		
		// Bounds drive the anchor: with width 100 and HCENTER, x=200 becomes 150, and RIGHT would
		// give 100. Each axis takes one flag, and center wins over the other.
		float width = bds.width;
		float height = bds.height;
		
		if((anthor & Graphics.HCENTER) != 0){
			x -= width/2;
		}else if((anthor & Graphics.RIGHT) != 0){
			x -= width;
		}
		
		if((anthor & Graphics.VCENTER) != 0){
			y -= height / 2;
		}else if((anthor & Graphics.BOTTOM) != 0){
			y -= height;
		}
		
		float scale = 1;
		if(FontType == FontTitle){
			// Offsets follow the font scale, so an offset of 4 at scale 0.5 moves 2; title reads
			// scaleX and message reads scaleY.
			scale = bitmapFont.getScaleX();
		}else if(FontType == FontMessage){
			scale = bitmapFont2.getScaleY();
		}
		x += fontOffset[FontType][0]*scale;
		y += fontOffset[FontType][1]*scale;
		
		if(FontType == FontTitle){
			// y is mirrored against Const.StageHeight, then shifted by the string's bounds height
			// minus the stored base size.
			bitmapFont.draw(g, str, x, Const.StageHeight - y + height - FontTitleSize);
		}else
		if(FontType == FontMessage){
			bitmapFont2.draw(g, str, x, Const.StageHeight - y + height - FontMessageSize);
		}
	}
	
	public void drawMultString(Graphics g, String str, float x, float y, float alignmentWidth, HAlignment alignment, int FontType){
		switch(FontType){
		case FontTitle :	bitmapFont.drawMultiLine(g, str, x, y, alignmentWidth, alignment); break;
		case FontMessage :	bitmapFont2.drawMultiLine(g, str, x, y, alignmentWidth, alignment); break;
		}
	}
		
	
	//按照指定的宽度绘字符串，且为绝对坐标
	public void drawString(Graphics g,String str,float x, float y,float maxWidth, int FontType){
		BitmapFont  pb;
		// Lines are cut off the front of str until ChangLine returns 0, then every collected line
		// is drawn left-anchored, one lineHeight apart.
		int nPos=0;
		if(FontType == FontTitle){
			pb = bitmapFont;
		}else
			pb = bitmapFont2;
		Vector<String> Vs = new Vector<String>();
		while(true){
			nPos = ChangLine(str,maxWidth,pb);			
			if(nPos == 0){
				Vs.add(str);
				float line = pb.data.lineHeight;
				int size = Vs.size();
				for(int i=0;i<size;i++){
					drawString(g, Vs.get(i), x, y+i*line, FontType, Graphics.LEFT);//取合适的默认值
				}
				break;				
			}
			else {
				String subStr;
				// For a newline ChangLine returns the index after it, so the newline is left out
				// of this line and also skipped in the rest. For a width break it returns the
				// first character that did not fit, which starts the next line.
				if(str.charAt(nPos-1) == '\n'){//防止出现断车
					subStr = str.substring(0, nPos -1);
				}else{
					subStr = str.substring(0, nPos);
				}
				Vs.add(subStr);//存放被切掉的字符串						
			}
			str=str.substring(nPos, str.length());//从新给字符串赋值	
		}
	}
	
	public void drawString(Graphics g,String str,float x, float y,float maxWidth, int FontType, int anthor){
		BitmapFont  pb;
		int nPos=0;
		if(FontType == FontTitle){
			pb = bitmapFont;
			}
		else
			pb = bitmapFont2;
		Vector<String> Vs = new Vector<String>();
		while(true){
			nPos = ChangLine(str,maxWidth,pb);
			
			if(nPos == 0){
				Vs.add(str);
				int size = Vs.size();
				// Line spacing here is the height of "S", unlike the font line height used by the
				// other overloads.
				float lineHeight = pb.getBounds("S").height;
				float height = size * lineHeight;
				// Anchoring uses the whole maxWidth box and the total block height, not each
				// line's width, so the lines stay left-aligned inside the box.
				if((anthor & Graphics.HCENTER) != 0){
					x -= maxWidth/2;
				}else if((anthor & Graphics.RIGHT) != 0){
					x -= maxWidth;
				}
				
				if((anthor & Graphics.VCENTER) != 0){
					y -= height / 2;
				}else if((anthor & Graphics.BOTTOM) != 0){
					y -= height;
				}
				for(int i=0;i<size;i++){
					drawString(g, Vs.get(i), x, y+i*lineHeight, FontType, Graphics.LEFT);
				}//默认左上角是定点绘图
				break;				
			}
			else {
				String subStr;
				if(str.charAt(nPos-1) == '\n'){//防止出现断车
					subStr = str.substring(0, nPos -1);
				}else{
					subStr = str.substring(0, nPos);
				}
				Vs.add(subStr);//存放被切掉的字符串						
			}
			str=str.substring(nPos, str.length());//从新给字符串赋值	
		}
	}
	
	public void drawString(Graphics g,String str,float x, float y,float maxWidth, int FontType, int anthor, int bg , int fg, int boder){
		BitmapFont  pb;
		int nPos=0;
		if(FontType == FontTitle){
			pb = bitmapFont;
			}
		else
			pb = bitmapFont2;
		Vector<String> Vs = new Vector<String>();
		while(true){
			nPos = ChangLine(str,maxWidth,pb);
			
			if(nPos == 0){
				Vs.add(str);
				int size = Vs.size();
				float lineHeight = pb.getLineHeight();
				float height = size * lineHeight;
				if((anthor & Graphics.HCENTER) != 0){
					x -= maxWidth/2;
				}else if((anthor & Graphics.RIGHT) != 0){
					x -= maxWidth;
				}
				
				if((anthor & Graphics.VCENTER) != 0){
					y -= height / 2;
				}else if((anthor & Graphics.BOTTOM) != 0){
					y -= height;
				}
				for(int i=0;i<size;i++){
					// Each line gets the fg outline at boder spacing with bg drawn on top.
					drawColorText(g, Vs.get(i), x, y+i*lineHeight, Graphics.LEFT, fg, bg, FontType, boder);
				}//默认左上角是定点绘图
				break;
			}
			else {
				String subStr;
				if(str.charAt(nPos-1) == '\n'){//防止出现断车
					subStr = str.substring(0, nPos -1);
				}else{
					subStr = str.substring(0, nPos);
				}
				Vs.add(subStr);//存放被切掉的字符串
			}
			str=str.substring(nPos, str.length());//从新给字符串赋值
		}
	}
	public void drawWrapString(Graphics g, String str,float x, float y, float wrapWidth,HAlignment alignment, int FontType){
		// Only the y coordinate is mirrored; drawMultString passes y through unchanged.
		y=Const.StageHeight-y;
		switch(FontType){
		case FontTitle :	bitmapFont.drawWrapped(g, str, x, y, wrapWidth, alignment); break;
		case FontMessage :	bitmapFont2.drawWrapped(g, str, x, y, wrapWidth, alignment); break;
		}		
	}
	
	public void setFilter(TextureFilter titleFilter, TextureFilter messageFilter){
		titleText.setFilter(titleFilter, titleFilter);
		messageText.setFilter(messageFilter, messageFilter);
	}
	
	/*
	 * 输入待显示的字符，指定行宽。该方法自动排版
	 */
	public static String[] getStrings(String str, int drawWidth, int FontType)
	{
		// Any FontType other than title selects the message font.
		BitmapFont font=bitmapFont;
		if(FontType == FontTitle){
			font =bitmapFont;
		}
		else
			font = bitmapFont2;
		
		
		int begin = 0;
		int end = 0;
		float LineWidth = 0;//当前行的宽度

		Vector <String> vS = new Vector<String>();
		for(int i = 0 ; i < str.length() ; i++)
		{							
			// Widths are summed per single character, so kerning between pairs is not counted.
			float WFont=font.getBounds(str.substring(i,i+1)).width;		
			LineWidth += WFont;
			// Example with 10-pixel characters and drawWidth 25: "abcd" breaks at i=2, giving
			// "ab", and the width restarts at 10 for "c". A newline ends the line, is skipped, and
			// resets the width to 0.
			if(LineWidth >= drawWidth || str.charAt(i) == '\n')
			{				
			    end = i;
			    vS.add(new String(str.substring(begin , end)));//从begin开始，直到end-1结束
			    begin = i;
			    if(str.charAt(i) == '\n')
			    	begin++;
			    LineWidth = str.charAt(i) == '\n' ? 0 : WFont;
			}
		}
		// end holds the last break index, so the tail starts there. Text with no break becomes one
		// line, and an empty str gives an empty array.
		if(end<str.length())
		{
			if(str.charAt(end) == '\n')
				end++;//跳过末行前的换行符
			vS.add(new String(str.substring(end , str.length())));//将剩余的字符串加入到vector中
		}
		String[] context = new String[vS.size()]; 
		for(int i = 0; i < vS.size() ; i++)
		{
			context[i] = vS.elementAt (i);
		}
		return context;
	}
	
	/**
	 * Returns where the first line ends: one past a newline, or the index of the first character
	 * that pushes the summed width above maxwidth. 0 means the whole string fits; it is also
	 * returned when the first character alone is wider than maxwidth.
	 */
	public int ChangLine(String str , float maxwidth,BitmapFont font)//单层的字符串	
	{		
		float wd=0;
		for (int i=0;i<str.length(); i++)	
			{				
				char ch=str.charAt(i);				
				float HW = font.getBounds(str.substring(i, i + 1)).width;				
				if(ch == '\n' )
				{		
					return (i+1);
				}
				else
				{
					wd = wd + HW;				
					if(wd > maxwidth)	
					{		
						return i;						
					}					
				}				
			}
		return 0;
		
	}
}
