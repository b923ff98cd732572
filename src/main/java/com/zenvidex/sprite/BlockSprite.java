/*
 * Base map sprite: it holds a position relative to its map, an animation player, a collision
 * rectangle offset from that position and links to neighbouring blocks. Screen drawing and
 * map-space collision add the map's x and y to Pos, while the plain collision checks use Pos
 * alone, so callers must compare rectangles in the same space. Subclasses such as Enemy override
 * Paint and Logic.
 */
package com.zenvidex.sprite;

import com.badlogic.gdx.math.Vector2;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.map.FairyMap;
import com.zenvidex.map.MapMessage;
import com.zenvidex.util.FRect;

public class BlockSprite extends Const {
	/**
	 * Starts off-screen at (-50, -50) until a cell or position is set.
	 */
	public Vector2 Pos = new Vector2(-50,-50);// 显示在屏幕上的坐标
	public FairyPlayer player;// 图片帧合集
	public boolean isDead;// 给地图管理器使用的判断是否销毁的
	public String SpriteName;// 每个精灵都有相应的名字方便查询
	public FairyMap map;// 当前精灵所在地图
	/**
	 * Its x and y are offsets from Pos; it stays null until a setColliSionArea call, and every
	 * collision method needs it set first.
	 */
	public FRect CArea;// 碰撞区域
	public boolean isShow = true;// 是否显示默认显示
	public int id;// 地图索引编号
	public int cellX, cellY;// 格式化地图坐标X,Y

	public int BlockWidth, BlockHeight;// 块的大小

	public BlockSprite pre;// 上一个地图块
	public BlockSprite next;// 下一个地图块

	public BlockSprite() {

	}

	public BlockSprite(FairyPlayer player) {
		this.player = player;
	}

	public BlockSprite(FairyPlayer player, FairyMap map) {
		this.player = player;
		this.map = map;
	}

	public void setMap(FairyMap map) {
		this.map = map;
	};

	public void setVisible(boolean b) {
		isShow = b;
	}

	public void setBlockSize(int blockWidth, int blockHeight) {
		this.BlockWidth = blockWidth;
		this.BlockHeight = blockHeight;
	}

	public void setFairyMap(FairyMap map) {
		this.map = map;
	}

	// 设置格式化坐标
	public void setCell(int x, int y) {
		cellX = x;
		cellY = y;
		// Places Pos at the cell's centre: cell 2 with BlockWidth 32 gives 2*32 + 16 = 80; integer
		// division rounds odd halves down.
		Pos.x = cellX * BlockWidth + BlockWidth / 2;
		Pos.y = cellY * BlockHeight + BlockHeight / 2;
	}

	public void setCell(int x, int y, int blockWidth, int blockHeight) {
		setBlockSize(blockWidth, blockHeight);
		cellX = x;
		cellY = y;
		Pos.x = cellX * BlockWidth + BlockWidth / 2;
		Pos.y = cellY * BlockHeight + BlockHeight / 2;
	}

	// 设置坐标位置
	public void setPosition(float x, float y) {
		Pos.x = x;
		Pos.y = y;
	}

	// 设置碰撞区域
	public void setColliSionArea(int x, int y, int width, int height) {
		CArea = new FRect();
		CArea.set(x, y, width, height);
	}

	// 设置碰撞区域
	public void setColliSionArea(FRect rect) {
		CArea = rect;
	}

	// 设置名字
	public void setSpriteName(String name) {
		this.SpriteName = name;
	}

	/**
	 * Skipped when hidden; unlike PaintInTop, it adds the caller's scroll offset to the
	 * map-relative position.
	 */
	public void PaintInMap(Graphics g, int offsetx, int offsety) {
		if (isShow) {
			float spx = map.x + Pos.x;
			float spy = map.y + Pos.y;
			player.paint(g, offsetx + spx, offsety + spy);
		}
	}

	// 最顶层绘画，但受地图坐标影响
	public void PaintInTop(Graphics g) {
		float spx = map.x + Pos.x;
		float spy = map.y + Pos.y;
		player.paint(g, spx, spy);
	}

	public void Paint(Graphics g) {

	}

	public void Logic() {
		if (!isShow) {
			return;
		}
	}

	// 根据坐标计算并设置所在的cell
	public void caleCell() {
		// Uses the map-wide block size from MapMessage, not this sprite's BlockWidth, and
		// truncates Pos before dividing: Pos.x 80 with width 32 gives cell 2.
		cellX = (int) Pos.x / MapMessage.BlockWidth;
		cellY = (int) Pos.y / MapMessage.BlockHeight;
	}

	// 是否碰撞到矩形
	public boolean collidesRect(FRect rect) {
		FRect sprite = new FRect();
		sprite.set(Pos.x + CArea.x, Pos.y + CArea.y, CArea.width, CArea.height);
		return rect.intersects(sprite);
	}

	// 是否和地图碰到一个区域
	public boolean collidesMapRect(FRect rect) {
		float spx = map.x + Pos.x;
		float spy = map.y + Pos.y;
		FRect sprite = new FRect();
		sprite
				.set(CArea.x + spx, CArea.y + spy, CArea.width, CArea.height);

		return rect.intersects(sprite);
	}

	// 和点碰撞
	public boolean collidesRect(float x, float y) {
		FRect temp = new FRect();
		temp.set(Pos.x + CArea.x, Pos.y + CArea.y, CArea.width, CArea.height);
		return temp.contains(x, y);
	}

	// 碰撞与精灵之间
	public boolean collidesWith(BlockSprite enemy) {
		// Builds this sprite's box and lets the other sprite test it against its own box, so both
		// sprites need CArea set.
		FRect sprite = new FRect();
		sprite.set(Pos.x + CArea.x, Pos.y + CArea.y, CArea.width, CArea.height);
		return enemy.collidesRect(sprite);
	}

	// 和地图块之间的精灵进行碰撞 地图块
	public boolean collidesWithMapSprite(BlockSprite mapSprite) {
		// Both boxes are built from Pos without the map offset, so the test compares the two
		// sprites in map-relative space.
		float mapspritex = mapSprite.Pos.x + mapSprite.CArea.x;
		float mapspritey = mapSprite.Pos.y + mapSprite.CArea.y;
		float mapsprietw = mapSprite.CArea.width;
		float mapsprieth = mapSprite.CArea.height;

		FRect mapRect = new FRect();
		mapRect.set(mapspritex, mapspritey, mapsprietw, mapsprieth);
		return this.collidesRect(mapRect);
	}

	// map的坐标
	public float mapPosX() {
		return map.x + Pos.x;
	}

	// map的坐标
	public float mapPosY() {

		return map.y + Pos.y;
	}

}
