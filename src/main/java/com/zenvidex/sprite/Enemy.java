/*
 * Extends the map sprite with hit and magic points, timed status effects and point-to-point
 * walking. Logic ticks poison, silence and regeneration once per call while the enemy is not
 * STATE_DEAD, so all their durations count calls. A path starts with toWalktoGoal. Each
 * Move(ORI_FREE) call then steps along Speed until the goal is within one step, snaps to it and
 * aims at the next point, calling ArriveGoal after the last. Subclasses hook in through
 * TakeAction, ArriveGoal and Paint.
 */
package com.zenvidex.sprite;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.zenvidex.Graphics.Graphics;
import com.zenvidex.animation.FairyPlayer;
import com.zenvidex.map.FairyMap;
import com.zenvidex.util.FRect;
import com.zenvidex.util.FairyMath;

public class Enemy extends BlockSprite {

	public static final byte STATE_STILL = 0;// 静止状态
	public static final byte STATE_WALK = 1;// 正常的走路到屏幕后面去
	public static final byte STATE_RUSH = 2;// 飞起
	public static final byte STATE_ATTACT = 3;// 攻击
	public static final byte STATE_HURT = 4;// 受伤
	public static final byte STATE_DEADING = 7;// 死亡动画
	public static final byte STATE_DEAD = 8;// 死亡状态
	public static final byte STATE_DIZZ = 9;// 眩晕状态

	public Vector2 HpPos;// 血值的位置X,Y
	public byte state = STATE_WALK;// 当前状态
	public float lineSpeed = 0;// 移动速度
	public Vector2 Speed = new Vector2();// 移动速度

	public int ORI = ORI_UP;// 运动方向

	public int MaxHp = 0;// 最大生命值
	public int Hp = 0;// 当前生命值
	public int MaxMp = 0;// 最大魔法值
	public int Mp = 0;// 当前魔法值
	public float AttacK = 0;// 自身攻击力
	public boolean AiElite = false;// AI的智能程度 ，如果为true的话追击玩家

	public float slowSpeed = 0;// 减速度
	private int RecoverHpAble = 0;// 恢复能力
	private int RecoverMpAble = 0;// 恢复能力

	private boolean Silent = false;
	private int SilentCurTime = 0;// 当前的沉默时间
	private int SilentTime = 0;// 沉默总时间

	public boolean Poisoning = false;// 是否中毒
	private int PoisonValue = 3;// 中毒每次减少
	private int PoisonGapCurTime = 0;// 毒的间隔几个时间出现减少血
	private int PoisonGapTime = 0;// 毒的间隔几个时间出现减少血
	private int PoisonCurTime = 0;// 毒的时间
	private int PoisonTotleTime = 0;// 毒的时间

	public float EnemyAlpha = 1;// enemy的绘画透明度
	public float EnemyHpAlpha = 1;// Hp的绘画透明度

	private int CurentFrame = 0;// 当前回血帧
	private int RecoveFrame = 0;// 回血帧

	public float GoalX = 0;// 目标点X坐标
	public float GoalY = 0;// 目标点Y坐标
	public int StepWalk = 0;// 当前走的点
	/**
	 * Starts as an empty array because StepWalk is 0, so checkArriveGoal reports arrival until
	 * toWalktoGoal supplies points.
	 */
	public int[][] PosPoint = new int[StepWalk][2];

	public byte[] walkAni = { 0, 1, 2, 3 };

	public Enemy(FairyPlayer player) {
		super(player);
	}

	public Enemy(FairyPlayer player, FairyMap map) {
		super(player, map);
	}

	public void setLineSpeed(float lineSpeed) {
		this.lineSpeed = lineSpeed;
	}

	/**
	 * The effective speed is the sum of both fields: lineSpeed 4 with slowSpeed -1 gives 3.
	 */
	public float getLineSpeed() {
		return lineSpeed + slowSpeed;
	}

	public void setSlowSpeed(float slowSpeed) {
		this.slowSpeed = slowSpeed;
	}

	public void setSpeed(float x, float y) {
		this.Speed.x = x;
		this.Speed.y = y;
	}

	public void drawHpValue(Graphics g, int CenterX, int y, int width) {

		int x = CenterX - width / 2;
		int height = 4;
		// Bar length in whole pixels; it needs a nonzero MaxHp: width 40, Hp 30 and MaxHp 60 give
		// 20.
		int value = (width * Hp / MaxHp);

		g.setColorRender(1f, 0f, 0f, EnemyHpAlpha);
		g.fillRect(x, y, value, height);

		g.setColorRender(0f, 0f, 0f, EnemyHpAlpha);
		g.drawRect(x, y, width, height);

		// Each draw fades the bar by 0.03, so from a full 1 it reaches 0 after about 32 draws
		// unless damage or healing resets it.
		if (EnemyHpAlpha > 0.05) {
			EnemyHpAlpha -= 0.03f;
		} else {
			EnemyHpAlpha = 0;
		}
	}

