/*
 * Compares and hashes short arrays: areEqual throws on either null argument rather than returning
 * false, reports arrays of different lengths as unequal, then compares element by element, so two
 * empty arrays are equal.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

import java.util.Arrays;

public class ShortArrays {
   public static boolean areEqual(short[] first, short[] second) {
      if (first == null) {
         throw new ArgumentNullException("buffer1");
      } else if (second == null) {
         throw new ArgumentNullException("buffer2");
      } else {
         int length = first.length;
         if (length != second.length) {
            return false;
         } else {
            for (int i = 0; i < length; i++) {
               if (first[i] != second[i]) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   public static long hash(short[] values) {
      // Arrays.hashCode yields an int, widened to long here; a null array hashes to 0.
      return Arrays.hashCode(values);
   }
}
