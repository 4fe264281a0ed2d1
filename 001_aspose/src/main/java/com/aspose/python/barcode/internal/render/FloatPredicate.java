/*
 * Declares a yes-or-no test applied to a single float value.
 */
package com.aspose.python.barcode.internal.render;

public interface FloatPredicate {
   boolean accepts(float value);
}
