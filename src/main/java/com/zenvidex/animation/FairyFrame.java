/*
 * Composes one animation frame from texture modules and draws it: read() loads placement rows and
 * collision rectangles, and the paint overloads position, scale, rotate and fade each module
 * around an anchor point. Each placement row holds seven shorts: module index, x and y offset,
 * rotation, alpha in tenths, and x and y scale in tenths. The rectangle getters return the stored
 * rectangles or shifted copies, and getFrameModule resolves a placement row to its module in the
 * shared library.
 */
package com.zenvidex.animation;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.util.FRect;
import com.zenvidex.util.FairyMath;

import java.io.DataInputStream;
import java.io.IOException;

public class FairyFrame {
	public FairyModule moduleLib[];
	public short ModuleSize;
	public short pos[][];
	public FRect rect[];

	public FairyFrame(FairyModule[] mLib){
		moduleLib = mLib;
	}

	public void read(DataInputStream dis){
		try{
			this.ModuleSize = dis.readShort();
			this.pos = new short[this.ModuleSize][7];
			for (int i = 0; i < this.ModuleSize; i++){
				this.pos[i][0] = dis.readShort();
				this.pos[i][1] = dis.readShort();
				this.pos[i][2] = dis.readShort();
				this.pos[i][3] = dis.readShort();
				this.pos[i][4] = dis.readShort();
				this.pos[i][5] = dis.readShort();
				this.pos[i][6] = dis.readShort();
			}
			short RectSize = dis.readShort();
			// Rectangles follow the placement rows in the stream, four shorts each.
			rect = new FRect[RectSize];
			for (int i = 0; i < RectSize; i++){
				rect[i] = new FRect(dis.readShort(), dis
						.readShort(), dis.readShort(),
						dis.readShort());
			}
		}catch (IOException e){
			e.printStackTrace();
		}
	}

	public void paint(Graphics g){
		// Anchors at the stage centre; the shift by one halves width and height.
		paint(g, Const.StageWidth >> 1, Const.StageHeight >> 1);
	}

	public void paint(Graphics g, float x, float y){// original painting
		paint(g, x, y, 1f, 1f, 0, false);
	}

	public void paint(Graphics g, float x, float y, float scaleX, float scaleY,
			float rotate, boolean CenterRotate){
		float posx, posy, totleScaleX, totleScaleY;
		if (CenterRotate){
			float distance, Angle, goalAngle, goalX, goalY;
			for (int i = 0; i < ModuleSize; i++){
				FairyModule module = moduleLib[pos[i][0]];
				// width is an int here, so the halving truncates: a width of 15 gives 7.
				posx = (pos[i][1] + (module.width / 2)) * scaleX;
				posy = (pos[i][2] + (module.height / 2)) * scaleY;
				// Scales are stored in tenths: a stored 10 with scaleX 2 gives 2.0.
				totleScaleX = pos[i][5] * scaleX / 10;
				totleScaleY = pos[i][6] * scaleY / 10;
				// 此部分单独计算仅用于图片是中点旋转时有效
				distance = FairyMath.getDistance(0, 0, posx, posy);
				Angle = FairyMath.getAngle(0, 0, posx, posy);
				// The module's centre offset becomes a distance and angle, the angle is shifted by
				// the frame rotation, and the point is rebuilt, so each module orbits the anchor
				// (x, y) instead of only turning in place.
				goalAngle = (Angle - rotate + 90) * MathUtils.degreesToRadians;
				goalX = distance * MathUtils.cos(goalAngle);
				goalY = distance * MathUtils.sin(goalAngle);

				float alpha = g.getAlpha();
				// Module alpha in tenths multiplies the current alpha, e.g. 5 at 0.8 gives 0.4,
				// and is put back after each module so the caller's alpha is unchanged.
				g.setAlpha((pos[i][4] / 10f) * alpha);
				// A stored rotation of 90 with frame rotation 0 draws at 270.
				moduleLib[pos[i][0]].paint(g, x + goalX, y + goalY,
						module.width, module.height, totleScaleX, totleScaleY,
						(360 - pos[i][3]) + rotate);
				g.setAlpha(alpha);
			}	
		}else{
			for (int i = 0; i < ModuleSize; i++){
				FairyModule module = moduleLib[pos[i][0]];
				// Without centre rotation the offsets are only scaled and added to the anchor, so
				// rotate turns each module about its own centre.
				posx = (pos[i][1] + ((float)module.width / 2)) * scaleX;
				posy = (pos[i][2] + ((float)module.height / 2)) * scaleY;
				totleScaleX = pos[i][5] * scaleX / 10;
				totleScaleY = pos[i][6] * scaleY / 10;
				float alpha = g.getAlpha();
				g.setAlpha((pos[i][4] / 10f) * alpha);
				moduleLib[pos[i][0]].paint(g, x + posx, y + posy,
						module.width, module.height, totleScaleX, totleScaleY,
						(360 - pos[i][3]) + rotate);
				g.setAlpha(alpha);
			}
		}
	}

