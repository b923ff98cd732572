/*
 * Static helpers used across the game: rounding, nearest-value search, random numbers, rectangle
 * and point tests, string splitting and replacement, distances, an integer square root, time
 * formatting and a shuffled index sequence. The methods do not depend on each other. The only
 * shared state is the static random used by the random helpers; getSequence makes its own Random.
 */
package com.zenvidex.util;

import java.util.Random;

/**
 * 
 * 辅助类库
 * 
 */

public class Ftool {
	static Random random = new Random();
    // 四舍五入

    public static int Round(float a) {
        // Truncates toward zero, then adds one only when the fraction is above 0.5: 2.6 gives 3
        // and 2.5 gives 2. For negatives the test never passes, so -2.6 gives -2.
        int whole = (int) a;
        int rounded;
        if(a > (float) whole + 0.5) {
            rounded = whole + 1;
        } else {
            rounded = whole;
        }
        return rounded;
    }

	/**
	 * 求解两个整型数据的商,四舍五入
	 * 
	 * @param Num1
	 * @param aNum2
	 * @return int
	 */
	public static int Round(int Num1, int aNum2) {
		boolean bNum;
		// Returns 1 when Num1 is at least aNum2 shifted right by one, and 0 otherwise. Round(3,4)
		// gives 1 and Round(1,4) gives 0.
		if (Num1 < aNum2 >> 1) {
			bNum = false;
		} else {
			bNum = true;
		}
		return (bNum ? 1 : 0);
	}

	/**
	 * 取两个数中取绝对值之后最靠近参照数的数
	 * 
	 * @param value
	 * @param near1
	 * @param near2
	 * @return int
	 */
	public static int GetNear(int value, int near1, int near2) {
		// Compares absolute values and returns the absolute value of whichever of near1 and near2
		// is closer; a tie goes to near1. GetNear(-5, 3, -8) compares 2 with 3 and returns 3.
		int a = Math.abs(value);
		int b = Math.abs(near1);
		int c = Math.abs(near2);
		if (Math.abs(a - b) > Math.abs(a - c)) {
			b = c;
		}
		return b;
	}

	/**
	 * 取一数组中取绝对值之后最靠近参照数的数的数组下标
	 * 
	 * @param data
	 * @param target
	 * @return int
	 */
	public static int GetNear(int[] data, int target) {
		int nearestIndex = 0;
		int Len = data.length;
		// data must not be empty, because data[0] is read first. The gaps here use signed values,
		// and a tie keeps the lower index.
		int nearestGap = Math.abs(data[0] - target);
		for (int i = 1; i < Len; i++) {
			int gap = Math.abs(data[i] - target);
			if (nearestGap > gap) {
				nearestGap = gap;
				nearestIndex = i;
			}
		}
		return nearestIndex;
	}

	/**
	 * 取一定范围内的随机数
	 * 
	 * @param i
	 * @return int
	 */
	public static int GetRandomInt(int i) {
		// Returns 0 to i-1. i must be positive, or nextInt throws IllegalArgumentException.
		return random.nextInt(i);
	}
	
	public static float getRandomFloat(float i) {
		// The result lies in [0, 1) whatever i is.
		return random.nextFloat();
	}

	/**
	 * 取两个数之间的随机数
	 * 
	 * @param min
	 * @param max
	 * @return int
	 */
	public static int GetRandomInt(int min, int max) {
		// Both bounds are included: GetRandomInt(700,1200) gives one of 501 values starting at
		// 700.
		int den = max - min + 1;
		return (min + random.nextInt(den));
	}
	
	public static boolean getRandomOdds(float odds){
		int roll = random.nextInt(1000);
		boolean isSuccess;
		// roll is 0 to 999 and the test uses <=, so odds 0.5 succeeds on rolls 0 to 500, which is
		// 501 of 1000.
		if(roll<=odds*1000){
			isSuccess = true;
		}else{
			isSuccess = false;
		}
		return isSuccess;
	}
	
	public static boolean getRandomBoolean(){
		return random.nextBoolean();
	}
	
