/*
 * Ties a FairyMap to a hero, the per-layer sprite parsers and a linked sprite list. The
 * constructor turns the parser array into per-layer flags, which FairyMap reads to skip painting
 * those layers. LoadSprite turns the cells of flagged sprite and action layers into sprites, and
 * DrawSprite paints them, sorted by depth if asked. Move either steps the hero or scrolls the map,
 * undoes the step when it hits a blocking tile, and can slide the hero around tile corners.
 * FairyMap.LoadData calls clear, so setMapAndSprite has to follow every load.
 */
package com.zenvidex.map;

import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.sprite.BlockSprite;
import com.zenvidex.sprite.Enemy;
import com.zenvidex.sprite.SpriteList;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 地图管理器，在这里管理地图、精灵和角色。
 */
public class FairyMapManager {
	private FairyMap map;
	private Enemy hero;
	private SpriteManager[] spriteManager;
	private SpriteList spriteList;
	private boolean isOpenHeroOffset = false;
	private boolean[] isSelfParse;

	/**
	 * 地图管理器
	 * 
	 * @param spriteManager
	 *            ：每个精灵层都需要指定一个解析器
	 */
	public FairyMapManager(SpriteManager[] spriteManager) {
		this.spriteManager = spriteManager;
		spriteList = new SpriteList();
		// There is one flag per parser slot, true where a parser was given, and the slot index is
		// the map layer index.
		isSelfParse = new boolean[spriteManager.length];
		for (int i = 0; i < spriteManager.length; i++) {
			isSelfParse[i] = spriteManager[i] == null ? false : true;
		}
	}

	/**
	 * 设置地图、主角、主角是否位于地图中心去处
	 */
	public void setMapAndSprite(FairyMap map, Enemy hero, boolean isHeroInCenter) {
		this.hero = hero;
		this.map = map;
		if (isHeroInCenter) {
			hero.setMap(map);
			// Places the hero at the screen centre. Example: with HALF_WIDTH 240, ScreenWidth 480,
			// MapWidth 1000 and mapPosX 900, left is -660. right is 1140, which is past 1000, so
			// left becomes -520 and the map's right edge lines up with the screen.
			float left = -(hero.mapPosX() - Const.HALF_WIDTH);
			float top = -(hero.mapPosY() - Const.HALF_HEIGHT);
			float right = hero.mapPosX() + Const.HALF_WIDTH;
			float bottom = hero.mapPosY() + Const.HALF_HEIGHT;
			// A positive offset would show space before the map's left or top edge, so it is
			// pinned to 0.
			if (left > 0)
				left = 0;
			if (top > 0)
				top = 0;
			if (right > map.MapWidth)
				left = -(map.MapWidth - Const.ScreenWidth);
			if (bottom > map.MapHeight)
				top = -(map.MapHeight - Const.ScreenHeight);

			System.out.println("hero in mapCenter,set the map Position to"
					+ left + "  " + top);
			map.setPosition(left, top);
		}
	}

	/**
	 * 设置角色是否自由、开启屏幕偏移
	 */
	public void setHeroOffset(boolean heroState) {
		this.isOpenHeroOffset = heroState;
	}

	/**
	 * 得到解析组文件
	 */
	public boolean[] getParseState() {
		return isSelfParse;
	}

