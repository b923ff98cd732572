package com.zenvidex.Graphics;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;

public class GLFieldRenderer10Test {

	@Test
	public void arcsPastAFullTurnStayInsideTheCircleTable() throws Exception {
		// The real statics are kept and restored in finally so later tests see them.
		com.badlogic.gdx.Graphics graphics = Gdx.graphics;
		GLCommon gl = Gdx.gl;
		try {
			Gdx.graphics = stub(com.badlogic.gdx.Graphics.class);
			Gdx.gl = stub(GLCommon.class);
			GLFieldRenderer10 shapes = new GLFieldRenderer10(null);
			// The renderer's end() copies through native code, so it is left out here.
			Field renderer = GLFieldRenderer10.class.getDeclaredField("renderer");
			renderer.setAccessible(true);
			renderer.set(shapes, new ImmediateModeRenderer10() {
				@Override
				public void end() {
				}
			});
			// Both angles run past a full turn. There is no assertion: the test passes when
			// neither call throws.
			shapes.drawArc(0, 0, 10, 10, 370, 740);
			shapes.fillArc(0, 0, 10, 10, 370, 740);
		} finally {
			Gdx.graphics = graphics;
			Gdx.gl = gl;
		}
	}

	/** GL calls do nothing; boolean queries answer false, so no GL20 is reported. */
	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type) {
		// Every other method answers null, so one returning a primitive other than boolean would
		// throw NullPointerException on unboxing.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
	}
}
