/*
 * Runs a libGDX application with two FairyStage layers, game and UI, whose input goes through one
 * MultiInputProcessor: touches reach the UI stage, then the game stage, then gesture detection
 * driving GestureOperating. Each stage converts touches to stage coordinates with y flipped and
 * passes them to overridable hooks that consume nothing by default. Each render draws the game
 * stage, advances any fling, calls render, draws the UI stage and renderUI, runs Logic, then
 * sleeps to hold the frame rate. Camera pan, zoom and fling act only while isOpenCamearAble is
 * true and go through correctCamear.
 */
package com.zenvidex.stage;

import com.badlogic.font.FairyFont;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.util.ScreenCapture;

import java.io.IOException;

public class FairyApplication implements ApplicationListener {

	private FairyStage StageGame ;									//游戏图层
	private FairyStage StageUI ;									//UI图层
	private GestureOperating gesture ;								//触屏处理器
	private MultiInputProcessor processor ;							//触屏综合处理器
	
	public boolean isOpenCamearAble = false ;						//是否开启摄像机
	public OrthographicCamera camera;								//摄像机
	public OrthographicCamera cameraui;								//摄像机UI
	
	public FairyFont font ;
	public AppConfig appConfig ;

	/**
	 * Target milliseconds per frame, set by setFps; render sleeps away whatever part of it a frame
	 * leaves unused.
	 */
	private int frameMillis ;
	
	public FairyApplication(AppConfig appConfig){
		// frameMillis is set here, before create, so render can pace itself from the first frame.
		setFps(30);
		this.appConfig = appConfig ;
	}
	
