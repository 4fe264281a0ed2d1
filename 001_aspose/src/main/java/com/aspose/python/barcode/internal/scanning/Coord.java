/*
 * Mutable integer x/y pair; the no-argument constructor leaves both at zero.
 */
package com.aspose.python.barcode.internal.scanning;

public class Coord {
  public int x = 0;
  public int y = 0;

  public Coord() {}

  public Coord(int x, int y) {
    this.x = x;
    this.y = y;
  }
}
