/*
 * Supplies residual and run handling for BaseImageEncoder by reading codes from output, cast to
 * JpegBitReader. encodeResidual picks the context statistics and decodes a Golomb value, either
 * from a per-k table of codes up to 8 bits or through decodeValue. It then updates the statistics.
 * Run mode reads lengths with readRunLength, driven by the inherited run index, and rebuilds the
 * interrupting sample through readGolombValue and errorStats. Sixteen tables, for k 0 to 15, are
 * built once in the static initializer.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;
import com.aspose.python.barcode.internal.util3.ValueProvider;

public class GolombImageCodec extends BaseImageEncoder {

    /**
     * value is the decoded error and length the bit count of its code; length 0 marks an empty
     * table slot.
     */
    static class GolombCode extends TypedBase {

        private int value;
        private int length;

        public GolombCode()
        {
            super();
        }

        public GolombCode(int code, int bits) {
            this.value = code;
            this.length = bits;
        }

        public final int getValue() {
            return value;
        }

        public final int getLength() {
            return length;
        }

        public void copyTo(GolombCode entry) {
            GolombCode copy = entry == null ? new GolombCode() : entry;
            copy.value = value;
            copy.length = length;
        }

        public GolombCode copy()
        {
            GolombCode temp = new GolombCode();
            copyTo(temp);
            return temp;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean sameAs(GolombCode value)
        {
            return value.value == this.value && value.length == this.length;
        }

        @Override
        public boolean equals(Object value)
        {
            if (TypeHelper.isSameReference(null, value))
                return false;
            if (TypeHelper.isSameReference(this, value))
                return true;
            if (!(value instanceof GolombCode))
                return false;
            return sameAs((GolombCode)value);
        }

        public static boolean sameCode(GolombCode c1, GolombCode c2)
        {
            return c1.equals(c2);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object entryObj)
        {
            copyTo((GolombCode)entryObj);
        }

    }
    // Lookup of Golomb codes of up to 8 bits, indexed by the next 8 input bits.
    static class GolombTable {

        public static final int tableBits = 8;

        private final GolombCode[] entries = (GolombCode[]) SystemArray.unwrap(
                SystemArray.createInstance(NumberUtil.typeOf(GolombCode.class), 256));

        static {
            NumberUtil.registerValueType(GolombCode.class, new ValueProvider() {
                @Override
                public GolombCode get() {
                    return new GolombCode();
                }
            });
        }

        /**
         * A code of length L owns every 8-bit index beginning with its bits, that is 2^(8 - L)
         * slots from index << (8 - L). For L 3 and index 5 those are slots 160 to 191. The
         * assertion rejects two codes sharing a prefix.
         */
        public final void fill(byte index, GolombCode entry) {
            Diagnostics.assertTrue(entry.getLength() <= 8, "Invalid length of the Golomb code.");

            for (int i = 0; i < 1 << (8 - entry.getLength()); i++) {
                int offset = ((index & 0xFF) << (8 - entry.getLength())) + i;

                Diagnostics.assertTrue(entries[offset].getLength() == 0, "The length of the unintialized Golomb code must be equal to zero.");

                entry.copyTo(entries[offset]);
            }
        }

        public final GolombCode get(int index) {
            return entries[index];
        }

    }

    /**
     * One table per k from 0 to 15, indexed by the value computeK returns.
     */
    private static GolombTable[] golombTables;

    public GolombImageCodec(JpegComponentState source, FrameParameters parameters, RowCodec output) {
        super(source, parameters, output);
    }

    @Override
    protected int encodeResidual(int context, int current, int predictedValue) {
        // range is the sign mask of context. maskedDifference removes the sign for indexing
        // contexts, and later gives the error the context's sign.
        int range = BitMasks.signMask(context);
        int length = maskedDifference(context, range);

        ContextStatistics it = contexts[length];

        int k = it.computeK();
        // The bias correction is given the context's sign before it is added to the prediction.
        int l = getSource().bitLength(predictedValue + maskedDifference(it.getBias(), range));

        // The byte from readByte selects an entry; a nonzero length means a short code matched,
        // and skipBits then drops exactly that many bits.
        GolombCode entry = golombTables[k].get(((JpegBitReader)output).readByte()).copy();
        int errValAbs;

        if (entry.getLength() != 0) {
            ((JpegBitReader)output).skipBits(entry.getLength());
            errValAbs = entry.getValue();
            Diagnostics.assertTrue(MathHelper.abs(errValAbs) < 65535, "The prediction error must be less than 65535.");
        } else {
            // Codes longer than 8 bits fall back to decodeValue with getHeight as the limit and
            // getBottom as the escape width. This is every code when k is 8 or more, since even
            // index 0 then needs k + 1 bits. The mapped value is turned back into a signed error.
            errValAbs = unmapSign(decodeValue(k, getSource().getHeight(), getSource().getBottom()));

            if (MathHelper.abs(errValAbs) > 65535)
                throw new ImageException("InvalidCompressedData");
        }

        // With k 0 the error is XORed with selectMap before the statistics see it.
        if (k == 0)
            errValAbs = errValAbs ^ it.selectMap(getSource().getRight());

        it.update(errValAbs, getSource().getRight(), getSource().getStride());

        // update receives the error before the context sign is applied; the sign is restored only
        // for reconstruction.
        errValAbs = maskedDifference(errValAbs, range);
        predictedValue = getSource().combine(l, errValAbs);

        return predictedValue;
    }

    /**
     * Repeats the left sample from column i. With width 10, i 3 and a run of 4, columns 3 to 6
     * take the left value and column 7 is the interruption sample, so 5 is returned. A run
     * reaching the row end has no interruption sample and leaves the run index unchanged.
     */
    @Override
    protected int encodeRun(int component, byte[] line, int i) {
        byte al = line[getLowerOffset() + i -1];
        int z = params.getIndexA()[component] - i;

        int ra = readRunLength(z);

        for (int y = 0; y < ra; y++)
            line[getLowerOffset() + i + y] = al;

        int result = i + ra;

        if (result == params.getIndexA()[component])
            return result - i;

        byte am = line[getUpperOffset() + result];
        line[getLowerOffset() + result] = decodeRunInterruption(al & 0xFF, am & 0xFF);
        decreasePosition();

        return result - i + 1;
    }

    /**
     * One run length applies to every component, each repeating its own left sample. The
     * interruption then rebuilds one sample per component but lowers the run index only once.
     */
    @Override
    protected int encodeRunPlanar(byte[][] line, int i) {
        int z = params.getScaleX() - i;
        int ra = readRunLength(z);

        for (int k = 0; k < params.getComponentCount(); k++) {
            byte[] lineData = line[k];
            byte al = lineData[getLowerOffset() + i -1];

            for (int y = 0; y < ra; y++)
                lineData[getLowerOffset() + i + y] = al;
        }

        int result = i + ra;

        if (result == this.params.getScaleX())
            return result - i;

        for (int k = 0; k < this.params.getComponentCount(); k++) {
            byte[] lineData = line[k];
            byte al = lineData[getLowerOffset() + i -1];
            byte am = lineData[getUpperOffset() + result];

            lineData[getLowerOffset() + result] = decodeRunInterruption(al & 0xFF, am & 0xFF);
        }

        decreasePosition();

        return result - i + 1;
    }

    private int readGolombValue(ResidualStatistics stats) {
        int k = stats.computeK();
        // The escape limit shrinks by the current run order plus one.
        int model = decodeValue(k, getSource().getHeight() - quantTable[getPosition()] - 1, getSource().getBottom());
        int errValAbs = stats.decodeError(model + stats.getMode(), k);

        stats.update(errValAbs, model);

        return errValAbs;
    }

    // Reconstructs the sample that ends a run.
    private byte decodeRunInterruption(int ra, int rb) {
        // In interleave mode 2, or when the neighbours differ by more than getRight, the error is
        // applied to rb in the direction of rb - ra using the first entry. Otherwise it is added
        // to ra using the second entry.
        if (params.getInterleaveMode() == 2 || MathHelper.abs(ra - rb) > getSource().getRight()) {
            int errValAbs = readGolombValue(errorStats[0]);
            return (byte)getSource().combine(rb, errValAbs * BitMasks.signOrOne(rb - ra));
        } else {
            int errValAbs = readGolombValue(errorStats[1]);
            return (byte)getSource().combine(ra, errValAbs);
        }
    }

    /**
     * Reads a unary prefix. If it reaches limit - (bits + 1), the value is that many raw bits plus
     * one; otherwise it is the prefix times 2^k plus k further bits. For k 2, prefix 3 and bits
     * 01, the result is 12 + 1 = 13.
     */
    private int decodeValue(int k, int limit, int bits) {

        int i;
        int temp = ((JpegBitReader)output).readUnary();

        if (temp >= limit - (bits + 1)) {
            i = ((JpegBitReader)output).readBits(bits) + 1;
        } else

            if (k == 0) {
                i = temp;
            } else {
                i = (temp << k) + ((JpegBitReader)output).readBits(k);
            }

            return i;

    }

    /**
     * Each 1 bit adds a block of 2^quantTable[position] samples, cut short at limit, and only a
     * full block raises the run index. A 0 bit ends the blocks, and quantTable[position] more bits
     * give the remainder unless limit was already reached. A total above limit is rejected.
     */
    private int readRunLength(int limit) {
        int result = 0;

        while (((JpegBitReader)output).readBit()) {
            int temp = MathHelper.min(1 << quantTable[getPosition()], limit - result);
            result += temp;

            Diagnostics.assertTrue(result <= limit, "InvalidCompressedData");

            if (temp == (1 << quantTable[getPosition()]))
                increasePosition();

            if (result == limit)
                break;
        }

        if (result != limit)
            result += (quantTable[getPosition()] > 0) ? ((JpegBitReader)output).readBits(quantTable[getPosition()]) : 0;

        if (result > limit)
            throw new ImageException("InvalidCompressedData");

        return result;
    }

    /**
     * length counts the unary part index >> k, the k remainder bits and the stop bit; value is the
     * stop bit followed by the remainder. For k 1 and index 2, length is 3 and value is 2, giving
     * bits 010.
     */
    private static void splitCode(int k, int index, int[] length, int[] value)
    {
        length[0] = (index >> k) + k + 1;
        value[0] = (1 << k) | (index & (1 << k) - 1);
    }

    /**
     * Inverse of mapSign: 2 gives 1, 1 gives -1 and 3 gives -2.
     */
    private static int unmapSign(int value) {
        return (value << 31) >> 31 ^ (value >> 1);
    }

    // Fills a table with every code of at most 8 bits for Golomb parameter k.
    private static GolombTable buildTable(int k)
    {
        int length = 0;
        int value = 0;

        GolombTable table = new GolombTable();
        int[] r1 = {length};
        int[] r2 = {value};

        for (short i = 0; ; i++)
        {
            int x = mapSign(i);

            splitCode(k, x, r1, r2);

            // r1 carries the code length and r2 the code bits, so here value is a length and
            // length is the code. Mapped indices grow with i, so lengths never drop, and the first
            // code longer than 8 bits ends the loop.
            value = r1[0];
            length = r2[0];

            if (value > 8)
                break;

            GolombCode entry = new GolombCode(i, value);
            table.fill((byte)length, entry.copy());
        }

        // Negative errors are added the same way, starting from -1; for k of 8 or more both loops
        // stop at once and the table stays empty.
        for (short i = -1; ; i--)
        {
            int x = mapSign(i);

            splitCode(k, x, r1, r2);

            value = r1[0];
            length = r2[0];

            if (value > 8)
                break;

            GolombCode entry = new GolombCode(i, value);
            table.fill((byte)length, entry.copy());
        }

        return table;
    }

    static {
        golombTables = new GolombTable[] {
                buildTable(0), buildTable(1), buildTable(2), buildTable(3),
                buildTable(4), buildTable(5), buildTable(6), buildTable(7),
                buildTable(8), buildTable(9), buildTable(10), buildTable(11),
                buildTable(12), buildTable(13), buildTable(14), buildTable(15)
        };
    }

}
