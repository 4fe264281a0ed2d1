package com.aspose.python.barcode.internal.scanning;

/// Tuning values with their defaults.
public class BarcodeDefaults {
  public int quietZone = 30;

  public int moduleCount = 3;

  /// Angle in radians (pi / 6).
  public double scanAngle = 0.5235987755982988;

  public int gridSize = 15;

  public float threshold = 0.9F;

  /// Angle in radians (pi / 90).
  public double angleStep = 0.03490658503988659;

  /**
   * Both run limits default to 2, so by default the range holds a single value.
   */
  public int minRun = 2;
  public int maxRun = 2;

  public int searchStep = 10;

  public int searchRange = 10;

  public float ratio = 0.2F;
}
