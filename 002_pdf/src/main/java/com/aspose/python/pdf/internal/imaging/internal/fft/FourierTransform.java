package com.aspose.python.pdf.internal.imaging.internal.fft;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;

/**
 * The discrete Fourier transform of a complex buffer, in place (iterative radix-2 Cooley-Tukey;
 * the buffer length must be a power of two). The inverse transform is scaled by 1 / n.
 */
public class FourierTransform {

    private final ComplexBuffer buffer;
    private boolean imageSource;

    FourierTransform(ComplexBuffer buffer) {
        int n = buffer.getCount();
        if (n == 0 || (n & (n - 1)) != 0) {
            throw new ArgumentException("The buffer length must be a power of two");
        }

        this.buffer = buffer;
    }

    /**
     * Whether load reads ARGB pixels (their luminance is loaded) or plain values.
     */
    public void setImageSource(boolean value) {
        imageSource = value;
    }

    /**
     * Loads the buffer from source, starting at offset, as far as either reaches; the rest of the
     * buffer keeps its values.
     */
    public void load(ISequence source, int offset) {
        double[] real = buffer.getRealParts();
        double[] imaginary = buffer.getImaginaryParts();
        int count = Math.min(real.length, source.getLength() - offset);
        for (int i = 0; i < count; i++) {
            int value = source.getInt(offset + i);
            real[i] = imageSource ? luminance(value) : value;
            imaginary[i] = 0;
        }
    }

    /**
     * Transforms the buffer: forward, or inverse.
     */
    public void transform(boolean forward) {
        double[] re = buffer.getRealParts();
        double[] im = buffer.getImaginaryParts();
        int n = re.length;

        // bit-reversal permutation
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }

            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
                t = im[i];
                im[i] = im[j];
                im[j] = t;
            }
        }

        double sign = forward ? -1 : 1;
        for (int length = 2; length <= n; length <<= 1) {
            double angle = sign * 2 * Math.PI / length;
            double stepRe = Math.cos(angle);
            double stepIm = Math.sin(angle);
            int half = length >> 1;
            for (int start = 0; start < n; start += length) {
                double wRe = 1;
                double wIm = 0;
                for (int k = 0; k < half; k++) {
                    int a = start + k;
                    int b = a + half;
                    double tRe = re[b] * wRe - im[b] * wIm;
                    double tIm = re[b] * wIm + im[b] * wRe;
                    re[b] = re[a] - tRe;
                    im[b] = im[a] - tIm;
                    re[a] += tRe;
                    im[a] += tIm;
                    double nextRe = wRe * stepRe - wIm * stepIm;
                    wIm = wRe * stepIm + wIm * stepRe;
                    wRe = nextRe;
                }
            }
        }

        if (!forward) {
            for (int i = 0; i < n; i++) {
                re[i] /= n;
                im[i] /= n;
            }
        }
    }

    /**
     * The integer mean of an ARGB pixel's red, green and blue.
     */
    static int luminance(int argb) {
        return (((argb >> 16) & 0xFF) + ((argb >> 8) & 0xFF) + (argb & 0xFF)) / 3;
    }
}
