/*
 * Extends GestureDetector to offer each touch first to two input adapters, in order, and only then
 * to gesture detection. Keys go to the first adapter alone and are never reported as handled.
 */
package com.zenvidex.stage;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.input.GestureDetector;

public class MultiInputProcessor extends GestureDetector {

	private InputAdapter[] level = new InputAdapter[2] ;
	
	public MultiInputProcessor (float halfTapSquareSize, float tapCountInterval,
			float longPressDuration, float maxFlingDelay, GestureListener listener) {
		super(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay,
				listener);
	}
	
	/**
	 * The second argument is stored first: called with game then UI, the UI adapter is tried
	 * first. Both must be set before any event arrives, since the loops call them directly.
	 */
	public void setInputAdapter(InputAdapter down,InputAdapter up){
		level[0] = up ;
		level[1] = down ;
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		for(int i = 0 ; i < level.length; i ++){
			if(level[i].touchDown(x, y, pointer, button)){
				return true ;
			}
		}
		return super.touchDown(x, y, pointer, button);
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {		
		for(int i = 0 ; i < level.length; i ++){
			if(level[i].touchDragged(x, y, pointer)){
				return true ;
			}
		}
		return super.touchDragged(x, y, pointer);
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		for(int i = 0 ; i < level.length; i ++){
			if(level[i].touchUp(x, y, pointer, button)){
				return true ;
			}
		}
		return super.touchUp(x, y, pointer, button);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		level[0].keyDown(keycode);
		return false;
	}
	
	@Override
	public boolean keyUp(int keycode) {
		level[0].keyUp(keycode);
		return false;
	}
	
	@Override
	public boolean keyTyped(char character) {
		level[0].keyTyped(character);
		return false;
	}
	
}
