/*
 * Draws flat-colored 2D shapes (lines, rectangles, rounded rectangles, arcs, circles and polygons)
 * through a libGDX ImmediateModeRenderer10 with GL blending enabled. The constructor precomputes a
 * unit-circle table at 5-degree steps, and every curved shape scales and offsets points from it
 * instead of calling sin or cos while drawing. setColor stores an RGBA color that later shape
 * calls reuse; fillCircle and drawCircle instead take their own 0-255 RGB and draw opaque. Each
 * drawing call enables blending, begins one primitive batch, emits its vertices and ends that
 * batch.
 */
package com.zenvidex.Graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;

public class GLFieldRenderer10 implements GLfieldRenderer {
	private static final int CIRCLE_VERTICES = 72;
	// Defines how many steps to take around the circle in degrees
	private static final int ANGLESTEP = 5;

	/**
	 * Holds 73 x,y pairs: 72 points from 0 to 355 degrees plus a copy of the first, so reading
	 * pos+2 and pos+3 after the last real point lands on 0 degrees again.
	 */
	private float[] circleVerts = new float[2 * (CIRCLE_VERTICES + 1)];

	/**
	 * Current color from setColor, in the 0-1 range the renderer takes; used by every shape except
	 * fillCircle and drawCircle.
	 */
	private float red;
	private float green;
	private float blue;
	private float alpha;

	private ImmediateModeRenderer10 renderer;

	public GLFieldRenderer10(Graphics g) {
		renderer = new ImmediateModeRenderer10();

		float angle = 0.0f;
		float angleInc = ANGLESTEP;

		// Circle vectors
		int pos = 0;

		for (int i = 0; i < CIRCLE_VERTICES; i++) {
			float vx = (float) Math.cos(Math.toRadians(angle));
			float vy = (float) Math.sin(Math.toRadians(angle));
			circleVerts[pos++] = vx;
			circleVerts[pos++] = vy;
			angle += angleInc;
		}
		// The first point is repeated in the final slot so the segment that starts at 355 degrees
		// ends at 0 degrees.
		circleVerts[circleVerts.length - 2] = circleVerts[0];
		circleVerts[circleVerts.length - 1] = circleVerts[1];
	}

	@Override
	public void fillArc(float x1, float y1, float width, float height, int startAngle, int endAngle) {
		Gdx.gl.glEnable(GL10.GL_BLEND);

		renderer.begin(GL10.GL_TRIANGLE_FAN);

		// Only width sets the radius; height just shifts the center's y, so the arc stays circular
		// even in a non-square box.
		float cx = x1 + (width / 2);
		float cy = y1 + (height / 2);
		float radius = width / 2;
		// Angles are whole degrees, and integer division truncates to a 5-degree step. For
		// example, startAngle 47 gives step 9 (45 degrees) and pos 18; 360 and more wrap to the
		// start of the table.
		int pos = (startAngle / ANGLESTEP) * 2 % (circleVerts.length - 2);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(cx, cy, 0);
		// Draw arc as a triangle fan
		for (int i = (startAngle / ANGLESTEP); i < (endAngle / ANGLESTEP); i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			// The index wraps at 144, so arcs past 360 degrees restart at the table's start; the
			// duplicate slot supplies the 355-to-0 segment before the wrap.
			pos = (pos + 2) % (circleVerts.length - 2);
		}

		renderer.end();
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;

	}

	@Override
	public void drawArc(float x1, float y1, float width, float height, int startAngle, int endAngle) {
		Gdx.gl.glEnable(GL10.GL_BLEND);

		// The center vertex is emitted first, so the closed line loop outlines a pie slice: out to
		// the rim, along the arc, and back to the center.
		renderer.begin(GL10.GL_LINE_LOOP);

		float cx = x1 + (width / 2);
		float cy = y1 + (height / 2);
		float radius = width / 2;
		int pos = (startAngle / ANGLESTEP) * 2 % (circleVerts.length - 2);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(cx, cy, 0);
		// Draw arc as a line loop
		for (int i = (startAngle / ANGLESTEP); i < (endAngle / ANGLESTEP); i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);

			pos = (pos + 2) % (circleVerts.length - 2);
		}

