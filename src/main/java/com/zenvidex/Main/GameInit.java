/*
 * Sets up global music and sounds, builds the cover and main-game screens, and switches between
 * them. Switching picks the music track and shows the banner only on the cover. The constructor
 * stores itself and the handler in static fields that GameMain reads, so it must run before
 * create.
 */
package com.zenvidex.Main;

import com.zenvidex.Const.Const;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.gamebasic.GameBasic;
import com.zenvidex.gamebasic.GameSystem;
import com.zenvidex.sound.FairyMusic;
import com.zenvidex.sound.FairySound;

public class GameInit extends GameSystem{
	public static GameInit instance;
	public static dipperHandler handler;
	/**
	 * Characters handed to the number font, in the order its glyphs are matched.
	 */
	public static char[] fontStr0 = { '0', '1', '2', '3', '4','5', '6', '7', '8', '9'};
	public GameCover cover;
	public GameMain game;
	public GameInit(dipperHandler handler) {
		instance=this;
		GameInit.handler=handler;
	}
	public AniFont number0;
	@Override
	public void create() {
		InitGameGlobalData();
		cover=new GameCover(this);
		game=new GameMain(this);
		// This goes through the override below, so it already plays music 0 and needs the audio
		// lists registered just above.
		setGameModel(cover,false);
		
		number0 = new AniFont(new FairyPlayer(
				Const.SpritePath+"Number0", true), fontStr0, 20, 21);
		
	}
	public  void  InitGameGlobalData(){
		String [] Music={"music1","music2"};
		FairyMusic.Init(Music);
		
		// Position in this array is the id given to FairySound.PlaySound; for example, GameMain
		// plays 7 ("sccuess") and 8 ("faild").
		String[] Sound={"toleftright","roll","down","comb0","comb1","comb2","comb3","sccuess","faild","comb","props","drum","run","happy"};
		FairySound.Init(Sound);
		
	}
	public void playMusic(int id){
		// Stopping everything first leaves only the requested track playing.
		FairyMusic.StopMusicAll();
		FairyMusic.PlayMusic(id, false);
	}
	@Override
	public void setGameModel(GameBasic model,boolean isClear){
		super.setGameModel(model, isClear);
		if(model==cover){
			playMusic(0);
			GamePlat.instance.handler.handleShowBanner(true);
		}
		else {
			playMusic(1);
			GamePlat.instance.handler.handleShowBanner(false);
		}
	}
	
}
