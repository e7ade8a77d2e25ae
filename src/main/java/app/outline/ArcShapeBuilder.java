package app.outline;

/** A {@link ShapeBuilder} that adds a quarter arc followed by a line. */
    public final class ArcShapeBuilder extends ShapeBuilder {
      @Override
      public final void buildPath(float size, float pivot, PathBuilder pathBuilder) {
        pathBuilder.addArc(size * pivot, 180, 90);
        // Since sin(90°) is 1 and sin(0°) is 0, this is lineTo(pivot * size, 0).
        pathBuilder.lineTo(
            (float) (Math.sin(Math.toRadians(90)) * pivot * size),
            (float) (Math.sin(Math.toRadians(0)) * pivot * size));
      }
    }