	public static boolean intersectRect(float r1x1, float r1y1, float r1x2, float r1y2, float r2x1, float r2y1, float r2x2,
			float r2y2) {
		// Each rectangle is given by two corners. Edges that only touch do not count as overlap,
		// because of the >= and <= tests.
		return !(r2x1 >= r1x2 || r2y1 >= r1y2 || r2x2 <= r1x1 || r2y2 <= r1y1);
	}
	
	/**
	 * 判断码相交
	 */
	public static boolean intersects(int x,int y,int w,int h,int x2,int y2,int w2,int h2) 
	{
        // Compares the distance between centres on each axis with half the summed sizes, so
        // touching edges count as intersecting. For (0,0,10,10) and (10,0,10,10), hspace is 10 and
        // hspan>>1 is 10, so the result is true.
        int hspan = w + w2;
        int vspan = h + h2;
        int hspace, vspace;
        hspace = (w >> 1) + x;
        hspace -= (w2 >> 1) + x2;
        hspace = Math.abs(hspace);
        vspace = (h >> 1) + y;
        vspace -= (h2 >> 1) + y2;
        vspace = Math.abs(vspace);
        return ((hspace <= (hspan >> 1)) && (vspace <= (vspan >> 1)));
	}
	
	public static boolean intersects(float x,float y,float w,float h,float x2,float y2,float w2,float h2) 
	{
        float hspan = w + w2;
        float vspan = h + h2;
        float hspace, vspace;
        hspace = w/2 + x;
        hspace -= w2/2 + x2;
        hspace = Math.abs(hspace);
        vspace = h/2 + y;
        vspace -= h2/2 + y2;
        vspace = Math.abs(vspace);
        return ((hspace <= (hspan / 2)) && (vspace <= (vspan / 2)));
	}
	
	/**
	 * 字符分割 如 需求atme 矩形宽16
	 * @param chrWidth 字符宽度
	 * @param src 字符串
	 * @param length 矩形宽
	 */
	public static String[] cutString(int chrWidth,String src,int length)
	{
		// each is the number of characters per line, so length must be at least chrWidth. For
		// length 50, chrWidth 16 and "abcdefg": each is 3, line is 3, and the result is "abc",
		// "def", "g".
		int each = length/chrWidth;
		int line = src.length()/each+(src.length()%each==0?0:1);
		String[] result = new String[line];
		for(int i=0;i<result.length-1;i++)
		{
			result[i] = src.substring(i*each, (i+1)*each);
		}
		result[result.length-1] = src.substring((result.length-1)*each);
		return result;
	}
	/**
	 * 修改取代字符串
	 * @param source
	 * @param original
	 * @param replace
	 * @return 范例 replaceAll("abcef9asdfjaasdabc","abc","123")==>123ef9asdfjaasd123
	 */
	public static String replaceAll(String source,String original,String replace)
	{
		String result = source;
		int start=0;
		int len = original.length();
		// start stays 0, so each rebuild keeps everything before the match, including earlier
		// replacements.
		int index=source.indexOf(original);
		while( index!=-1)
		{
			result = result.substring(start, index)+replace+result.substring(index+len);
			// continue after the inserted text so it is not searched again
			index = result.indexOf(original, index+replace.length());
		}
		return result;
	}

	/**
	 * 判断点是否在矩形中
	 * 
	 * @param x
	 * @param y
	 * @param X
	 * @param Y
	 * @param width
	 * @param height
	 * @return boolean
	 */
	public static boolean inside(int x, int y, int X, int Y, int width, int height) {
		// The OR of the two ints is negative exactly when either one is negative, so that rejects
		// every point. A zero size still accepts points on the origin edge, and all edges are
		// inclusive.
		if ((width | height) < 0) {
			return false;
		}
		if (x < X || y < Y) {
			return false;
		}
		if (x > X + width) {
			return false;
		}
		if (y > Y + height) {
			return false;
		}
		return true;
	}

	/**
	 * 判断点是否在矩形中
	 * 
	 * @param x
	 * @param y
	 * @param X
	 * @param Y
	 * @param width
	 * @param height
	 * @return boolean
	 */
	public static boolean inside(float x, float y, float X, float Y, float width, float height) 
	{
		// Unlike the int version, a zero width or height rejects every point. All edges are
		// inclusive.
		if ((width <= 0) || (height <= 0)) {
			return false;
		}
		if (x < X || y < Y) {
			return false;
		}
		if (x < X || x > X + width) {
			return false;
		}
		if (y < Y || y > Y + height) {
			return false;
		}
		return true;
	}
	
