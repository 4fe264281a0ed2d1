/*
 * A FloatPredicate that throws, through RangeChecks, for zero or negative values.
 */
package com.aspose.python.barcode.internal.render;

public class PositiveValidator implements FloatPredicate {
   private String paramName;

   public PositiveValidator(String paramName) {
      this.paramName = paramName;
   }

   /**
    * Returns true or throws; never false.
    */
   @Override
   public final boolean accepts(float value) {
      RangeChecks.requirePositive(value, paramName);
      return true;
   }
}
