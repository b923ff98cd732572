/*
 * Shows a tip message with either two buttons (ok and cancel) or a single ok button. Frames of the
 * tip animation serve both as images and as hit areas. The rectangles of frame 0 give the text box
 * and the two buttons; those of frame 3 give the single button. PressDown shows a pressed frame.
 * ReleaseUp over a button hides the tip and calls the listener, while a release elsewhere restores
 * the idle frame.
 */
package com.zenvidex.ui;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.util.FRect;

public class FairyTip
{
	public static final int DOUBLEBUTTON=1; //双按钮
	public static final int SINGLEBUTTON=2; //单按钮
	
	private FairyPlayer player=new FairyPlayer(Const.SpritePath+"Tip.ani",false);
	private FRect[] area=player.getFrame(0).getRectangles();
	private FRect[] area2=player.getFrame(3).getRectangles();
	/**
	 * Holds the button mode that ShowTip sets. Any value other than DOUBLEBUTTON or SINGLEBUTTON
	 * makes presses and releases do nothing and return false.
	 */
	private int state=0;
	public boolean isShow=false;
	
	private TipListener back;
	private String Message;
	
	/**
	 * Index of the frame that is painted. 0, 1 and 2 are the two-button idle, ok-pressed and
	 * cancel-pressed frames; 3 and 4 are the single-button idle and pressed frames.
	 */
	private int TipState=0;
	
	public void Paint(Graphics g)
	{
		if(isShow)
		{
			player.getFrame(TipState).paint(g);
			g.setFontSize(23,0);
			// The message is always laid out in area[0] from frame 0, even in single-button mode.
			g.drawString(g,Message, area[0].x, area[0].y, area[0].width,0,Graphics.LEFT,0xffff0000,0xffffff,1);
		}
	}
	
	/**
	 * Returns true only when the press lands on a button of the current mode. A press elsewhere
	 * leaves the frame unchanged.
	 */
	public boolean PressDown(float x,float y)
	{
		boolean isSucceed=false;
		if(isShow)
		{
			switch(state)
			{
			case DOUBLEBUTTON:
				if(area[1].contains(x, y))
				{
					TipState=1;
					isSucceed=true;
				}
				else if(area[2].contains(x, y))
				{
					TipState=2;
					isSucceed=true;
				}
				break;
			case SINGLEBUTTON:
				if(area2[1].contains(x, y))
				{
					TipState= 4;	
					isSucceed=true;
				}
				break;
			}
		}
		return isSucceed;
	}
	
	public boolean ReleaseUp(float x,float y)
	{
		boolean isSucceed=false;
		if(isShow)
		{
			switch(state)
			{
			case DOUBLEBUTTON:
				if(area[1].contains(x, y))  //确定按钮
				{
					// isShow is cleared before the listener runs, so a listener that calls ShowTip
					// again leaves the new tip visible.
					isShow=false;
					if(back!=null)
					{
						back.ClickOk();
					}
					isSucceed=true;
				}
				else if(area[2].contains(x, y))//取消按钮
				{
					isShow=false;
					if(back!=null)
					{
						back.ClickCancel();
					}
					isSucceed=true;
				}else //点击背景
				{
					TipState=0;
				}
				break;
			case SINGLEBUTTON:
				if(area2[1].contains(x, y))
				{
					isShow=false;
					if(back!=null)
					{
						back.ClickOk();
					}
					isSucceed=true;
				}else
				{
					TipState=3;
				}
				break;
			}
		}
		return isSucceed;
	}
	
	public void ShowTip(String str,TipListener back,int TipId)
	{
		Message=str;
		this.back=back;
		isShow=true;		
		state=TipId;
		switch(state)
		{
		case DOUBLEBUTTON:
			TipState=0;
			break;
		case SINGLEBUTTON:
			TipState=3;
			break;
			
		}
	}
}
