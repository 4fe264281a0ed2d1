/*
 * Gives RectBase's four-int rectangle layout the type code 31.
 */
package com.aspose.python.barcode.internal.state2;

public final class BoundsRecord extends RectBase {
   @Override
   public int getType() {
      return 31;
   }
}
