/*
 * Builds a fixed set of particles that share one texture region, scatters them at random stage
 * positions and moves each by a constant step per update, wrapping at the stage edges. The owner
 * calls Logic to move every particle and Paint to draw them; both walk the same array built once
 * in the constructor.
 */
package com.zenvidex.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.util.Ftool;

public class FairyScene {
	///////////////************创建粒子效果****************///////////////
	private Particle[] particle;

	public FairyScene(TextureRegion texture, int particleSize) {

		int width = texture.getRegionWidth();
		int height = texture.getRegionHeight();

		particle = new Particle[particleSize];
        int x,y;
		for (int i = 0; i < particleSize; i++) {
			x=Ftool.GetRandomInt(Const.StageWidth);
			y=Ftool.GetRandomInt(Const.StageHeight);
			particle[i] = new Particle(texture, x, y, width, height, 0);
			// Every particle gets the same step: x grows by 1 and y shrinks by 3 on each Logic
			// call.
			particle[i].setSpeed(1, -3);
		}

	}

	class Particle {
		TextureRegion texture;
		int x;
		int y;
		int width;
		int height;
		int rotate;
		float color;
		int speedx;
		int speedy;

		public Particle(TextureRegion texture, int x, int y, int width,
				int height, int rotate) {
			this.texture = texture;// 纹理图片
			this.x = x;// 左上角x
			this.y = y;// 左上角y
			this.width = width;// 绘制宽度
			this.height = height;// 绘制高度
		}

		public void setRotate(int rotate) {
			this.rotate = rotate;
		}

		public void setColor(float color) {
			this.color = color;
		}

		public void setSpeed(int x, int y) {
			this.speedx = x;
			this.speedy = y;
		}

		public void draw(Graphics g) {
			g.draw(texture, x, y, width, height, 0, 0, rotate, 1, 1,
					Graphics.CENTER);
		}

		/**
		 * Wrapping happens before moving, so a particle can sit one step outside the stage for a
		 * frame: with y at 1, y becomes -2, and the next call resets it to StageHeight and then to
		 * StageHeight - 3.
		 */
		public void logic() {
			if(x<0) x=Const.StageWidth;
			if(x>Const.StageWidth) x=0;

		    if(y<0) y=Const.StageHeight;
			if(y>Const.StageHeight) y=0;

			x += speedx;
			y += speedy;

		}
	}

	public void Paint(Graphics g) {
		int size = particle.length;
		for (int i = 0; i < size; i++) {
			particle[i].draw(g);
		}
	}

	public void Logic() {
		int size = particle.length;
		for (int i = 0; i < size; i++) {
			particle[i].logic();
		}
	}
}
