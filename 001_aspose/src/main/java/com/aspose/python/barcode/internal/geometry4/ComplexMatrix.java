/*
 * Stores a width-by-height grid of Complex values in one row-major array, where cell (column, row)
 * sits at index row*width+column. Grids are built empty or from byte or float bitmaps with zero
 * imaginary parts, edited by cell, row or column, and turned back into bitmaps by rounded modulus,
 * by clamped real part, by imaginary part or by log-scaled modulus. The two quadrant-shift methods
 * take such a bitmap and swap its diagonally opposite quadrants.
 */
package com.aspose.python.barcode.internal.geometry4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.graphics.IntRect;

public class ComplexMatrix {
    /**
     * Returns the stored instance itself, so changing it changes the matrix.
     */
    public Complex get(int columnIndex, int rowIndex) {
        return this.data[rowIndex * this.width + columnIndex];
    }

    public void set(int columnIndex, int rowIndex, Complex value) {
        // Stores a copy, so the caller can keep changing its own value without affecting the
        // matrix.
        this.data[rowIndex * this.width + columnIndex] = value.copy();
    }

    /**
     * Row-major cells; its length is width*height.
     */
    protected Complex[] data;
    protected int width;
    protected int height;

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public Complex[] getData() {
        return this.data;
    }

    public ComplexMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new Complex[this.width * this.height];
        for (int i = 0; i < this.data.length; i++) {
            this.data[i] = new Complex();
        }
    }

    /**
     * Array clone copies the slots but not the elements, so both matrices share the same Complex
     * objects until a cell is replaced through set, setRow or setColumn.
     */
    public ComplexMatrix(final ComplexMatrix other) {
        this.width = other.width;
        this.height = other.height;
        this.data = other.data.clone();
    }

    public ComplexMatrix(final ByteBitmap bitmap) {
        this.width = bitmap.width;
        this.height = bitmap.height;
        this.data = new Complex[this.width * this.height];
        byte[] bytes = bitmap.data;
        // The mask reads each byte as unsigned, so byte −1 becomes 255. The loop runs over the
        // bitmap's array length, which is taken to equal width*height.
        for (int i = 0; i < bytes.length; i++) {
            this.data[i] = new Complex(0xff & bytes[i]);
        }
    }

    public ComplexMatrix(final FloatBitmap bitmap) {
        this.width = bitmap.width;
        this.height = bitmap.height;
        this.data = new Complex[this.width * this.height];
        float[] pixels = bitmap.values;
        for (int i = 0; i < pixels.length; i++) {
            this.data[i] = new Complex(pixels[i]);
        }
    }

    public ByteBitmap toByteMatrix() {
        ByteBitmap result = new ByteBitmap(this.getWidth(), this.getHeight());
        byte[] bytes = result.data;
        for (int i = 0; i < bytes.length; i++) {
            Complex value = this.data[i];
            // Modulus rounded half to even, for example (3,4) gives 5 and 2.5 gives 2; anything
            // above 255 becomes 255. A modulus is never negative, so no lower clamp is needed.
            int modulus = (int) MathHelper.roundHalfEven(
                MathHelper.sqrt(value.real * value.real + value.imaginary * value.imaginary)
            );
            bytes[i] = (255 < modulus) ? (byte) 255 : (byte) modulus;
        }

        return result;
    }

    public ByteBitmap toClampedByteMatrix() {
        ByteBitmap result = new ByteBitmap(this.getWidth(), this.getHeight());
        byte[] pixels = result.data;
        for (int i = 0; i < pixels.length; i++) {
            // Only the real part is used; adding 0.55 and truncating toward zero rounds it, so
            // 1.44 gives 1, 1.45 gives 2 and −0.7 gives (int)(−0.15) = 0 before clamping to
            // 0..255.
            int value = (int) (this.data[i].real + 0.55);
            if (value < 0) {
                value = 0;
            }
            if (255 < value) {
                value = 255;
            }

            pixels[i] = (byte)value;
        }

        return result;
    }

    public FloatBitmap toFloatMatrix() {
        FloatBitmap result = new FloatBitmap(this.getWidth(), this.getHeight());
        float[] pixels = result.values;
        for (int i = 0; i < pixels.length; i++) {
            Complex value = this.data[i];
            // Same rounded modulus as toByteMatrix but without the 255 limit, stored as a
            // whole-number float.
            int modulus = (int) MathHelper.roundHalfEven(
                    MathHelper.sqrt(value.real * value.real + value.imaginary * value.imaginary)
            );
            pixels[i] = modulus;
        }

        return result;
    }

    public Complex[] getRow(int row) {
        // Filled with fresh instances first; the loop below then replaces every slot with a copy
        // of the stored cell.
        Complex[] result = new Complex[this.width];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Complex();
        }

        // Start of the row in the flat array; each returned element is a copy, so editing the
        // result leaves the matrix unchanged.
        int offset = row * this.width;
        int i = 0;
        while (true) {
            if (i < this.width) {
                result[i] = this.data[offset + i].copy();
                i = i + 1;
            } else {
                break;
            }
        }

        return result;
    }

    public void setRow(final Complex[] row, int rowIndex) {
        // Rejects a row whose length differs from width, so the copy never runs into the next row.
        if (row.length != this.width) {
            throw new ArgumentException("Incorrect row size");
        }

        int offset = rowIndex * this.width;
        int i = 0;
        while (true) {
            if (i < this.width) {
                this.data[offset + i] = row[i].copy();
                i = i + 1;
            } else {
                break;
            }
        }
    }

    public Complex[] getColumn(int column) {
        Complex[] result = new Complex[this.height];
        int i = 0;
        while (true) {
            if (i < this.height) {
                // Copies through get, so the returned column is independent of the matrix.
                result[i] = this.get(column, i).copy();
                i = i + 1;
            } else {
                return result;
            }
        }
    }

    public void setColumn(final Complex[] column, int columnIndex) {
        // Length must equal height.
        if (column.length != this.height) {
            throw new ArgumentException("Incorrect column size");
        }

        int i = 0;
        while (true) {
            if (i < this.height) {
                this.set(columnIndex, i, column[i].copy());
                i = i + 1;
            } else {
                break;
            }
        }
    }

    ByteBitmap toScaledByteMatrix() {
        ByteBitmap result = new ByteBitmap(this.getWidth(), this.getHeight());
        // log(1+|z|) maps a zero modulus to 0 and grows slowly for large moduli.
        double[] logScaledMatrix = new double[result.data.length];
        for (int i = 0; i < logScaledMatrix.length; i++) {
            Complex value = this.data[i];
            logScaledMatrix[i] = MathHelper.log(1.0D + MathHelper.sqrt(value.real * value.real + value.imaginary * value.imaginary));
        }

        // Every log value is at least 0, so this start of −1 is replaced by the first element.
        double maxValue = -1.0D;
        for (int i = 0; i < logScaledMatrix.length; i++) {
            if (maxValue < logScaledMatrix[i]) {
                maxValue = logScaledMatrix[i];
            }
        }

        for (int i = 0; i < logScaledMatrix.length; i++) {
            // Dividing by the largest value maps the biggest modulus to 255 and scales the rest in
            // proportion; a cell at half the maximum log gives 127.5, rounded half-even to 128.
            int intensity = (int) MathHelper.roundHalfEven((logScaledMatrix[i] / maxValue) * 255.0D);
            result.data[i] = (255 < intensity) ? (byte) 255 : (byte) intensity;
        }

        return result;
    }

    public FloatBitmap toImaginaryMatrix() {
        FloatBitmap result = new FloatBitmap(this.getWidth(), this.getHeight());
        float[] pixels = result.values;
        for (int i = 0; i < pixels.length; i++) {
            // Only the imaginary part is kept, unrounded.
            pixels[i] = this.data[i].imaginary;
        }

        return result;
    }

    public ByteBitmap shiftQuadrants() {
        ByteBitmap input = this.toScaledByteMatrix();
        // Half sizes by integer division; with an odd width or height the last column or row lies
        // outside all four crops and stays in place.
        final int rx = input.width / 2;
        final int ry = input.height / 2;
        // The four crops are taken before the first blit writes into input; the blits then swap
        // them diagonally, top-left with bottom-right and top-right with bottom-left.
        ByteBitmap leftUp = BitmapUtils.crop(input, new IntRect(0, 0, rx, ry));
        ByteBitmap rightUp = BitmapUtils.crop(input, new IntRect(rx, 0, rx, ry));
        ByteBitmap leftDown = BitmapUtils.crop(input, new IntRect(0, ry, rx, ry));
        ByteBitmap rightDown = BitmapUtils.crop(input, new IntRect(rx, ry, rx, ry));
        BitmapUtils.blitBitmap(leftUp, input, rx, ry);
        BitmapUtils.blitBitmap(rightUp, input, 0, ry);
        BitmapUtils.blitBitmap(leftDown, input, rx, 0);
        BitmapUtils.blitBitmap(rightDown, input, 0, 0);
        return input;
    }

    FloatBitmap shiftQuadrantsFloat() {
        // Same diagonal swap as shiftQuadrants, applied to the unscaled imaginary parts.
        FloatBitmap input = this.toImaginaryMatrix();
        final int rx = input.width / 2;
        final int ry = input.height / 2;
        FloatBitmap leftUp = BitmapUtils.cropFloat(input, new IntRect(0, 0, rx, ry));
        FloatBitmap rightUp = BitmapUtils.cropFloat(input, new IntRect(rx, 0, rx, ry));
        FloatBitmap leftDown = BitmapUtils.cropFloat(input, new IntRect(0, ry, rx, ry));
        FloatBitmap rightDown = BitmapUtils.cropFloat(input, new IntRect(rx, ry, rx, ry));
        BitmapUtils.blitFloat(leftUp, input, rx, ry);
        BitmapUtils.blitFloat(rightUp, input, 0, ry);
        BitmapUtils.blitFloat(leftDown, input, rx, 0);
        BitmapUtils.blitFloat(rightDown, input, 0, 0);
        return input;
    }
}