	public static boolean inside(float x,float y,FRect area)
	{
		// A null area gives false. Since W < X cannot hold for a nonnegative width, the chain
		// accepts X <= x < X+width and Y <= y < Y+height. The right and bottom edges are therefore
		// outside.
		boolean InArea = false;
		if(area!=null)
		{
			float width = area.width;
			float height = area.height;
			float X = area.x;
			float Y = area.y;
			float W = X+width;
			float H = Y+height;
			if ((width < 0) || (height < 0)) {
				InArea =  false;
			}else
			if (x < X || y < Y) {
				InArea =  false;
			}else
		    if (!(W < X || W > x)) {
		    	InArea =  false;
		    }else
			if (!(H < Y || H > y)) {
				InArea =  false;
			}else
				InArea =  true;
		}
		return InArea;
	}

	/**
	 * 判断矩形是否在矩形中
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param X
	 * @param Y
	 * @param W
	 * @param H
	 * @return boolean
	 */
	public static boolean contains(int x, int y, int width, int height, int X, int Y,
			int W, int H) {
		boolean c = false;
		int w = width;
		int h = height;
		// Tests whether (X,Y,W,H) lies inside (x,y,width,height). The sizes must be nonnegative
		// and the inner origin must not be left of or above the outer one. The sizes are then
		// turned into end coordinates, and the W <= X and H <= Y branches cover sums that overflow
		// int. Example: (0,0,10,10) with (2,2,5,5) gives w=10 and W=7, and W<=w holds, so the
		// result is true.
		if ((w | h | W | H) >= 0) {
			if (x <= X && y <= Y) {
				w += x;
				W += X;
				if (W <= X ? w < x && W <= w : w < x || W <= w) {
					h += y;
					H += Y;
					if (H <= Y ? h < y && H <= h : h < y || H <= h) {
						c = true;
					}
				}
			}
		}
		return c;
	}

	public static double pointToLine(double x1, double y1, double x2, double y2,
			double px, double py) {
		return Math.sqrt(pointToLineSq(x1, y1, x2, y2, px, py));
	}

	public static double pointToLineSq(double x1, double y1, double x2, double y2,
			double px, double py) {
		double distance = 0.0;

		double a = lineSpaceSq(x1, y1, x2, y2);
		double b = lineSpaceSq(x1, y1, px, py);
		double c = lineSpaceSq(x2, y2, px, py);
		// If the angle at either endpoint is obtuse, found by comparing squared lengths, the
		// nearest point lies beyond the segment and Double.MAX_VALUE is returned.
		if (b > a + c) {
			distance = Double.MAX_VALUE;
			return distance;
		}
		if (c > a + b) {
			distance = Double.MAX_VALUE;
			return distance;
		}
		double l = x2 - x1;
		double m = y2 - y1;
		double s = px - x1;
		double t = py - y1;
		double f = (s * l + t * m);// f/(l^2+m^2)为参数，因除数一样不影响结果，也可以不计算，在判断时候需乘个(l^2+m^2)
		double lenSq = (l * l + m * m);
		// This is the squared length of the point's offset minus the squared projection onto the
		// segment. For segment (0,0)-(10,0) and point (5,3): f=50 and lenSq=100, so 34-25 gives 9,
		// and pointToLine gives 3.
		distance = (s * s + t * t) - (f * f) / lenSq;
		// Floating-point rounding can make the subtraction slightly negative for points on the
		// line, so the value is clamped to 0.
		if (distance < 0) {
			distance = 0;
		}

		return distance;
	}

