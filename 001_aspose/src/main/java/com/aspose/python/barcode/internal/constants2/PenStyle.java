/*
 * Four pen-style constants, FIRST to FOURTH, wrap values 1 to 4; the private constructor stops
 * outside code from making more, and equals and hashCode agree because both use only the value.
 */
package com.aspose.python.barcode.internal.constants2;

public class PenStyle {
   public static final PenStyle FIRST = new PenStyle(1);
   public static final PenStyle SECOND = new PenStyle(2);
   public static final PenStyle THIRD = new PenStyle(3);
   public static final PenStyle FOURTH = new PenStyle(4);
   private int value;

   private PenStyle(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      return this.value;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof PenStyle)) {
         return false;
      } else {
         PenStyle other = (PenStyle)obj;
         return this.value == other.value;
      }
   }
}
