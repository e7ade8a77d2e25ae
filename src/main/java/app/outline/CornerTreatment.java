/*
 * Draws a corner as a quarter-circle arc whose radius is size times pivot.
 */
package app.outline;

/** A rounded corner: a quarter circle of the corner's size. */
public class CornerTreatment extends ShapeBuilder {
    @Override
    public void buildPath(float size, float pivot, PathBuilder pathBuilder) {
        pathBuilder.addArc(size * pivot, 180, 90);
    }
}
