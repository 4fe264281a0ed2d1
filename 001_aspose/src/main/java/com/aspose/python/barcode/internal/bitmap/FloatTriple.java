/*
 * Holds three floats and reports them achromatic when first is at most 3 or at least 97, or when
 * second is at most 5; LabBitmap.getPixel fills first with lightness and second with chroma.
 */
package com.aspose.python.barcode.internal.bitmap;

class FloatTriple{
    public FloatTriple(float e1, float e2, float e3) {
        first = e1;
        second = e2;
        third = e3;
    }

    float first;
    float second;
    float third;

    public boolean isAchromatic() {
        if (first <= 3.0f || first >= 97.0f) {
            return true;
        }
        if (second <= 5.0f) {
            return true;
        }
        return false;
    }
}
