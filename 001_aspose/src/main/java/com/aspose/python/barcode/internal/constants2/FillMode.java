/*
 * Three fill-mode constants wrap flag values 0, 256 and 512, and the private constructor allows no
 * others; equality and hashing look only at the flags, and any object that is not a FillMode, null
 * included, is unequal.
 */
package com.aspose.python.barcode.internal.constants2;

public final class FillMode {
   public static final FillMode LOW = new FillMode(0);
   public static final FillMode MEDIUM = new FillMode(256);
   public static final FillMode HIGH = new FillMode(512);
   private int flags;

   private FillMode(int flags) {
      this.flags = flags;
   }

   public int getFlags() {
      return this.flags;
   }

   @Override
   public int hashCode() {
      return this.flags;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof FillMode)) {
         return false;
      } else {
         FillMode other = (FillMode)obj;
         return this.flags == other.flags;
      }
   }
}