		renderer.end();

	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2) {
		Gdx.gl.glEnable(GL10.GL_BLEND);

		renderer.begin(GL10.GL_LINES);

		renderer.color(red, green, blue, alpha);
		renderer.vertex(x1, y1, 0);

		renderer.color(red, green, blue, alpha);
		renderer.vertex(x2, y2, 0);

		renderer.end();
	}

	@Override
	public void fillRect(float x1, float y1, float width, float height) {
		Gdx.gl.glEnable(GL10.GL_BLEND);

		// The four corners are sent in order around the rectangle, so the fan forms two triangles
		// that cover it.
		renderer.begin(GL10.GL_TRIANGLE_FAN);

		renderer.color(red, green, blue, alpha);
		renderer.vertex(x1, y1, 0);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(x1 + width, y1, 0);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(x1 + width, y1 + height, 0);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(x1, y1 + height, 0);

		renderer.end();
	}

	@Override
	public void fillRoundRect(float x1, float y1, float width, float height, float corner_rX, float corner_rY) {
		Gdx.gl.glEnable(GL10.GL_BLEND);

		// A triangle fan pivots on its first vertex, here the first rim point of the first corner,
		// and spreads triangles across the remaining rim points.
		renderer.begin(GL10.GL_TRIANGLE_FAN);

		// Corners are drawn counterclockwise from the one at x1+width, y1+height, each arc around
		// its own corner center; the radius comes from corner_rX alone, while corner_rY only
		// places the centers.
		float cx = (x1 + width) - corner_rX;
		float cy = (y1 + height) - corner_rY;
		float radius = corner_rX;
		int pos = 0;

		// pos is never reset between corners, so the table walk continues. This loop covers points
		// 0 to 17 (0 to 85 degrees), and the next three cover points 17-35, 35-53 and 53-71, for
		// 71 steps in all.
		for (int i = 0 * 18; i < (0 + 1) * 18 - 1; i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			pos += 2;
		}

		cx = x1 + corner_rX;
		cy = (y1 + height) - corner_rY;
		radius = corner_rX;

		for (int i = 1 * 18 - 1; i < (1 + 1) * 18 - 1; i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			pos += 2;
		}

		cx = x1 + corner_rX;
		cy = y1 + corner_rY;
		radius = corner_rX;

		for (int i = 2 * 18 - 1; i < (2 + 1) * 18 - 1; i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			pos += 2;
		}

		cx = (x1 + width) - corner_rX;
		cy = y1 + corner_rY;
		radius = corner_rX;

		for (int i = 3 * 18 - 1; i < (3 + 1) * 18 - 1; i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			pos += 2;
		}

		renderer.end();
	}

	public void drawRoundRect(float x1, float y1, float width, float height, float corner_rX, float corner_rY) {
		Gdx.gl.glEnable(GL10.GL_BLEND);

		// Same corner walk as fillRoundRect, but drawn as a line loop, so the last rim point joins
		// back to the first and closes the outline.
		renderer.begin(GL10.GL_LINE_LOOP);

		float cx = (x1 + width) - corner_rX;
		float cy = (y1 + height) - corner_rY;
		float radius = corner_rX;
		int pos = 0;

		for (int i = 0 * 18; i < (0 + 1) * 18 - 1; i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			pos += 2;
		}

		cx = x1 + corner_rX;
		cy = (y1 + height) - corner_rY;
		radius = corner_rX;

		for (int i = 1 * 18 - 1; i < (1 + 1) * 18 - 1; i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			pos += 2;
		}

		cx = x1 + corner_rX;
		cy = y1 + corner_rY;
		radius = corner_rX;

		for (int i = 2 * 18 - 1; i < (2 + 1) * 18 - 1; i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			pos += 2;
		}

		cx = (x1 + width) - corner_rX;
		cy = y1 + corner_rY;
		radius = corner_rX;

		for (int i = 3 * 18 - 1; i < (3 + 1) * 18 - 1; i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			pos += 2;
		}

		renderer.end();
	}

	@Override
	public void fillPolygon(float[] xPoints, float[] yPoints) {

		Gdx.gl.glEnable(GL10.GL_BLEND);

		renderer.begin(GL10.GL_TRIANGLE_FAN);

		// The vertex count follows yPoints.length, so xPoints must have at least that many
		// entries. A fan from the first point fills a convex outline given in order.
		for (int i = 0; i < yPoints.length; i++) {
			renderer.color(red, green, blue, alpha);
			renderer.vertex(xPoints[i], yPoints[i], 0);
		}

		renderer.end();
	}

	@Override
	public void drawRect(float x1, float y1, float width, float height) {
		// Each edge is its own GL_LINES batch through drawLine, so a rectangle takes four
		// begin/end pairs.
		drawLine(x1, y1, x1 + width, y1);
		drawLine(x1 + width, y1, x1 + width, y1 + height);
		drawLine(x1, y1 + height, x1 + width, y1 + height);
		drawLine(x1, y1, x1, y1 + height);
	}

	@Override
	public void fillCircle(float cx, float cy, float radius, int r, int g, int b) {

		Gdx.gl.glEnable(GL10.GL_BLEND);

		renderer.begin(GL10.GL_TRIANGLE_FAN);
		// Components are scaled from 0-255 to 0-1, so 128 gives about 0.502. These locals hide the
		// fields, so setColor has no effect here and alpha is always 1.
		float red = r / 255f;
		float green = g / 255f;
		float blue = b / 255f;
		float alpha = 1;
		int pos = 0;
		// The 71 steps emit points 0 to 71 in pairs and leave pos at 142 (point 71, at 355
		// degrees). The two vertices after the loop add that point and point 0 to close the
		// circle.
		for (int i = 0; i < 71; i++) {

			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			pos += 2;

		}
		renderer.color(red, green, blue, alpha);
		renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(cx + (circleVerts[0] * radius), cy + (circleVerts[1] * radius), 0);

		renderer.end();
	}

	@Override
	public void drawCircle(float cx, float cy, float radius, int r, int g, int b) {
		Gdx.gl.glEnable(GL10.GL_BLEND);

		// The line loop runs over the rim only, with no center vertex, so it strokes the full
		// circle outline.
		renderer.begin(GL10.GL_LINE_LOOP);
		
		float red = r / 255f;
		float green = g / 255f;
		float blue = b / 255f;
		float alpha = 1;
		int pos = 0;
		for (int i = 0; i < 71; i++) {

			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
			renderer.color(red, green, blue, alpha);
			renderer.vertex(cx + (circleVerts[pos + 2] * radius), cy + (circleVerts[pos + 3] * radius), 0);
			pos += 2;

		}
		renderer.color(red, green, blue, alpha);
		renderer.vertex(cx + (circleVerts[pos] * radius), cy + (circleVerts[pos + 1] * radius), 0);
		renderer.color(red, green, blue, alpha);
		renderer.vertex(cx + (circleVerts[0] * radius), cy + (circleVerts[1] * radius), 0);

		renderer.end();
	}
	
}