	@Override
	public void create() {
		
		// 初始化字库
		font = new FairyFont(appConfig);
		
		gesture = new GestureOperating();
		// Touches that neither stage consumes reach GestureDetector, which calls gesture; the
		// arguments are half tap square size 20, tap count interval 0.5 s, long press duration 2 s
		// and maximum fling delay 0.15 s.
		processor = new MultiInputProcessor(20, 0.5f, 2, 0.15f, gesture);
		
		// Game layer: each touch is converted from screen to stage coordinates and its y is passed
		// as StageHeight minus the stage y, so stage y 100 with StageHeight 480 arrives as 380.
		// Returning the hook's false lets the touch continue to gesture detection.
		StageGame = new FairyStage(Const.StageWidth, Const.StageHeight,false){
			Vector2 screenCoords = new Vector2();
			Vector2 stageCoords = new Vector2();
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				screenCoords.set(x, y);
				stageCoords = screenToStageCoordinates(screenCoords);
				return FairyApplication.this.touchDown(stageCoords.x, Const.StageHeight - stageCoords.y,pointer);
			}
			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				screenCoords.set(x, y);
				stageCoords = screenToStageCoordinates(screenCoords);
				return FairyApplication.this.touchUp(stageCoords.x, Const.StageHeight - stageCoords.y,pointer);
			}
			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				screenCoords.set(x, y);
				stageCoords = screenToStageCoordinates(screenCoords);
				return FairyApplication.this.touchDragged(stageCoords.x, Const.StageHeight - stageCoords.y,pointer);
			}
			
		};
			
		// UI layer with the same conversion, routed to the UI hooks. Only this stage forwards
		// keys, remapped by switchKeyCode, because MultiInputProcessor sends keys to its first
		// level alone, which is this stage; super still runs so the stage's own key handling is
		// kept.
		StageUI = new FairyStage(Const.StageWidth, Const.StageHeight,false){
			Vector2 screenCoords = new Vector2();
			Vector2 stageCoords = new Vector2();
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				screenCoords.set(x, y);
				stageCoords = screenToStageCoordinates(screenCoords);
				return FairyApplication.this.touchDownUI(stageCoords.x, Const.StageHeight - stageCoords.y,pointer);
			}
			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				screenCoords.set(x, y);
				stageCoords = screenToStageCoordinates(screenCoords);
				return FairyApplication.this.touchUpUI(stageCoords.x, Const.StageHeight - stageCoords.y,pointer);
			}
			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				screenCoords.set(x, y);
				stageCoords = screenToStageCoordinates(screenCoords);
				return FairyApplication.this.touchDraggedUI(stageCoords.x, Const.StageHeight - stageCoords.y,pointer);
			}
			@Override
			public boolean keyDown(int keycode) {
				FairyApplication.this.keyDown(switchKeyCode(keycode));
				return super.keyDown(keycode);
			}		
			@Override
			public boolean keyUp(int keycode) {
				FairyApplication.this.keyUp(switchKeyCode(keycode));
				return super.keyUp(keycode);
			}		
			@Override
			public boolean keyTyped(char character) {
				// The typed character widens to int and goes through switchKeyCode like a key
				// code.
				FairyApplication.this.keyType(switchKeyCode(character));
				return super.keyTyped(character);
			}
		};
			
		// The argument order makes StageUI the first level, so UI touches are tried before the
		// game stage. Setting the processor here, after both stages exist, replaces the one each
		// FairyStage constructor installed.
		processor.setInputAdapter(StageGame, StageUI);
		Gdx.input.setInputProcessor(processor);
		
		//设置字库
		StageGame.setFont(font);
		
		// The casts assume each stage's camera is an OrthographicCamera; zoom and position are
		// later changed through these fields.
		camera = (OrthographicCamera) StageGame.getCamera();
		cameraui = (OrthographicCamera) StageUI.getCamera();
		
	}

	@Override
	public void resize(int width, int height) {

		Const.ScreenWidth = width;
		Const.ScreenHeight = height;

		// Stage-to-screen scale factors, e.g. a 1280-wide screen on an 800-wide stage gives 1.6;
		// the float cast keeps the fraction.
		Const.ScreenZoomW = (float) Const.ScreenWidth / Const.StageWidth;
		Const.ScreenZoomH = (float) Const.ScreenHeight / Const.StageHeight;

	}

	@Override
	public void render() {
		
		// Start time of the frame, used by the pacing step at the end.
		long StartTime = System.currentTimeMillis();
		// 清屏 
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// 绘制场景
		StageGame.draw();
		Graphics StageGraphics = StageGame.getSpriteBatch();
		
		// 处理手势
		gesture.update();
		
		// The hook draws with the game stage's batch after the stage's actors, so its output lies
		// over them; begin and end bracket the hook.
		StageGraphics.begin();
		render(StageGraphics);
		StageGraphics.end();
		
		//绘制UI工具栏
		StageUI.draw();	
		// B.绘制UI
		Graphics StageUIGraphics = StageUI.getSpriteBatch();
		// Drawn after the whole game layer, so renderUI output appears above both the game layer
		// and the UI actors.
		StageUIGraphics.begin();
		renderUI(StageUIGraphics);
		StageUIGraphics.end();
		
		
		// Runs once per frame, after all drawing.
		Logic() ;
		
		long EndTime = System.currentTimeMillis();
		EndTime = EndTime - StartTime ;
		// Sleeps off the rest of the frame budget; at 30 fps frameMillis is 33 ms, so a 20 ms frame
		// sleeps 13 ms. Longer frames are not shortened.
		if ( EndTime < frameMillis) {
			try {
				Thread.sleep(frameMillis - EndTime);
			} catch (InterruptedException e) {
				// An interrupted sleep is only printed; the frame ends early and the next starts.
				e.printStackTrace();
			}
		} 
		
		
		
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Releases the Graphics batch each FairyStage created for itself.
		StageGame.getSpriteBatch().dispose();
		StageUI.getSpriteBatch().dispose();
	}
	
	/**
	 * Hook for drawing in game-stage coordinates; the batch is already begun and is ended after it
	 * returns.
	 */
	public void render(Graphics g){
		
	}
	
	/**
	 * Hook for drawing in UI-stage coordinates; the batch is already begun and is ended after it
	 * returns.
	 */
	public void renderUI(Graphics g){
		
	}
	
	/**
	 * 
	 * @param x 触屏X
	 * @param y 触屏Y
	 * @param point  手指触屏序列 
	 */
	public boolean touchDown(float x,float y, int point){
		// Returning true consumes the touch so gesture detection never sees it; the default lets
		// pan, fling and zoom work.
		return false ;
	}
	
	public boolean touchUp(float x,float y, int point){
		return false ;
	}

	public boolean touchDragged(float x,float y, int point){
		return false ;
	}
	
	/**
	 * Returning true from a UI hook stops the touch before both the game stage and gesture
	 * detection.
	 */
	public boolean touchDownUI(float x,float y, int point){
		return false ;
	}
	
	public boolean touchUpUI(float x,float y, int point){
		return false ;
	}

	public boolean touchDraggedUI(float x,float y, int point){
		return false ;
	}
	
	/**
	 * Key hooks receive codes already remapped by switchKeyCode.
	 */
	public void keyDown(int keyCode){
		
	}
	
	public void keyType(int keyCode){
		
	}
	
	public void keyUp(int keyCode){
		// On desktop, releasing F12 saves a screenshot named by the current millisecond; an
		// IOException is only printed.
		if(Gdx.app.getType() == Application.ApplicationType.Desktop){
			//WINDOWS下截屏
			if(keyCode == Keys.F12){
				try {
					System.out.println("截屏~~~C://cap//"+System.currentTimeMillis() + ".png");
					ScreenCapture.makeCapturePC("C://cap//"+System.currentTimeMillis() + ".png");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void Logic(){
		if (isOpenCamearAble) {
			
			// Holding F5 zooms out by 0.01 a frame up to Const.CamearZoom; F6 zooms in
			// down to 1. Each step re-clamps the position.
			if (Gdx.input.isKeyPressed(Keys.F5)) {
				// Holding F5 from zoom 1.00 reaches 1.50 after 50 frames, if CamearZoom allows it.
				camera.zoom += 0.01f;
				if (camera.zoom >= Const.CamearZoom) {
					
					camera.zoom = Const.CamearZoom;
				}
				correctCamear(camera.position.x, camera.position.y);
			} else if (Gdx.input.isKeyPressed(Keys.F6)) {
				camera.zoom -= 0.01f;
				if (camera.zoom <= 1) {
					camera.zoom = 1;
				}
				correctCamear(camera.position.x, camera.position.y);
			}

		}
	}
	
	/**
	 * 修正keycode来进行common调用
	 */
	private int switchKeyCode(int keycode){
		// Maps desktop keys onto Android-style codes: F1 to MENU, F2 to HOME, F3 to SEARCH, DEL to
		// BACK; other keys and other platforms pass through unchanged.
		int swKeyCode = keycode ;
    	if(Gdx.app.getType() == Application.ApplicationType.Desktop){
	    	switch (keycode) {
			case Keys.F2:
				swKeyCode = Keys.HOME ;
				break;
				
			case Keys.DEL:
				swKeyCode = Keys.BACK ;
				break ;
				
			case Keys.F1:
				swKeyCode = Keys.MENU ;
				break;
			case Keys.F3:
				swKeyCode = Keys.SEARCH;
				break ;
			}
    	}
    	return swKeyCode ;
	}
	
	public void setFps(int fps){		
		// Integer division: 30 fps gives 33 ms and 60 gives 16; fps 0 throws ArithmeticException,
		// and above 1000 gives 0, so render never sleeps.
		frameMillis = 1000 / fps ;
	}
	
	public void setCamearAble(boolean flag) {
		isOpenCamearAble = flag;
	}

	public void upDataCamearZoom(){
		
		// Applies Const.CamearZoom and places the camera so the view's left edge sits at x 0 and
		// its top at StageHeight; a stage of 800 by 480 at zoom 1.5 gives position (600, 120).
		camera.zoom = Const.CamearZoom ;
		camera.position.set(Const.StageWidth * camera.zoom / 2,
				Const.StageHeight - Const.StageHeight * camera.zoom / 2, 0);
	}

	public Vector2 convertPt2HUD(float x,float y){
		// Maps a game-layer point to UI-stage coordinates by its fraction across the game camera's
		// visible view, scaled by the UI camera's width and height. With GameViewWidth 800, zoom
		// 1, camera x 400 and an 800-wide UI stage at zoom 1, x 600 gives fraction (600 - 400 +
		// 400) / 800 = 0.75, so HUD x 600.
		Vector2 hudPoint = new Vector2();
		/* x */
		// 换算视野镜头
		float GameStageWidth = Const.GameViewWidth * camera.zoom;
		// 换算舞台镜头
		float UIStageWidth = Const.StageWidth / cameraui.zoom;
		float fraction = (x - camera.position.x + GameStageWidth / 2)
				/ GameStageWidth;
		hudPoint.x = fraction * UIStageWidth;

		/* y */
		// 换算视野镜头
		float GameStageHeight = Const.GameViewHeight * camera.zoom;
		// 换算舞台镜头
		float UIStageHeight = Const.StageHeight / cameraui.zoom;
		fraction = (y - camera.position.y + GameStageHeight / 2)
				/ GameStageHeight;
		hudPoint.y = fraction * UIStageHeight;
		
		System.out.println(hudPoint.x + "  " + hudPoint.y) ;
		
		return hudPoint ;
	}
	
	public Vector2 convertPt2Game(float x,float y){
		return new Vector2();
	}
	
	/**
	 * Clamps a wanted camera centre so the view, StageWidth times zoom wide and StageHeight times
	 * zoom high, stays inside a world spanning x from 0 to GameViewWidth and y from StageHeight
	 * minus GameViewHeight to StageHeight, then moves the camera there.
	 */
	public void correctCamear(float finalCx, float finalCy) {
		// 矫正摄像机
		float camearWidth = Const.StageWidth * camera.zoom;
		// camearWidth2 minus StageWidth equals GameViewWidth minus camearWidth, so with
		// GameViewWidth 1600, StageWidth 800 and zoom 1, x is kept between 400 and 1200.
		float camearWidth2 = Const.GameViewWidth + Const.StageWidth - camearWidth;
		// 处理x轴
		if (finalCx <= camearWidth / 2) {
			finalCx = camearWidth / 2;
		} else if (finalCx >= camearWidth / 2
				+ (camearWidth2 - Const.StageWidth)) {
			finalCx = camearWidth / 2 + (camearWidth2 - Const.StageWidth);
		}

		// The maximum keeps the view's top at StageHeight; the minimum reduces to StageHeight
		// minus GameViewHeight plus StageHeight times zoom over 2. With StageHeight 480,
		// GameViewHeight 960 and zoom 1, y stays between -240 and 240.
		float MaxcameraCy = Const.StageHeight - Const.StageHeight
				* camera.zoom / 2;
		float MincameraCy = Const.StageHeight
				+ (Const.StageHeight - Const.StageHeight * camera.zoom / 2)
				- (Const.GameViewHeight + Const.StageHeight - Const.StageHeight * camera.zoom);
		// 处理y轴
		if (finalCy >= MaxcameraCy) {
			finalCy = MaxcameraCy;
		} else if (finalCy < MincameraCy) {
			finalCy = MincameraCy;
		}

		camera.position.set(finalCx, finalCy, 0);
	}

	/**
	 * Gesture callbacks that move and scale the game camera; each returns false so GestureDetector
	 * keeps detecting, and those that act do so only while isOpenCamearAble is true.
	 */
	class GestureOperating implements GestureDetector.GestureListener{
    	/**
    	 * flinging stays true after a fling until the next touchDown, so update keeps applying the
    	 * decaying velocity; initialScale is the zoom when the touch began, the base for zoom.
    	 */
    	boolean flinging = false;
        float initialScale = 1;
        float velX, velY;

	    
    	@Override
    	public boolean touchDown(float x, float y, int pointer, int button) {
    		if (isOpenCamearAble) {
    			flinging = false;
                initialScale = camera.zoom;
    		}
    		return false;
    	}

		@Override
        public boolean tap(float x, float y, int count, int button) {

			if(isOpenCamearAble)
				Gdx.app.log("GestureDetectorTest", "tap at " + x + ", " + y + ", count: "
                	+ count);
            return false;
        }

        @Override
        public boolean longPress(float x, float y) {

        	if(isOpenCamearAble)
        	Gdx.app.log("GestureDetectorTest", "long press at " + x + ", " + y);
            return false;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
        	if (isOpenCamearAble) {
        		flinging = true ;
	        	// Scaled by the current zoom, as pan is, and halved.
	        	velX = camera.zoom * velocityX * 0.5f;
	            velY = camera.zoom * velocityY * 0.5f;
        	}
            return false;
        }

        /**
         * 拖动事件
         * */
        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {
        	if (isOpenCamearAble) {
        		// x is negated so dragging right moves the camera left and the content follows the
        		// finger; y keeps its sign because screen y grows downward. At zoom 2 a 10-pixel
        		// drag moves the camera 20 units.
        		float offx = -deltaX * camera.zoom;
	        	float offy = deltaY * camera.zoom;
	        	float finalCx = offx + camera.position.x;
				float finalCy = offy + camera.position.y;
				
				//判断摄像机
				correctCamear(finalCx,finalCy) ;
        	}
            return false;
        }

        @Override
        public boolean panStop(float x, float y, int pointer, int button) {
            return false;
        }

        /**
         * 缩放事件
         * */
		@Override
		public boolean zoom(float originalDistance, float currentDistance) {
			
        	if (isOpenCamearAble) {
        		// The ratio is taken against the distance at gesture start and applied to the zoom
        		// captured in touchDown, so spreading fingers from 100 to 200 pixels at zoom 1
        		// gives 0.5, a closer view. Unlike F5 and F6, this path does not limit zoom to 1
        		// through CamearZoom; only the position is re-clamped.
        		float ratio = originalDistance / currentDistance;
				camera.zoom = initialScale * ratio;
				correctCamear(camera.position.x, camera.position.y);
        	}
			
			return false;
		}

		@Override
		public boolean pinch(Vector2 initialFirstPointer,
				Vector2 initialSecondPointer, Vector2 firstPointer,
				Vector2 secondPointer) {
        	if (isOpenCamearAble) {
        		
        	}
			
			return false;
		}
		
		/**
		 * Called once per frame from render. Velocity decays 2% before each move, scaled by the
		 * frame's delta time: velX 1000 becomes 980 and, at 1/30 s, moves x by about -32.7.
		 * Components below 0.01 snap to 0.
		 */
		public void update () {
			if (isOpenCamearAble) {
				if (flinging) {
					velX *= 0.98f;
					velY *= 0.98f;
					camera.position.add(-velX * Gdx.graphics.getDeltaTime(),
							velY * Gdx.graphics.getDeltaTime(), 0);
					if (Math.abs(velX) < 0.01f)
						velX = 0;
					if (Math.abs(velY) < 0.01f)
						velY = 0;

					correctCamear(camera.position.x, camera.position.y);
				}
			}
		}
    	
    }
}