	public void drawHpValue(Graphics g, int x, int y, int width, int height,
			int Hp, int MaxHp) {
	}

	public void drawMpValue(Graphics g, int x, int y, int width, int Mp,
			int MaxMp) {

	}

	public void drawMpValue(Graphics g, int x, int y, int width, int height,
			int Mp, int MaxMp) {

	}

	public void reduceHp(float Attack) {

		EnemyHpAlpha = 1;// 恢复透明度
		// The compound assignment truncates to int: Hp 10 hit by 2.5 becomes 7. A negative Attack
		// still counts as damage.
		Hp -= Math.abs(Attack);
		if (Hp <= 0) {
			Hp = 0;
			setState(Enemy.STATE_DEADING);
		}

	}

	public void setHpMax(int value) {
		Hp = value;
		MaxHp = value;
	}

	public void setMpMax(int MaxValue) {
		Mp = MaxValue;
		MaxMp = MaxValue;
	}

	public void reduceHp(int value, int times) {
		reduceHp(value * times);
	}

	public void reduceHpStrike(int Attack, int Strikex) {
		reduceHp(Attack);
		Pos.x += Strikex;
	}

	public void reduceMp(int MpValue) {
		Mp -= MpValue;
	}

	private void RecoverHp() {
		// Clamps at MaxHp, unlike AddHp, which can raise Hp above it.
		if (Hp + RecoverHpAble >= MaxHp) {
			Hp = MaxHp;
		} else {
			Hp += RecoverHpAble;
		}
	}

	// 加血
	public void AddHp(float value) {
		EnemyHpAlpha = 1;// 恢复透明度
		Hp += value;
	}

	private void RecoverMp() {
		if (Mp + RecoverMpAble >= MaxMp) {
			Mp = MaxMp;
		} else {
			Mp += RecoverMpAble;
		}
	}

	public void setRecoveFrame(float value) {
	};

	public void Recovering() {
		// Regenerates once every RecoveFrame + 1 calls; with RecoveFrame 0 it regenerates on each
		// call.
		if (CurentFrame >= RecoveFrame) {
			CurentFrame = 0;
			RecoverHp();
			RecoverMp();
		} else {
			CurentFrame++;
		}
	}

	// 回调，由子类实现
	public void TakeAction(final int Id) {

	}

	public boolean isPoison() {
		return Poisoning;
	}

	// 当中毒时
	public void TakePoison(int poisonValue, int poisonGapTime,
			int poisontotletime) {
		Poisoning = true;
		PoisonValue = poisonValue;
		// 间隔时间
		PoisonGapCurTime = poisonGapTime - 1;
		PoisonGapTime = poisonGapTime;
		// 毒作用总时间
		PoisonTotleTime = poisontotletime;
		PoisonCurTime = 0;
	}

	public void Poisoning() {

		if (Poisoning) {
			// Example: gap 3 and total 2 deal damage on calls 2 and 6, and call 7 ends the poison.
			if (PoisonCurTime < PoisonTotleTime) {
				if (PoisonGapCurTime < PoisonGapTime) {
					PoisonGapCurTime++;
				} else {// 减少毒血
					reduceHp(PoisonValue);
					PoisonCurTime++;
					PoisonGapCurTime = 0;
				}
			} else {
				Poisoning = false;
			}
		}

	}

	public boolean isSilent() {
		return Silent;
	}

	// 当被禁言的时候
	public void TakeSilent(int Frametime) {
		SilentCurTime = 0;// 沉默时间
		SilentTime = Frametime;// 沉默总时间
		Silent = true;
	}

	public void Slienting() {
		// Keeps the enemy silent for Frametime calls after TakeSilent and clears the flag on the
		// next call.
		if (SilentCurTime < SilentTime) {
			SilentCurTime++;
		} else {
			Silent = false;
		}
	}

	// 和点碰撞
	public boolean isCollision(float x, float y) {

		FRect temp = new FRect();
		// Truncates the box corner to whole units, and all four edges count as inside.
		temp.x = (int) (this.Pos.x + this.CArea.x);
		temp.y = (int) (this.Pos.y + this.CArea.y);
		temp.width = this.CArea.width;
		temp.height = this.CArea.height;

		if (temp.x <= x && temp.x + temp.width >= x && temp.y <= y
				&& temp.y + temp.height >= y) {
			return true;

		} else {

			return false;
		}

	}

