/*
 * Holds the game's global settings as static fields: stage size and its halves, screen and view
 * scaling, frame rate, language and direction codes, and asset folder paths. setStageSize,
 * setGameViewSize and setRootFolder each update a group of related fields together, so change
 * those values through them rather than assigning one field alone. setGameViewSize divides by the
 * current stage size, so call setStageSize first.
 */
package com.zenvidex.Const;

public class Const {

	

	// 设舞台宽高，
	public static int StageWidth = 800, StageHeight = 480;
	/**
	 * Right shift halves the integer size, so 800 gives 400; setStageSize recomputes these when
	 * the stage changes.
	 */
	public static int HALF_WIDTH = StageWidth >> 1, HALF_HEIGHT = StageHeight >> 1;

	//获取手机屏幕宽高
	public static int ScreenWidth = 0,ScreenHeight = 0;
	//屏幕缩放率
	public static float ScreenZoomW = 0f, ScreenZoomH = 0f;
	//设备能显示的游戏画面宽高
	public static int GameViewWidth = StageWidth,GameViewHeight = StageHeight;
	//GameView相对于stage的缩放率
	public static float CamearZoom = 1f;

	// 显示帧率
	public static int FPS = 30;

	public static int lan = 0;// 语言编号

	public static final int Lan_EN = 0;// 英文
	public static final int CN_ZH = 1;// 中文简体
	public static final int CN_TW = 2;// 中文繁体
	public static final int JA = 3;
	public static final int KO = 4;// 韩文
	public static final int DE = 5;// 德文
	public static final int EN = 6;

	// 帧组序列等参数
	public static final int DOWN = 0;// 从上往下或者说向下
	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	public static final int LEFTTOP = 4;
	public static final int LEFTDOWN = 5;
	public static final int RIGHTTOP = 6;
	public static final int RIGHTDOWN = 7;

	// 人物的移动方向
	public static final int ORI_LEFT = 0;
	public static final int ORI_RIGHT = 1;
	public static final int ORI_UP = 2;
	public static final int ORI_DOWN = 3;
	public static final int ORI_FREE = 4;
	public static final int ORI_STILL = -1;

	public static final String GameName = "A0";

	// 资源加载路径
	public static String Root = "data/";
	public static String FontPath = Root + "font/";
	public static String SpritePath = Root + "sprite/";
	public static String DataPath = Root + "data/";
	public static String MapPath = Root + "map/";
	public static String ImgPath = Root + "img/";
	public static String SoundPath = Root + "sound/";
	public static String particlePath = Root + "particle/";

	public static void setRootFolder(String root) {
		Root = root;

		FontPath = Root + "font/";
		SpritePath = Root + "sprite/";
		DataPath = Root + "data/";
		MapPath = Root + "map/";
		ImgPath = Root + "img/";
		SoundPath = Root + "sound/";
		particlePath = Root + "particle/";
	}

	/**
	 * 设置舞台宽高即游戏窗口像素 分辨率
	 * 
	 * @param w
	 *            画布宽
	 * @param h
	 *            画布高
	 */
	public static void setStageSize(int w, int h) {
		StageWidth = w;
		StageHeight = h;
		HALF_WIDTH = StageWidth >> 1;
		HALF_HEIGHT = StageHeight >> 1;
	}
	/**
	 * 以Stage大小为基准，进行统一缩放
	 * GameView为在适应各种尺寸机型下的canvas可视大小
	 */
	public static void setGameViewSize(int w, int h) {
		GameViewWidth = w;
		GameViewHeight = h;
		
		// The smaller ratio is used so the whole stage fits the view: a 1280x720 view on the
		// default 800x480 stage gives 1.6 and 1.5, so CamearZoom is 1.5.
		float zoomW = GameViewWidth/(float)StageWidth;
		float zoomH = GameViewHeight/(float)StageHeight;
		CamearZoom = zoomW < zoomH ? zoomW : zoomH;
		
	}
}
