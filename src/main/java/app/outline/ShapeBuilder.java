/*
 * Declares the single drawing step of a corner, which receives the corner's size and pivot.
 */
package app.outline;

/** Draws one corner, in the corner's own frame: the corner at 0,0, the shape below and right. */
public abstract class ShapeBuilder {
    public abstract void buildPath(float size, float pivot, PathBuilder pathBuilder);
}
