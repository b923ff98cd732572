/*
 * Runs the game's top-level application: the constructor fixes a 30 fps, 480×800 stage and builds
 * a GameInit as the game core, and most lifecycle, render, logic, touch and key callbacks call the
 * base class and then that core. Rendering first advances three camera effects (shake, pulse zoom,
 * zoom plus rotate) so the core draws with this frame's camera, and the UI pass then draws the
 * shared FairyTip over the core's UI. While the tip is shown it takes UI touches and world touches
 * are dropped. The static instance and tip are set by the constructor and create(), so touch
 * handling needs create() to have run.
 */
package com.zenvidex.Main;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.gamebasic.GameSystem;
import com.zenvidex.stage.AppConfig;
import com.zenvidex.stage.FairyApplication;
import com.zenvidex.ui.FairyTip;

public class GamePlat extends FairyApplication{
	/**
	 * Offset table of the shake in progress; each row is the target {x, y} camera offset for one
	 * render frame.
	 */
	private int[][] UseShake;
	/**
	 * Offset already applied to the camera by the current shake, so each step moves only by the
	 * difference and the shake can be undone exactly.
	 */
	private int reviseShakeX,reviseShakeY;
	public boolean isOpenFps = true;
	private boolean ShakeScreen = false;
	private int ShakeCurrent = 0;
	private int[][] Shake1 = {{-3,3},{-2,2},{1,-1},{-1,1},{2,-2},{-1,1}};
	private int[][] Shake2 = {{-4,0},{2,0},{-2,0},{2,0},{-4,0}};
	private int[][] Shake3 = {{-2,0},{2,0},{-2,0},{2,0},{-2,0}};
	private int[][] Shake4 = {{-4,-4},{2,0},{-2,0},{2,0},{-2,0}};
	private int[][] Shake5 = {{0,2},{0,1},{0,-1},{0,0}};

	private boolean ZoomScreen = false;
	private int ZoomCurrent = 0;
	/**
	 * Camera zoom captured when a pulse zoom starts; -1 means no pulse is running.
	 */
	private float SourceZoom = -1;
	private float[] Zoom1 = {0.93f,1.01f,1.05f,1.0f,0.93f,0.99f,1.03f,1.050f};
	
	/**
	 * Absolute zoom values, one per frame, for the zoom plus rotate effect: 24 entries from 3.3
	 * down to 1.
	 */
	private float[] zoomAdd = {3.3f,3.2f,3.1f,3f,2.9f,2.8f,2.7f,2.6f,2.5f,2.4f,2.3f,2.2f,2.1f,2,1.9f,1.8f,1.7f,1.6f,1.5f,1.4f,1.3f,1.2f,1.1f,1};
	
	private int ZoomRorateCur = 0;
	private boolean ZoomRorate = false;
	
	public static GamePlat instance;
	private GameSystem gameBasic;
	public dipperHandler handler;
	public static FairyTip tip;
	
	public GamePlat(AppConfig config, dipperHandler handler){
		super(config);
		instance = this;
		setFps(30);
		setCamearAble(false);
		Const.setStageSize(480, 800);
		Const.setGameViewSize(480, 800);
		this.handler = handler;
		gameBasic = new GameInit(handler);
	}
	
	@Override
	public void create(){
		super.create();
		gameBasic.create();
		upDataCamearZoom();
		tip = new FairyTip();
		
	}

	@Override
	public void pause(){
		super.pause();
		gameBasic.pause();
	}

	@Override
	public void resume(){
		super.resume();
		
		gameBasic.resume();
	}

	@Override
	public void dispose(){
		super.dispose();
		gameBasic.dispose();
	}

	@Override
	public void render(Graphics g){
		super.render(g);
		// The effects run before the core draws so its world pass uses the camera they just moved;
		// if pulse zoom and zoom plus rotate run together, the latter writes zoom last and its
		// value holds for the frame.
		shakeRun();
		ZoomRun();
		ZoomRoteateRun();
		gameBasic.render(g);
	}

	@Override
	public void renderUI(Graphics g){
		super.renderUI(g);
		gameBasic.renderUI(g);
		g.setFontSize(23, 1);
		// 绘制Tips提示框
		if (tip.isShow) {
			tip.Paint(g);
		}
	}

	@Override
	public boolean touchDown(float x, float y, int point){
		// While the tip is shown, world touches reach neither the base class nor the core.
		if (!tip.isShow){	
			super.touchDown(x, y, point);
			gameBasic.touchDown(x, y);
		}
		return false;
	}

	@Override
	public boolean touchUp(float x, float y, int point){
		if (!tip.isShow){	
			super.touchUp(x, y, point);
			gameBasic.touchUp(x, y);
		}
		return false;
	}

	@Override
	public boolean touchDragged(float x, float y, int point){
		if (!tip.isShow){	
			super.touchDragged(x, y, point);
			gameBasic.touchDragged(x, y);
		}
		return false;
	}

