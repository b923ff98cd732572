/*
 * Unit tests for sprite behaviour: an enemy's HP, MP, poison and silence over Logic ticks, an
 * enemy walking a path of points, a homing bullet turning toward a target, and the linked
 * SpriteList's add, remove and swap. Each test builds its objects directly and passes null for
 * constructor arguments it does not use.
 */
package com.zenvidex.sprite;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.zenvidex.animation.FairyPlayer;

import org.junit.Test;

public class SpriteTest {

	@Test
	public void enemyHpPoisonSilenceAndMp() {
		Enemy enemy = new Enemy(null);
		enemy.setHpMax(100);
		enemy.setMpMax(50);
		enemy.reduceMp(20);
		assertEquals(30, enemy.Mp);
		// HP goes from 100 to 70 here. With a poison tick on every second Logic call, HP is 65
		// after two calls and 60 after four.
		enemy.reduceHp(30f);
		enemy.TakePoison(5, 1, 2); // 5 hp every second Logic, twice
		enemy.TakeSilent(2);
		enemy.Logic();
		enemy.Logic();
		assertEquals(65, enemy.Hp);
		assertTrue(enemy.isSilent());
		enemy.Logic();
		enemy.Logic();
		assertEquals(60, enemy.Hp);
		assertFalse(enemy.isSilent());
		assertTrue(enemy.isPoison());
		enemy.Logic();
		assertFalse(enemy.isPoison());
		// 60 minus 70 would be -10, but the test expects HP held at 0 and the enemy put in its
		// dying state.
		enemy.reduceHp(70f);
		assertEquals(0, enemy.Hp);
		assertEquals(Enemy.STATE_DEADING, enemy.state);
	}

	@Test
	public void enemyWalksAPath() {
		// Gdx.files is set before the player is built from the "engine/walker" path.
		Gdx.files = new LwjglFiles();
		Enemy enemy = new Enemy(new FairyPlayer("engine/walker"));
		enemy.setPosition(0, 0);
		enemy.setLineSpeed(10);
		enemy.toWalktoGoal(new int[][] { { 0, 0 }, { 30, 0 }, { 30, 40 } });
		// ORI 4 marks walking and -1 marks arrival. The 70-unit path at speed 10 needs 7 moves,
		// and the cap of 20 ends the loop if arrival never comes.
		for (int i = 0; i < 20 && enemy.ORI == 4; i++)
			enemy.Move(enemy.ORI);
		assertEquals(-1, enemy.ORI);
		assertEquals(30, enemy.Pos.x, 0);
		assertEquals(40, enemy.Pos.y, 0);
		assertEquals(enemy.walkAni[1], enemy.player.getCurrentActionID()); // turned downwards
		enemy.toWalktoGoal(new int[][] { { 30, 60 } }); // a path of one point
		for (int i = 0; i < 20 && enemy.ORI == 4; i++)
			enemy.Move(enemy.ORI);
		assertEquals(60, enemy.Pos.y, 0);
	}

	@Test
	public void followBulletTurnsTheShortWayRound() {
		FollowBullet bullet = new FollowBullet(null, null);
		// the target direction (+x) is 270; from 0 the shorter way is down through 345
		assertFalse(bullet.follow2(0, 0, 100, 0, false));
		assertEquals(345, bullet.angle, 1e-9);
		int turns = 1;
		// turns counts the calls that return false; the final call, which returns true, is not
		// counted.
		while (!bullet.follow2(0, 0, 100, 0, false))
			turns++;
		assertEquals(6, turns); // 15 degrees a turn, then it snaps
		assertEquals(270, bullet.angle, 1e-9);
		assertEquals(10, bullet.speed.len(), 1e-4);
	}

	@Test
	public void spriteListAddAndRemove() {
		SpriteList list = new SpriteList();
		BlockSprite a = new BlockSprite(), b = new BlockSprite(), c = new BlockSprite();
		list.add(a);
		list.add(b);
		list.add(c);
		// Removing the middle sprite links its two neighbours to each other.
		list.remove(b);
		assertSame(c, a.next);
		assertSame(a, c.pre);
		// Removing the head moves start to the next sprite and clears that sprite's pre.
		list.remove(a);
		assertSame(c, list.start);
		assertNull(c.pre);
		assertEquals(1, list.size);
		list.add(a); // removed sprites come back, as pooled ones do
		assertNull(a.next);
		list.add(b);
		list.swap(c, a); // c is the head and a follows it: a, c, b
		assertSame(a, list.start);
		assertNull(a.pre);
		assertSame(a, c.pre);
		assertSame(c, b.pre);
		assertEquals(3, list.size);
	}
}
