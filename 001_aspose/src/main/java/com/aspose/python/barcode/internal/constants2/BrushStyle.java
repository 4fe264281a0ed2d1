/*
 * Wraps one integer code per brush style in six private constants, codes 0 to 5, built only
 * through the private constructor; equals and hashCode both use the code alone, so two instances
 * with the same code act alike as map keys.
 */
package com.aspose.python.barcode.internal.constants2;

public final class BrushStyle {
   private static final BrushStyle ZERO = new BrushStyle(0);
   private static final BrushStyle ONE = new BrushStyle(1);
   private static final BrushStyle TWO = new BrushStyle(2);
   private static final BrushStyle THREE = new BrushStyle(3);
   private static final BrushStyle FOUR = new BrushStyle(4);
   private static final BrushStyle FIVE = new BrushStyle(5);
   private int code;

   private BrushStyle(int code) {
      this.code = code;
   }

   public int getCode() {
      return this.code;
   }

   @Override
   public int hashCode() {
      return this.code;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof BrushStyle)) {
         return false;
      } else {
         BrushStyle other = (BrushStyle)obj;
         return this.code == other.code;
      }
   }
}
