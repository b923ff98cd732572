/*
 * A scene2d Stage that draws with a Graphics batch bound to itself, exposed as its sprite batch
 * and given the font.
 */
package com.zenvidex.stage;

import com.badlogic.font.FairyFont;
import com.badlogic.gdx.Gdx;
import com.badlogic.scene2d.Stage;
import com.zenvidex.Graphics.Graphics;

public class FairyStage extends Stage {

	private Graphics graphics = new Graphics(this);

	public FairyStage(float width, float height, boolean keepAspectRatio) {
		super(width, height, keepAspectRatio);
		super.batch = graphics ;
		// Each new stage becomes the input processor until the application installs its combined
		// one.
		Gdx.input.setInputProcessor(this);
	}
	
	@Override
	public Graphics getSpriteBatch() {
		return graphics;
	}
	
	public void setFont(FairyFont font){
		graphics.setFont(font);
	}

}
