/*
 * Checks that unloading a texture that was only queued, then unloading it again, throws nothing.
 */
package com.zenvidex.assets;

import org.junit.Test;

public class FairyAssetManagerTest {

	@Test
	public void unloadingTwiceIsHarmless() {
		FairyAssetManager assets = new FairyAssetManager();
		assets.addAssetResource("data/none.png", FairyAssetManager.TYPE_TEXTURES);
		assets.unLoadAsset("data/none.png"); // taken off the queue
		assets.unLoadAsset("data/none.png");
	}
}
