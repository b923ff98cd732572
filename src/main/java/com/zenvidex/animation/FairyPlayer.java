/*
 * Loads a sprite animation from an .ani stream into textures, modules, frames and actions, then
 * plays one action at a time by counting ticks and drawing its current frame. Parsed arrays are
 * cached statically by file name, so later players for the same file share them and skip parsing.
 * A caller picks an action with setAction, calls playAction once per tick to advance it, and calls
 * a paint overload to draw it; once isEnd is set, both stop. SaveData and LoadData store only the
 * playback state, so the resource arrays must already come from the same file.
 */
package com.zenvidex.animation;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.assets.Image;
import com.zenvidex.io.FairyIO;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

public class FairyPlayer {

	/**
	 * Static cache keyed by the file name after the .ani suffix is added; players built from a
	 * cached entry copy its array references, so they share the same arrays.
	 */
	public static Hashtable <String,FairyPlayer> vPlayer=new Hashtable <String,FairyPlayer>();
	private Texture texture[];           //贴图信息
    private FairyModule module[];         //模块信息
	private FairyFrame frame[];		     //帧信息
	private FairyAction action[];		 //动作信息
    private int ActionSize;				 //动作个数
	private int FrameSize;				 //帧个数

	public int CurrentAction=0;			 //当前播放动作 
	public int CurrentFrame=0;           //当前播放帧
    public int FrameCtime=0;             //当前帧播放时间
	private int CurrentLoop=0;			 //当前循环次数
	private int Loop=0;				     //执行循环次数,=-1表示无限播放直到改变动作,其余为播放次数
	private float rotate=0;      //执行转动角度
	private float scaleX=1,scaleY=1;     //执行缩放比率
	private boolean isOpenColorFilter=false; //是否开启颜色混合
	private boolean isEnd=true;          //动作播放结束

	/**
	 * The stream is opened before the cache is checked, so the file must exist even when it is
	 * cached; initialize closes the stream on both branches. Texture filters are left unchanged by
	 * this constructor.
	 */
	public FairyPlayer(String filename) {
		if (!filename.endsWith(".ani")) {
			filename += ".ani";
		}
		//载入信息
		DataInputStream in = new DataInputStream(FairyIO.getFileHandle(filename)
				.read());
		initialize(filename, in, true,false);
	}
	public FairyPlayer(String filename, boolean linearFilter) {
		if (!filename.endsWith(".ani")) {
			filename += ".ani";
		}
		// 载入信息
		DataInputStream in = new DataInputStream(FairyIO.getFileHandle(filename)
				.read());
		initialize(filename, in, true, linearFilter);
	}
	
