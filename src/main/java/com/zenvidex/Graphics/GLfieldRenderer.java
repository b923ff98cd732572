package com.zenvidex.Graphics;

/**
 * Common class methods for Graphics fields and GL
 */

public interface GLfieldRenderer {
    /**
     * Colour components are floats, usually 0.0 to 1.0, and are used by the shape calls that take
     * no colour of their own.
     */
    public abstract void setColor(float red, float green, float blue, float alpha);

    public abstract void drawLine(float x1, float y1, float x2, float y2);

    public abstract void fillRect(float x, float y, float width, float height);

    public abstract void fillRoundRect(float x, float y, float width, float height, float cornerRadiusX, float cornerRadiusY);

    /**
     * Draws the outline of a rectangle.
     */
    public abstract void drawRect(float x, float y, float width, float height);

    /**
     * Draws an arc of the circle placed in the given bounds, from startAngle to endAngle in
     * degrees; angles are truncated to 5-degree steps.
     */
    public abstract void drawArc(float left, float top, float width, float height, int startAngle, int endAngle);

    /**
     * Fills an arc of the circle placed in the given bounds.
     */
    public abstract void fillArc(float left, float top, float width, float height, int startAngle, int endAngle);

    /**
     * Draws the outline of a circle
     *
     * @param centreX x coord of centre of circle
     * @param centreY y coord of centre of circle
     * @param radius  radius of circle
     * @param r       red component, 0-255
     * @param g       green component, 0-255
     * @param b       blue component, 0-255
     */
    public abstract void drawCircle(float centreX, float centreY, float radius, int r, int g, int b);

    /**
     * Fills a circle
     */
    public abstract void fillCircle(float centreX, float centreY, float radius, int r, int g, int b);

    /**
     * Fill an enclosed polygon-shape.
     */
    public abstract void fillPolygon(float[] xVertis, float[] yVertis);
}// end of GLfieldRenderer interface
