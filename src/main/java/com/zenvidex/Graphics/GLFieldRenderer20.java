/*
 * Draws lines, rectangles, rounded rectangles, arcs, circles and polygons through one libGDX
 * ImmediateModeRenderer20. Each draw call enables blending and runs its own begin/end pair, so
 * calls need no particular order and leave no batch open between them. Curved shapes read one
 * table of unit-circle points, built once in the constructor, and scale it by a radius and shift
 * it to a centre. The colour stored by setColor is sent before every vertex, except in the circle
 * methods, which take 0-255 RGB with full alpha.
 */
package com.zenvidex.Graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Matrix4;

/**
 * Class to render simple shapes with an ImmediateModeRenderer20,
 * using the colour set by setColor (circles take their own colour).
 */

public class GLFieldRenderer20 implements GLfieldRenderer {

    /**
     * CIRCLE_VERTICES times ANGLESTEP must equal 360 (72 x 5) for the table to cover exactly one
     * full turn.
     */
    private static final int CIRCLE_VERTICES = 72; // number of angles making up the circle
    private static final int ANGLESTEP = 5;        // in degrees

    private ImmediateModeRenderer20 renderer;
    /**
     * A new Matrix4 is the identity and the shown code never changes it, so every begin projects
     * coordinates through an identity transform.
     */
    private Matrix4 projMatrix;

    // <x,y> pairs of the unit circle, one every ANGLESTEP degrees;
    // the last pair repeats the first one
    private float[] circleVerts = new float[(CIRCLE_VERTICES * 2) + 2];

    /**
     * Read by every draw method except the two circle methods; they stay 0 until setColor is first
     * called.
     */
    private float red, green, blue, alpha;

    public GLFieldRenderer20(Graphics gfx) {
        projMatrix = new Matrix4();
        // The three arguments ask for no normals, vertex colours, and no texture coordinates, so
        // shapes take the plain vertex colour.
        renderer = new ImmediateModeRenderer20(false, true, 0);

        // setup the vertices that make up the circle
        float angle = 0;
        float angleInc = ANGLESTEP;

        int i, ndx;
        float x, y;

        for (i = 0, ndx = 0; i < CIRCLE_VERTICES; i++, angle += angleInc) {
            // For example, at i = 18 the angle is 90, so the pair (about 0, 1) lands at indices 36
            // and 37.
            x = (float) Math.cos(Math.toRadians(angle));
            y = (float) Math.sin(Math.toRadians(angle));
            circleVerts[ndx++] = x;
            circleVerts[ndx++] = y;
        }

        // make the last vertex equal to the first
        circleVerts[circleVerts.length - 2] = circleVerts[0];
        // The duplicate pair at indices 144 and 145 lets every loop read startVerti + 2 and + 3
        // when startVerti is 142 (355 degrees) without running past the table.
        circleVerts[circleVerts.length - 1] = circleVerts[1];
    }

    // --------------- Draw methods

    public void fillArc(float x, float y, float width, float height, int startAngle, int endAngle) {

        Gdx.gl.glEnable(GL20.GL_BLEND);
        renderer.begin(projMatrix, GL20.GL_TRIANGLE_FAN);

        float centreX = x + width / 2;
        float centreY = y + height / 2;
        // The radius comes from width alone; height only moves the centre vertically.
        float r = width / 2;

        // Angles are in degrees and truncated to 5-degree steps; for example startAngle 47 gives
        // vertex 9, which is 45 degrees, at float index 18. Angles of 360 and more wrap round.
        int startVerti = startAngle / ANGLESTEP * 2 % (circleVerts.length - 2);
        // ImmediateModeRenderer20 uses the last color call for the next vertex, so each vertex is
        // preceded by its colour.
        renderer.color(red, green, blue, alpha);
        // The centre goes first and becomes the fan's pivot, so every triangle shares it.
        renderer.vertex(centreX, centreY, 0);
        // The loop stops at endAngle / ANGLESTEP, so startAngle 90 with endAngle 180 draws
        // steps 18..35, covering 90..180 degrees.
        for (int i = startAngle / ANGLESTEP; i < endAngle / ANGLESTEP; i++) // triangles
        {
            // Each step sends both ends of a 5-degree slice, so a rim point shared by two steps is
            // sent twice; if endAngle / 5 is not above startAngle / 5, only the centre is sent.
            renderer.color(red, green, blue, alpha);
            renderer.vertex((circleVerts[startVerti] * r) + centreX, (circleVerts[startVerti + 1] * r) + centreY, 0);
            renderer.color(red, green, blue, alpha);
            renderer.vertex((circleVerts[startVerti + 2] * r) + centreX, (circleVerts[startVerti + 3] * r) + centreY, 0);
            // Wrapping modulo 144 lets an arc cross 0 degrees: from 350 the steps read indices
            // 140..143, then 142..145, then restart at 0. A negative startAngle would give a
            // negative index, since Java's % keeps the sign.
            startVerti = (startVerti + 2) % (circleVerts.length - 2);
        }

        renderer.end();

    }

