/*
 * Byte codes 0, 1 and 2 for the density unit of a JFIF header, registered by name through EnumBase
 * in a static initializer.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class DensityUnit extends EnumBase {

  public static final byte NO_UNITS = 0;
  public static final byte PIXELS_PER_INCH = 1;
  public static final byte PIXELS_PER_CM = 2;

  private DensityUnit() {

  }

  static {
    register(new PlainInfo(DensityUnit.class, Byte.class) {
      {
        addValue("NoUnits", NO_UNITS);
        addValue("PixelsPerInch", PIXELS_PER_INCH);
        addValue("PixelsPerCm", PIXELS_PER_CM);
      }
    });
  }

}
