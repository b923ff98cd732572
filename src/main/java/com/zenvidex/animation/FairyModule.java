/*
 * Cuts one rectangular piece out of a texture and draws it, either plainly at a point or centred
 * with size, scale and rotation. read() must run before either paint, since it builds the region.
 */
package com.zenvidex.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.assets.Image;

import java.io.DataInputStream;
import java.io.IOException;

public class FairyModule{
	public int x, y, width, height;
	public TextureRegion region;

	public FairyModule(){

	}

	public void read(DataInputStream dis,Texture texture){
		try{
			x = dis.readShort();
			y = dis.readShort();
			width = dis.readShort();
			height = dis.readShort();
			setRegion(x,y,width,height,texture);
		}catch (IOException e){
			e.printStackTrace();
		}
	}
	
	public void paint(Graphics g,int x, int y){
		g.draw(region, x, y);
	}

	public void paint(Graphics g,float x, float y, float sourceWidth, float sourceHeight,
			float scaleX,float scaleY, float rotate){
		// The origin at half the size makes scale and rotation pivot on the module's centre.
		g.draw2(region,x,y,sourceWidth/2,sourceHeight/2,sourceWidth,sourceHeight,
				scaleX,scaleY, rotate,Graphics.CENTER);
	}
	
	private void setRegion(int x,int y,int width,int height,Texture texture){
		region = Image.CreateTextureRegion(texture, x,y, width,height);
	}	
}
