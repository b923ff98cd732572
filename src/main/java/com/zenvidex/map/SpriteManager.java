package com.zenvidex.map;

import com.zenvidex.sprite.BlockSprite;

/**
 * Subclasses supply clearing and the creation of a BlockSprite from a map cell: its index
 * (cell[1]), sprite id (cell[0]) and its column x and line y.
 */
public abstract class SpriteManager {
	
	public abstract void clear();
	
	public abstract BlockSprite parseSprite(int index , int id , int x , int y);


}
