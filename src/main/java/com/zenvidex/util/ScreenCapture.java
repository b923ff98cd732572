/*
 * Writes the current libGDX frame buffer to a PNG file on desktop through AWT ImageIO. It adds
 * ".png" when the path lacks it, creates missing parent folders, and replaces an existing file.
 */
package com.zenvidex.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ScreenUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ScreenCapture {

	/**
	 * 生成当前屏幕截图
	 */
	public static File makeCapturePC(String path) throws IOException{
		if(!path.endsWith(".png")){
			path = path+".png";
		}
		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		
		int[] rgb = new int[w*h];
		// Four bytes per pixel in R, G, B, A order. true asks libGDX to flip the rows so the first
		// row is the top of the screen, as BufferedImage expects.
		byte[] b = ScreenUtils.getFrameBufferPixels(true);
		for(int i=0;i<rgb.length;i++){
			// Repacks each pixel as A, R, G, B in one int, the layout setRGB takes. The 3-byte BGR
			// image then drops the alpha.
			rgb[i] = byteToInt2(b[(i<<2)+3],b[(i<<2)],b[(i<<2)+1],b[(i<<2)+2]);
		}
		
		System.gc();
		BufferedImage buf = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
		buf.setRGB(0, 0, w, h, rgb, 0, w);
		File png = new File(path);
		
		if(png.getParentFile()!=null && !png.getParentFile().exists()){
			png.getParentFile().mkdirs();
		}
		if(png.exists()){
			png.delete();
		}
		png.createNewFile();	
		ImageIO.write(buf, "png", png);
		System.gc();
		return png;
	}

	/**
	 * Packs four bytes big-endian, with b0 in the top byte: (0xFF, 0x10, 0x20, 0x30) gives
	 * 0xFF102030. Masking with 0xFF stops negative bytes from spreading sign bits.
	 */
	public static int byteToInt2(byte b0, byte b1, byte b2, byte b3) {
		int mask = 0xFF;
		int temp = 0;
		int res = 0;

		res <<= 8;
		temp = b0 & mask;
		res |= temp;

		res <<= 8;
		temp = b1 & mask;
		res |= temp;

		res <<= 8;
		temp = b2 & mask;
		res |= temp;

		res <<= 8;
		temp = b3 & mask;
		res |= temp;

		return res;
	}
}
