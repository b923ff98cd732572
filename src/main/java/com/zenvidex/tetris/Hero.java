/*
 * Drives a character animation whose action index is HeroID*5 plus a fixed offset per action:
 * still 0, stand 1, scare 2, drum 3, happy 4. Each of the three heroes therefore owns five
 * consecutive actions. logic must run every frame. It advances both animations, and when a
 * one-shot action ends it returns to the still pose and starts a random idle timer of 700 to 1200
 * calls; stand plays once that timer runs out. switchHero starts a three-stage sequence that logic
 * carries out: a drum, then the effect animation while HeroID advances, then a second drum.
 */
package com.zenvidex.tetris;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.Main.GameInit;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.sound.FairySound;
import com.zenvidex.util.FRect;
import com.zenvidex.util.Ftool;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Hero
{
	public static final int ACTION_STILL=0; //发呆
	public static final int ACTION_STAND=1; //站立
	public static final int ACTION_HAPPY=2; //快乐
	public static final int ACTION_SCARE=3;//被吓
	public static final int ACTION_DRUM =4;//打鼓
	
	private int HeroID=0;
	private boolean isSwitching=false;
	private int switchLevel=0;
	
	
	
	
	private FairyPlayer player=new FairyPlayer(Const.SpritePath+"Hero.ani");
	private FRect heroRect;
	private FairyPlayer effect;
	
	int actionState=ACTION_STILL;
	
	private int idleWait;
	private int curWait;
	
	private boolean isNextPlay;
	public Hero(FRect rect)
	{
		heroRect=rect;
		effect=new FairyPlayer(Const.SpritePath+"effect.ani");
	}
	
	public void clear()
	{
		HeroID=0;
		idleWait=0;
		curWait=0;
		isNextPlay=false;
		actionState=ACTION_STILL;
	}
	
	public void doRandomAction()
	{
		// Requests are ignored during a switch or while any action other than still is playing.
		// Rolls 67-99 pick happy, 34-66 scare and 0-33 stand.
		if(!isSwitching&&actionState==ACTION_STILL)
		{
			int randInt=Ftool.GetRandomInt(100);
			if(randInt>66)
			{
				doAction(ACTION_HAPPY);
			}
			else if(randInt>33)
			{
				doAction(ACTION_SCARE);
			}
			else
			{
				doAction(ACTION_STAND);
			}
		}
	}
	
	public void doAction(int action)
	{
		switch(action)
		{
		case ACTION_STILL:
			player.setAction(HeroID*5+0,-1);
			break;
		case ACTION_STAND:
			player.setAction(HeroID*5+1,1);
			break;
		case ACTION_HAPPY:
			// If the happy animation is already current, the method returns early, so the sound is
			// not replayed and actionState stays as it was; the scare and drum cases work the same
			// way.
			if(player.CurrentAction!=HeroID*5+4)
			{
				FairySound.PlaySound(13);
				player.setAction(HeroID*5+4,1);
				isNextPlay=false;
			}else
			{
				return ;
			}
			break;
		case ACTION_SCARE:
			if(player.CurrentAction!=HeroID*5+2)
			{
				FairySound.PlaySound(12);
				player.setAction(HeroID*5+2,1);
				isNextPlay=false;
			}else
			{
				return ;
			}
			break;
		case ACTION_DRUM:
			if(player.CurrentAction!=HeroID*5+3)
			{
				FairySound.PlaySound(11);
				player.setAction(HeroID*5+3,1);
				isNextPlay=false;
			}else
			{
				return ;
			}
			break;
		}
		// This is reached only when no case returned early. An action value outside the five
		// constants is still stored here, without changing the animation.
		actionState= action;
	}
	
	public void switchHero()
	{
		isSwitching=true;
		switchLevel=0;
		doAction(ACTION_DRUM);
		GameInit.instance.playMusic(1);
	}
	
	public boolean isSwitching()
	{
		return isSwitching;
	}
	
	public void logic()
	{
		player.playAction();
		effect.playAction();
		if(isSwitching)
		{
			if(switchLevel==0)
			{
				// Stage 0 waits for the first drum to finish. Then it starts the effect and swaps
				// to the next hero, who shows the still pose.
				if(player.isEnd())
				{
					effect.setAction(1,1);
					switchLevel=1;
					// HeroID cycles 0, 1, 2, 0, which picks action blocks 0-4, 5-9 and 10-14.
					HeroID=HeroID+1>2?0:HeroID+1;
					doAction(ACTION_STILL);
				}
			} else if(switchLevel==1)
			{
				if(effect.isEnd())
				{
					doAction(ACTION_DRUM);
					switchLevel=2;
				}
			} else if(switchLevel==2)
			{
				// Stage 2 ends the switch when the second drum finishes, which lets doRandomAction
				// and the idle timer run again.
				if(player.isEnd())
				{
					isSwitching=false;
				}
			}
		}else
		{
			if(player.isEnd())
			{
				doAction(ACTION_STILL);

				idleWait=Ftool.GetRandomInt(700,1200);
				curWait=0;
				isNextPlay=Ftool.getRandomBoolean();
			}
			curWait++;
			// curWait counts logic calls since the last action ended. Stand fires only while the
			// hero is still in the still state.
			if(actionState==ACTION_STILL&&curWait>=idleWait)
			{
				doAction(ACTION_STAND);
			}
		}
	}
	public void Paint(Graphics g)
	{
		player.paint(g,heroRect.CentleX(),heroRect.CentleY());
		effect.paint(g,heroRect.CentleX(),heroRect.CentleY());
	}
	
	/**
	 * Only HeroID is written. LoadData reads it back without calling doAction, so the loaded
	 * hero's actions are used from the next action change on.
	 */
	public void SaveData(DataOutputStream dos) throws Exception
	{
		dos.writeInt(HeroID);
	}
	
	public void LoadData(DataInputStream dis) throws Exception
	{
		HeroID=dis.readInt();
	}
}
