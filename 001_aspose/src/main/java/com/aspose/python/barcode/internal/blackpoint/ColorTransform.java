/*
 * Contract: compute a compensation array and map input values into output.
 */
package com.aspose.python.barcode.internal.blackpoint;

public interface ColorTransform {
    void transform(float[] input, float[] output);

    float[] getCompensation();
}
