package com.aspose.python.barcode.internal.scanning;

/// Holds sampled values together with their average and count.
public class ScanLine {
  /**
   * Fields start unset: values is null, and average and count are zero.
   */
  public int[] values;

  public float average;

  public int count;
}
