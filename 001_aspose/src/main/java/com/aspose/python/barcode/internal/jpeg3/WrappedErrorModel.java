/*
 * Sets up a JpegComponentState that tolerates errors of up to near. Errors are quantized in steps
 * of 2*near+1 and reduced modulo a range stored in top. Reconstruction wraps values that fall
 * outside the sample range before clamping them, and a sample is valid when it is within near of
 * the expected one.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;

public class WrappedErrorModel extends JpegComponentState {

    public WrappedErrorModel(int max, int near) {
        this(max, near, 64);
    }

    public WrappedErrorModel(int max, int near, int cacheId) {
        setLeft(max);
        // For example, max 255 and near 2 give a range of 259/5+1 = 52.
        setTop((max + 2 * near) / (2 * near + 1) + 1);
        setRight(near);
        setBottom(ceilLog2(getTop()));
        setWidth(ceilLog2(max));
        setHeight(2 * (getWidth() + MathHelper.max(8, getWidth())));
        setStride(cacheId);
    }

    @Override
    public int encodeValue(int errorValue) {
        return decodeValue(toIndex(errorValue));
    }

    @Override
    public int combine(int sample, int encodedError) {
        return wrapValue(sample + scale(encodedError));
    }

    @Override
    public boolean isValid(int sample, int expected) {
        return MathHelper.abs(sample - expected) <= getRight();
    }

    @Override
    public int bitLength(int x) {
        if ((x & getLeft()) == x) {
            return x;
        }
        return ~(x >> 31) & getLeft();
    }

    @Override
    public int decodeValue(int errorValue) {
        Diagnostics.assertTrue(MathHelper.abs(errorValue) <= getTop(), "Condition Abs(errorValue) <= RANGE is violated.");

        // Brings the error into [-top/2, top/2 - 1]; for example, with range 52, 30 becomes -22.
        if (errorValue < 0) {
            errorValue += getTop();
        }
        if (errorValue >= (getTop() + 1) / 2) {
            errorValue -= getTop();
        }
        Diagnostics.assertTrue(-getTop() / 2 <= errorValue && errorValue <= getTop() / 2 - 1, "The error doesn't lie in the range relevant for coding");

        return errorValue;
    }

    private int toIndex(int errVal) {
        // Truncating division rounds to the nearest step. For example, with near 2, 7 gives 1 and
        // -7 gives -1.
        if (errVal > 0) {
            return (errVal + getRight()) / (2 * getRight() + 1);
        }
        return -(getRight() - errVal) / (2 * getRight() + 1);
    }

    private int scale(int i) {
        return i * (2 * getRight() + 1);
    }

    private int wrapValue(int value) {
        // Values beyond -near or max+near shift by range*(2*near+1). For example, max 255 and near
        // 2 turn 258 into -2, which bitLength then clamps to 0.
        if (value < -getRight()) {
            value += getTop() * (2 * getRight() + 1);
        } else if (value > getLeft() + getRight()) {
            value -= getTop() * (2 * getRight() + 1);
        }
        return bitLength(value);
    }
}
