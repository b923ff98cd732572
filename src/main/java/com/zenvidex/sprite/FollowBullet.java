/*
 * Heading-based homing: follow2 turns a stored heading toward a target by fixed steps and rewrites
 * the speed vector from it. calcSpeed gives a straight-line velocity without turning.
 */
package com.zenvidex.sprite;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.map.FairyMap;

public class FollowBullet extends BlockSprite {
	public double angle = 0;
	public float LineSpeed = 10;
	public Vector2 speed = new Vector2();

	public int angleStep = 15;// 直接转向目标的角度阈值
	public int angleRotateStep = 15;// 每次转动的角度


	public FollowBullet(FairyPlayer player,FairyMap map) {
		super(player,map);
	}
	
	public boolean follow2(float x1, float y1, float x2, float y2,
			boolean isMustDied) {
		// Heading in degrees, in [0, 360) because atan2 never goes below -180: a target straight
		// along +x gives 270, one along +y gives 0.
		double angle2 = (270 + Math.atan2(y2 - y1, x2 - x1) * 180 / Math.PI)
				% 360;

		if (isMustDied) {
			angle = angle2;
		} else {
			if (Math.abs(angle2 - angle) < angleStep) {
				angle = angle2;
				angle2 = 90 - angle2;
				speed.x = (float) (LineSpeed * Math.cos(MathUtils.degreesToRadians
						* angle2));
				speed.y = -(float) (LineSpeed * Math.sin(MathUtils.degreesToRadians
						* angle2));
				return true;
			}
			// Turns the shorter way; when the headings are 180 degrees or more apart it steps the
			// other way, and the modulo below wraps the result.
			if (Math.abs(angle - angle2) < 180) {
				angle += (angle > angle2 ? -angleRotateStep : angleRotateStep);
			} else {
				angle -= (angle > angle2 ? -angleRotateStep : angleRotateStep);
				// 超出边界
			}
			angle = (angle + 360) % 360;
		}
		// With LineSpeed 10, heading 0 gives speed (0, -10) and heading 270 about (-10, 0).
		angle2 = 90 - angle;
		speed.x = (float) (LineSpeed * Math.cos(MathUtils.degreesToRadians * angle2));
		speed.y = -(float) (LineSpeed * Math.sin(MathUtils.degreesToRadians * angle2));
		return false;
	}

	/**
	 * 获取速度数组
	 */
	public float[] calcSpeed(float x, float y, float toX, float toY,
			float linerSpeed) {
		float[] speed = new float[2];
		float xOffset = toX - x;
		float yOffset = toY - y;
		float distance = (float) Math.sqrt(xOffset * xOffset + yOffset * yOffset);
		// Returns a zero vector for coinciding points; from (0,0) to (3,4) at speed 5 it gives (3,
		// 4).
		if (distance == 0) {
			return speed;
		}
		// 根据位置计算 speed.x和 speed.y
		speed[0] = xOffset / distance * linerSpeed;
		speed[1] = yOffset / distance * linerSpeed;
		return speed;

	}

	public void paint(Graphics g, float Playerx, float Playery) {

	}
	
	public void logic(){
		
	}

}
