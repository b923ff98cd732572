/*
 * Runs one round of a falling-block game: a state machine, input handling that turns touches and
 * keys into GameView moves, drawing of board, controls and overlay menus, and a score checked
 * against a rising goal. Logic always updates the hero, but advances animations, board and key
 * repeat only in GAMERUN, and only while the hero isn't switching. In GAMEDEALY it polls the board
 * until gameView.isFullAll() returns -1, then shows the failure menu. touchUIDown records the
 * press and highlights a button through pushButId, touchUIDragged turns horizontal drags into
 * steps, and touchUIUp acts on release. Rectangles from scene frames 0–3 give every hit area and
 * draw position.
 */
package com.zenvidex.Main;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.gamebasic.GameBasic;
import com.zenvidex.sound.FairyMusic;
import com.zenvidex.sound.FairySound;
import com.zenvidex.tetris.GameView;
import com.zenvidex.tetris.Hero;
import com.zenvidex.util.FRect;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GameMain extends GameBasic {
	public static GameMain instance;
	public static final int GAMERUN=0;
	public static final int GAMEPAUSE = 1;
	public static final int GAMEDEALY=2;
	public static final int GAMESUCCESS=3;
	public static final int GAMEFAILD=4;
	public static final int GAMEREADY=5;
	/**
	 * In GAMEREADY touches are ignored and nothing but the hero updates; clear() moves the round
	 * to GAMERUN.
	 */
	public int state=GAMEREADY;
	public Hero hero;
	
	private GameView gameView;
	private AniManager aniManager;
	private int pushButId=-1;
	private FairyPlayer scene;
	/**
	 * From how they are used: 0 board area, 1–4 left/right/rotate/drop buttons, 5 hero, 6 given to
	 * GameView, 7 pause, 8 high score, 9 current score.
	 */
	private FRect []sceneRect;
	private FRect []pauseRect;
	private FRect []successRect;
	private FRect []faildRect;
	private FairyPlayer effect;
	private FRect []effectRect;
	private int difficulty;
	private int speed;
	private int mission;
	
	private GameInit gameInit;
	
	
	// pending state and frame counter of the delay state
	private int delayState=0;
	private int currDealy=0;
	/**
	 * Last value returned by gameView.isFullAll().
	 */
	private int filledRow=0;
	
	private int backGroundId=0;
	/**
	 * Counts full-screen ad requests.
	 */
	private int showAd=0;
	public GameMain(GameInit g) {
		instance=this;
		this.gameInit=g;
		scene=new FairyPlayer(Const.SpritePath+"scene.ani");
		sceneRect=scene.getFrame(0).getRectangles();
		pauseRect=scene.getFrame(1).getRectangles();
		successRect=scene.getFrame(3).getRectangles();
		// Failure uses frame 2 and success frame 3, the reverse of the field order.
		faildRect=scene.getFrame(2).getRectangles();
		
		gameView=new GameView(this,sceneRect[6]);
		gameView.setGamePosition(sceneRect[0].x,sceneRect[0].y-128.0f);
		aniManager=new AniManager();
		hero=new Hero(sceneRect[5]);
	}
	@Override
	public void create() {
		
	}
	public void setDifficulty(int speed,int dif,int mis){
		this.speed=speed;
		difficulty=dif;
		mission=mis;
		gameView.setGameSpeed(speed);
		
	}
	
	/**
	 * Resets the round, including speed, difficulty and mission, to 0. With curScore 0,
	 * caleGoalScore sets goalScore to 30.
	 */
	public void clear(){
		gameView.reSet();
		state=GAMERUN;
		delayState=GAMERUN;
		currDealy=0;
		aniManager.Clear();
		hero.clear();
		curScore=0;
		goalScore=0;
		filledRow=0;	
		// reset game difficulty
		speed=0;
		difficulty=0;
		mission=0;
		backGroundId=0;
		caleGoalScore();
		
	}
	private void replay(){
		// The settings are copied out because clear() zeroes them; without this, a replay would
		// restart at speed 0.
		int speed=this.speed, difficulty=this.difficulty, mission=this.mission;
		clear();
		setDifficulty(speed, difficulty, mission);
		state=GAMERUN;
		hero.doAction(Hero.ACTION_DRUM);
	}
	public void pause() {
		
	}

	public void resume() {
		
	}

	public void dispose() {
		
	}
	public void render(Graphics g) {
		switch (state) {
		case GAMERUN:
		case GAMEPAUSE:
		case GAMEDEALY:
		case GAMESUCCESS:
		case GAMEFAILD:
		case GAMEREADY:
			scene.getFrame(backGroundId).paint(g);
			// Frames 9–12 are the four control buttons, centred on sceneRect[1..4].
			for(int id=0;id<4;id++){
				scene.getFrame(9+id).paint(g, sceneRect[1+id].CentleX(), sceneRect[1+id].CentleY());
			}
			// The pressed button is drawn a second time with additive blending for a glow. Normal
			// alpha blending must then be restored, or everything drawn afterwards would be
			// additive.
			if(pushButId>=1&&pushButId<=4&&state==GAMERUN){
				//draw flash effect
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				scene.getFrame(9+pushButId-1).paint(g, sceneRect[1+pushButId-1].CentleX(), 
						sceneRect[1+pushButId-1].CentleY());
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
			
			
			 // Clips drawing to the board's vertical band so blocks and animations outside it are
			 // hidden, then restores the full stage.
			 g.setClip(0.0f,(int)(sceneRect[0].y), Const.StageWidth,
					 (int)(sceneRect[0].height));
			 
			aniManager.Paint(g);
			gameView.drawGame(g);
			g.setClip(0.0f,0.0f, Const.StageWidth,Const.StageHeight);
			break;
		}
	}
	public void renderUI(Graphics g) {
		hero.Paint(g);
		// A pressed button is drawn at 96% scale.
		if(pushButId==7){
			scene.getFrame(4).paint(g, sceneRect[7].CentleX(), sceneRect[7].CentleY(), 0.96f, 0.96f, 0, true);
		}
		else scene.getFrame(4).paint(g, sceneRect[7].CentleX(), sceneRect[7].CentleY());
		
		GameInit.instance.number0.drawFont(g, highScore+"", sceneRect[8].CentleX(), sceneRect[8].CentleY(),Graphics.CENTER);
		GameInit.instance.number0.drawFont(g, curScore+"", sceneRect[9].CentleX(), sceneRect[9].CentleY(),Graphics.CENTER);
		
		switch (state) {
		case GAMERUN:
			break;
		case GAMEPAUSE:
			// Dims the screen with 20% black, then resets the colour to opaque white so the panel
			// isn't tinted.
			g.setColorRender(0, 0, 0, 0.2f);
			g.fillRect(0, 0, 1024, 1024);
			g.setColorRender(1, 1, 1, 1);
			scene.getFrame(1).paint(g);
			// Pause buttons 0–2 are handled on release in touchUIUp: back to the cover, replay,
			// resume.
			if(pushButId==0){
				scene.getFrame(5).paint(g, pauseRect[0].CentleX(), pauseRect[0].CentleY(), 0.96f, 0.96f, 0, true);
			}
			else scene.getFrame(5).paint(g, pauseRect[0].CentleX(), pauseRect[0].CentleY());
			if(pushButId==1){
				scene.getFrame(6).paint(g, pauseRect[1].CentleX(), pauseRect[1].CentleY(), 0.96f, 0.96f, 0, true);
			}
			else scene.getFrame(6).paint(g, pauseRect[1].CentleX(), pauseRect[1].CentleY());
			
			if(pushButId==2){
				scene.getFrame(7).paint(g, pauseRect[2].CentleX(), pauseRect[2].CentleY(), 0.96f, 0.96f, 0, true);
			}
			else scene.getFrame(7).paint(g, pauseRect[2].CentleX(), pauseRect[2].CentleY());
			
			break;
		case GAMEDEALY:
			
			break;
		case GAMESUCCESS:
			g.setColorRender(0, 0, 0, 0.2f);
			g.fillRect(0, 0, 1024, 1024);
			g.setColorRender(1, 1, 1, 1);
			
			// Success panel: button 0 returns to the cover, button 1 replays.
			scene.getFrame(3).paint(g);
			if(pushButId==0){
				scene.getFrame(5).paint(g, successRect[0].CentleX(), successRect[0].CentleY(), 0.96f, 0.96f, 0, true);
			}
			else scene.getFrame(5).paint(g, successRect[0].CentleX(), successRect[0].CentleY());
			if(pushButId==1){
				scene.getFrame(6).paint(g, successRect[1].CentleX(), successRect[1].CentleY(), 0.96f, 0.96f, 0, true);
			}
			else scene.getFrame(6).paint(g, successRect[1].CentleX(), successRect[1].CentleY());
			break;
		case GAMEFAILD:
			g.setColorRender(0, 0, 0, 0.2f);
			g.fillRect(0, 0, 1024, 1024);
			g.setColorRender(1, 1, 1, 1);
			scene.getFrame(2).paint(g);
			if(pushButId==0){
				scene.getFrame(5).paint(g, faildRect[0].CentleX(), faildRect[0].CentleY(), 0.96f, 0.96f, 0, true);
			}
			else scene.getFrame(5).paint(g, faildRect[0].CentleX(), faildRect[0].CentleY());
			if(pushButId==1){
				scene.getFrame(6).paint(g, faildRect[1].CentleX(), faildRect[1].CentleY(), 0.96f, 0.96f, 0, true);
			}
			else scene.getFrame(6).paint(g, faildRect[1].CentleX(), faildRect[1].CentleY());
			break;
		}
	}
	public void Logic() {
		hero.logic();
		switch (state) {
		case GAMERUN:
			
			aniManager.Logic();
			// The board and held-key repeat freeze while the hero is switching.
			if(!hero.isSwitching()){
				gameView.Logic();	
				RunKeyState();
			}		
		
			break;
		case GAMEPAUSE:
			
			break;
		case GAMEDEALY:
			// Only the dropping piece keeps moving during the delay.
			gameView.drop.Logic();
			RunKeyState();
			if(delayState==GAMEFAILD){
				// Only a pending failure is advanced here. The board is checked every 6 frames
				// (currDealy 0, 6, 12, …).
				if(currDealy%6==0){

					filledRow=gameView.isFullAll();
					if(filledRow==-1){
						
						// end particle effect

						setState(delayState, false);
						GameInit.handler.handleShowFullAd(true);
						showAd++;
					}
				}	
				currDealy++;
			}
			break;
		case GAMEFAILD:
			break;
		case GAMEREADY:
			
			break;
		}
	}
	
	public boolean touchDown(float x, float y) {

		switch (state) {
		case GAMERUN:

			break;
		}

		return false;
	}
	// touch down x point
	private float pressedX=0;
	private float pressedY=0;
	private boolean isDraged=false;
	/**
	 * Time the press started; reset when a slow downward drag is recognised.
	 */
	private long pressTime=0;
	/**
	 * Set once a drag held past 500 ms moves more than 30 units in +y; blocks tap gestures and,
	 * after 35 ms, further drag steps until the next press.
	 */
	private boolean timeEnd=false;
	private int pressKeyCode=-1;
	private long startTime=0;
	/**
	 * True while LEFT/RIGHT/UP are held; RunKeyState only repeats LEFT and RIGHT.
	 */
	private boolean keyState=false;
	public boolean touchUp(float x, float y) {

		return false;
	}
	public boolean touchDragged(float x, float y){
		return false;
	}
	
	public boolean touchUIDown(float x, float y) {
		boolean is_push=true;
		pressedX=x;
		pressedY=y;
		isDraged=false;
		pressTime=System.currentTimeMillis();
		timeEnd=false;
		switch(state){
		case GAMERUN:
			// Buttons 1–4 act immediately on press, not on release.
			if(sceneRect[1].contains(x,y)){
				keyDown(Keys.LEFT);
				pushButId=1;
			}
			else if(sceneRect[2].contains(x,y)){
				keyDown(Keys.RIGHT);
				pushButId=2;

			}
			else if(sceneRect[3].contains(x,y)){
				keyDown(Keys.UP);
				pushButId=3;

			}
			else if(sceneRect[4].contains(x,y)){
				keyDown(Keys.SPACE);
				pushButId=4;
			}
			
			// Overwrites pushButId with the lowest sceneRect index containing the point, so the
			// highlighted id can differ from the one set above.
			for(int i=0;i<sceneRect.length;i++){
				if(sceneRect[i].contains(x, y)){
					pushButId=i;
					// True only when a rectangle was hit; GAMEDEALY and GAMEREADY always return
					// false.
					return is_push;
				}
			}
			break;
		case GAMEPAUSE:
			for(int i=0;i<pauseRect.length;i++){
				if(pauseRect[i].contains(x, y)){
					pushButId=i;
					return is_push;
				}
			}
			break;
		case GAMESUCCESS:
			for(int i=0;i<successRect.length;i++){
				if(successRect[i].contains(x, y)){
					pushButId=i;
					return is_push;
				}
			}
			break;
		case GAMEFAILD:
			for(int i=0;i<faildRect.length;i++){
				if(faildRect[i].contains(x, y)){
					pushButId=i;
					return is_push;
				}
			}
			break;
		case GAMEREADY:
			
			break;

		}
		return false;
	}
	
	public boolean touchUIUp(float x, float y) {
		pushButId=-1;
		switch(state){
		case GAMERUN:
			if(sceneRect[7].contains(x, y)){
				setState(GAMEPAUSE,false);
			}
			// Swipes count only above the top of the drop button: more than 30 units in +y drops,
			// more than 40 in −y rotates. pressedY is moved by each drag step, so the distance is
			// measured from the last step.
			if(y<sceneRect[4].y){
				if(!timeEnd){
					if(y-pressedY>30&&isDraged){
						gameView.toForeCastDown();
					}
					else if(y-pressedY<-40&&isDraged){
						gameView.toRoll();
					}
				}
				

			}
			if(sceneRect[5].contains(x, y)){
				hero.doRandomAction();
			}
			break;
		case GAMEPAUSE:
			if(pauseRect[0].contains(x, y)){
				// Leaving from pause saves with true; success and failure save with false, and
				// failure clears the round first.
				gameInit.cover.SaveData(true);
				gameInit.setGameModel(gameInit.cover,false);
			}
			else if(pauseRect[1].contains(x, y)){
				replay();
				// A replay from pause or failure switches back to track 0; a replay from success
				// keeps the current music.
				GameInit.instance.playMusic(0);
				
			}
			else if(pauseRect[2].contains(x, y)){
				setState(GAMERUN,false);
			}
			break;
		case GAMEDEALY:
			
			break;
		case GAMESUCCESS:
			if(successRect[0].contains(x, y)){
				gameInit.cover.SaveData(false);
				gameInit.setGameModel(gameInit.cover,false);
			}
			else if(successRect[1].contains(x, y)){
				replay();
			}
			break;
		case GAMEFAILD:
			if(faildRect[0].contains(x, y)){
				clear();
				gameInit.cover.SaveData(false);
				gameInit.setGameModel(gameInit.cover,false);
			}
			else if(faildRect[1].contains(x, y)){
				replay();
				GameInit.instance.playMusic(0);
			}
			break;
		case GAMEREADY:
			
			break;
		}
		// Any release stops held-key repeat.
		setKeyState(false, -1);
		return false;
	}
	
	public boolean touchUIDragged(float x, float y) {
		isDraged=true;
		switch(state){
		case GAMERUN:
			long endTime=System.currentTimeMillis();
			// A drag more than 500 ms into the press that moves over 30 units in +y sets timeEnd,
			// restarts the timer and consumes the event.
			if(!timeEnd&&(endTime-pressTime)>500){
				if(y-pressedY>30){
					timeEnd=true;
					pressTime=System.currentTimeMillis();
					return false;
				}
				
			}
			if(timeEnd&&(endTime-pressTime)>35){
				return false;
			}
			

			
			// Truncated 30-unit steps: dx −45 gives −1, one left move. Only one step happens per
			// event, the anchor moves to this point, and the repeat started by keyDown is
			// cancelled.
			int xDis=(int) ((x-pressedX)/30.0f);
			if(xDis<0){
				keyDown(Keys.LEFT);
				pressedX=x;
				pressedY=y;
				setKeyState(false, -1);
			}
			else if(xDis>0){
				keyDown(Keys.RIGHT);
				pressedX=x;
				pressedY=y;
				setKeyState(false, -1);
			}
			
			break;
		}
		return false;
	}
	
	/**
	 * Keycodes are libGDX Input.Keys: LEFT and RIGHT move, UP rotates, SPACE drops, BACK pauses.
	 * Only left, right and rotate start held-key auto-repeat.
	 */
	public void keyDown(int keycode) {
		if (state==GAMERUN) {
			if(keycode==Keys.LEFT){
				gameView.toLeft();
				setKeyState(true, keycode);
			}
			else if(keycode==Keys.RIGHT){
				gameView.toRight();
				setKeyState(true, keycode);
			}
			else if(keycode==Keys.UP){
				gameView.toRoll();
				setKeyState(true, keycode);
			}
			else if(keycode==Keys.SPACE){
				gameView.toForeCastDown();
			}
			// BACK is checked outside the chain, so it pauses only in GAMERUN.
			if(keycode==Keys.BACK){
				setState(GAMEPAUSE,false);
			}
		}
	}
	
	public void keyUp(int keycode) {
		setKeyState(false, -1);
	}
	private void setKeyState(boolean isPush,int keycode){
		if(isPush){
			keyState=true;
			startTime=System.currentTimeMillis();
			pressKeyCode=keycode;
		}
		else {
			keyState=false;
		}
	}
	private void RunKeyState(){
		// After 150 ms held, one step on every call, that is every frame in GAMERUN or GAMEDEALY.
		if(keyState&&System.currentTimeMillis()-startTime>150){
			if(pressKeyCode==Keys.LEFT){
				gameView.toLeft();
			}
			else if(pressKeyCode==Keys.RIGHT){
				gameView.toRight();
			}
		}
	}
	public void setState(int state,boolean isDelay){
		this.state=state;
		if(isDelay){
			// Delayed success or failure passes through GAMEDEALY. A delayed success unlocks level
			// mission+1 unless mission is −1.
			if(state==GAMEFAILD||state==GAMESUCCESS){
				delayState=state;
				currDealy=0;
				this.state=GAMEDEALY;
				if(delayState==GAMESUCCESS){
					if(mission!=-1){
						GameInit.instance.cover.addLevel(mission+1);
					}
				}
			}
			if(state==GAMEFAILD){
				FairySound.PlaySound(8);
			}
			else if(state==GAMESUCCESS){
				FairySound.PlaySound(7);
			}
				
		}
	}
	private int goalScore=0;
	/**
	 * Goal starts at 30, then adds 45, 45, 55, 65, … (i=1,2,3,4), giving 30, 75, 120, 175. It
	 * stops at the first value above curScore; for curScore 100 the goal is 120.
	 */
	private void caleGoalScore(){
		goalScore=30;
		int i=1;
		while(goalScore<=curScore){
			goalScore+=  (i-2>0? i-2:0)*10+45;
			i++;
		}
	}
	private int curScore;
	private int highScore;
	public void addScore(int add){
		curScore+=add;
		if(curScore>highScore){
			highScore=curScore;
		}
		System.out.println("================    "+goalScore+"   "+gameView.maxFrame);
	}
	public void flashHero(){
		System.out.println(curScore+"   "+goalScore);
		// Strictly above the goal: the hero switches, speed rises, a new goal is computed and
		// track 1 restarts.
		if(curScore>goalScore){
			hero.switchHero();
			gameView.addGameSpeed();
			caleGoalScore();
			FairyMusic.StopMusicAll();
			GameInit.instance.playMusic(1);
		}
	}
	public int getScore(){
		return curScore;
	}
	
	/**
	 * Field order is the save format; LoadData must read it in the same order.
	 */
	public void SaveData(DataOutputStream dos) throws Exception {
		dos.writeInt(speed);
		dos.writeInt(difficulty);
		dos.writeInt(mission);
		dos.writeInt(curScore);
		dos.writeInt(highScore);
		dos.writeInt(goalScore);
		gameView.SaveData(dos);
		hero.SaveData(dos);
	}

	public void LoadData(DataInputStream dis) throws Exception {
		// replay() resets the board and hero before the stored values overwrite the restored
		// settings.
		replay();
		speed=dis.readInt();
		difficulty=dis.readInt();
		mission=dis.readInt();
		curScore=dis.readInt();
		highScore=dis.readInt();
		goalScore=dis.readInt();
		gameView.LoadData(dis);
		hero.LoadData(dis);

	}
}