    public void setColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void drawArc(float x, float y, float width, float height, int startAngle, int endAngle) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // A line loop joins the last vertex back to the first, and the first is the centre, so the
        // outline includes both radii of the slice.
        renderer.begin(projMatrix, GL20.GL_LINE_LOOP);

        float centreX = x + width / 2;
        float centreY = y + height / 2;
        float r = width / 2;

        int startVerti = startAngle / ANGLESTEP * 2 % (circleVerts.length - 2);
        renderer.color(red, green, blue, alpha);
        renderer.vertex(centreX, centreY, 0);
        for (int i = startAngle / ANGLESTEP; i < endAngle / ANGLESTEP; i++) // segments
        {
            renderer.color(red, green, blue, alpha);
            renderer.vertex((circleVerts[startVerti] * r) + centreX, (circleVerts[startVerti + 1] * r) + centreY, 0);
            renderer.color(red, green, blue, alpha);
            renderer.vertex((circleVerts[startVerti + 2] * r) + centreX, (circleVerts[startVerti + 3] * r) + centreY, 0);
            startVerti = (startVerti + 2) % (circleVerts.length - 2);
        }

        renderer.end();
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Two vertices under GL_LINES make exactly one segment.
        renderer.begin(projMatrix, GL20.GL_LINES);

        renderer.color(red, green, blue, alpha);
        renderer.vertex(x1, y1, 0);

        renderer.color(red, green, blue, alpha);
        renderer.vertex(x2, y2, 0);

