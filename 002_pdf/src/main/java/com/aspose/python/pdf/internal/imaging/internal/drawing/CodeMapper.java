/*
 * Small remappings between integer codes, plus bit-style tests on byte flag values.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing;

public final class CodeMapper {
  /**
   * Any non-zero value maps to 0; only 0 maps to 1.
   */
  public static int invertBinary(int value) {
    return value == 0 ? 1 : 0;
  }

  /**
   * Swaps 1 and 2; every other input, including 0, gives 0.
   */
  public static int swapOneAndTwo(int value) {
    switch (value) {
      case 1:
        return 2;
      case 2:
        return 1;
      default:
        return 0;
    }
  }

  /**
   * Maps 1 to 0 and 2 to 1; every other input, including 0, gives 2.
   */
  public static int swapZeroAndOne(int value) {
    switch (value) {
      case 1:
        return 0;
      case 2:
        return 1;
      default:
        return 2;
    }
  }

  /**
   * Only 1 and 3 count, so a value such as 5 returns false even though its low bit is set.
   */
  public static boolean hasFirstFlag(byte value) {
    return value == 1 || value == 3;
  }

  public static boolean hasSecondFlag(byte value) {
    return value == 2 || value == 3;
  }

  private CodeMapper() {
  }
}
