/*
 * Gives RectBase's four-int rectangle layout the type code 32.
 */
package com.aspose.python.barcode.internal.state2;

public final class RegionRecord extends RectBase {
   @Override
   public int getType() {
      return 32;
   }
}
