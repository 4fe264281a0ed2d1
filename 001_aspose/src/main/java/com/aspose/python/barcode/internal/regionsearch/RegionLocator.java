/*
 * Contract for building regions from a path around an origin and then finding which region holds a
 * point. init must run before findRegion.
 */
package com.aspose.python.barcode.internal.regionsearch;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.PathData;
import com.aspose.python.barcode.internal.regions.Region;

public interface RegionLocator {
  void init(PathData pathData, FloatPoint origin, FloatPoint weight, boolean reversed, boolean closed, Color2[] tangents);

  Region findRegion(float x, float y);
}
