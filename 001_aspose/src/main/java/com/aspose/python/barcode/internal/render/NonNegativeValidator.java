/*
 * A FloatPredicate that throws, through RangeChecks, when a value is negative.
 */
package com.aspose.python.barcode.internal.render;

public class NonNegativeValidator implements FloatPredicate {
   private String paramName;

   public NonNegativeValidator(String paramName) {
      this.paramName = paramName;
   }

   /**
    * Returns true or throws; it never reports false.
    */
   @Override
   public final boolean accepts(float value) {
      RangeChecks.requireNonNegative(value, paramName);
      return true;
   }
}
