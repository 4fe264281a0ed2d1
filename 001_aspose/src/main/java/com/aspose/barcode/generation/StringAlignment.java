/*
 * Deprecated alignment choices NEAR, CENTER and FAR, coded 0 to 2. Unlike the other enums, it
 * offers no fromValue lookup.
 */
package com.aspose.barcode.generation;

@Deprecated
public enum StringAlignment
{
/**
 * System.Drawing.StringAlignment.Near.
 */
NEAR(0),
/**
 * System.Drawing.StringAlignment.Center.
 */
CENTER(1),
/**
 * System.Drawing.StringAlignment.Far.
 */
FAR(2)
;

private final int value;

StringAlignment(int val) {
  this.value = val;
}

public int getValue() {
  return value;
}



}
