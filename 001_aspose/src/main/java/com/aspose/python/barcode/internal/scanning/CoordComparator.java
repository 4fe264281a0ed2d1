/*
 * Orders Coord objects by their x value through DigitFormat.compare; y plays no part in the
 * ordering.
 */
package com.aspose.python.barcode.internal.scanning;

import com.aspose.python.barcode.internal.arrays.DigitFormat;

import java.util.Comparator;

/// Compares coordinates by their x value.
public class CoordComparator implements Comparator {
  public int compareCoords(Coord lhs, Coord rhs) {
    return DigitFormat.compare(lhs.x, rhs.x);
  }

  @Override
  public int compare(Object left, Object right) {
    // Raw-type bridge: any argument that is not a Coord throws ClassCastException here.
    return compareCoords((Coord) left, (Coord) right);
  }
}
