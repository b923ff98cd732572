package com.zenvidex.map;

import com.zenvidex.sprite.BlockSprite;

/**
 * Subclasses supply clearing and the creation of a BlockSprite for a given index, position and
 * direction.
 */
public abstract class SpriteManager {
	
	public abstract void clear();
	
	public abstract BlockSprite parseSprite(int index , int x , int y , int direction);


}
