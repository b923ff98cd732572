package com.zenvidex.Graphics;

import com.badlogic.font.BitmapFont;
import com.badlogic.font.FairyFont;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.zenvidex.Const.Const;
import com.zenvidex.stage.FairyStage;

/**
 * This is a SpriteBatch working in y-down stage coordinates. Each draw flips y using
 * Const.StageHeight, so y=0 is the top edge.
 */
public class Graphics extends SpriteBatch{
	FairyStage stage;
	private ShapeRenderer shapeRenderer;
    /**
     * The field is static, so setFont on any instance changes the font for every Graphics object.
     */
    private static FairyFont font;

    public Graphics(FairyStage stage){
		super();
		this.stage=stage;
		shapeRenderer = new ShapeRenderer();
	}
    public void setFont(FairyFont font) {
        Graphics.font = font;
    }

    public void setFontColor(int FontId, float r, float g, float b, float a) {
        font.setColor(FontId,r, g, b, a);
    }
    /**
     * Set the size of the external font.
     * @param size size of font
     */
    public void setFontSize(int size,int FontId) {
        font.setFontSize(size,FontId);
    }
    public FairyFont getFont(){
        return font;
    }
    public void setAlpha(float a) {
        // Only the alpha changes; the batch's tint rgb stays as it was.
        super.setColor(getColor().r, getColor().g, getColor().b, a);
    }
    public float getAlpha() {
        return getColor().a;
    }
    public void setColorRender(float r,float g,float b,float a){
    	shapeRenderer.setColor(r, g, b, a);
    }
    public void setColorRender(int color) {
        // The packed int is ARGB, so 0x80FF0000 gives a=128/255, about 0.502, r=1, g=0, b=0. The
        // >>> shift keeps the top byte from sign-extending, and & 0xff would mask it in any case.
        float a = (float) (color >>> 24 & 0xff)/255;
        float r = (float) (color >>> 16 & 0xff)/255;
        float g = (float) (color >>> 8  & 0xff)/255;
        float b = (float) (color >>> 0  & 0xff)/255;
        shapeRenderer.setColor(r, g, b, a);
    }
    /**
     * Sets the drawing color. aaaaaaaa rrrrrrrr gggggggg bbbbbbbb format
     * each color has 8 bit
     */
    public void setColor(int color) {
        float a = (float) (color >>> 24 & 0xff)/255;
        float r = (float) (color >>> 16 & 0xff)/255;
        float g = (float) (color >>> 8  & 0xff)/255;
        float b = (float) (color >>> 0  & 0xff)/255;
        super.setColor(r,g,b,a);
    }
    /**
     * draws a string to the current Graphics context
     *
     * @param str string to draw
     * @param fontType font type you want to use printing
     * @param anthor   a drawing anchoring reference point styles to indicate how a string
     *                 is positioned relative to the location of the reference point.
     *                 It can take values(or-summary):
     *  LEFT = 1;                                (see class Graphics)
     *  HCENTER = 2;                             (see class Graphics)
     *  RIGHT = 4;                               (see class Graphics)
     *  TOP = 8;                                 (see class Graphics)
     *  VCENTER = 16;                            (see class Graphics)
     *  BOTTOM = 32;                             (see class Graphics)
     */
    public void drawString(String str, float x, float y, int fontType, int anthor){
        // checkFontString runs before every draw so that the font can prepare for this string
        // first.
        font.checkFontString(str, fontType);
	    font.drawString(this, str, x, y, fontType, anthor);
    }
	/**
     * Draw Color string with outside color with alpha blend
     * @param g  Graphics
     * @param str  string to display
     * @param fg   foreground color
     * @param bg   outside background color
     * @param fontType font type you use
     * @param border +- x,+- y
     */
    public void drawColorText( Graphics g,String str,
    						  float x, float y,int anthor,
                             int fg, int bg,int fontType , float border) {
	    font.checkFontString(str, fontType);

        font.drawColorText(g, str, x, y, anthor, fg, bg, fontType ,border);
    }
    /**
     * draws the specified string truncated to the specified width.
     * @param g the Graphics object to be used for rendering the text
     * @param str string to draw
     * @param x the x offset
     * @param y the y offset
     * @param fontType font type you use
     * @param maxWidth the maximum width to draw
     */
    public void drawString(Graphics g, String str, float x, float y, float maxWidth, int fontType) {
	    font.checkFontString(str, fontType);
	    font.drawString(g, str, x, y, maxWidth, fontType);
    }

