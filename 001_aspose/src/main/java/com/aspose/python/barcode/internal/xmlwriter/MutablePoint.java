/*
 * Mutable pair of int coordinates with copying and value equality. copy builds a new point and
 * fills it through copyTo, and both clone and Clone return such a copy. equals is false for null
 * or for a non-MutablePoint, true for the same object, and otherwise compares x and y.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class MutablePoint extends TypedBase {
   public int x;
   public int y;

   public MutablePoint() {
   }

   public MutablePoint(int x, int y) {
      this.x = x;
      this.y = y;
   }

   /**
    * Overwrites both coordinates in place; other holders of this object see the change.
    */
   public final void set(int x, int y) {
      this.x = x;
      this.y = y;
   }

   public void copyTo(MutablePoint target) {
      MutablePoint result = target == null ? new MutablePoint() : target;
      result.x = this.x;
      result.y = this.y;
   }

   public MutablePoint copy() {
      MutablePoint result = new MutablePoint();
      this.copyTo(result);
      return result;
   }

   @Override
   public Object clone() {
      return this.copy();
   }

   private boolean sameCoords(MutablePoint other) {
      return other.x == this.x && other.y == this.y;
   }

   @Override
   public boolean equals(Object obj) {
      if (TypeHelper.isSameReference(null, obj)) {
         return false;
      } else if (TypeHelper.isSameReference(this, obj)) {
         return true;
      } else if (!(obj instanceof MutablePoint)) {
         return false;
      } else {
         return this.sameCoords((MutablePoint)obj);
      }
   }

   /**
    * The first point must be non-null, because equals is called on it; a null second point gives
    * false.
    */
   public static boolean areEqual(MutablePoint first, MutablePoint second) {
      return first.equals(second);
   }

   @Override
   public Object Clone() {
      return this.copy();
   }

   @Override
   public void CloneTo(Object target) {
      // The target must be a MutablePoint, or the cast throws.
      this.copyTo((MutablePoint)target);
   }
}
