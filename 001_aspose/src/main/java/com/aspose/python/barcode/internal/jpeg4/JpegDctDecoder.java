/*
 * Turns MCU sample blocks into quantized DCT coefficients for JPEG encoding, working in place.
 * prepare must run first: it reads each frame component's table index, builds a per-index divisor
 * table scaled by 8, and gives every block position of the MCU its own copy of that component's
 * table. dequantize then level-shifts each 64-sample block by half the sample range, runs the
 * fixed-point 8x8 transform in inverseDct, and divides each coefficient by the matching divisor
 * with rounding to nearest. prepare sets the ready flag and callers may reset it; nothing in this
 * class reads it.
 */
package com.aspose.python.barcode.internal.jpeg4;

import com.aspose.python.barcode.internal.exceptions.ImageFormatException;
import com.aspose.python.barcode.internal.arrays.ArrayHelper;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.FrameState;
import com.aspose.python.barcode.internal.jpeg3.QuantTable;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.ValueProvider;

/**
 * Forward DCT and quantization of JPEG sample blocks.
 */
public class JpegDctDecoder
{
    /**
     * Cosine constants in fixed point with 13 fraction bits, each the named factor times 8192,
     * rounded; for example 0.541196100 × 8192 ≈ 4433.
     */
    private static final int FIX_0_298631336 = 2446;
    private static final int FIX_0_899976223 = 7373;
    private static final int FIX_0_541196100 = 4433;
    private static final int FIX_0_765366865 = 6270;
    private static final int FIX_1_847759065 = 15137;
    private static final int FIX_1_961570560 = 16069;
    private static final int FIX_2_562915447 = 20995;
    private static final int FIX_3_072711026 = 25172;
    private static final int FIX_1_501321110 = 12299;
    private static final int FIX_2_053119869 = 16819;
    private static final int FIX_1_175875602 = 9633;
    private static final int FIX_0_390180644 = 3196;
    /**
     * First-pass descale: 13 fraction bits minus the 2 extra bits kept between passes gives a
     * shift of 11. SHIFT12F is half of 2^11, so adding it before the shift rounds to nearest.
     */
    private static final int SHIFT12 = 11;
    private static final int SHIFT12F = 1024;
    /**
     * Second-pass descale of 13 + 2 = 15 bits, with SHIFT15F = 2^14 as the rounding half.
     */
    private static final int SHIFT15 = 15;
    private static final int SHIFT15F = 16384;
    /**
     * Offsets of rows 1 to 7 in a row-major 64-entry block, used to step down a column in the
     * second pass.
     */
    private static final int ROW_SIZE = 8;
    private static final int ROW2_SIZE = 16;
    private static final int ROW3_SIZE = 24;
    private static final int ROW4_SIZE = 32;
    private static final int ROW5_SIZE = 40;
    private static final int ROW6_SIZE = 48;
    private static final int ROW7_SIZE = 56;
    private final FrameState frame;
    /**
     * Divisor tables indexed by table id 0..3; an id of 4 or more throws
     * ArrayIndexOutOfBoundsException in prepare. Each entry is the quantization value times 8,
     * which cancels the factor of 8 the transform leaves in its output.
     */
    private final int[][] dequantTables = new int[4][];
    /**
     * One table per block of the MCU, in the order prepare visits them. At most 10 blocks fit, and
     * dequantize uses block b's table for mcu[b].
     */
    private final QuantTable[] blockDecoders = (QuantTable[])
            ArrayHelper.createArray(NumberUtil.typeOf(QuantTable.class), 10);
    private boolean ready = false;

    /**
     * Runs at class initialization, so the QuantTable factory is registered before any instance's
     * blockDecoders initializer calls ArrayHelper.createArray.
     */
    static
    {
        NumberUtil.registerFactory(QuantTable.class, new ValueProvider()
        {
            @Override
            public Object get()
            {
                return new QuantTable();
            }
        });
    }

    public JpegDctDecoder(FrameState header)
    {
        this.frame = header;
    }

    public final boolean isReady()
    {
        return ready;
    }

    public final void setReady(boolean value)
    {
        ready = value;
    }

    /**
     * Must run before dequantize. Components are visited in frame order, and each one's table
     * index comes from getPredictor, read as unsigned.
     */
    public final void prepare()
    {
        for (int b = 0, i = 0; i < this.frame.getFrame().getSymbols().length; i++)
        {
            ComponentInfo c = this.frame.getFrame().getSymbols()[i];
            byte cb = c.getPredictor();
            QuantTable ht = this.frame.getAcMap().get(cb).copy();
            // Divisors are built only the first time an index is seen, so components sharing an
            // index share one table. Values are read as unsigned 16-bit and shifted left by 3; for
            // example, 16 becomes 128.
            if (this.dequantTables[cb & 0x00ff] == null)
            {
                this.dequantTables[cb & 0x00ff] = new int[64];
                for (int index = 0; index < 64; ++index)
                    this.dequantTables[cb & 0x00ff][index] = (ht.values[index]
                            & 0xffff) << 3;
            }

            // b advances getDcTableId × getAcTableId times per component (both read as unsigned),
            // so a component's blocks are contiguous. For example, counts 2 and 2 followed by 1
            // and 1 fill slots 0-3, then slot 4.
            for (int h = 0; h < (c.getDcTableId() & 0x00ff); h++)
            {
                for (int v = 0; v < (c.getAcTableId() & 0x00ff); v++)
                {
                    ht.copyTo(this.blockDecoders[b++]);
                }
            }
        }

        // Set only after every component has been processed, so an exception part-way through
        // leaves ready unchanged.
        setReady(true);
    }

