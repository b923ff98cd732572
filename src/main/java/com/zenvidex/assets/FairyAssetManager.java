/*
 * Wraps a libGDX AssetManager so callers queue files by a numeric type code, then load them in
 * steps and read progress as a percentage. Files are queued with addAssetResource and loaded by
 * calling updataAsset repeatedly until it returns true; they are released one at a time or all at
 * once by dispose.
 */
package com.zenvidex.assets;

import com.badlogic.font.BitmapFont;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * 资源管理器，利用异步加载资源
 */
public class FairyAssetManager {
	
	public static final byte TYPE_PIXMAP         = 20;
	public static final byte TYPE_TEXTURES       = 21;
	public static final byte TYPE_BITMAPFONT     = 22;
	public static final byte TYPE_TEXTUREATLASES = 23;
	public static final byte TYPE_MUSIC          = 24;
	public static final byte TYPE_SOUND          = 25;
	private AssetManager assetManager;

	public FairyAssetManager() {
		assetManager = new AssetManager();
		// Registers a loader for this font class so the TYPE_BITMAPFONT code can be queued.
		assetManager.setLoader(BitmapFont.class, new BitmapFontLoader(new InternalFileHandleResolver()));
	}
	
	public void addAssetResource(String fileName, int classType) {
		Class<?> type = null;
		// Codes 20 to 25 each map to the class the AssetManager loads for that file.
		switch (classType) {
		case TYPE_PIXMAP:
			type = Pixmap.class;
			break;
		case TYPE_TEXTURES:
			type = Texture.class;
			break;
		case TYPE_BITMAPFONT:
			type = BitmapFont.class;
			break;
		case TYPE_TEXTUREATLASES:
			type = TextureAtlas.class;
			break;
		case TYPE_MUSIC:
			type = Music.class;
			break;
		case TYPE_SOUND:
			type = Sound.class;
			break;
		default:
			System.err.println("未找到该资源类型。 资源名为=\t" + fileName +
					" 资源标记为="+ classType);
		}

		assetManager.load(fileName, type);
	}

	public boolean updataAsset() {
		// Loads one step of the queue per call and returns true once everything queued has loaded.
		return assetManager.update();
	}

	/**
	 * 得到后台加载进度(百分比)
	 * 
	 * @return
	 */
	public int getProgress() {
		// Progress from 0.0 to 1.0 is truncated, so 0.999 gives 99 and only a finished queue gives
		// 100.
		return (int) (assetManager.getProgress() * 100);
	}

	/**
	 * 卸载对应地址上的资源
	 * 
	 * @param fileName
	 */
	public void unLoadAsset(String fileName) {
		try {
			assetManager.unload(fileName);
		} catch (GdxRuntimeException e) {
			// 已卸载(不在队列中也未加载)的资源无需再卸载
		}
	}

	/**
	 * 销毁当前资源管理器
	 */
	public void dispose() {
		// clear unloads every asset before the manager itself is disposed.
		assetManager.clear();
		assetManager.dispose();
	}

}
