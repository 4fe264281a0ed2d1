package com.aspose.python.barcode.internal.scanning;

/// Coord carrying a weight.
public class WeightedCoord extends Coord {
  /**
   * Weight defaults to zero. Position fields come from Coord.
   */
  public float weight = 0.0F;
}
