/*
 * Tests for stage code that reads libGDX globals: touches passed through MultiInputProcessor to a
 * gesture listener, and camera clamping in FairyApplication. Both tests replace shared static
 * state (Gdx.input, Gdx.app and the Const sizes) and restore it in finally, so later tests see the
 * original values.
 */
package com.zenvidex.stage;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector.GestureAdapter;
import com.zenvidex.Const.Const;

import org.junit.Test;

public class StageTest {

	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type) {
		// Each stub method returns 0L when its return type is long, false when it is boolean, and
		// null otherwise.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) ->
				method.getReturnType() == long.class ? (Object) 0L : method.getReturnType() == boolean.class ? false : null);
	}

	@Test
	public void touchesNoLayerTakesReachTheGestureListener() {
		// An input that reports time 0 and no second finger, and an app for the long-press timer.
		Input input = Gdx.input;
		Application app = Gdx.app;
		Gdx.input = stub(Input.class);
		Gdx.app = stub(Application.class);
		final StringBuilder seen = new StringBuilder();
		MultiInputProcessor processor = new MultiInputProcessor(20, 0.5f, 2, 0.15f, new GestureAdapter() {
			public boolean tap(float x, float y, int count, int button) {
				seen.append("tap ").append((int) x);
				return false;
			}
		});
		// libGDX's InputAdapter returns false from every event, so neither layer consumes the
		// touch.
		processor.setInputAdapter(new InputAdapter(), new InputAdapter());
		try {
			processor.touchDown(40, 50, 0, 0);
			processor.touchUp(40, 50, 0, 0);
		} finally {
			Gdx.input = input;
			Gdx.app = app;
		}
		assertEquals("tap 40", seen.toString());
	}

	@Test
	public void cameraIsKeptInsideTheGameAreaWhenZoomed() {
		int[] old = { Const.StageWidth, Const.StageHeight, Const.GameViewWidth, Const.GameViewHeight };
		Const.StageWidth = 480;
		Const.StageHeight = 800;
		Const.GameViewWidth = 960; // game area x 0..960, y -800..800
		Const.GameViewHeight = 1600;
		try {
			FairyApplication app = new FairyApplication(new AppConfig());
			app.camera = new OrthographicCamera();
			app.camera.zoom = 1.5f; // a 720 x 1200 view
			// Half the view is 360 by 600, so x is held to 360..600 and y to -200..200. The
			// requested 1000 and -1000 clamp to 600 and -200.
			app.correctCamear(1000, -1000);
			assertEquals(600, app.camera.position.x, 0.01f);
			assertEquals(-200, app.camera.position.y, 0.01f);
		} finally {
			Const.StageWidth = old[0];
			Const.StageHeight = old[1];
			Const.GameViewWidth = old[2];
			Const.GameViewHeight = old[3];
		}
	}
}
