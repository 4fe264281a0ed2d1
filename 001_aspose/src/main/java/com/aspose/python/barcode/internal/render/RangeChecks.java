/*
 * Static guards that throw IllegalArgumentException naming the parameter when a float is negative,
 * or, in requirePositive, zero or below.
 */
package com.aspose.python.barcode.internal.render;

import com.aspose.python.barcode.internal.arrays.StringHelper;

public class RangeChecks {

   public static void requireNonNegative(float value, String paramName) {
      // NaN compares false, so it passes.
      if (value < 0) {
         throw new IllegalArgumentException(StringHelper.format("{0} cannot be negative", paramName));
      }
   }

   public static void requirePositive(float value, String paramName) {
      if (value <= 0) {
         throw new IllegalArgumentException(StringHelper.format("{0} cannot be less than or equal to 0.", paramName));
      }
   }
}
