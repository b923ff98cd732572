/*
 * Desktop entry point: main builds this handler, which creates the GamePlat with fontType 0 and
 * keeps it in a static field, then opens a 480×800 LWJGL window running that game. Every platform
 * callback here is an empty no-op, and the system language is fixed to CN_ZH.
 */
package com.zenvidex.Main;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.zenvidex.Const.Const;
import com.zenvidex.stage.AppConfig;

public class TetrisDefenseDesktop implements dipperHandler{

	private static GamePlat game;
		
	public TetrisDefenseDesktop(){
		AppConfig config = new AppConfig();
		config.fontType = 0;
		game = new GamePlat(config, this);
	}
	
	public static void main(String[] args){				
		// Must run first, because it fills the static game that the next line hands to the window.
		new TetrisDefenseDesktop();
		new LwjglApplication(game, Const.GameName, 480, 800, false);		
	}

	@Override
	public void showToast(String msg){
		
	}

	@Override
	public void initSdk(){
		
	}

	@Override
	public void handleExit(){
		
	}

	@Override
	public void handleShowBanner(boolean isShow){
		
	}

	@Override
	public void handleShowFullAd(boolean isShow){
		
	}

	@Override
	public void handleShowLeader(){
		
	}

	@Override
	public void handleShowRate(){
		
	}

	@Override
	public void handleShowShare(){
		
	}

	@Override
	public int getSystemLanguage(){
		// Also writes Const.lan as a side effect, so calling this sets the global language to CN_ZH.
		Const.lan = Const.CN_ZH;
		return Const.lan;
	}

	@Override
	public void handlePromote(){
		
	}

}