        renderer.end();
    }

    public void fillRect(float x, float y, float width, float height) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // The four corners go round the rectangle in order, and the fan splits them into two
        // triangles pivoting on (x, y).
        renderer.begin(projMatrix, GL20.GL_TRIANGLE_FAN);

        renderer.color(red, green, blue, alpha);
        renderer.vertex(x, y, 0);

        renderer.color(red, green, blue, alpha);
        renderer.vertex(x + width, y, 0);

        renderer.color(red, green, blue, alpha);
        renderer.vertex(x + width, y + height, 0);

        renderer.color(red, green, blue, alpha);
        renderer.vertex(x, y + height, 0);

        renderer.end();
    }

    public void fillRoundRect(float x, float y, float width, float height, float cornerRadiusX, float cornerRadiusY) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // No centre vertex is sent; the first rim point of the first corner is the fan's pivot,
        // which works because the rounded outline is convex.
        renderer.begin(projMatrix, GL20.GL_TRIANGLE_FAN);
        int i;
        float r;
        float centreX;
        float centreY;
        
            // Only cornerRadiusX is used as the corner radius; cornerRadiusY only shifts the
            // corner centres vertically.
            r = cornerRadiusX;
            // startVerti is never wrapped here; the 71 steps end at 140, so the last read is index
            // 143 (355 degrees).
            int startVerti=0;
            centreX=x+width-cornerRadiusX;
            centreY=y+height-cornerRadiusY;
            // Steps 0..16 sweep 0 to 85 degrees round the corner at (x + width - rx, y + height -
            // ry).
            for(i=0;i<17;i++) // triangles
            {
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti]*r) + centreX, (circleVerts[startVerti+1]*r) + centreY, 0);
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti+2]*r) + centreX, (circleVerts[startVerti+3]*r) + centreY, 0);
                startVerti = (startVerti+2);
            }
            // Steps 17..34 sweep 85 to 175 degrees round this corner. The first vertex of step 17
            // is at 85 degrees from the new centre, so the gap from the previous corner forms the
            // straight edge between them.
            centreX=x+cornerRadiusX;
            centreY=y+height-cornerRadiusY;
            for(;i<35;i++) // triangles
            {
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti]*r) + centreX, (circleVerts[startVerti+1]*r) + centreY, 0);
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti+2]*r) + centreX, (circleVerts[startVerti+3]*r) + centreY, 0);
                startVerti = (startVerti+2);
            }
            // Steps 35..52 sweep 175 to 265 degrees round the corner at (x + rx, y + ry).
            centreX=x+cornerRadiusX;
            centreY=y+cornerRadiusY;
            for(;i<53;i++) // triangles
            {
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti]*r) + centreX, (circleVerts[startVerti+1]*r) + centreY, 0);
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti+2]*r) + centreX, (circleVerts[startVerti+3]*r) + centreY, 0);
                startVerti = (startVerti+2);
            }
            // Steps 53..70 sweep 265 to 355 degrees; the fan then ends without returning to the
            // first vertex.
            centreX=x+width-cornerRadiusX;
            centreY=y+cornerRadiusY;
            
            for(;i<71;i++) // triangles
            {
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti]*r) + centreX, (circleVerts[startVerti+1]*r) + centreY, 0);
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti+2]*r) + centreX, (circleVerts[startVerti+3]*r) + centreY, 0);
                startVerti = (startVerti+2);
            }
            renderer.end();
        
    }
    public void drawRoundRect(float x, float y, float width, float height, float cornerRadiusX, float cornerRadiusY) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // The loop closes from the 355-degree point of the last corner back to the 0-degree point
        // of the first, which draws the remaining straight side.
        renderer.begin(projMatrix, GL20.GL_LINE_LOOP);
        int i;
        float r;
        float centreX;
        float centreY;
        
            r = cornerRadiusX;
            int startVerti=0;
            // Corners follow the same order and angle ranges as in fillRoundRect: 0-85, 85-175,
            // 175-265 and 265-355 degrees.
            centreX=x+width-cornerRadiusX;
            centreY=y+height-cornerRadiusY;
            for(i=0;i<17;i++) // segments
            {
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti]*r) + centreX, (circleVerts[startVerti+1]*r) + centreY, 0);
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti+2]*r) + centreX, (circleVerts[startVerti+3]*r) + centreY, 0);
                startVerti = (startVerti+2);
            }
            centreX=x+cornerRadiusX;
            centreY=y+height-cornerRadiusY;
            for(;i<35;i++) // segments
            {
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti]*r) + centreX, (circleVerts[startVerti+1]*r) + centreY, 0);
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti+2]*r) + centreX, (circleVerts[startVerti+3]*r) + centreY, 0);
                startVerti = (startVerti+2);
            }
            centreX=x+cornerRadiusX;
            centreY=y+cornerRadiusY;
            for(;i<53;i++) // segments
            {
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti]*r) + centreX, (circleVerts[startVerti+1]*r) + centreY, 0);
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti+2]*r) + centreX, (circleVerts[startVerti+3]*r) + centreY, 0);
                startVerti = (startVerti+2);
            }
            centreX=x+width-cornerRadiusX;
            centreY=y+cornerRadiusY;
            
            for(;i<71;i++) // segments
            {
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti]*r) + centreX, (circleVerts[startVerti+1]*r) + centreY, 0);
                renderer.color(red, green, blue, alpha);
                renderer.vertex((circleVerts[startVerti+2]*r) + centreX, (circleVerts[startVerti+3]*r) + centreY, 0);
                startVerti = (startVerti+2);
            }
            renderer.end();
    }
    public void fillPolygon(float[] xVertis, float[] yVertis) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // A fan pivots on the first point, so the fill is correct for convex polygons, or any
        // polygon whose first point sees every edge.
        renderer.begin(projMatrix, GL20.GL_TRIANGLE_FAN);

        // render each point in polygon
        for (int i = 0; i < yVertis.length; i++) {
            // The count comes from yVertis, so xVertis must hold at least as many entries as
            // yVertis.
            renderer.color(red, green, blue, alpha);
            renderer.vertex(xVertis[i], yVertis[i], 0);
        }

        renderer.end();
    }

    public void drawRect(float x, float y, float width, float height) {
        // Each edge is a separate drawLine call, so one rectangle outline costs four begin/end
        // batches.
        drawLine(x, y, x + width, y);
        drawLine(x + width, y, x + width, y + height);
        // The top edge is drawn from left to right, giving the same segment as the opposite
        // direction would.
        drawLine(x, y + height, x + width, y + height);
        drawLine(x, y, x, y + height);

    }

    public void fillCircle(float centreX, float centreY, float radius, int r, int g, int b) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Uses r, g, b and full alpha instead of the colour stored by setColor.
        renderer.begin(projMatrix, GL20.GL_TRIANGLE_FAN);

        // normalise range 0-255 -> 0.0f-1.0f
        float fr = r / 255f;
        // For example, g = 128 gives about 0.502, and 255 gives 1.0.
        float fg = g / 255f;
        float fb = b / 255f;

        int i, startVerti;

        // Like fillRoundRect, there is no centre vertex; the 0-degree rim point is the pivot, and
        // the 71 steps cover 0 to 355 degrees.
        for (i = 0, startVerti = 0; i < (CIRCLE_VERTICES - 1); i++) // triangles
        {
            renderer.color(fr, fg, fb, 1);
            renderer.vertex((circleVerts[startVerti] * radius) + centreX, (circleVerts[startVerti + 1] * radius) + centreY, 0);
            renderer.color(fr, fg, fb, 1);
            renderer.vertex((circleVerts[startVerti + 2] * radius) + centreX, (circleVerts[startVerti + 3] * radius) + centreY, 0);
            startVerti = (startVerti + 2);
        }
        // After the loop startVerti is 142, so these two vertices add the last slice from 355
        // degrees back to the 0-degree point.
        renderer.color(fr, fg, fb, 1);
        renderer.vertex((circleVerts[startVerti] * radius) + centreX, (circleVerts[startVerti + 1] * radius) + centreY, 0);
        renderer.color(fr, fg, fb, 1);
        renderer.vertex((circleVerts[0] * radius) + centreX, (circleVerts[1] * radius) + centreY, 0);

        renderer.end();
    }

    public void drawCircle(float centreX, float centreY, float radius, int r, int g, int b) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // The loop runs only round the rim, so unlike drawArc no radius is drawn.
        renderer.begin(projMatrix, GL20.GL_LINE_LOOP);

        // normalise range 0-255 -> 0.0f-1.0f
        float fr = r / 255f;
        float fg = g / 255f;
        float fb = b / 255f;

        int i, startVerti;

        for (i = 0, startVerti = 0; i < (CIRCLE_VERTICES - 1); i++) // segments
        {
            renderer.color(fr, fg, fb, 1);
            renderer.vertex((circleVerts[startVerti] * radius) + centreX, (circleVerts[startVerti + 1] * radius) + centreY, 0);
            renderer.color(fr, fg, fb, 1);
            renderer.vertex((circleVerts[startVerti + 2] * radius) + centreX, (circleVerts[startVerti + 3] * radius) + centreY, 0);
            startVerti = (startVerti + 2);
        }
        // This closes the ring explicitly, from 355 degrees back to 0 degrees, before the line
        // loop adds its own closing segment.
        renderer.color(fr, fg, fb, 1);
        renderer.vertex((circleVerts[startVerti] * radius) + centreX, (circleVerts[startVerti + 1] * radius) + centreY, 0);
        renderer.color(fr, fg, fb, 1);
        renderer.vertex((circleVerts[0] * radius) + centreX, (circleVerts[1] * radius) + centreY, 0);
        renderer.end();

    }
}// end of GLFieldRenderer20
