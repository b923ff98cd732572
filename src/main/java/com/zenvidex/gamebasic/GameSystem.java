/*
 * Forwards lifecycle, drawing, touch and key events to one current screen, swapped with
 * setGameModel, then draws and steps a shared RenderEffect after that screen. Key events also
 * update a bit mask in which each game button owns one power-of-two bit, so several buttons can be
 * held at once and be queried with isKeyPress. Pausing or resuming empties that mask. When
 * isDoubleTouch is set, each Logic call samples two pointer positions before the screen's logic
 * runs.
 */
package com.zenvidex.gamebasic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.zenvidex.Graphics.Graphics;

public class GameSystem extends GameBasic {
	/**
	 * Coordinate stored for a pointer that is not touching the screen.
	 */
	public static final int NullPoint = -38;
	public static final int Key_Up = 1;
	public static final int Key_Down = 2;
	public static final int Key_Left = 4;
	public static final int Key_Right = 8;
	public static final int Key_A = 16;
	public static final int Key_B = 32;
	public static final int Key_C = 64;
	public static final int Key_D = 128;
	public static final int Key_E = 256;
	public static final int Key_F = 512;
	public static final int TopKey_Left = 1024;
	public static final int TopKey_Right = 2048;
	public boolean isKeyOpen = true;
	public boolean isDoubleTouch = false;// true：支持双点触屏
	/**
	 * Row is the pointer index, 0 or 1; column 0 is x and column 1 is y.
	 */
	private float[][] touchPoint = new float[2][2];

	/**
	 * Zero means no button, and KeyCodeSwitch returns it for unmapped keys.
	 */
	private int NullKeyState = 0;
	private int CurrentKeyState;

	private GameBasic display;
	public RenderEffect effect;

	public GameSystem() {
		CurrentKeyState = NullKeyState;
		display = new NullSystem();
		effect = new RenderEffect();
	}

	/**
	 * The old screen is disposed only when isClear is true; in both cases create() is called on
	 * the new screen here.
	 */
	public void setGameModel(GameBasic model, boolean isClear) {
		if (isClear) {
			display.dispose();
		}
		display = model;
		display.create();
	}

	public void create() {
		display.create();
	};

	public void pause() {
		// Emptying the mask first means no button stays marked as held across the pause.
		ClearKeyState();
		display.pause();
	};

	public void resume() {
		ClearKeyState();
		display.resume();
	};

	public void dispose() {
		display.dispose();
	};

	public void render(Graphics g) {
		display.render(g);
		// The effect is drawn after the screen, so the flash overlays it.
		effect.Paint(g);
	};

	public void renderUI(Graphics g) {
		display.renderUI(g);
	};

	public boolean touchDown(float x, float y) {
		return display.touchDown(x, y);
	};

	public boolean touchUp(float x, float y) {
		return display.touchUp(x, y);
	};

	public boolean touchDragged(float x, float y) {
		return display.touchDragged(x, y);
	};

	@Override
	public boolean touchUIDown(float x, float y) {
		return display.touchUIDown(x, y);
	}

	@Override
	public boolean touchUIUp(float x, float y) {
		return display.touchUIUp(x, y);
	}

	@Override
	public boolean touchUIDragged(float x, float y) {
		return display.touchUIDragged(x, y);
	}

	public void keyDown(int keycode) {
		// The screen always gets the raw key code; isKeyOpen gates only the button mask.
		display.keyDown(keycode);
		if (isKeyOpen) {
			int code = KeyCodeSwitch(keycode);
			if (code != NullKeyState) {
				KeyPress(code);
			}
		}		
	}

	public void keyUp(int keycode) {
		display.keyUp(keycode);
		if (isKeyOpen) {
			int code = KeyCodeSwitch(keycode);
			if (code != NullKeyState) {
				ClearKeyCodeState(code);
			}
		}
	};

	public void Logic() {
		if (isDoubleTouch) {
			MultTouch();
		}
		display.Logic();
		effect.Logic();
	}

	/*
	 * 将设备键码转换为游戏按键位
	 */
	public int KeyCodeSwitch(int code) {
		int keyBit;
		// W, S, A and D map to the directions, J, K, L, I, O and P to buttons A to F, and Space
		// and Enter to the two top keys; for example Keys.K gives 32.
		switch (code) {
		// UP
		case Keys.W:
			keyBit = Key_Up;
			break;
		// DOWN
		case Keys.S:
			keyBit = Key_Down;
			break;
		// LEFT
		case Keys.A:
			keyBit = Key_Left;
			break;
		// RIGHT
		case Keys.D:
			keyBit = Key_Right;
			break;
		// A
		case Keys.J:
			keyBit = Key_A;
			break;
		// B
		case Keys.K:
			keyBit = Key_B;
			break;
		// C
		case Keys.L:
			keyBit = Key_C;
			break;
		// D
		case Keys.I:
			keyBit = Key_D;
			break;
		// E
		case Keys.O:
			keyBit = Key_E;
			break;
		// F
		case Keys.P:
			keyBit = Key_F;
			break;
		case Keys.SPACE:
			keyBit = TopKey_Left;
			break;
		case Keys.ENTER:
			keyBit = TopKey_Right;
			break;
		default:
			keyBit = NullKeyState;
		}
		return keyBit;
	}

	/*
	 * 按钮按下
	 */
	public boolean isKeyPress(int code) {
		// True only when every bit in code is held, so a combined mask needs all of them; for
		// example state 16 tested with 48 (A and B) gives false.
		return (CurrentKeyState & code) == code;
	}

	public void KeyPress(int code) {
		CurrentKeyState |= code;
	}

	/*
	 * 将按钮消除
	 */
	public void ClearKeyCodeState(int code) {
		CurrentKeyState &= ~code;
	}

	/**
	 * Releases only the four direction bits, leaving A to F and the top keys held.
	 */
	public void ClearORIKey() {
		ClearKeyCodeState(Key_Down);
		ClearKeyCodeState(Key_Up);
		ClearKeyCodeState(Key_Right);
		ClearKeyCodeState(Key_Left);
	}

	/*
	 * 按钮缓存消除
	 */
	public void ClearKeyState() {
		CurrentKeyState = NullKeyState;
	}

	private void MultTouch() {
		for (int i = 0; i < 2; i++) {
			// Released pointers get NullPoint in both coordinates.
			if (!Gdx.input.isTouched(i)) {
				touchPoint[i][0] = NullPoint;
				touchPoint[i][1] = NullPoint;
			} else {
				touchPoint[i][0] = Gdx.input.getX(i);
				touchPoint[i][1] = Gdx.input.getY(i);
			}
		}
	}
}
