/*
 * Byte codes for JPEG start-of-frame markers, each registered under its name through EnumBase in a
 * static initializer. There are fifteen codes in all. They cover 0xC0 to 0xC7, 0xC9 to 0xCB and
 * 0xCD to 0xCF, so 0xC4, 0xC8 and 0xCC are absent, and 0xF7 is added.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class FrameMarker extends EnumBase {

  /**
   * Every code is above 0x7F, so as a Java byte it is negative. Compare it with another byte-cast
   * value, or mask both sides with 0xFF, but never compare it with a plain int such as 0xC0.
   */
  public static final byte SOF0 = (byte) 0xC0;
  public static final byte SOF1 = (byte) 0xC1;
  public static final byte SOF2 = (byte) 0xC2;
  public static final byte SOF3 = (byte) 0xC3;
  public static final byte SOF4 = (byte) 0xC4;
  public static final byte SOF5 = (byte) 0xC5;
  public static final byte SOF6 = (byte) 0xC6;
  public static final byte SOF7 = (byte) 0xC7;
  public static final byte SOF9 = (byte) 0xC9;
  public static final byte SOF10 = (byte) 0xCA;
  public static final byte SOF11 = (byte) 0xCB;
  public static final byte SOF13 = (byte) 0xCD;
  public static final byte SOF14 = (byte) 0xCE;
  public static final byte SOF15 = (byte) 0xCF;
  public static final byte SOF55 = (byte) 0xF7;

  private FrameMarker() {

  }

  static {
    register(new PlainInfo(FrameMarker.class, Byte.class) {
      {
        addValue("SOF0", SOF0);
        addValue("SOF1", SOF1);
        addValue("SOF2", SOF2);
        addValue("SOF3", SOF3);
        addValue("SOF4", SOF4);
        addValue("SOF5", SOF5);
        addValue("SOF6", SOF6);
        addValue("SOF7", SOF7);
        addValue("SOF9", SOF9);
        addValue("SOF10", SOF10);
        addValue("SOF11", SOF11);
        addValue("SOF13", SOF13);
        addValue("SOF14", SOF14);
        addValue("SOF15", SOF15);
        addValue("SOF55", SOF55);
      }
    });
  }

}