    /**
     * Precondition: prepare has run, and mcu has no more blocks than prepare filled, each holding
     * at least 64 row-major samples. Results overwrite the samples in mcu, and the same array is
     * returned.
     */
    public final short[][] dequantize(short[][] mcu)
    {
        // Precision defaults to 8 bits when the frame has no image header.
        byte precision = 8;
        if (this.frame.getImageHeader() != null)
            precision = this.frame.getImageHeader().getBitDepth();

        int[][] qt = this.dequantTables;
        for (int b = 0; b < mcu.length; b++)
        {
            short[] cdef = mcu[b];
            int[] data = new int[64];
            if ((precision & 0x00ff) == 8)
            {
                for (int i = 0; i < 64; ++i)
                {
                    // Level shift to a signed range: 0..255 becomes -128..127. The byte cast keeps
                    // only the low 8 bits of the difference.
                    data[i] = (byte)(cdef[i] - 128);
                }
            }
            else if ((precision & 0x00ff) == 12)
            {
                for (int i = 0; i < 64; ++i)
                {
                    // 12-bit samples 0..4095 shift to -2048..2047, held in a short.
                    data[i] = (short)(cdef[i] - 2048);
                }
            }
            else
            {
                throw new ImageFormatException("Jpeg DCT supports only 8 or 12-bit per sample.");
            }

            // The divisor table is chosen by the index stored in this block's table, not by the
            // component directly.
            byte index = this.blockDecoders[b].getIndex();
            data = inverseDct(data);
            for (int i = 0; i < 64; ++i)
            {
                // Divide by the scaled table value, rounding to nearest
                int t = data[i];
                // Negative values are rounded on their magnitude, so rounding is symmetric about
                // zero. Worked example with divisor 128: t = 200 gives (200 + 64) / 128 = 2 and t
                // = -200 gives -2. For t = 50, 50 + 64 = 114 is below the divisor, so the result
                // is 0.
                if (t < 0)
                {
                    int T = -t + (qt[index & 0x00ff][i] >> 1);
                    T = T >= qt[index & 0x00ff][i]
                            ? T / qt[index & 0x00ff][i]
                            : 0;
                    t = -T;
                }
                else
                {
                    int T = t + (qt[index & 0x00ff][i] >> 1);
                    t = T >= qt[index & 0x00ff][i] ? T / qt[index & 0x00ff][i] :
                            0;
                }

                // The short cast keeps the low 16 bits of the quotient.
                cdef[i] = (short)t;
            }
        }

        return mcu;
    }

