package com.aspose.python.barcode.internal.transform;

/**
 * Floating-point forward 8x8 DCT (T.81 A.3.3) of one block of samples in row-major order, as the
 * JPEG encoder's quantization-table optimizer reads it: F(u,v) = 1/4 C(u) C(v) sum f(x,y)
 * cos((2x+1)u pi/16) cos((2y+1)v pi/16), with C(0) = 1/sqrt(2) and C(k) = 1 otherwise.
 */
public class ForwardDct
{
    private static final double[][] COSINES = new double[8][8];

    static
    {
        for (int k = 0; k < 8; k++)
        {
            double c = k == 0 ? Math.sqrt(0.5) : 1.0;
            for (int n = 0; n < 8; n++)
            {
                COSINES[k][n] = 0.5 * c * Math.cos((2 * n + 1) * k * Math.PI / 16);
            }
        }
    }

    /**
     * Returns the 64 coefficients of the block, row-major (index v * 8 + u).
     */
    public double[] compute(short[] block)
    {
        double[] rows = new double[64];
        // rows first: each row of 8 samples becomes 8 horizontal frequencies
        for (int y = 0; y < 8; y++)
        {
            for (int u = 0; u < 8; u++)
            {
                double sum = 0;
                for (int x = 0; x < 8; x++)
                {
                    sum += COSINES[u][x] * block[y * 8 + x];
                }
                rows[y * 8 + u] = sum;
            }
        }
        double[] result = new double[64];
        for (int u = 0; u < 8; u++)
        {
            for (int v = 0; v < 8; v++)
            {
                double sum = 0;
                for (int y = 0; y < 8; y++)
                {
                    sum += COSINES[v][y] * rows[y * 8 + u];
                }
                result[v * 8 + u] = sum;
            }
        }
        return result;
    }
}
