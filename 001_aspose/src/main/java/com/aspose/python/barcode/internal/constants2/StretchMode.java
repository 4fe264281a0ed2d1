/*
 * Three stretch-mode constants wrap bit values: NONE holds 0, BIT_12 holds 4096 (2 to the 12th)
 * and BIT_13 holds 8192 (2 to the 13th); equality and hashing use only that int.
 */
package com.aspose.python.barcode.internal.constants2;

public final class StretchMode {
   private int bits;
   public static final StretchMode NONE = new StretchMode(0);
   public static final StretchMode BIT_12 = new StretchMode(4096);
   public static final StretchMode BIT_13 = new StretchMode(8192);

   private StretchMode(int bits) {
      this.bits = bits;
   }

   public int getBits() {
      return this.bits;
   }

   @Override
   public int hashCode() {
      return this.bits;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof StretchMode)) {
         return false;
      } else {
         StretchMode other = (StretchMode)obj;
         return this.bits == other.bits;
      }
   }
}