	/**
	 * 移动地图，首先要选定主角 。
	 * 
	 * @param ORI
	 * @param map
	 */
	public boolean Move(int ORI, FairyMap map) {
		// Returns true when the step hit a blocking tile and positions were restored. Returns
		// false when there is no hero, the hero is not walking or rushing, or the hero moved
		// freely.
		if (hero == null)
			return false;

		// Only the walk and rush states allow movement.
		if (hero.state != Enemy.STATE_WALK && hero.state != Enemy.STATE_RUSH) {
			return false;
		}

		// The offset and position are saved so that a blocked step can be rolled back exactly.
		float speed = hero.lineSpeed;
		float mx = map.x;
		float my = map.y;
		float heroX = hero.Pos.x;
		float heroY = hero.Pos.y;
		float heroMapX = hero.Pos.x + mx;
		float heroMapY = hero.Pos.y + my;
		switch (ORI) {
		case Const.ORI_LEFT:
			// Only the hero moves while it is in the stage's right half or the map is already at
			// its left edge (mx >= 0). Otherwise the map offset also grows by speed.
			if (heroMapX > (Const.StageWidth / 2) || mx >= 0) {
				hero.Move(ORI, speed);
			} else {
				map.MoveTo(ORI, -speed);
				hero.Move(ORI, speed);
			}
			break;
		case Const.ORI_RIGHT:
			// The right edge is showing when StageWidth - mx >= MapWidth. With StageWidth 480, mx
			// -520 and MapWidth 1000, this gives 1000 >= 1000, so only the hero moves.
			if (heroMapX <= (Const.StageWidth / 2)
					|| ((Const.StageWidth - mx) >= map.MapWidth)) {
				hero.Move(ORI, speed);
			} else {
				map.MoveTo(ORI, -speed);
				hero.Move(ORI, speed);
			}
			break;
		case Const.ORI_UP:
			if (heroMapY > (Const.StageHeight / 2) || my >= 0) {
				hero.Move(ORI, speed);
			} else {
				map.MoveTo(ORI, -speed);
				hero.Move(ORI, speed);
			}
			hero.WalkTo(ORI);
			break;
		case Const.ORI_DOWN:
			if (heroMapY <= (Const.StageHeight / 2)
					|| ((Const.StageHeight - my) >= map.MapHeight)) {
				hero.Move(ORI, speed);
			} else {
				map.MoveTo(ORI, -speed);
				hero.Move(ORI, speed);
			}
			break;
		}
		hero.WalkTo(ORI);
		int[] collides;
		// collides holds the blocking cell as {row, column}.
		if ((collides = map.collidesWidth(hero)) != null) {
			map.setPosition(mx, my);
			hero.setPosition(heroX, heroY);
			// When corner sliding is on and the hero is blocked near a tile's edge, it retries a
			// sideways step if the neighbouring cells that way are free. A slight misalignment
			// then doesn't stop movement.
			if (isOpenHeroOffset) {
				int heroPosX = (int) (hero.Pos.x + map.x);
				int heroPosY = (int) (hero.Pos.y + map.y);
				int collideX = (int) (collides[1] * MapMessage.BlockWidth + map.x);
				int collideY = (int) (collides[0] * MapMessage.BlockHeight + map.y);
				switch (ORI) {
				case Const.ORI_LEFT:
					if (!map.isCollidesMap(collides[1], collides[0] - 1)
							&& !map.isCollidesMap(collides[1] + 1,
									collides[0] - 1)) {
						// With BlockHeight 32, the thresholds are 10 and 21 pixels because of
						// integer division. Being less than 10 below the tile's top means the hero
						// overlaps only its upper third.
						if ((heroPosY - collideY) < (MapMessage.BlockHeight / 3)) {
							// The nested Move applies the same rules, and its own collision check
							// rolls that step back if it is also blocked.
							Move(Const.ORI_UP, map);
							hero.WalkTo(Const.ORI_UP);
						}
					}
					if (!map.isCollidesMap(collides[1], collides[0] + 1)
							&& !map.isCollidesMap(collides[1] + 1,
									collides[0] + 1)) {
						if ((heroPosY - collideY) > (MapMessage.BlockHeight * 2 / 3)) {
							Move(Const.ORI_DOWN, map);
							hero.WalkTo(Const.ORI_DOWN);
						}
					}
					break;
				case Const.ORI_RIGHT:
					if (!map.isCollidesMap(collides[1] - 1, collides[0] - 1)
							&& !map.isCollidesMap(collides[1], collides[0] - 1)) {
						if ((heroPosY - collideY) < (MapMessage.BlockHeight / 3)) {
							Move(Const.ORI_UP, map);
							hero.WalkTo(Const.ORI_UP);
						}
					}
					if (!map.isCollidesMap(collides[1] - 1, collides[0] + 1)
							&& !map.isCollidesMap(collides[1], collides[0] + 1)) {
						if ((heroPosY - collideY) > (MapMessage.BlockHeight * 2 / 3)) {
							Move(Const.ORI_DOWN, map);
							hero.WalkTo(Const.ORI_DOWN);
						}
					}
					break;
				case Const.ORI_UP:
					if (!map.isCollidesMap(collides[1] - 1, collides[0] + 1)
							&& !map.isCollidesMap(collides[1] - 1, collides[0])) {
						if ((heroPosX - collideX) < (MapMessage.BlockWidth / 3)) {
							Move(Const.ORI_LEFT, map);
							hero.WalkTo(Const.ORI_LEFT);
						}
					}
					if (!map.isCollidesMap(collides[1] + 1, collides[0])
							&& !map.isCollidesMap(collides[1] + 1,
									collides[0] + 1)) {
						if ((heroPosX - collideX) > (MapMessage.BlockWidth * 2 / 3)) {
							Move(Const.ORI_RIGHT, map);
							hero.WalkTo(Const.ORI_RIGHT);
						}
					}
					break;
				case Const.ORI_DOWN:
					if (!map.isCollidesMap(collides[1] - 1, collides[0] - 1)
							&& !map.isCollidesMap(collides[1] - 1, collides[0])) {
						if ((heroPosX - collideX) < (MapMessage.BlockWidth / 3)) {
							Move(Const.ORI_LEFT, map);
							hero.WalkTo(Const.ORI_LEFT);
						}
					}
					if (!map.isCollidesMap(collides[1] + 1, collides[0])
							&& !map.isCollidesMap(collides[1] + 1,
									collides[0] - 1)) {
						if ((heroPosX - collideX) > (MapMessage.BlockWidth * 2 / 3)) {
							Move(Const.ORI_RIGHT, map);
							hero.WalkTo(Const.ORI_RIGHT);
						}
					}
					break;
				}
			}
			return true;
		}
		return false;
	}

