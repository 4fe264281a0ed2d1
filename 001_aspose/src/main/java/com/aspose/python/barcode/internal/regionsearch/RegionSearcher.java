/*
 * Finds the region at a point by scanning every region from last built to first. It looks first
 * for one containing the point and only then for one touching it, so containment beats any touch
 * and later regions win within a pass. null means no match.
 */
package com.aspose.python.barcode.internal.regionsearch;

import com.aspose.python.barcode.internal.regions.Region;

import java.util.ListIterator;

public class RegionSearcher extends RegionSearcherBase {
  @Override
  public Region findRegion(float x, float y) {
    Region region;
    ListIterator<Region> containIterator = this.regions.listIterator(this.regions.size());
    while (containIterator.hasPrevious()) {
      region = containIterator.previous();
      if (region.contains(x, y))
        return region;
    }
    ListIterator<Region> touchIterator = this.regions.listIterator(this.regions.size());
    while (touchIterator.hasPrevious()) {
      region = touchIterator.previous();
      if (region.touches(x, y))
        return region;
    }
    return null;
  }
}
