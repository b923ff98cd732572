/*
 * Slices tileset textures into grids of equally sized tile regions and draws one tile at a map
 * cell, shifted by the owning map's scroll offset. Callers size the store with setImageCount, fill
 * it in order with addImageBlock, then draw through DrawBlock. After clear, setImageCount must run
 * again before the next add.
 */
package com.zenvidex.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.assets.Image;

public class BlockManager {
	public int ImageCount = 0;
	private ImageBlock[] imageBlock;
	private int CurUseImg = 0;

	private FairyMap map;

	public BlockManager(FairyMap map) {
		this.map = map;
		CurUseImg = 0;
	}

	public void setImageCount(int size) {
		ImageCount = size;
		imageBlock = new ImageBlock[size];
	}

	public void addImageBlock(String path, int ImgRow, int ImgLine) {
		Texture texture = Image.CreateImage(path, true);
		// CurUseImg is the next free slot, so tilesets keep the order they were added in and can't
		// exceed the count set earlier.
		imageBlock[CurUseImg] = new ImageBlock(texture, ImgRow, ImgLine);
		CurUseImg++;
	}

	public void DrawBlock(Graphics g, int id, int cellx, int celly, int ImgId) {

		// Tile ids are 1-based, hence id - 1. Example: with BlockWidth 32, cellx 3 and map.x -40,
		// the tile is drawn at x 56.
		imageBlock[ImgId].drawBlock(g, id - 1, MapMessage.BlockWidth * cellx
				+ map.x, MapMessage.BlockHeight * celly + map.y);
	}

	public void clear() {
		CurUseImg = 0;
		imageBlock = null;
	}

	class ImageBlock {
		public Texture texture;
		private TextureRegion[] mapRegion;
		int IMGLine;
		int IMGRow;

		// 根据程序中所得到的图片的行 和 列 ，创建出相对应的贴图单元块
		public ImageBlock(Texture texture, int ImgRow, int ImgLine) {
			IMGLine = ImgLine;
			IMGRow = ImgRow;
			this.texture = texture;
			int BlockLength = IMGLine * IMGRow;
			mapRegion = new TextureRegion[BlockLength];
			InitBlock();
		}

		private void InitBlock() {
			int BlockLength = IMGLine * IMGRow;
			mapRegion = new TextureRegion[BlockLength];
			for (int i = 0; i < IMGLine; i++) {
				for (int j = 0; j < IMGRow; j++) {
					mapRegion[IMGRow * i + j] = Image.CreateTextureRegion(
							texture, MapMessage.BlockWidth * j,
							MapMessage.BlockHeight * i, MapMessage.BlockWidth,
							MapMessage.BlockHeight);
				}
			}
		}

		public void drawBlock(Graphics g, int id,  float x, float y) {
			g.draw(mapRegion[id], x, y, Graphics.LEFT);
		}
	}
}
