package com.zenvidex.util;

public class FairyPhysics
{
	/**
	 * 
	 * @param v1 初速度
	 * @param a  加速度
	 * @param fps 一秒钟尝试获取这个加速度
	 */
   public static double acceleration(float v1,float a,int fps)
   {
	   // Adds 0.5*a*t*t for one frame of t = 1/fps; at 60 fps and a = 3600 that adds 0.5.
	   return v1+0.5*a*Math.pow(1.0/fps, 2);  
   }
}
