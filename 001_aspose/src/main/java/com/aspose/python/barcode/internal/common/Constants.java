/*
 * Holds five public static int settings; none is final, so any code may reassign them.
 */
package com.aspose.python.barcode.internal.common;

public class Constants {

  public static int  KERNEL_SIZE = 3;
  public static int  WINDOW_SIZE = 3;
  public static int  BLOCK_SIZE = 5;
  public static int  STEP = 1;
  public static int  MIN_RUN = 2;
}
