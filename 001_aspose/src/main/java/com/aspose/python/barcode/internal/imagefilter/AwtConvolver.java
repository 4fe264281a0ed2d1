package com.aspose.python.barcode.internal.imagefilter;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * Gaussian blurs through the platform's image convolution. Edge pixels a kernel does not fit
 * around are left as they are.
 */
public class AwtConvolver {
    /**
     * A horizontal pass of xSize taps, then a vertical pass of ySize taps.
     */
    public static BufferedImage convolveGaussian1D(BufferedImage src, int xSize, int ySize, double xSigma, double ySigma) {
        BufferedImage horizontal = convolve(src, new Kernel(xSize, 1, gaussian(xSize, xSigma)));
        return convolve(horizontal, new Kernel(1, ySize, gaussian(ySize, ySigma)));
    }

    /**
     * One pass of an xSize by ySize kernel, the product of the two axes' Gaussians.
     */
    public static BufferedImage convolveGaussian2D(BufferedImage src, int xSize, int ySize, double xSigma, double ySigma) {
        float[] x = gaussian(xSize, xSigma);
        float[] y = gaussian(ySize, ySigma);
        float[] kernel = new float[xSize * ySize];
        for (int j = 0; j < ySize; j++) {
            for (int i = 0; i < xSize; i++) {
                kernel[j * xSize + i] = x[i] * y[j];
            }
        }
        return convolve(src, new Kernel(xSize, ySize, kernel));
    }

    private static BufferedImage convolve(BufferedImage src, Kernel kernel) {
        return new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null).filter(src, null);
    }

    /**
     * size taps of a Gaussian centred on the middle tap, summing to 1.
     */
    private static float[] gaussian(int size, double sigma) {
        float[] taps = new float[size];
        double center = (size - 1) / 2.0;
        double sum = 0;
        for (int i = 0; i < size; i++) {
            double d = i - center;
            double value = sigma > 0 ? Math.exp(-d * d / (2 * sigma * sigma)) : (d == 0 ? 1 : 0);
            taps[i] = (float) value;
            sum += value;
        }
        for (int i = 0; i < size; i++) {
            taps[i] = (float) (taps[i] / sum);
        }
        return taps;
    }
}
