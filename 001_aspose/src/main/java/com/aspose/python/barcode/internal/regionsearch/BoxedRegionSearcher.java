/*
 * Speeds up region lookup by keeping an axis-aligned box around each region's three points. A
 * region is tested only when its box contains the point. onRegionCreated appends boxes in the same
 * order the base class appends regions, so box i always belongs to region i.
 */
package com.aspose.python.barcode.internal.regionsearch;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics2.PathData;
import com.aspose.python.barcode.internal.regions.Region;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;

import java.util.ArrayList;

public class BoxedRegionSearcher extends RegionSearcherBase {
  private final ArrayList<RectF> boxes = new ArrayList<>();

  @Override
  public void init(PathData path, FloatPoint origin, FloatPoint weight, boolean reversed, boolean closed, Color2[] tangents) {
    // A new path starts a new list of boxes.
    this.boxes.clear();
    // The clear must come before super.init, which refills the list through onRegionCreated.
    super.init(path, origin, weight, reversed, closed, tangents);
  }

  @Override
  protected void onRegionCreated(Region region, FloatPoint origin, FloatPoint point1, FloatPoint point2) {
    RectF box = GeometryUtil.boundingBox(new FloatPoint[] {origin, point1, point2});
    // Inflating the box lets points just outside the tight bounds still reach the touches pass.
    box.inflate( 1.0F, 1.0F);
    this.boxes.add(box);
  }

  @Override
  public Region findRegion(float x, float y) {
    for (int i = this.regions.size() - 1; i >= 0; i--) {
      if (this.boxes.get(i).contains( x, y)) {
        Region region = this.regions.get(i);
        if (region.contains(x, y))
          return region;
      }
    }
    // This second pass runs only when no boxed region contains the point.
    for (int i = this.regions.size() - 1; i >= 0; i--) {
      if (this.boxes.get(i).contains( x, y)) {
        Region region = this.regions.get(i);
        if (region.touches(x, y))
          return region;
      }
    }
    return null;
  }
}