	public static double lineSpaceSq(double x1, double y1, double x2, double y2) {
		return ((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	public static double getDistance(float x, float y, float tx, float ty) {
		return Math.sqrt((x - tx) * (x - tx) + (y - ty) * (y - ty));
	}
	
	public static double getDistance(double x, double y, double tx, double ty) {
		if(x == tx && y == ty){
			return 0;
		}
		return Math.sqrt((x - tx) * (x - tx) + (y - ty) * (y - ty));
	}
	
	public static float getDistanceF(float x, float y, float tx, float ty) {
		return (float)Math.sqrt((x - tx) * (x - tx) + (y - ty) * (y - ty));
	}


	public static int getDistanceI(float x, float y, float tx, float ty) {
		// The squared distance is cast to int before the integer square root, so fractions are
		// dropped. A distance of 3.9 squares to 15.21, which becomes 15 and then 3.
		return (int) sqrt((int) ((x - tx) * (x - tx) + (y - ty) * (y - ty)));
	}
	
	public static int getDistanceI2(float x, float y, float tx, float ty) {
		// Returns the squared distance, truncated to int.
		return (int) ((x - tx) * (x - tx) + (y - ty) * (y - ty));
	}

	public static float[] getIntersectPoint(float x1, float y1, float x2, float y2,
			float x3, float y3, float x4, float y4) {
		// Finds where the infinite lines through (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4) cross. deita
		// is 0 for parallel lines, and the float division then gives infinity or NaN. Lines
		// (0,0)-(2,2) and (0,2)-(2,0) give deita 8 and the point (1,1).
		float deita = (x2 - x1) * (y3 - y4) - (x4 - x3) * (y1 - y2);
		float x = ((y3 * x4 - x3 * y4) * (x2 - x1) - (y1 * x2 - x1 * y2) * (x4 - x3))
				/ deita;
		float y = ((y1 * x2 - x1 * y2) * (y3 - y4) - (y3 * x4 - x3 * y4) * (y1 - y2))
				/ deita;
		return new float[] { x, y };
	}

	public static final long sqrt(long x) {
		// Bit-by-bit integer square root: b steps down from 2^62 by powers of four while y builds
		// the floor of the root. 15 gives 3 and 16 gives 4.
		long y = 0;
		long b = (1L << 62);
		do {
			if (x >= y + b) {
				x -= y + b;
				y = (y >> 1) + b;
			} else
				y = (y >> 1);
			b = (b >> 2);
		} while (b > 0);
		return y;

	}

	public static String mmToTime(int mm) {

		// Milliseconds become unwrapped hours, with minutes and seconds kept to 0-59. 3723000
		// gives "1:02:03".
		int h = mm / 3600000;
		int m = ((mm / 60000) + 60) % 60;
		int s = ((mm / 1000) + 60) % 60;

		StringBuffer buffer = new StringBuffer();
		buffer.append(h);
		buffer.append(":");
		buffer.append(m < 10 ? "0" + m : "" + m);
		buffer.append(":");
		buffer.append(s < 10 ? "0" + s : "" + s);

		return buffer.toString();
	}

	public static int[] getSequence(int no) {
		int[] sequence = new int[no];
		for (int i = 0; i < no; i++) {
			sequence[i] = i;
		}
		Random random = new Random();
		// Each position is swapped with a random one, so every index from 0 to no-1 appears
		// exactly once. no = 0 gives an empty array.
		for (int i = 0; i < no; i++) {
			int p = random.nextInt(no);
			int temp = sequence[i];
			sequence[i] = sequence[p];
			sequence[p] = temp;
		}
		return sequence;
	}
	
	public static float getBigger(float x,float x2){
		// When the two values are equal, x2 is returned; getSmaller does the same.
		if(x>x2){
			return x;
		}else{
			return x2;
		}
	}
	

	public static float getSmaller(float x,float x2){
		if(x2>x){
			return x;
		}else{
			return x2;
		}
	}
	
	public static int getRandomPosNeg()
	{
		
		// nextInt can be negative, and an odd negative value % 2 gives -1, not 0, so odd values
		// map to -1 and even values to 1.
		return (random.nextInt()%2==0?1:-1);
	}
	
	public static float getAngle(float x1,float y1,float x2,float y2)
	{
		// Same angle convention as FairyMath.getAngle, in [0,360).
		return (float)(270+(Math.atan2(y2-y1, x2-x1)*180/Math.PI))%360;
	}
	
	public static int getAngleI(float x1,float y1,float x2,float y2,int offset)
	{
		// offset is added before the modulo and the result is cut to int. A total below zero, such
		// as offset -100 with atan2 at -180, stays negative (-10), because Java's % keeps the
		// sign.
		return (int)(270+(Math.atan2(y2-y1, x2-x1)*180/Math.PI)+offset)%360;
	}
}
