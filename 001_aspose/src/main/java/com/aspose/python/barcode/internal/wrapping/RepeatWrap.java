/*
 * Maps any point into a rectangle by repeating it as tiles. A point inside is copied, and a point
 * outside is shifted by whole tile widths and heights. Every result is then clamped to the pixel
 * range whose last column and row are maxX and maxY. Subclasses override wrapTiled to change how
 * outside points land.
 */
package com.aspose.python.barcode.internal.wrapping;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.RectF;

public class RepeatWrap implements PointWrapper {
  protected RectF tileBounds;

  protected float maxX;

  protected float maxY;

  public RepeatWrap(RectF bounds) {
    // A new RectF is built, so later changes to the caller's rectangle do not move the tiles.
    this.tileBounds = new RectF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    // This is the last pixel index, not the right edge: x 0 and width 10 give maxX 9.
    this.maxX = this.tileBounds.getX() + this.tileBounds.getWidth() - 1.0F;
    this.maxY = this.tileBounds.getY() + this.tileBounds.getHeight() - 1.0F;
  }

  @Override
  public void wrapPoint(FloatPoint source, FloatPoint target) {
    if (this.tileBounds.contains(source.getX(), source.getY())) {
      target.setX(source.getX());
      target.setY(source.getY());
    } else {
      wrapTiled(source, target);
    }
    // Clamping applies to copied and tiled points alike.
    clampPoint(target);
  }

  protected void wrapTiled(FloatPoint source, FloatPoint target) {
    tileX(source, target);
    tileY(source, target);
  }

  protected void clampPoint(FloatPoint point) {
    clampX(point);
    clampY(point);
  }

  protected void tileX(FloatPoint source, FloatPoint target) {
    if (source.getX() < this.tileBounds.getX()) {
      int index = tileIndexX(source);
      // Below the left edge the point moves right by whole tiles. With x 0 and width 10, -3 moves
      // one tile to 7 and -13 moves two tiles to 7.
      target.setX(source.getX() + (index * this.tileBounds.getWidth()));
    } else {
      float offset = (source.getX() - this.tileBounds.getX()) % this.tileBounds.getWidth();
      // A float remainder within 1e-5 of the full width is treated as zero, so the point lands at
      // the tile's start.
      if (Math.abs(offset - this.tileBounds.getWidth()) < 1.0E-5D)
        offset = 0.0F;
      target.setX(offset + this.tileBounds.getX());
    }
  }

  protected void tileY(FloatPoint source, FloatPoint target) {
    if (source.getY() < this.tileBounds.getY()) {
      int index = tileIndexY(source);
      target.setY(source.getY() + index * this.tileBounds.getHeight());
    } else {
      float offset = (source.getY() - this.tileBounds.getY()) % this.tileBounds.getHeight();
      if (Math.abs(offset - this.tileBounds.getHeight()) < 1.0E-5D)
        offset = 0.0F;
      target.setY(offset + this.tileBounds.getY());
    }
  }

  protected void clampX(FloatPoint point) {
    if (point.getX() < this.tileBounds.getX())
      point.setX(this.tileBounds.getX());
    if (point.getX() > this.maxX)
      point.setX(this.maxX);
  }

  protected void clampY(FloatPoint point) {
    if (point.getY() < this.tileBounds.getY())
      point.setY(this.tileBounds.getY());
    if (point.getY() > this.maxY)
      point.setY(this.maxY);
  }

  protected int tileIndexX(FloatPoint point) {
    if (point.getX() < this.tileBounds.getX())
      return (int) Math.ceil((this.tileBounds.getX() - point.getX()) / this.tileBounds.getWidth());
    // On or right of the left edge the index is the truncated quotient, so 13 is tile 1 and 25 is
    // tile 2.
    return (int) ((point.getX() - this.tileBounds.getX()) / this.tileBounds.getWidth());
  }

  protected int tileIndexY(FloatPoint point) {
    if (point.getY() < this.tileBounds.getY())
      return (int) Math.ceil((this.tileBounds.getY() - point.getY()) / this.tileBounds.getHeight());
    return (int) ((point.getY() - this.tileBounds.getY()) / this.tileBounds.getHeight());
  }
}
