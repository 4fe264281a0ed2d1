/*
 * Declares a double scale value and a method mapping one double to another double.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface Scaler {
    double getScale();
    double scale(double value);
}
