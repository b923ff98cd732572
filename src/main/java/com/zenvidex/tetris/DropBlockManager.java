/*
 * Keeps up to 96 falling blocks in a fixed array of slots. Paint and Logic are passed on to each
 * occupied slot, and each new block is launched with a random velocity. AddAnDropBall reuses the
 * first slot that is empty or holds a dead block; if all 96 slots hold live blocks, the new block
 * is not stored. Clear empties every slot.
 */
package com.zenvidex.tetris;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.bricks.Block;
import com.zenvidex.util.FRect;
import com.zenvidex.util.Ftool;

public class DropBlockManager
{
	private FRect area;
	
	private final int MaxLength=96;
	private Block[] ball=new Block[MaxLength];
	
	public DropBlockManager()
	{
	}
	
	public void setCollisionArea(FRect area)
	{
		this.area=area;
	}
	
	public void Paint(Graphics g)
	{
		for(int i=0;i<MaxLength;i++)
		{
			if(ball[i]!=null)
			{
				ball[i].Paint(g);
			}
		}
	}
	
	public void Logic()
	{
		for(int i=0;i<MaxLength;i++)
		{
			if(ball[i]!=null)
			{
				ball[i].Logic();
			}
		}
	}
	
	public void AddAnDropBall(Block newball)
	{
		for(int i=0;i<MaxLength;i++)
		{
			if(ball[i]==null)
			{
				ball[i]=newball;
				// The horizontal speed is nextFloat*2 plus 0 or 1, minus 1.5, so it falls in
				// [-1.5, 1.5). The vertical speed is GetRandomInt(8)-12, a whole number from -12
				// to -5.
				ball[i].setSpeed(Ftool.getRandomFloat(1)*2+Ftool.GetRandomInt(2)-1.5f,Ftool.GetRandomInt(8)-8-4);
				break;
			}
			else if(ball[i].isDead)
			{
				ball[i]=newball;
				ball[i].setSpeed(Ftool.getRandomFloat(1)*2+Ftool.GetRandomInt(2)-1.5f,Ftool.GetRandomInt(8)-8-4);
				break;
			}
		}
	}
	
	public void Clear()
	{
		for(int i=0;i<MaxLength;i++)
		{
			ball[i]=null;
		}
	}
}
