package com.aspose.python.pdf.internal.imaging.internal.p322;

/**
 * The forward discrete cosine transform of an 8x8 sample block (ITU-T T.81, A.3.3):
 * F(u,v) = 1/4 C(u) C(v) sum over x,y of f(x,y) cos((2x+1)u pi/16) cos((2y+1)v pi/16), with
 * C(0) = 1/sqrt(2) and C(k) = 1 otherwise. Blocks and coefficients are in natural (row-major)
 * order; the samples are transformed as given (the level shift is the caller's).
 */
public final class CoefficientConverter {
    /** COSINES[k * 8 + n] = C(k) / 2 * cos((2n + 1) k pi / 16). */
    private static final double[] COSINES = new double[64];

    static {
        for (int k = 0; k < 8; k++) {
            double scale = k == 0 ? Math.sqrt(0.125) : 0.5;
            for (int n = 0; n < 8; n++) {
                COSINES[k * 8 + n] = scale * Math.cos((2 * n + 1) * k * Math.PI / 16.0);
            }
        }
    }

    private CoefficientConverter() {
    }

    /**
     * Returns the 64 DCT coefficients of the block.
     */
    public static double[] toDoubles(short[] block) {
        // Rows first, then columns (the transform is separable).
        double[] rows = new double[64];
        for (int y = 0; y < 8; y++) {
            for (int u = 0; u < 8; u++) {
                double sum = 0;
                for (int x = 0; x < 8; x++) {
                    sum += COSINES[u * 8 + x] * block[y * 8 + x];
                }
                rows[y * 8 + u] = sum;
            }
        }

        double[] coefficients = new double[64];
        for (int u = 0; u < 8; u++) {
            for (int v = 0; v < 8; v++) {
                double sum = 0;
                for (int y = 0; y < 8; y++) {
                    sum += COSINES[v * 8 + y] * rows[y * 8 + u];
                }
                coefficients[v * 8 + u] = sum;
            }
        }

        return coefficients;
    }
}