	// 修改当前Enemy方向走
	public void setEnemyOri(int ori) {
		this.ORI = ori;
	}

	// 目标走点 看敌人AI
	public void toWalktoGoal(int[][] mapPoint) {
		PosPoint = mapPoint;
		StepWalk = 0;// 恢复当前走的点
		// The first point must exist. Turning needs at least two points; otherwise the enemy keeps
		// its current animation.
		if (PosPoint.length > 1) {
			turnOri(PosPoint[StepWalk], PosPoint[StepWalk + 1]);// 先让他 转身向目标点
		}
		toWalkGoal(PosPoint[StepWalk][0], PosPoint[StepWalk][1]);
		setState(Enemy.STATE_WALK);
	};

	// 奔向目标点
	public void toWalkGoal(float goalx, float goaly) {
		GoalX = goalx;
		GoalY = goaly;
		// Speed is fixed here from the current getLineSpeed; a later speed change takes effect
		// only at the next goal.
		float angle = 90
				+ FairyMath.getAngle(this.Pos.x, this.Pos.y, goalx, goaly);
		float tx = getLineSpeed() * MathUtils.cosDeg(angle);
		float ty = getLineSpeed() * MathUtils.sinDeg(angle);
		setSpeed(tx, ty);
		// ORI_FREE makes Move use Speed toward the goal instead of a fixed axis.
		setEnemyOri(ORI_FREE);// 冲锋
	}

	// 下一个目标点
	public boolean checkArriveGoal() {
		// Advances to the next point and returns false, or returns true once the last point has
		// been reached.
		if (StepWalk < PosPoint.length - 1) {
			turnOri(PosPoint[StepWalk], PosPoint[StepWalk + 1]);// 先让他 转身向目标点
			StepWalk++;
			toWalkGoal(PosPoint[StepWalk][0], PosPoint[StepWalk][1]);
			return false;
		} else {
			return true;
		}

	}

	// 改变方向转身
	public void turnOri(int[] start, int[] next) {
		int xValue = next[0] - start[0];
		int yValue = next[1] - start[1];
		// Horizontal change takes precedence over vertical: from (0,0) to (5,-3) picks walkAni[3];
		// equal points leave the action unchanged.
		if (xValue > 0) {
			player.setAction(walkAni[3], -1);
		} else if (xValue < 0) {
			player.setAction(walkAni[2], -1);
		} else if (yValue > 0) {
			player.setAction(walkAni[1], -1);
		} else if (yValue < 0) {
			player.setAction(walkAni[0], -1);
		}

	}

	// 向上下左右移动
	public void Move(int ORI, float Speed) {
		setLineSpeed(Speed);
		setEnemyOri(ORI);
		setState(Enemy.STATE_WALK);
		Move(ORI);
	}

	public void WalkTo(int value) {
	}

	// 精灵小怪的自动移动功能向上下左右移动
	public void Move(int ORI) {
		float offsetx = 0;
		float offsety = 0;

		switch (ORI) {
		case ORI_LEFT:// 向左移动
			offsetx -= getLineSpeed();
			break;
		case ORI_RIGHT:// 向右移动
			offsetx += getLineSpeed();
			break;
		case ORI_UP:// 向上
			offsety -= getLineSpeed();
			break;
		case ORI_DOWN:// 向下
			offsety += getLineSpeed();
			break;
		case ORI_FREE:// 冲锋
			// When the goal is closer than one step, the enemy snaps onto it and returns, so that
			// call makes no further move along Speed.
			if (FairyMath
					.getDistance(this.Pos.x, this.Pos.y, GoalX, GoalY) < getLineSpeed()) {
				setPosition(GoalX, GoalY);// 先走过去
				if (checkArriveGoal()) {
					// ORI_STILL hits the default case, so the enemy stays still after the last point.
					setEnemyOri(ORI_STILL);
					ArriveGoal();
				}
				return;
			} else {
				offsetx += Speed.x;
				offsety += Speed.y;
			}
			break;

		default:
			break;
		}
		setPosition(Pos.x + offsetx, Pos.y + offsety);
	}

	/** 当走到目标之后执行处理 **/
	public void ArriveGoal() {
	};

	public void Paint(Graphics g) {

		if (state != Enemy.STATE_DEAD) {// 在小怪动画里处理死亡
			// Draws frame 0 at Pos without the map offset.
			player.getFrame(0).paint(g, Pos.x, Pos.y);
		}
	}

	public void Logic() {
		// A dead enemy no longer ticks poison, silence or regeneration.
		if (state != Enemy.STATE_DEAD) {
			Poisoning();
			Slienting();
			Recovering();
		}
	}

	// 设置当前状态
	public void setState(byte state) {
		this.state = state;
	}

}