    /**
     * draws the specified string truncated to the specified width.
     * @param g the Graphics object to be used for rendering the text
     * @param str string to draw
     * @param x the x offset
     * @param y the y offset
     * @param fontType font type you use
     * @param maxWidth the maximum width to draw
     */
    public void drawString(Graphics g, String str, float x, float y, float maxWidth, int fontType, int anthor) {
	    font.checkFontString(str, fontType);
	    font.drawString(g, str, x, y, maxWidth, fontType, anthor);
    }
    public void drawString(Graphics g, String str, float x, float y, float maxWidth, int fontType, int anthor,
			   int bgcol, int fgcol,int BoarderW) {
	    font.checkFontString(str, fontType);
	    font.drawString(g, str, x, y, maxWidth, fontType, anthor, bgcol, fgcol, BoarderW);
    }
    /**
     * draws the specified string with a foreground and an outside color.
     * @param g the Graphics object to be used for rendering the text
     * @param str string to draw
     * @param x the x offset
     * @param y the y offset
     * @param fontType font type you use
     */
    public void drawString(Graphics g, String str, float x, float y, int anthor, int fgcol,
                          int bgcol, int fontType, int BoarderW) {
	    font.checkFontString(str, fontType);
	    font.drawColorText(g, str, x, y, anthor, fgcol, bgcol, fontType, BoarderW);
    }
    /**
     * Draws long (or multi-line) matter text line-by-line.
     * @param str string to draw
     * @param x0 the x offset
     * @param y0 the y offset
     * @param span width used for the alignment
     * @param alignment must be an HAlignment value.
     * @param fontType font type you use
     */
    public void DrawMultString(String str, int x0, int y0, int span, BitmapFont.HAlignment alignment, int fontType) {
	    font.checkFontString(str, fontType);
	    font.drawMultString(this, str, x0, y0, span, alignment, fontType);
    }
    /**
     * Draw long multi-line matter text wrapped by a width.
     * @param str string to draw
     * @param x0 the x offset
     * @param y0 the y offset
     * @param span wrap width
     * @param alignment must be an HAlignment value.
     * @param fontType font type you use
     */
    public void drawWrapString(String str,int x0, int y0, int span, BitmapFont.HAlignment alignment, int fontType) {
        font.checkFontString(str, fontType);
        font.drawWrapString(this, str, x0, y0, span, alignment, fontType);
    }

	/**
     * Static constants representing the horizontal and vertical position of the
     * reference point for the position of an image. These constants are used in
     * the <code>draw()</code> methods to position an image relative to
     * a reference point.
     */

    /**
     * Aligns the left edge of the image with the reference point's x coordinate.
     */
    public static final int LEFT = 1;
    /**
     * Aligns the right edge of the image with the reference point's x coordinate.
     */
    public static final int RIGHT = 1<<2;
    /**
     * Centers the image horizontally at the reference point's x coordinate.
     */
    public static final int HCENTER = 1<<1;
    /**
     * These values are bit flags and can be ORed together. In the draw methods HCENTER wins over
     * RIGHT and VCENTER wins over BOTTOM; LEFT and TOP are the default.
     */
    public static final int TOP = 1<<3;
    public static final int BOTTOM = 1<<5;
    public static final int VCENTER = 1<<4;
    public static final int CENTER=VCENTER|HCENTER;
    
