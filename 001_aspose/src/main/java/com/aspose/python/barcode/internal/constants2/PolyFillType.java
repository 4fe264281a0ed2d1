/*
 * Sixteen fill-type constants wrap kind numbers, each KIND_n holding n from 1 to 16, and the
 * private constructor keeps them the only instances. equals and hashCode both work on the kind
 * alone, so the hash is the kind itself and equal constants hash alike.
 */
package com.aspose.python.barcode.internal.constants2;

public final class PolyFillType {
   public static final PolyFillType KIND_1 = new PolyFillType(1);
   public static final PolyFillType KIND_2 = new PolyFillType(2);
   public static final PolyFillType KIND_3 = new PolyFillType(3);
   public static final PolyFillType KIND_4 = new PolyFillType(4);
   public static final PolyFillType KIND_5 = new PolyFillType(5);
   public static final PolyFillType KIND_6 = new PolyFillType(6);
   public static final PolyFillType KIND_7 = new PolyFillType(7);
   public static final PolyFillType KIND_8 = new PolyFillType(8);
   public static final PolyFillType KIND_9 = new PolyFillType(9);
   public static final PolyFillType KIND_10 = new PolyFillType(10);
   public static final PolyFillType KIND_11 = new PolyFillType(11);
   public static final PolyFillType KIND_12 = new PolyFillType(12);
   public static final PolyFillType KIND_13 = new PolyFillType(13);
   public static final PolyFillType KIND_14 = new PolyFillType(14);
   public static final PolyFillType KIND_15 = new PolyFillType(15);
   public static final PolyFillType KIND_16 = new PolyFillType(16);
   /**
    * Set once by the constructor and changed by no method here, which keeps hashCode stable for
    * hash-based collections.
    */
   private int kind;

   private PolyFillType(int kind) {
      this.kind = kind;
   }

   public int getKind() {
      return this.kind;
   }

   @Override
   public int hashCode() {
      return this.kind;
   }

   @Override
   public boolean equals(Object obj) {
      // instanceof is false for null, so equals(null) returns false rather than throwing.
      if (!(obj instanceof PolyFillType)) {
         return false;
      } else {
         PolyFillType other = (PolyFillType)obj;
         return this.kind == other.kind;
      }
   }
}
