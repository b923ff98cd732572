package com.zenvidex.map;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.zenvidex.Const.Const;
import com.zenvidex.sprite.BlockSprite;
import com.zenvidex.sprite.Enemy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * engine/test.map: 12 columns x 6 lines of 100 px blocks. Layer 0 is a colliding data layer with
 * one wall at column 6, line 2; layer 1 is a decorative sprite layer with {id 4, index 1} at
 * column 2, line 1 and {id 7, index 0} at column 9, line 4.
 */
public class FairyMapTest {
	private final List<String> parsed = new ArrayList<String>();
	private FairyMapManager manager;
	private FairyMap map;
	private Enemy hero;

	@Before
	public void load() {
		// A desktop file system for Gdx.files, so LoadData can read the map without a running app.
		Gdx.files = new LwjglFiles();
		// An 800 px stage puts its centre at x 400, where the hero starts in the move test.
		Const.setStageSize(800, 480);
		SpriteManager sprites = new SpriteManager() {
			public void clear() {
			}

			public BlockSprite parseSprite(int index, int x, int y, int direction) {
				parsed.add(index + "," + x + "," + y + "," + direction);
				return new BlockSprite();
			}
		};
		// Slot 1 gets the recording manager; slot 0 is null.
		manager = new FairyMapManager(new SpriteManager[] { null, sprites });
		map = new FairyMap(manager);
		map.LoadData("engine/test.map");
		hero = new Enemy(null);
		// An 80 x 80 box centred on the position.
		hero.setColliSionArea(-40, -40, 80, 80);
		// 50 px a move, half a block.
		hero.setLineSpeed(50);
		manager.setMapAndSprite(map, hero, false);
	}

	@Test
	public void loadDataCollidesAndSetCell() {
		// 12 x 100 = 1200 wide and 6 x 100 = 600 high.
		assertEquals(1200, map.MapWidth);
		assertEquals(600, map.MapHeight);
		assertTrue(map.isCollidesMap(6, 2));
		assertFalse(map.isCollidesMap(5, 2));
		// scrolled: the enemy's position stays in map coordinates
		map.setPosition(-100, 0);
		hero.setPosition(650, 250);
		assertArrayEquals(new int[] { 2, 6 }, map.collidesWidth(hero));
		hero.setPosition(550, 250);
		// At 550 the box spans 510..590, all in column 5.
		assertNull(map.collidesWidth(hero));

		// Arguments run line, then column, then value: 3 collides and 0 does not.
		map.setCell(2, 5, 3, 0);
		map.setCell(2, 6, 0, 0);
		assertTrue(map.isCollidesMap(5, 2));
		assertFalse(map.isCollidesMap(6, 2));
	}

	@Test
	public void moveScrollsStopsAtWallAndSlidesRoundCorner() {
		hero.setPosition(400, 250);
		assertFalse(manager.Move(Const.ORI_RIGHT, map)); // hero left of centre: only it moves
		assertEquals(0, map.x, 0);
		assertFalse(manager.Move(Const.ORI_RIGHT, map)); // now the map scrolls with it
		assertFalse(manager.Move(Const.ORI_RIGHT, map));
		// Each move is 50: the hero goes 400, 450, 500, 550 in map coordinates while the map goes
		// 0, -50, -100.
		assertEquals(-100, map.x, 0);
		assertEquals(550, hero.Pos.x, 0);
		// At 600 the right edge, 640, would enter column 6; true means blocked and nothing moves.
		assertTrue(manager.Move(Const.ORI_RIGHT, map)); // the wall at column 6 stops it
		assertEquals(-100, map.x, 0);
		assertEquals(550, hero.Pos.x, 0);

		// grazing the wall's top edge, it slides up instead
		hero.setPosition(550, 215);
		manager.setHeroOffset(true);
		assertTrue(manager.Move(Const.ORI_RIGHT, map));
		assertEquals(550, hero.Pos.x, 0);
		// It moves up a full step of 50 instead of right.
		assertEquals(165, hero.Pos.y, 0);
	}

	@Test
	public void loadSpriteHandsCellsToSpriteManager() {
		manager.LoadSprite();
		// parseSprite gets (cell[1], cell[0], column, line)
		assertEquals("[1,4,2,1, 0,7,9,4]", parsed.toString());
		assertEquals(2, manager.getSpriteList().size);
	}

	@Test
	public void boxesPastTheLeftAndTopEdgesAndFractionalScroll() {
		// the box reaches 2.5 blocks past the left and top edges, and on to column 6, line 2
		hero.setColliSionArea(-250, -250, 900, 500);
		hero.setPosition(0, 0);
		LayoutMapLogic logic = new LayoutMapLogic(map, "logic");
		logic.setMapArray(6, 2, 1);
		LayoutMapAction action = new LayoutMapAction(map, "action");
		action.setMapArray(new int[6][12][2]);
		action.setMapArray(6, 2, 1, 0);
		action.setDecorate(false);
		// Each layer kind must cope with the negative start and still report the wall at {2, 6}.
		for (LayoutMap layer : new LayoutMap[] { map.getLayout(0), logic, action })
			assertArrayEquals(new int[] { 2, 6 }, layer.collidesWith(hero));
		map.getLayout(1).setDecorate(false);
		assertArrayEquals(new int[] { 1, 2 }, map.getLayout(1).collidesWith(hero));

		map.MoveTo(Const.ORI_LEFT, 1.5f);
		// Fractional scroll is kept, not rounded.
		assertEquals(-1.5f, map.x, 0);
	}
}