	public void paint(Graphics g, float x, float y, int offsetX, int offsetY, float scaleX, float scaleY,
			float rotate, boolean CenterRotate){
		float posx, posy, totleScaleX, totleScaleY;
		if (CenterRotate){
			float distance, Angle, goalAngle, goalX, goalY;
			for (int i = 0; i < ModuleSize; i++){
				FairyModule module = moduleLib[pos[i][0]];
				// The extra offsets are added after scaling and before the polar step, so they
				// rotate with the module.
				posx = (pos[i][1] + (module.width / 2f)) * scaleX + offsetX;
				posy = (pos[i][2] + (module.height / 2f)) * scaleY + offsetY;
				totleScaleX = pos[i][5] * scaleX / 10;
				totleScaleY = pos[i][6] * scaleY / 10;
				// 此部分单独计算仅用于图片是中点旋转时有效
				distance = FairyMath.getDistance(0, 0, posx, posy);
				Angle = FairyMath.getAngle(0, 0, posx, posy);
				goalAngle = (Angle - rotate + 90) * MathUtils.degreesToRadians;
				goalX = distance * MathUtils.cos(goalAngle);
				goalY = distance * MathUtils.sin(goalAngle);

				float alpha = g.getAlpha();
				g.setAlpha((pos[i][4] / 10f) * alpha);
				moduleLib[pos[i][0]].paint(g, x + goalX, y + goalY,
						module.width, module.height, totleScaleX, totleScaleY,
						(360 - pos[i][3]) + rotate);
				g.setAlpha(alpha);
			}
		}else{
			for (int i = 0; i < ModuleSize; i++){
				FairyModule module = moduleLib[pos[i][0]];
				posx = (pos[i][1] + (module.width / 2)) * scaleX;
				posy = (pos[i][2] + (module.height / 2)) * scaleY;
				totleScaleX = pos[i][5] * scaleX / 10;
				totleScaleY = pos[i][6] * scaleY / 10;
				float alpha = g.getAlpha();
				g.setAlpha((pos[i][4] / 10f) * alpha);
				moduleLib[pos[i][0]].paint(g, x + posx, y + posy,
						module.width, module.height, totleScaleX, totleScaleY,
						(360 - pos[i][3]) + rotate);
				g.setAlpha(alpha);
			}
		}
	}

	public void paint(Graphics g, float x, float y, float scaleX, float scaleY,
			float rotate, boolean CenterRotate, boolean colorFilter){
		if (colorFilter){
			// Additive blending is used only for this draw; afterwards the standard alpha blend is
			// set, not whatever mode was active before.
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}
		paint(g, x, y, scaleX, scaleY, rotate, CenterRotate);
		if (colorFilter){
			g.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	public FRect getRectangle(int ID){
		return rect[ID];
	}

	public FRect[] getRectangles(){
		return rect;
	}

	public FRect getRectangle(int ID, int x, int y){
		// Returns a new copy shifted by (-x, -y); the stored rectangle is left untouched.
		FRect backrect = new FRect();
		backrect.x = rect[ID].x - x;
		backrect.y = rect[ID].y - y;
		backrect.width = rect[ID].width;
		backrect.height = rect[ID].height;
		return backrect;
	}

	public FRect getCenterRectangle(int ID){
		FRect backrect = new FRect();
		// Expresses the rectangle relative to the stage centre: with a 480 by 800 stage, (300,
		// 500) becomes (60, 100).
		backrect.set(rect[ID].x - (Const.StageWidth / 2),
				rect[ID].y - (Const.StageHeight / 2),
				rect[ID].width, rect[ID].height);
		return backrect;
	}

	public FRect[] getCenterRectangles(){
		int length = rect.length;
		FRect[] ctrRect = new FRect[length];
		for (int i = 0; i < length; i++){
			ctrRect[i] = getCenterRectangle(i);
		}
		return ctrRect;
	}

	public FairyModule getFrameModule(int i){
		// Indexes by placement row, whereas getPlayModule indexes the module library directly.
		return moduleLib[pos[i][0]];
	}
	public FairyModule getPlayModule(int i){
		return moduleLib[i];
	}  

}
