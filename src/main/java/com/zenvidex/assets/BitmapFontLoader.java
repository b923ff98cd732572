/*
 * Loads a .fnt font through the AssetManager in two steps. getDependencies parses the font data
 * and asks for the texture of its first page, and loadSync, once that texture is loaded, wraps it
 * in a region and builds the font. The parsed data waits in a field between the two calls, so they
 * must come in that order for the same file, and one loader handles one font at a time.
 */
package com.zenvidex.assets;

import com.badlogic.font.BitmapFont;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a .fnt file as com.badlogic.font.BitmapFont, the way libGDX's own BitmapFontLoader does,
 * with the font's first page as its texture.
 */
public class BitmapFontLoader extends AsynchronousAssetLoader<BitmapFont, AssetLoaderParameters<BitmapFont>> {
	/**
	 * Font data parsed in getDependencies and read back in loadSync; another getDependencies
	 * before that loadSync replaces it.
	 */
	private BitmapFontData data;

	public BitmapFontLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<BitmapFont> parameter) {
		data = new BitmapFontData(file, false);
		Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
		// Only page 0 is requested, so only its texture is ever loaded for the font.
		deps.add(new AssetDescriptor<Texture>(data.getImagePath(0), Texture.class));
		return deps;
	}

	/**
	 * Nothing to do here: parsing already happened in getDependencies.
	 */
	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<BitmapFont> parameter) {
	}

	@Override
	public BitmapFont loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<BitmapFont> parameter) {
		// The texture is fetched by the same path given as the dependency, so the manager has
		// already loaded it.
		return new BitmapFont(data, new TextureRegion(manager.get(data.getImagePath(0), Texture.class)), true);
	}
}
