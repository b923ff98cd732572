/*
 * Caches textures in a static table keyed by file path, so repeated requests for a path return the
 * same Texture, and builds texture regions from them.
 */
package com.zenvidex.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.io.FairyIO;
import com.zenvidex.util.SysLog;

import java.util.Hashtable;

public class Image {
	private static Hashtable<String, Texture> hashTable = new Hashtable<String, Texture>();

	public static Texture CreateImage(String path) {
		Texture img = null;
		if (hashTable.containsKey(path)) {
			img = hashTable.get(path);
		} else {
			img = new Texture(FairyIO.getFileHandle(path));
			hashTable.put(path, img);
		}
		return img;
	}
	
	public static Texture CreateImage(String path, boolean keepImage) {
		Texture img = null;
		if (hashTable.containsKey(path)) {
			img = hashTable.get(path);
		} else {
			// With keepImage false, each call returns a new texture that is never registered,
			// although a path that is already cached still returns the cached texture.
			img = new Texture(FairyIO.getFileHandle(path));
			if (keepImage) {
				hashTable.put(path, img);
			}
		}
		return img;
	}
	
	public static void destoryImage(Texture texture) {
		// Hashtable.contains tests values, not keys; only the table entry is dropped here, and the
		// texture itself is not disposed.
		if (hashTable.contains(texture)) {
			// 缓存以路径为键, 按值移除
			hashTable.values().remove(texture);
			SysLog.Logi("销毁Texture  name=" + texture);
		} else {
			SysLog.Logi("此Texture在资源列表中没有找到");
		}
	}
	
	public static TextureRegion CreateTextureRegion(String path) {
		return new TextureRegion(CreateImage(path));
	}
	
	public static TextureRegion CreateTextureRegion(Texture texture, int x, int y, int width, int height) {
		return new TextureRegion(texture, x, y, width, height);
	}


}