	@Override
	// UI准备点击
	public boolean touchDownUI(float x, float y, int point){
		// The base class sees every UI press; only the choice between tip and core depends on the
		// tip's visibility.
		super.touchDownUI(x, y, point);
		// UI按下
		if (tip.isShow) {
			tip.PressDown(x, y);
		} else {
			gameBasic.touchUIDown(x, y);
		}
		return false;
	}

	@Override
	// UI准备松开
	public boolean touchUpUI(float x, float y, int point){
		super.touchUpUI(x, y, point);
		if (tip.isShow) {
			tip.ReleaseUp(x, y);
		} else {
			gameBasic.touchUIUp(x, y);
		}
		return false;
	}

	@Override
	// UI移动和点击滑动
	public boolean touchDraggedUI(float x, float y, int point){
		super.touchDraggedUI(x, y, point);
		if (!tip.isShow) {
			gameBasic.touchUIDragged(x, y);
		}
		return false;
	}

	@Override
	public void keyDown(int keyCode){
		gameBasic.keyDown(keyCode);
	}

	@Override
	public void keyUp(int keyCode){
		super.keyUp(keyCode);
		gameBasic.keyUp(keyCode);
	}

	@Override
	public void keyType(int keyCode){
		gameBasic.keyType(keyCode);
	}

	@Override
	public void Logic(){
		super.Logic();
		gameBasic.Logic();
	}
	
	//抖屏
	public void shakeScreen(int Id){
		ShakeScreen = true;
		// An Id outside 0 to 4 keeps whichever table was set before.
		switch(Id){
		case 0:
			UseShake = Shake1;
			break;
		case 1:
			UseShake = Shake2;
			break;
		case 2:
			UseShake = Shake3;
			break;
		case 3:
			UseShake = Shake4;
			break;
		case 4:
			UseShake = Shake5;
			break;
		}	
		// Undoes any offset left by a shake still running, since shakeRun moves the camera by (-x,
		// +y), before restarting from step zero.
		instance.camera.translate(reviseShakeX, -reviseShakeY);
		reviseShakeX = 0;
		reviseShakeY = 0;
		ShakeCurrent = 0;
	}
	
	private void shakeRun(){   // 抖屏操作置于render中
        if(ShakeScreen){
        	int offx,offy;
        	// Example with Shake1: step one targets (-3,3), so off is (-3,3) and the camera moves
        	// (3,3); step two targets (-2,2), off is (1,-1) and it moves (-1,-1). After the last
        	// row one more frame moves back by the stored offset, so n rows take n+1 frames.
        	if(ShakeCurrent < UseShake.length){
        		offx = UseShake[ShakeCurrent][0]-reviseShakeX;
        		offy = UseShake[ShakeCurrent][1]-reviseShakeY;
        		reviseShakeX = UseShake[ShakeCurrent][0];
        		reviseShakeY = UseShake[ShakeCurrent][1];
        		ShakeCurrent ++;
        	}else{
        		ShakeCurrent = 0;
        		ShakeScreen = false;
        		offx = -reviseShakeX;
        		offy = -reviseShakeY;
        		reviseShakeX = 0;
        		reviseShakeY = 0;
        	}
        	instance.camera.translate(-offx, offy);
        }
    }
	
	//渐暗
	public static void DarkScreen(Graphics g,float alpha){
		// Covers the full screen with black at the given alpha; static, so it needs no instance.
		g.setColorRender(0, 0, 0, alpha);
		g.fillRect(0, 0, Const.ScreenWidth, Const.ScreenHeight);
	}
	
	//缩放
	public void ZoomScreen(){
		ZoomScreen = true;
		ZoomCurrent = 0;
		// Restoring the saved zoom first keeps a retrigger mid-pulse from capturing an already
		// scaled zoom as its new base.
		if(SourceZoom != -1){
			instance.camera.zoom = SourceZoom;
		}
		SourceZoom = instance.camera.zoom;
		
	}
	
	public void ZoomRun(){
		if(ZoomScreen){
        	if(ZoomCurrent < Zoom1.length){
        		// Zoom is scaled from the base: with base 1.0 the frames read 0.93, 1.01, 1.05 and
        		// so on, and one frame after the eighth entry restores the base and resets the
        		// sentinel.
        		instance.camera.zoom = SourceZoom*Zoom1[ZoomCurrent];
        		ZoomCurrent ++;
        	}else{
        		ZoomScreen = false;
        		instance.camera.zoom = SourceZoom;
        		SourceZoom = -1;
        	}
        }
	}
	
	//缩放 + 旋转
	public void ZoomRorateScreen(){
		// A request while the effect runs is ignored rather than restarting it.
		if(!ZoomRorate){
			ZoomRorateCur = 0;
			ZoomRorate = true;
		}
	}
	private void ZoomRoteateRun(){
		if(ZoomRorate){
        	if(ZoomRorateCur < zoomAdd.length){
        		// Zoom is set absolutely, not relative to the earlier zoom, and ends at 1; 24
        		// frames of 15 rotation add up to 360, one full turn.
        		instance.camera.zoom = zoomAdd[ZoomRorateCur];
        		instance.camera.rotate(15);
        		ZoomRorateCur ++;
        	}else{
        		ZoomRorate = false;
        	}
        }
	}
	

}
