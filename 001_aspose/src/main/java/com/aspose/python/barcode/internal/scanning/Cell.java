/*
 * Mutable row and column pair, both zero until a caller sets them.
 */
package com.aspose.python.barcode.internal.scanning;

public class Cell {
  public int row = 0;
  public int column = 0;
}
