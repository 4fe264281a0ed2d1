/*
 * Sets up a JpegComponentState for exact coding of samples that are stages bits wide.
 * Reconstruction is masked to that width, errors are sign-extended from it, and a sample is valid
 * only when it equals the expected one. bitLength clamps out-of-range values to 0 or to the mask.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.MathHelper;

public class RawSampleModel extends JpegComponentState {

    public RawSampleModel(int stages) {
        setRight(0);
        setWidth(stages);
        setBottom(stages);
        setTop(1 << getWidth());
        setLeft(getTop() - 1);
        setHeight(2 * (stages + MathHelper.max(8, stages)));
        setStride(64);
    }

    @Override
    public int encodeValue(int errorValue) {
        return decodeValue(errorValue);
    }

    @Override
    public boolean isValid(int sample, int expected) {
        return sample == expected;
    }

    @Override
    public int decodeValue(int errorValue) {
        // Sign-extends the low width bits; for example, with width 8, 200 becomes -56.
        return (errorValue << (32 - getWidth())) >> (32 - getWidth());
    }

    @Override
    public int combine(int sample, int encodedError) {
        return getLeft() & (sample + encodedError);
    }

    @Override
    public int bitLength(int x) {
        if ((x & getLeft()) == x) {
            return x;
        }
        return ~(x >> 31) & getLeft();
    }
}