    @Override
    public void draw(Texture texture,float x,float y){
    	float hght = texture.getHeight();
    	// This flips y: the texture's top edge ends up hght below StageHeight - y, so (x, y) names
    	// the top-left corner in y-down space.
    	super.draw(texture, x,Const.StageHeight-hght-y);
    }
    public void draw(Texture texture,float x,float y,int Position){
    	
    	float posx=x;
    	float posy=y;
    	int wdth = texture.getWidth();
    	int hght = texture.getHeight();
    	if((Position&HCENTER)!=0){
			// wdth and hght are ints, so halving rounds down; a width of 33 moves the image left
			// by 16.
			posx=x-wdth/2;
		}else if((Position&RIGHT)!=0){
			posx=x-wdth;
		}
		if((Position&VCENTER)!=0){
			posy=y-hght/2;
		}else if((Position&BOTTOM)!=0){
			posy=y-hght;
		}
		// The anchor-adjusted point is still in y-down form; the three-argument draw does the
		// flip.
		draw(texture, posx, posy);
    }
    @Override
    public void draw(TextureRegion texture,float x,float y){
    	float hght = texture.getRegionHeight();
    	super.draw(texture, x,Const.StageHeight-hght-y);
    }
    public void draw(TextureRegion texture,float x,float y,int Position){
    	
    	float posx=x;
    	float posy=y;
    	int wdth = texture.getRegionWidth();
    	int hght = texture.getRegionHeight();
    	if((Position&HCENTER)!=0){
			posx=x-wdth/2;
		}else if((Position&RIGHT)!=0){
			posx=x-wdth;
		}
		if((Position&VCENTER)!=0){
			posy=y-hght/2;
		}else if((Position&BOTTOM)!=0){
			posy=y-hght;
		}
		draw(texture, posx, posy);
    }
    /**
     * The argument order differs from SpriteBatch: origin comes after size, and rotation comes
     * before scale. The method reorders them when it calls super.
     */
    public void draw(TextureRegion region, float x, float y, float width, float height, float originX, float originY, float rotation,
			float scaleX, float scaleY,int Position){
    	float posx=x;
    	float posy=y;
    	if((Position&HCENTER)!=0){
			posx=x-width/2;
		}else if((Position&RIGHT)!=0){
			posx=x-width;
		}
    	if((Position&VCENTER)!=0){
			posy=y-height/2;
		}else if((Position&BOTTOM)!=0){
			posy=y-height;
		}
		// This flips y the same way as draw(Texture, x, y), using the scaled-free height.
		posy=Const.StageHeight-height-posy;
    	super.draw(region, posx, posy, originX, originY, width, 
    			height, scaleX, scaleY, rotation);
    }
    public void draw2(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX,
			float scaleY, float rotation,int Position){
    	float posx=x;
    	float posy=y;
    	if((Position&HCENTER)!=0){
			posx=x-width/2;
		}else if((Position&RIGHT)!=0){
			posx=x-width;
		}
    	if((Position&VCENTER)!=0){
			posy=y-height/2;
		}else if((Position&BOTTOM)!=0){
			posy=y-height;
		}
    	posy=Const.StageHeight-height-posy;
    	super.draw(region, posx, posy, originX, originY, width, 
    			height, scaleX, scaleY, rotation);
    }
    @Override
    public void draw(Texture texture, float x, float y, float width, float height){
    	super.draw(texture, x, Const.StageHeight-height-y, width, height);
    }
    // Draws a line connecting the two given points.End points are (x1, y1) and (x2, y2).
    public void drawLine(float x1, float y1, float x2, float y2){
    	// Shapes use the stage camera, so their coordinates match the sprites. The batch must
    	// already be drawing, because super.end() is called here and super.begin() is called at
    	// the end.
    	shapeRenderer.setProjectionMatrix(this.stage.getCamera().combined);
    	shapeRenderer.identity();
    	// The batch has to be flushed before the ShapeRenderer draws, so that order and GL state
    	// stay right; the calls to end and begin must stay paired.
    	super.end();
    	Gdx.gl.glEnable(GL20.GL_BLEND);
    	shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.line(x1, Const.StageHeight - y1, x2, Const.StageHeight - y2);
        shapeRenderer.end();
        super.begin();
        
    }
    // Fills the specified rectangle with the current render color.
    // The left and right edges of the rectangle are at x and x + width, respectively.
    // The top and bottom edges of the rectangle are at y and y + height, respectively.
    public void fillRect(float x, float y, float width, float height){
    	shapeRenderer.setProjectionMatrix(this.stage.getCamera().combined);
    	shapeRenderer.identity();
    	super.end();
    	Gdx.gl.glEnable(GL20.GL_BLEND);
    	shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // y is flipped for the rectangle's bottom-left corner: the top edge at y maps to
        // StageHeight - y.
        shapeRenderer.rect(x, Const.StageHeight - y - height, width, height);
        shapeRenderer.end();
        super.begin();
    }
    // Draws the outline of the rectangle with the current render color.
    // The left and right edges of the rectangle are at x and x + width, respectively and the top and bottom edges of the rectangle are at y and y + height, respectively.
    public void drawRect(float x, float y, float width, float height){
    	shapeRenderer.setProjectionMatrix(this.stage.getCamera().combined);
    	shapeRenderer.identity();
    	super.end();
    	Gdx.gl.glEnable(GL20.GL_BLEND);
    	shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.rect(x, Const.StageHeight - y - height, width, height);
        shapeRenderer.end();
        super.begin();
    }
    public void fillCircle(float x, float y, float radius, int segments)
    {
    	shapeRenderer.setProjectionMatrix(this.stage.getCamera().combined);
    	shapeRenderer.identity();
    	super.end();
    	Gdx.gl.glEnable(GL20.GL_BLEND);
    	shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
    	// The centre's y is set to StageHeight - radius - y, so y is the circle's top edge, not
    	// its centre, while x stays the centre.
    	shapeRenderer.circle(x, Const.StageHeight-radius-y, radius, segments);
    	shapeRenderer.end();
    	super.begin();
    }
    public void drawCircle(float x, float y, float radius, int segments)
    {
    	shapeRenderer.setProjectionMatrix(this.stage.getCamera().combined);
    	shapeRenderer.identity();
    	super.end();
    	Gdx.gl.glEnable(GL20.GL_BLEND);
    	shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
    	shapeRenderer.circle(x, Const.StageHeight-radius-y, radius, segments);
    	shapeRenderer.end();
    	super.begin();
    }
    /**
     * Stage units are scaled to pixels by ScreenZoomW and ScreenZoomH, and y is flipped against
     * ScreenHeight because glScissor counts from the bottom. For example, a zoom of 2 with y=10
     * and height=20 gives a box from ScreenHeight-60 upward, 40 pixels high.
     */
    public void setClip(float x, float y, float width, float height)
    {
    	// The batch is flushed first, so sprites queued earlier are not clipped by the new scissor
    	// box.
    	super.end();
    	Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
    	int goalx=(int) (Const.ScreenZoomW*x);
    	int goaly=(int) (Const.ScreenZoomH*y);
    	int goalWidth=(int) (Const.ScreenZoomW*width);
    	int goalHeight=(int) (Const.ScreenZoomH*height);
    	Gdx.gl.glScissor(goalx, Const.ScreenHeight-goalHeight-goaly, goalWidth, goalHeight);
    	super.begin();
    }
    public void endClip()
    {
    	// The flush lets the clipped sprites draw before the scissor test is switched off.
    	super.end();
    	Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
    	super.begin();
    }
    @Override
    public void dispose()
    {
    	super.dispose();
    	shapeRenderer.dispose();
    }
}
