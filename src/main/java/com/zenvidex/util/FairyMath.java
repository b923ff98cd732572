/*
 * Static geometry helpers: distance, a parabola through three points, a velocity vector toward a
 * target, and two kinds of angle.
 */
package com.zenvidex.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class FairyMath
{
	public static float getDistance(float x,float y,float tx,float ty)
	{
		return (float)Math.sqrt((x-tx)*(x-tx)+(y-ty)*(y-ty));
	}
	
	public static float[] parseCurve(int bulletX,int bulletY,int shotWidth,int shotHeight)
	{

		// curve holds a, b and c of y = a*x*x + b*x + c through three points: the start, an apex
		// at mid-width raised by shotHeight, and an end at the start's height. For bullet (0,0),
		// width 10 and height 5, curve[1] = 500/-250 = -2, curve[0] = (5-10)/-25 = 0.2 and
		// curve[2] = 0.
		float[] curve=new float[3];
        // 弧线射出起点坐标
        int x1 = bulletX;
        int y1 = bulletY;
        // 弧线射出最高点坐标
        int x2 = bulletX +shotWidth/2;
        int y2 =bulletY -shotHeight;
        // 弹道终点坐标
        int x3= bulletX + shotWidth;
        int y3 = bulletY;
        /*****************
         *  求解抛物线方程
        ******************/
        // 求解联立方程的系数
        curve[1] = ((y1 - y3) * (x1 * x1 - x2 * x2) - (y1 - y2) * (x1 * x1 - x3 * x3))
                    / (float) ((x1 - x3) * (x1 * x1 - x2 * x2) - (x1 - x2) * (x1 * x1 - x3 * x3));
        curve[0] = ((y1 - y2) - curve[1] * (x1 - x2)) / (x1 * x1 - x2 * x2);
        curve[2] = y1 - curve[0] * x1 * x1 - curve[1] * x1;
        // curve中存放的是抛物线的二次函数系数
        return curve;
	}
	
	public static Vector2 getSpeed(float goalX,float goalY,float posX,float posY,float maxSpeed)
	{
		Vector2 vector=new Vector2(); 
		// If goal and position are the same point, line is 0 and both components come out NaN.
		double line=Math.sqrt((goalX-posX)*(goalX-posX)+(goalY-posY)*(goalY-posY));
		// The unit direction is scaled to maxSpeed. For a goal at (3,4) from the origin with
		// maxSpeed 10, the result is (6,8).
		vector.x=(float)((goalX-posX)/line)*maxSpeed;//cos(alph)*a
		vector.y=(float)((goalY-posY)/line)*maxSpeed;//sin(alph)*a
		return vector;
	}
	
	public static float getAngle(float goalX,float goalY,float posX,float posY,int maxSpeed)
	{
		Vector2 vector=new Vector2(); 
		double line=Math.sqrt((goalX-posX)*(goalX-posX)+(goalY-posY)*(goalY-posY));
		vector.x=(float)((goalX-posX)*maxSpeed/line);//cos(alph)*a
		vector.y=(float)((goalY-posY)*maxSpeed/line);//sin(alph)*a
		// Scaling by maxSpeed does not change the direction. The result is in radians from
		// libGDX's MathUtils.atan2.
		return MathUtils.atan2(vector.y, vector.x);
	}
	
	public static float getAngle(float x1,float y1,float x2,float y2)
	{
		// atan2 gives -180 to 180 degrees, so adding 270 keeps the value positive and % wraps it
		// into [0,360). A target along +x gives 270 and one along +y gives 0.
		return (float)((270+Math.atan2(y2-y1, x2-x1)*180/Math.PI)%360);
	}
}