	public void Paint(Graphics g) {
		map.Paint(g);
		if (hero != null) {
			hero.Paint(g);
		}
	}

	// 获得所有精灵队列
	public SpriteList getSpriteList() {
		return spriteList;
	}

	// 将从解析组中解析出来的精灵添加到精灵链表中。
	public void addSprite(BlockSprite sprite) {
		spriteList.add(sprite);
	}

	// 清除所有精灵链表
	public void clear() {
		spriteList.removeAll();
		hero = null;
		map = null;
	}

	// 从精灵链表中移除某精灵
	public void removeSprite(BlockSprite sprite) {
		spriteList.remove(sprite);
	}

	// 绘制精灵链表中所有精灵,isSort表示是否采用deep-sort。
	// 比较y轴，同屏为在屏幕中最下方的元素覆盖掉在屏幕中最上方的元素
	public void DrawSprite(Graphics g, boolean isSort) {
		// The array is sized from spriteList.size, which must equal the number of nodes linked
		// from start.
		BlockSprite[] allSprite = new BlockSprite[spriteList.size];
		BlockSprite sprite = spriteList.start;
		int index = 0;
		while (sprite != null) {
			allSprite[index] = sprite;
			sprite = sprite.next;
			index++;
		}

		if (isSort) {
			// Arrays.sort is stable for objects, so sprites with the same y keep their list order.
			Arrays.sort(allSprite, new Comparator<BlockSprite>() {
				public int compare(BlockSprite o1, BlockSprite o2) {
					// Sorting by y draws lower sprites later so they cover higher ones.
					return Float.compare(o1.Pos.y, o2.Pos.y);
				}
			});
		}

		int length = allSprite.length;
		for (int i = 0; i < length; i++) {
			allSprite[i].PaintInMap(g, 0, 0);
		}

	}

	// 解析所有精灵和动画
	public void LoadSprite() {
		// Needs a map set through setMapAndSprite, because clear leaves map null.
		if (spriteManager != null) {
			for (int layer = 0; layer < map.getLayoutCount(); layer++) {
				LayoutMap layout = map.layout[layer];
				if (layout instanceof LayoutMapSprite && isSelfParse[layer]) {
					// Each parser is cleared before its layer is walked, so reloading does not
					// keep the previous parse.
					spriteManager[layer].clear();
					LayoutMapSprite spriteLayout = (LayoutMapSprite) layout;
					int line = spriteLayout.MapArray.length;
					// MapArray[0] assumes the layer has at least one line.
					int row = spriteLayout.MapArray[0].length;

					for (int i = 0; i < line; i++) {
						for (int j = 0; j < row; j++) {
							// A zero in value [0] marks an empty cell. Otherwise values [1] and
							// [0] go to the parser along with column j and row i, and a null
							// result adds nothing.
							if (spriteLayout.MapArray[i][j][0] != 0) {
								BlockSprite blockSprite = spriteManager[layer]
										.parseSprite(
												spriteLayout.MapArray[i][j][1],
												spriteLayout.MapArray[i][j][0],
												j, i);// j为横坐标,i为纵坐标{X，Y}
								if (blockSprite != null)
									spriteList.add(blockSprite);
							}
						}
					}
				} else if (layout instanceof LayoutMapAction
						&& isSelfParse[layer]) {
					spriteManager[layer].clear();
					LayoutMapAction actionLayout = (LayoutMapAction) layout;
					int line = actionLayout.MapArray.length;
					int row = actionLayout.MapArray[0].length;

					for (int i = 0; i < line; i++) {
						for (int j = 0; j < row; j++) {
							if (actionLayout.MapArray[i][j][0] != 0) {
								BlockSprite blockSprite = spriteManager[layer]
										.parseSprite(
												actionLayout.MapArray[i][j][1],
												actionLayout.MapArray[i][j][0],
												j, i);// j为横坐标,i为纵坐标{X，Y}
								if (blockSprite != null)
									spriteList.add(blockSprite);
							}
						}
					}
				}
			}
		}
	}

}