	/**
	 * The stream holds, in this order: a byte texture count with a UTF path per texture, an int
	 * module count with a texture index before each module, then int-counted frames and actions.
	 * Modules get their texture, frames get the module array and actions get the frame array, so
	 * each level must be read before the next.
	 */
	private void initialize(String filename,DataInputStream dataInputStream,boolean iscache,boolean linearFilter){
		//检查缓存里是否有
		if(vPlayer.containsKey(filename)){
			FairyPlayer player=vPlayer.get(filename);
			this.texture=player.texture;
			this.module=player.module;
			this.frame=player.frame;
			this.action=player.action;
			this.FrameSize=player.FrameSize;
			this.ActionSize=player.ActionSize;
		}else{
			try{
				//载入信息
				/**
				 * Const.SpritePath 表示资源文件夹
				 */
				byte ImageSize=dataInputStream.readByte(); // 贴图个数
				texture=new Texture[ImageSize];
				for(int i=0;i<ImageSize;i++){
					texture[i]=Image.CreateImage(Const.SpritePath+dataInputStream.readUTF(), iscache);
					if(linearFilter)
					{
						
						texture[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					}
					
				}
				int ModuleSize=dataInputStream.readInt(); // 模块个数
				module=new FairyModule[ModuleSize];
				for(int i=0;i<ModuleSize;i++){
					module[i]=new FairyModule();
					int Id=dataInputStream.readInt();
					// Id indexes the texture array, so it must be below ImageSize.
					module[i].read(dataInputStream, texture[Id]);
				}
				FrameSize=dataInputStream.readInt();
				frame=new FairyFrame[FrameSize];
				for(int i=0;i<FrameSize;i++){
					frame[i]=new FairyFrame(module);
					frame[i].read(dataInputStream);
				}
				ActionSize=dataInputStream.readInt();
				action=new FairyAction[ActionSize];
				for(int i=0;i<ActionSize;i++){
					action[i]=new FairyAction(frame);
					action[i].read(dataInputStream);
				}
				// The instance is registered only once loading succeeds, so later constructors with
				// this name take the cache branch.
				vPlayer.put(filename, this);
			}catch (IOException e) {
				// On a read failure the trace is printed and construction still completes, leaving
				// later arrays null or partly filled and the file absent from the cache.
				e.printStackTrace();
			}
		}
		try {
			dataInputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 得到帧
	 * @param Id
	 * @return
	 */
	public FairyFrame getFrame(int Id){
		// Indexes the file's full frame list, not the frames of the current action.
		return frame[Id];
	}
	
	/**
	 * 设置动作
	 * 
	 * @param id 动作ID
	 * @param loop 循环次数
	 */
	public void setAction(int id,int loop){
		// A loop of -1 repeats until another action is set; any other value is the number of
		// passes, and 0 behaves like 1 because the end check compares against Loop-1.
		CurrentAction=id;
		CurrentFrame=0;
		CurrentLoop=0;
		Loop=loop;
		FrameCtime=0;
		isEnd=false;
	}
	/**
	 * 清空动作从第一帧开始
	 */
	public void reset(){
		CurrentFrame=0;
		CurrentLoop=0;
		FrameCtime=0;
		isEnd=false;
	}

	/**
	 * 执行动作
	 */
	public void playAction(){
		if(isEnd) return;
		// Column 1 of the frame row is that frame's duration in ticks. With a duration of 3,
		// FrameCtime goes 0, 1, 2 and the call that finds 2 advances the frame, so each frame
		// lasts 3 calls; a duration of 0 or 1 advances on every call.
		int TTime=action[CurrentAction].framedata[CurrentFrame][1];
		if(FrameCtime<TTime-1) FrameCtime++;
		else{
			CurrentFrame++;
			// Example with Loop 2 and 4 frames: the first wrap raises CurrentLoop to 1, and the
			// second finds 1 not below 1 and sets isEnd; CurrentFrame returns to 0 either way.
			if(CurrentFrame>=action[CurrentAction].FrameSize){
				if(Loop!=-1){
					if(CurrentLoop<Loop-1) CurrentLoop++;
					else{
						isEnd=true;
					}
				}
				CurrentFrame=0;
			}
			FrameCtime=0;
		}
	}
	
	/**
	 * 执行动作(从某帧开始)
	 * @param FrameID
	 */
	public void playAction(int FrameID){
		// Jumps within the current action without touching CurrentLoop or isEnd, so a finished
		// action stays stopped; FrameID must be below the action's frame count.
		CurrentFrame = FrameID;
		FrameCtime = 0;
	}
	
	/**
	 * 结束动作
	 */
	public void endAction(){
		isEnd=true;
		CurrentFrame=0;
		CurrentLoop=0;
		FrameCtime=0;
	}

	
	/**
	 * 得到动作播放状态
	 * @return 
	 */
	public boolean isEnd() {
		return isEnd;
	}
	
	/**
	 * 设置动作播放状态
	 */
	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}
	/**
	 * 当前为最后帧
	 * @return
	 */
	public boolean isLastFrame(){
		// True only on the final tick of the action's last frame, the tick after which playAction
		// wraps or ends.
		int TTime=action[CurrentAction].framedata[CurrentFrame][1];
		if(CurrentFrame==(action[CurrentAction].FrameSize-1)&&FrameCtime==TTime-1){
			return true;
		}
		return false;
	}
	
	public boolean isCustLastTTime(int  cur)
	{
		// Same test for an arbitrary position cur: it must be the current position, with
		// FrameCtime on that frame's last tick.
		int TTime=action[CurrentAction].framedata[cur][1];
		if(CurrentFrame==(cur)&&FrameCtime==TTime-1){
			return true;
		}
		return false;
	}
	
	/**
	 * 是否处于动作最后一帧的最后时刻
	 * @return
	 */
	public boolean isLastTTime(){
		// Finds the last position from the length of framedata rather than from the action's
		// FrameSize.
		int cur = action[CurrentAction].framedata.length-1;
		int TTime=action[CurrentAction].framedata[cur][1];
		if(CurrentFrame==(cur)&&FrameCtime==TTime-1){
			return true;
		}
		return false;
	}
	
	/**
	 * 绘制动画 绘制在舞台中心
	 * @param g
	 */
	public void paint(Graphics g) {
		if (isEnd) {
			return;
		} else {
			FairyAction Act = action[CurrentAction];
			// Column 0 of the frame row selects which of the action's frames to draw. Unlike the
			// other overloads, this one does not switch the blend function.
			int frameId = Act.framedata[CurrentFrame][0];
			FairyFrame frame = action[CurrentAction].fFrame[frameId];
			// Shifting right by 1 halves the stage size, so a width of 800 gives 400, and the
			// action offset is added to that.
			float x = (Const.StageWidth >> 1) + Act.offsetx;
			float y = (Const.StageHeight >> 1) + Act.offsety;
			// Player and action scales multiply, and their rotations add.
			frame.paint(g, x, y, scaleX * Act.ScaleX, scaleY * Act.ScaleY,
					rotate + Act.rotate, true);
		}

	}

	/**
	 * 绘制动画 常用绘制在中心时用
	 * @param g
	 */
	public void paint(Graphics g,float x,float y) {
		// 播放结束
		if (isEnd)
			return;
		else {
			FairyAction Act = action[CurrentAction];  //得到动作信息

			int frameId = Act.framedata[CurrentFrame][0]; //得到帧ID
			// Additive blending is used while the colour filter is on, and the normal alpha blend
			// is restored after drawing so later sprites are unaffected.
			if (isOpenColorFilter) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			}
			
			// Position and action offset are passed separately to the frame's paint.
			Act.fFrame[frameId].paint(g, x, y, Act.offsetx, Act.offsety,
					scaleX * Act.ScaleX, scaleY * Act.ScaleY, rotate
							+ Act.rotate, true);
			if (isOpenColorFilter) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
	}

	/**
	 * 绘制动画
	 * @param g 笔刷对象
	 * @param x 起点X
	 * @param y 起点Y
	 * @param isFilpX 是否X方向翻转
	 * @param isFilpY 是否Y方向翻转
	 * @param ActionRotate 执行角度
	 */
	public void paint(Graphics g, float x, float y, boolean isFilpX,
			boolean isFilpY, int ActionRotate) {
		// 播放结束
		if (isEnd)
			return;
		else {
			FairyAction Act = action[CurrentAction]; // 得到动作信息

			int frameId = Act.framedata[CurrentFrame][0]; // 得到帧ID

			// Flipping negates the combined scale on that axis, so a scale of 1.5 flipped in X
			// draws with -1.5.
			int PlyFilpX = (isFilpX) ? -1 : 1;
			int PlyFilpY = (isFilpY) ? -1 : 1;
			if (isOpenColorFilter) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			}
			// Here the offset is added to x and y before the call, and ActionRotate adds to the
			// player and action rotations.
			Act.fFrame[frameId].paint(g, x + Act.offsetx, y + Act.offsety, (PlyFilpX * (scaleX * Act.ScaleX)), (PlyFilpY * (scaleY * Act.ScaleY)),
					ActionRotate + (rotate + Act.rotate), true);
			if (isOpenColorFilter) {
				g.setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
	}

	
	/**
	 * 设置执行角度
	 */
	public void setRotate(float rotates){
		this.rotate=rotates;
	}
	
	/**
	 * 设置绘制Scale
	 * @param scaleX
	 * @param scaleY
	 */
	public void setScale(float scaleX,float scaleY){
		this.scaleX=scaleX;
		this.scaleY=scaleY;
	}

	/**
	 * 得到当前动作ID
	 */
	public int getCurrentActionID(){
		return CurrentAction;
	}
	
	public int getFrameCount(){
		return FrameSize;
	}
	
	public int getActionCount(){
		return ActionSize;
	}
	public FairyAction getAction(int id){
		return action[id];
	}
	
	/**
	 * 设置贴图缩放方式
	 * @param minFilter
	 * @param magFilter
	 */
	public void setFilter(Texture.TextureFilter minFilter,Texture.TextureFilter magFilter){
		// Textures are shared through the Image cache and the player cache, so this changes
		// filtering for every player of the same file.
		int length=texture.length;
		for(int i=0;i<length;i++){
			texture[i].setFilter(minFilter, magFilter);
		}
	}
	
	/**
	 * 是否开启颜色加色混合
	 * @param filter
	 */
	public void setColorFilter(boolean filter){
		this.isOpenColorFilter=filter;
	}
	
	/**
	 * 销毁
	 */
	public void dispose(){
		// Drops the textures from the Image cache and this file's entries from the player cache;
		// other players already built from the file keep their arrays.
		int ImageSize=texture.length;
		for(int i=0;i<ImageSize;i++){
			Image.destoryImage(texture[i]);
		}
		// 缓存以路径为键, 按值移除: the entry goes even when it is another instance sharing these arrays
		for(Iterator<FairyPlayer> it=vPlayer.values().iterator();it.hasNext();){
			if(it.next().texture==texture) it.remove();
		}
	}
	
	/**
	 * Writes five ints, three floats and two booleans; LoadData reads them back in exactly this
	 * order, so both must change together.
	 */
	public void SaveData(DataOutputStream dos) throws Exception{
		dos.writeInt(CurrentAction);
		dos.writeInt(CurrentFrame);
		dos.writeInt(FrameCtime);
		dos.writeInt(CurrentLoop);
		dos.writeInt(Loop);
		dos.writeFloat(rotate);
		dos.writeFloat(scaleX);
		dos.writeFloat(scaleY);
		dos.writeBoolean(isOpenColorFilter);
		dos.writeBoolean(isEnd);
	}
	
	/**
	 * Restores playback state only; the indexes are not checked against this player's actions, so
	 * the data should come from a player of the same file.
	 */
	public void LoadData(DataInputStream din) throws Exception{
		CurrentAction=din.readInt();
		CurrentFrame=din.readInt();
		FrameCtime=din.readInt();
		CurrentLoop=din.readInt();
		Loop=din.readInt();
		rotate=din.readFloat();
		scaleX=din.readFloat();
		scaleY=din.readFloat();
		isOpenColorFilter=din.readBoolean();
		isEnd=din.readBoolean();
	}
}
