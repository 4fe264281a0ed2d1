/*
 * Defines seventeen named raster-operation codes as int constants and registers the same names and
 * values with EnumBase for lookup by name.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class RasterOperation extends EnumBase {
  public static final int blackness = 66;

  /**
   * The value is 1 << 30, a single high bit.
   */
  public static final int captureBlt = 1073741824;

  public static final int destinationInvert = 5570569;

  public static final int mergeCopy = 12583114;

  public static final int mergePaint = 12255782;

  /**
   * The value is Integer.MIN_VALUE, with only the sign bit set; it is registered as a negative
   * long below so it matches the int constant.
   */
  public static final int noMirrorBitmap = -2147483648;

  public static final int notSourceCopy = 3342344;

  public static final int notSourceErase = 1114278;

  public static final int patCopy = 15728673;

  public static final int patInvert = 5898313;

  public static final int patPaint = 16452105;

  public static final int sourceAnd = 8913094;

  public static final int sourceCopy = 13369376;

  public static final int sourceErase = 4457256;

  public static final int sourceInvert = 6684742;

  public static final int sourcePaint = 15597702;

  public static final int whiteness = 16711778;

  static {
    // All seventeen registered values must equal the int constants above; a mismatch would make
    // name lookups disagree with the fields.
    register(new PlainInfo(RasterOperation.class, Integer.class) {
      {
        addValue("Blackness", 66L);
        addValue("CaptureBlt", 1073741824L);
        addValue("DestinationInvert", 5570569L);
        addValue("MergeCopy", 12583114L);
        addValue("MergePaint", 12255782L);
        addValue("NoMirrorBitmap", -2147483648L);
        addValue("NotSourceCopy", 3342344L);
        addValue("NotSourceErase", 1114278L);
        addValue("PatCopy", 15728673L);
        addValue("PatInvert", 5898313L);
        addValue("PatPaint", 16452105L);
        addValue("SourceAnd", 8913094L);
        addValue("SourceCopy", 13369376L);
        addValue("SourceErase", 4457256L);
        addValue("SourceInvert", 6684742L);
        addValue("SourcePaint", 15597702L);
        addValue("Whiteness", 16711778L);
      }
    });
  }

}
