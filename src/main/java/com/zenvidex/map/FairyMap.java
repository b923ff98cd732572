/*
 * Builds a layered tile map from a binary map file and draws it, scrolls it and answers collision
 * queries against it. LoadData resets the shared BlockManager and the FairyMapManager, then reads
 * the header, tilesets, layers and animation players in that fixed order. Each layer becomes a
 * data, logic, sprite or action layout. Paint skips layers that the manager parses into sprites. x
 * and y are the scroll offsets added to every drawn cell, and they become negative as the view
 * moves right or down.
 */
package com.zenvidex.map;

import com.badlogic.gdx.Gdx;
import com.zenvidex.Const.Const;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.io.FairyIO;
import com.zenvidex.sprite.BlockSprite;
import com.zenvidex.sprite.Enemy;
import com.zenvidex.util.SysLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class FairyMap extends Const {

	public int MapHeight, MapWidth;
	public int MapLayoutLength;
	public LayoutMap[] layout;

	public BlockManager blockManager;
	public String MapName = "default";
	public float x, y;
	public Vector<LayoutMapLogic> logicLayout = new Vector<LayoutMapLogic>();

	public FairyMapManager mapManager;

	public FairyMap(FairyMapManager mapManager) {
		this.mapManager = mapManager;
		blockManager = new BlockManager(this);
	}

	/**
	 * Clears the tile store, the logic layers and the manager's sprites, hero and map before
	 * reading. Because the manager's map and hero are dropped, setMapAndSprite must be called
	 * again after loading.
	 */
	public void LoadData(String MapPath) {
		blockManager.clear();
		logicLayout.removeAllElements();
		mapManager.clear();

		x = 0;
		y = 0;

		DataInputStream dis = new DataInputStream(FairyIO.getFileHandle(MapPath).read());
		try {
			int MapHead = dis.readInt();
			// 文件头校验
			if (MapHead == 16715018) {
				MapName = dis.readUTF();
				// 读取地图行列数和分块长宽，计算地图总长宽
				MapMessage.MAPROW = dis.readInt();
				MapMessage.MAPLINE = dis.readInt();
				MapMessage.BlockWidth = dis.readInt();
				MapMessage.BlockHeight = dis.readInt();

				// Example: 20 columns of 32-pixel blocks give a MapWidth of 640.
				MapWidth = MapMessage.MAPROW * MapMessage.BlockWidth;
				MapHeight = MapMessage.MAPLINE * MapMessage.BlockHeight;

				int ImageCount = dis.readInt();
				String imgName;
				int horRow, vorLine;
				blockManager.setImageCount(ImageCount);
				for (int i = 0; i < ImageCount; i++) {
					imgName = dis.readUTF();
					horRow = dis.readInt();// 获取图片的列{也就是图片中能被水平分割的个数}
					vorLine = dis.readInt();// 获取图片的行{也就是图片中能被垂直分割的个数}

					String path = Const.MapPath + imgName;
					blockManager.addImageBlock(path, horRow, vorLine);
				}
				MapLayoutLength = dis.readInt();
				// A mismatch is only logged and loading goes on. Paint later indexes the parse
				// flags by layer, so it fails there if there are fewer flags than layers.
				if (mapManager.getParseState().length != getLayoutCount())
					Gdx.app.log("1", "传入解析组与 地图层数不匹配");
				layout = new LayoutMap[MapLayoutLength];
				String fName;
				FairyPlayer[] Frameplayer;
				// 1：数据层，2：逻辑层，3：精灵层，4：动态场景层
				for (int i = 0; i < MapLayoutLength; i++) {
					// Each layer begins with a type byte. A byte that matches no branch leaves
					// layout[i] null and reads no body for it.
					byte MapType = dis.readByte();
					if (MapType == LayoutMap.LAYOUT_DATA) {
						String mapName = dis.readUTF();// 加载对应层的层函数名字
						boolean isDecorate = dis.readBoolean();
						int HLength = dis.readInt();// 获取当前Y轴的大小
						int WLength = dis.readInt();// 获取当前X轴的大小
						int ZLength = dis.readInt();// 获取当前层的大小
						// Data layer values are stored as [y][x][per-cell values] and are read in
						// that nesting order.
						int[][][] MapArray = new int[HLength][WLength][ZLength];
						for (int z = 0; z < HLength; z++) {
							for (int w = 0; w < WLength; w++) {
								for (int p = 0; p < ZLength; p++) {
									MapArray[z][w][p] = dis.readInt();
								}
							}
						}
						layout[i] = new LayoutMapData(this, mapName,blockManager);
						((LayoutMapData) layout[i]).setMapArrayData(MapArray);
						layout[i].setDecorate(isDecorate);
					} else if (MapType == LayoutMap.LAYOUT_LOGIC) {
						String mapName = dis.readUTF();// 加载对应层的层函数名字
						boolean isDecorate = dis.readBoolean();
						int Line = dis.readInt();// 获取当前Y轴的大小
						int Row = dis.readInt();// 获取当前X轴的大小
						int[][] MapArray = new int[Line][Row];
						for (int z = 0; z < Line; z++) {
							for (int w = 0; w < Row; w++) {
								MapArray[z][w] = dis.readInt();
							}
						}
						layout[i] = new LayoutMapLogic(this, mapName);
						layout[i].setMapArray(MapArray);
						// Logic layers are also kept in logicLayout, which getLogicData returns.
						logicLayout.add(((LayoutMapLogic) layout[i]));
						layout[i].setDecorate(isDecorate);

					} else if (MapType == LayoutMap.LAYOUT_SPRITE) {
						String mapName = dis.readUTF();// 加载对应层的层函数名字
						boolean isDecorate = dis.readBoolean();
						int Line = dis.readInt();// 获取当前Y轴的大小
						int Row = dis.readInt();// 获取当前X轴的大小
						int zow = dis.readInt();
						int[][][] MapArray = new int[Line][Row][zow];
						for (int z = 0; z < Line; z++) {
							for (int w = 0; w < Row; w++) {
								for (int p = 0; p < zow; p++) {
									MapArray[z][w][p] = dis.readInt();
								}
							}
						}
						layout[i] = new LayoutMapSprite(this, mapName);
						((LayoutMapSprite) layout[i]).setMapArray(MapArray);
						layout[i].setDecorate(isDecorate);
					} else if (MapType == LayoutMap.LAYOUT_ACTION) {
						String mapName = dis.readUTF();// 加载对应层的层函数名字
						boolean isDecorate = dis.readBoolean();
						int Line = dis.readInt();// 获取当前Y轴的大小
						int Row = dis.readInt();// 获取当前X轴的大小
						int zow = dis.readInt();
						int[][][] MapArray = new int[Line][Row][zow];
						for (int z = 0; z < Line; z++) {
							for (int w = 0; w < Row; w++) {
								for (int p = 0; p < zow; p++) {
									MapArray[z][w][p] = dis.readInt();
								}
							}
						}
						layout[i] = new LayoutMapAction(this, mapName);
						((LayoutMapAction) layout[i]).setMapArray(MapArray);
						layout[i].setDecorate(isDecorate);
					}
				}

				// 加载精灵
				int size = dis.readInt();
				// Player names follow all the layer data in the file, so players can only be
				// created here. Every sprite layer then shares one Frameplayer array, and every
				// action layer shares one Actionplayer array.
				Frameplayer = new FairyPlayer[size];
				for (int i = 0; i < size; i++) {
					fName = dis.readUTF();
					Frameplayer[i] = new FairyPlayer(Const.SpritePath + fName);
				}

				// 加载动态场景块
				size = dis.readInt();
				FairyPlayer[] Actionplayer = new FairyPlayer[size];
				for (int i = 0; i < size; i++) {
					fName = dis.readUTF();
					Actionplayer[i] = new FairyPlayer(Const.SpritePath + fName);
				}

				// 处理精灵和动态场景
				for (int i = 0; i < MapLayoutLength; i++) {
					if (layout[i] instanceof LayoutMapSprite)
						((LayoutMapSprite) layout[i]).setPlayer(Frameplayer);
					else if (layout[i] instanceof LayoutMapAction)
						((LayoutMapAction) layout[i]).setPlayer(Actionplayer);
				}

			}

		} catch (IOException e) {
			// Read errors are only printed, which leaves the map partly built.
			e.printStackTrace();
		} finally {
			try {
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void Paint(Graphics g) {
		boolean[] isParse = mapManager.getParseState();
		// Layers flagged in the manager's parse state are not drawn here, because
		// FairyMapManager.LoadSprite turns their cells into sprites, which DrawSprite then paints.
		for (int i = 0; i < MapLayoutLength; i++) {
			if (!isParse[i])
				layout[i].Paint(g);
		}
	}

	public void Logic() {

	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	// 根据起始点来判断当前地图偏移到哪一处
	public void setInitBlock(int row, int line) {
		// Offsets are negative. Starting at column 5 with 32-pixel blocks sets x to -160.
		setPosition(-row * MapMessage.BlockWidth, -line * MapMessage.BlockHeight);
	}

	// 根据是左键右键上下键，来移动地图
	public void MoveTo(int ORI, float speed) {
		// Shifts the offset by speed in the given direction; for example, ORI_LEFT with speed 4
		// lowers x by 4. FairyMapManager passes a negative speed, so the map moves opposite to the
		// named direction.
		float offsetx = 0, offsety = 0;
		switch (ORI) {

		case ORI_LEFT:
			offsetx -= speed;
			break;
		case ORI_RIGHT:
			offsetx += speed;
			break;

		case ORI_UP:
			offsety -= speed;
			break;

		case ORI_DOWN:
			offsety += speed;
			break;
		}
		setPosition(x + offsetx, y + offsety);
	}

	public int[] collidesWidth(Enemy enemy) {
		int[] collides;
		// Layers are asked in index order, and the first non-null result is returned.
		// FairyMapManager reads index 0 as the cell row and index 1 as the column.
		for (int i = 0; i < MapLayoutLength; i++) {
			collides = layout[i].collidesWith(enemy);
			if (collides != null) {
				return collides;
			}
		}
		return null;
	}

	// 查看该cellX，cellY的图块中，是否在该图块中存在碰撞属性
	public boolean isCollidesMap(int cellX, int cellY) {
		boolean collides;
		for (int i = 0; i < MapLayoutLength; i++) {
			collides = layout[i].collidesWith(cellX, cellY);
			if (collides) {
				return true;
			}
		}
		return false;
	}

	public float[] getMapPosition() {
		// Negating the offset gives the map point that is drawn at the screen's top-left corner.
		return new float[] { -x, -y };
	}

	public int getLayoutCount() {
		return MapLayoutLength;
	}

	public LayoutMap getLayout(int id) {
		return layout[id];
	}

	public LayoutMap[] getLayout() {
		return layout;
	}

	public Vector<LayoutMapLogic> getLogicData() {
		return logicLayout;
	}

	public void LoadSprite(BlockSprite[] sprite, int mapLevel) {
		if (layout[mapLevel] instanceof LayoutMapSprite) {
			((LayoutMapSprite) layout[mapLevel]).loadData(sprite);
		} else {
			SysLog.Logi("载入地图精灵错误，本层数非精灵层");
		}
	}

	public void setCell(int y, int x, int tileIndex, int MapLevel) {
		// The parameters arrive in (y, x) order but are handed to the layer as (x, y).
		layout[MapLevel].setMapArray(x, y, tileIndex);
	}
}
