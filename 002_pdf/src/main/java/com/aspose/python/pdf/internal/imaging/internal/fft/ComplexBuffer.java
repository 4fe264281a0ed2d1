package com.aspose.python.pdf.internal.imaging.internal.fft;

import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.filters.FilterProgress;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Arrays;

/**
 * A fixed-length array of complex values, stored as two double arrays. get returns a copy and set
 * copies the value in, so a caller's Complex is never shared with the buffer.
 */
public class ComplexBuffer implements ArrayLike<Complex>, Disposable {

    private final FilterProgress progress;
    private double[] real;
    private double[] imaginary;

    public ComplexBuffer(FilterProgress progress, int length) {
        this.progress = progress;
        real = new double[length];
        imaginary = new double[length];
    }

    public ComplexBuffer(FilterProgress progress, int length, ComplexFill fill) {
        this(progress, length);
        Arrays.fill(real, fill.getValue());
    }

    /**
     * The progress of the filter that owns the buffer.
     */
    public FilterProgress getProgress() {
        return progress;
    }

    @Override
    public long getLongLength() {
        return real.length;
    }

    @Override
    public Complex getItem(long index) {
        return new Complex(real[(int) index], imaginary[(int) index]);
    }

    @Override
    public void setItem(long index, Complex value) {
        real[(int) index] = value.getReal();
        imaginary[(int) index] = value.getImaginary();
    }

    double[] getRealParts() {
        return real;
    }

    double[] getImaginaryParts() {
        return imaginary;
    }

    @Override
    public void dispose() {
        real = null;
        imaginary = null;
    }
}
