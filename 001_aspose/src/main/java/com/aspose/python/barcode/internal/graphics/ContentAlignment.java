/*
 * Defines nine content-alignment positions as int constants and registers the same names and
 * values with EnumBase so they can be looked up by name.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ContentAlignment extends EnumBase {
  /**
   * Each value is a single distinct bit, and the rows step by a factor of 16 (top 1/2/4, middle
   * 16/32/64, bottom 256/512/1024), so values can be combined and tested with masks.
   */
  public static final int bottomCenter = 512;

  public static final int bottomLeft = 256;

  public static final int bottomRight = 1024;

  public static final int middleCenter = 32;

  public static final int middleLeft = 16;

  public static final int middleRight = 64;

  public static final int topCenter = 2;

  public static final int topLeft = 1;

  public static final int topRight = 4;

  static {
    // Registered values are longs that must equal the int constants above, or name lookups and the
    // fields will disagree.
    register(new PlainInfo(ContentAlignment.class, Integer.class) {
      {
        addValue("BottomCenter", 512L);
        addValue("BottomLeft", 256L);
        addValue("BottomRight", 1024L);
        addValue("MiddleCenter", 32L);
        addValue("MiddleLeft", 16L);
        addValue("MiddleRight", 64L);
        addValue("TopCenter", 2L);
        addValue("TopLeft", 1L);
        addValue("TopRight", 4L);
      }
    });
  }

}