    /**
     * Computes the 8x8 forward DCT in place with integer arithmetic, using the same butterfly in
     * two passes: first along each row, then down each column. The first pass keeps 2 extra bits,
     * which the second removes, so the output is 8 times the true coefficients. Worked example: a
     * flat block of 127 (8-bit samples of 255) gives DC 4064 after the row pass and 8128 after the
     * column pass, with all other coefficients 0. With a quantization value of 1 (divisor 8),
     * dequantize stores (8128 + 4) / 8 = 1016.
     */
    private static int[] inverseDct(int[] cdef)
    {
        int i = 0;
        int c0;
        int c1;
        int c2;
        int c3;
        int c4;
        int c5;
        int c6;
        int c7;

        int d0;
        int d1;
        int d2;
        int d3;
        int d4;
        int d5;
        int d6;
        int d7;

        int e10;
        int e11;
        int e12;
        int e13;
        int e14;
        int e15;
        int e16;
        int e17;
        int e18;
        int e19;
        int e20;
        int e21;

        // First pass: rows
        for (int v = 7; v >= 0; v--)
        {
            // Sums and differences of mirrored samples split the row into an even half (c0, c2,
            // c4, c6) feeding outputs 0, 2, 4, 6 and an odd half (c1, c3, c5, c7) feeding outputs
            // 1, 3, 5, 7.
            c0 = cdef[0 + i] + cdef[7 + i];
            c1 = cdef[0 + i] - cdef[7 + i];
            c2 = cdef[1 + i] + cdef[6 + i];
            c3 = cdef[1 + i] - cdef[6 + i];
            c4 = cdef[2 + i] + cdef[5 + i];
            c5 = cdef[2 + i] - cdef[5 + i];
            c6 = cdef[3 + i] + cdef[4 + i];
            c7 = cdef[3 + i] - cdef[4 + i];

            d0 = c0 + c6;
            d1 = c0 - c6;
            d2 = c2 + c4;
            d3 = c2 - c4;

            // DC and the middle coefficient need no multiply; shifting left by 2 keeps them at the
            // same scale as the rounded products below.
            cdef[0 + i] = (d0 + d2) << 2;
            cdef[4 + i] = (d0 - d2) << 2;

            // e10 is the rotation term shared by outputs 2 and 6.
            e10 = (d3 + d1) * FIX_0_541196100;

            cdef[2 + i] = (e10 + (d1 * FIX_0_765366865) + SHIFT12F) >> SHIFT12;
            cdef[6 + i] = (e10 + (d3 * -FIX_1_847759065) + SHIFT12F) >> SHIFT12;

            d4 = c7 + c1;
            d5 = c5 + c3;
            d6 = c7 + c3;
            d7 = c5 + c1;
            // e11 is the common term for the odd outputs. Each odd output then adds its own
            // product (e12 to e15) to two of the shared sums e16 to e21.
            e11 = (d6 + d7) * FIX_1_175875602;

            e12 = c7 * FIX_0_298631336;
            e13 = c5 * FIX_2_053119869;
            e14 = c3 * FIX_3_072711026;
            e15 = c1 * FIX_1_501321110;
            e16 = d4 * -FIX_0_899976223;
            e17 = d5 * -FIX_2_562915447;
            e18 = d6 * -FIX_1_961570560;
            e19 = d7 * -FIX_0_390180644;
            e20 = e18 + e11;
            e21 = e19 + e11;

            // Products carry 13 fraction bits; adding 1024 and shifting by 11 rounds them back
            // while leaving 2 extra bits.
            cdef[7 + i] = (e12 + e16 + e20 + SHIFT12F) >> SHIFT12;
            cdef[5 + i] = (e13 + e17 + e21 + SHIFT12F) >> SHIFT12;
            cdef[3 + i] = (e14 + e17 + e20 + SHIFT12F) >> SHIFT12;
            cdef[1 + i] = (e15 + e16 + e21 + SHIFT12F) >> SHIFT12;

            i += ROW_SIZE;
        }

        // Second pass: columns, removing the extra scaling
        i = 0;
        // Column pass: i is the column index and the ROW*_SIZE offsets pick its entries,
        // overwriting the row pass's results.
        for (int v = 7; v >= 0; v--)
        {
            c0 = cdef[i] + cdef[ROW7_SIZE + i];
            c1 = cdef[i] - cdef[ROW7_SIZE + i];
            c2 = cdef[ROW_SIZE + i] + cdef[ROW6_SIZE + i];
            c3 = cdef[ROW_SIZE + i] - cdef[ROW6_SIZE + i];
            c4 = cdef[ROW2_SIZE + i] + cdef[ROW5_SIZE + i];
            c5 = cdef[ROW2_SIZE + i] - cdef[ROW5_SIZE + i];
            c6 = cdef[ROW3_SIZE + i] + cdef[ROW4_SIZE + i];
            c7 = cdef[ROW3_SIZE + i] - cdef[ROW4_SIZE + i];

            d0 = c0 + c6;
            d1 = c0 - c6;
            d2 = c2 + c4;
            d3 = c2 - c4;

            // Adding 2 and shifting by 2 removes the extra bits kept in the first pass, rounding
            // to nearest.
            cdef[i] = (d0 + d2 + 2) >> 2;
            cdef[ROW4_SIZE + i] = (d0 - d2 + 2) >> 2;

            e10 = (d3 + d1) * FIX_0_541196100;

            // Shifting by 15 removes both the 13 fraction bits and the 2 extra bits.
            cdef[ROW2_SIZE + i] = (e10 + (d1 * FIX_0_765366865) + SHIFT15F) >> SHIFT15;
            cdef[ROW6_SIZE + i] = (e10 + (d3 * -FIX_1_847759065) + SHIFT15F) >> SHIFT15;

            d4 = c7 + c1;
            d5 = c5 + c3;
            d6 = c7 + c3;
            d7 = c5 + c1;
            e11 = (d6 + d7) * FIX_1_175875602;

            e12 = c7 * FIX_0_298631336;
            e13 = c5 * FIX_2_053119869;
            e14 = c3 * FIX_3_072711026;
            e15 = c1 * FIX_1_501321110;
            e16 = d4 * -FIX_0_899976223;
            e17 = d5 * -FIX_2_562915447;
            e18 = d6 * -FIX_1_961570560;
            e19 = d7 * -FIX_0_390180644;
            e20 = e18 + e11;
            e21 = e19 + e11;

            cdef[ROW7_SIZE + i] = (e12 + e16 + e20 + SHIFT15F)
                    >> SHIFT15;
            cdef[ROW5_SIZE + i] = (e13 + e17 + e21 + SHIFT15F)
                    >> SHIFT15;
            cdef[ROW3_SIZE + i] = (e14 + e17 + e20 + SHIFT15F)
                    >> SHIFT15;
            cdef[ROW_SIZE + i] = (e15 + e16 + e21 + SHIFT15F)
                    >> SHIFT15;
            i++;
        }

        // Returns the same array that was passed in, now holding coefficients.
        return cdef;
    }
}
