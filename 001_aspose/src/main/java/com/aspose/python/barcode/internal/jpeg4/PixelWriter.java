package com.aspose.python.barcode.internal.jpeg4;

import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;
import com.aspose.python.barcode.internal.jpeg3.QuantTable;

/**
 * Dequantizes one 8x8 block of DCT coefficients (natural order), applies the inverse DCT, level
 * shifts and stores the samples into a component plane through a range-limit table.
 */
public class PixelWriter
{
    /**
     * COS[x * 8 + u] = C(u) / 2 * cos((2x + 1) u pi / 16), with C(0) = 1 / sqrt(2), else 1.
     */
    private static final double[] COS = new double[64];

    static
    {
        for (int x = 0; x < 8; x++)
        {
            for (int u = 0; u < 8; u++)
            {
                double c = u == 0 ? Math.sqrt(0.5) : 1.0;
                COS[x * 8 + u] = c / 2 * Math.cos((2 * x + 1) * u * Math.PI / 16);
            }
        }
    }

    private final DecoderState state;

    public PixelWriter(DecoderState state)
    {
        this.state = state;
    }

    /**
     * 8-bit samples. The range-limit table holds the identity at tableOffset, zeros below it and
     * 255 above it, so a level-shifted value v in [-256, 639] maps to table[tableOffset + v].
     */
    public final void writeBlock(short[] data, int componentId, byte[] plane, int row, int column,
                                 int stride, byte[] table, int tableOffset, int[] output)
    {
        inverseDct(data, componentId, output);
        for (int y = 0; y < 8; y++)
        {
            int line = (row + y) * stride + column;
            for (int x = 0; x < 8; x++)
            {
                int v = Math.max(-256, Math.min(639, output[y * 8 + x] + 128));
                plane[line + x] = table[tableOffset + v];
            }
        }
    }

    /**
     * 12-bit samples through the short table (identity at tableOffset, 4095 above, zeros below).
     * The plane keeps one byte a sample, the high 8 of the 12 bits.
     */
    public final void writeBlock(short[] data, int componentId, byte[] plane, int row, int column,
                                 int stride, short[] table, int tableOffset, int[] output)
    {
        inverseDct(data, componentId, output);
        for (int y = 0; y < 8; y++)
        {
            int line = (row + y) * stride + column;
            for (int x = 0; x < 8; x++)
            {
                int v = Math.max(-4096, Math.min(10239, output[y * 8 + x] + 2048));
                plane[line + x] = (byte) (table[tableOffset + v] >> 4);
            }
        }
    }

    /**
     * Multiplies the coefficients by the component's quantization table and writes the rounded
     * inverse DCT (before level shift) into output.
     */
    private void inverseDct(short[] data, int componentId, int[] output)
    {
        int[] q = findQuantTable(componentId).values;
        double[] tmp = new double[64];
        // Columns first: tmp[y][u] = sum over v of COS[y][v] * F[v][u].
        for (int u = 0; u < 8; u++)
        {
            for (int y = 0; y < 8; y++)
            {
                double s = 0;
                for (int v = 0; v < 8; v++)
                {
                    s += COS[y * 8 + v] * data[v * 8 + u] * q[v * 8 + u];
                }
                tmp[y * 8 + u] = s;
            }
        }
        for (int y = 0; y < 8; y++)
        {
            for (int x = 0; x < 8; x++)
            {
                double s = 0;
                for (int u = 0; u < 8; u++)
                {
                    s += COS[x * 8 + u] * tmp[y * 8 + u];
                }
                output[y * 8 + x] = (int) Math.round(s);
            }
        }
    }

    /**
     * The component's quantization selector (getPredictor) names the table; tables are kept under
     * their whole precision/index byte, so both precisions are looked up.
     */
    private QuantTable findQuantTable(int componentId)
    {
        for (ComponentInfo component : state.getFrame().getSymbols())
        {
            if ((component.getComponentId() & 0xFF) == componentId)
            {
                int index = component.getPredictor() & 0x0F;
                return state.getCoefficientMap().containsKey(index) ? state.getCoefficientMap().get(index)
                        : state.getCoefficientMap().get(0x10 | index);
            }
        }
        throw new IllegalStateException("No component " + componentId + " in the frame.");
    }
}
