/*
 * Tiles a point like RepeatWrap, then flips it within the tile when the source lies in an odd tile
 * on a mirrored axis.
 */
package com.aspose.python.barcode.internal.wrapping;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.RectF;

public class MirrorTileWrap extends RepeatWrap {
  private boolean mirrorOnX;

  private boolean mirrorOnY;

  public MirrorTileWrap(RectF bounds, boolean mirrorOnX, boolean mirrorOnY) {
    super(bounds);
    this.mirrorOnX = mirrorOnX;
    this.mirrorOnY = mirrorOnY;
  }

  @Override
  protected void wrapTiled(FloatPoint source, FloatPoint target) {
    // Tiling comes first because the flip works on the tiled target, while the tile index comes
    // from the source.
    tileX(source, target);
    tileY(source, target);
    if (this.mirrorOnX)
      mirrorX(source, target);
    if (this.mirrorOnY)
      mirrorY(source, target);
  }

  // Every odd tile is flipped horizontally.
  private void mirrorX(FloatPoint source, FloatPoint target) {
    // With x 0, width 10 and maxX 9: source 13 tiles to 3 in tile 1 and flips to 6, and source -3
    // tiles to 7 in tile 1 and flips to 2.
    boolean isMirror = (tileIndexX(source) % 2 != 0);
    if (isMirror)
      target.setX(this.tileBounds.getX() + this.maxX - target.getX());
  }

  // Every odd tile is flipped vertically.
  private void mirrorY(FloatPoint source, FloatPoint target) {
    boolean isMirror = (tileIndexY(source) % 2 != 0);
    if (isMirror)
      target.setY(this.tileBounds.getY() + this.maxY - target.getY());
  }
}
