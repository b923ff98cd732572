/*
 * Keeps a pool of animations that each play one action at a fixed position until it ends; Logic
 * advances every live entry and Paint draws it. The static addAnimation forwards to the most
 * recently constructed manager, so an instance must exist before it is called. Finished slots are
 * reused before the pool grows.
 */
package com.zenvidex.Main;

import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;

public class AniManager {
	public static AniManager instance;
	public AniManager() {
		instance=this;
	}

	public void Paint(Graphics g) {
		for (int i = 0; i < ani.length; i++) {
			if (ani[i] != null && !ani[i].isDead) {
				ani[i].paint(g);
			}
		}
	}

	public void Logic() {
		for (int i = 0; i < ani.length; i++) {
			if (ani[i] != null && !ani[i].isDead) {
				ani[i].logic();
			}
		}
	}

	/**
	 * A null slot has never been filled, while a slot whose isDead is true has finished and can be
	 * refilled in place.
	 */
	private Animation[] ani = new Animation[32];

	private void AddAnimation(FairyPlayer player, int x, int y, int AniAction) {
		for (int i = 0; i < ani.length; i++) {
			if (ani[i] == null) {
				ani[i] = new Animation(player, x, y, AniAction);
				return;
			}
			if (ani[i].isDead) {
				ani[i].setAnimation(player, x, y, AniAction);
				return;
			}
		}
		// This point is reached only when every slot is live, so capacity doubles (32 becomes 64)
		// and the recursive call stores the new animation in the first fresh null slot, index 32.
		Animation[] newAni = new Animation[ani.length * 2];
		for (int i = 0; i < ani.length; i++) {
			newAni[i] = ani[i];
		}
		ani = newAni;
		AddAnimation(player, x, y, AniAction);
	}

	public static void addAnimation(FairyPlayer player, int x, int y,
			int AniAction) {
		instance.AddAnimation(player, x, y, AniAction);
	}

	class Animation {
		public FairyPlayer player;

		public int x;

		public int y;

		public boolean isDead;

		public Animation(FairyPlayer player, int x, int y, int AniAction) {
			setAnimation(player, x, y, AniAction);
		}

		public void setAnimation(FairyPlayer player, int x, int y, int AniAction) {
			this.x = x;
			this.y = y;
			this.player = player;
			isDead = false;
			this.player.setAction(AniAction, 1);
		}

		public void paint(Graphics g) {
			if (!isDead) {
				player.paint(g, x, y);
			}
		}

		public void logic() {
			if (!isDead) {
				player.playAction();
				// Once the action has ended, the entry is skipped by Paint and Logic and becomes
				// reusable by AddAnimation.
				if (player.isEnd()) {
					isDead = true;
				}
			}
		}

		public void clear() {
			player = null;
		}
	}

	/**
	 * Resets the pool to 32 slots, which drops any capacity gained by doubling.
	 */
	public void Clear() {
		ani = new Animation[32];
	}

}
