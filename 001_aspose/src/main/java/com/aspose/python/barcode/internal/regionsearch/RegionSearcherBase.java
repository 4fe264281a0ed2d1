/*
 * Turns a polygon path into one region per edge, each spanning from a shared origin to the edge's
 * two ends, kept in edge order. Closed paths that are not reversed get BoundaryRegion wedges
 * shaped by the weight. All other paths get TriangleRegion wedges with the colours of both edge
 * ends. Subclasses attach data per region through onRegionCreated.
 */
package com.aspose.python.barcode.internal.regionsearch;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.PathData;
import com.aspose.python.barcode.internal.regions.BoundaryRegion;
import com.aspose.python.barcode.internal.regions.Region;
import com.aspose.python.barcode.internal.regions.TriangleRegion;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

abstract class RegionSearcherBase implements RegionLocator {
  private static final double MIN_EDGE_LENGTH = 0.25D;

  private boolean reversed;

  private boolean closed;

  private FloatPoint origin;

  protected List<Region> regions;

  @Override
  public void init(PathData path, FloatPoint origin, FloatPoint weight, boolean reversed, boolean closed, Color2[] tangents) {
    // These must be set before buildRegions, which reads them.
    this.reversed = reversed;
    this.closed = closed;
    this.origin = origin;
    this.regions = buildRegions(weight, path, tangents);
  }

  private List<Region> buildRegions(FloatPoint weight, PathData path, Color2[] tangents) {
    FloatPoint[] points = path.getPoints();
    boolean closedPath = (this.closed && !this.reversed);
    List<Region> list = new ArrayList<>();
    for (int i = 0; i < points.length; i++) {
      // The last point pairs with the first, so three points give edges 0-1, 1-2 and 2-0. An empty
      // path gives no regions.
      int nextIndex = (i < points.length - 1) ? (i + 1) : 0;
      FloatPoint p0 = points[i];
      FloatPoint p1 = points[nextIndex];
      // Skip edges that the origin practically lies on.
      if (GeometryUtil.distanceToSegment(this.origin, p0, p1) <= 0.25D)
        continue;
      Region region;
      if (closedPath) {
        region = new BoundaryRegion(this.origin, p0, p1, weight);
      } else {
        // tangents needs an entry for every path point here, since both i and nextIndex index it.
        region = new TriangleRegion(this.origin, p0, p1, tangents[i], tangents[nextIndex]);
      }
      list.add(region);
      onRegionCreated(region, this.origin, p0, p1);
    }
    return list;
  }

  protected void onRegionCreated(Region region, FloatPoint apex, FloatPoint vertexB, FloatPoint vertexC) {}
}
