/*
 * Base for game screens in which every lifecycle, draw, touch and key hook is an empty default and
 * each touch hook returns false, so a subclass overrides only the events it handles and reports
 * which touches it consumed.
 */
package com.zenvidex.gamebasic;

import com.zenvidex.Graphics.Graphics;

public abstract class GameBasic {
	public void create(){};
	public void pause(){};
	public void resume(){};
	public void dispose(){};
	public void render(Graphics g){};
	public void renderUI(Graphics g){};
	public void Logic(){};

	public boolean touchDown(float x, float y){return false;};
	public boolean touchUp(float x, float y){return false;};
	public boolean touchDragged(float x, float y){return false;};

	public boolean touchUIDown(float x, float y){return false;};
	public boolean touchUIUp(float x, float y){return false;};
	public boolean touchUIDragged(float x, float y){return false;};

	public void keyDown(int keycode){};
	public void keyUp(int keycode){};
	public void keyType(int keycode){};
}
