package com.aspose.python.pdf.internal.imaging.internal.p265;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.BitWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ScanInfo;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

import java.util.Arrays;

/**
 * An encoder of progressive JPEG data.
 */
public class ProgressiveScanEncoder extends EncoderBase {
    /**
     * Size of correctionBits. encodeAcRefine flushes once more than 937 bits are pending, so one
     * more block of at most 63 AC bits still fits (937 + 63 = 1000).
     */
    private static final int CORRECTION_BUFFER_SIZE = 1000;

    /**
     * An enumeration of the possible encoder modes.
     */
    private static final class ScanType extends EnumBase {
        /**
         * The encoder mode for an initial scan of a component in a JPEG file.
         * This scan encodes only the DC value as a difference to the previous one.
         */
        static final int DC_FIRST = 0;
        /**
         * The encoder mode for an initial scan of an AC coefficient band of a
         * component in a JPEG file.
         * This scan encodes only the AC values and uses run-level encoding.
         */
        static final int AC_FIRST = 1;
        /**
         * The encoder mode for a refinement scan of a component in a JPEG file.
         * This scan encodes only the DC value but does so via successive approximation.
         */
        static final int DC_REFINE = 2;
        /**
         * The encoder mode for a refinement scan of an AC coefficient band of a
         * component in a JPEG file.
         * This scan encodes only the AC values and uses a variety of forms of
         * successive approximation and run-length compression.
         */
        static final int AC_REFINE = 3;

        static {
            // Registers the names of the four scan modes with EnumBase. The constants themselves
            // are used as plain ints in scanMode.
            register(new ScanTypeRegistry());
        }

        private static final class ScanTypeRegistry extends EnumBuilder {
            ScanTypeRegistry() {
                super(ScanType.class, Integer.class);
                addConstant("DCFirstEncoder", DC_FIRST);
                addConstant("ACFirstEncoder", AC_FIRST);
                addConstant("DCRefineEncoder", DC_REFINE);
                addConstant("ACRefineEncoder", AC_REFINE);
            }
        }
    }

    /**
     * Last DC value of each component, indexed by component index rather than by position in the
     * scan. DC differences are taken against it.
     */
    private int[] previousDc;

    // will be set when calling initScan
    private byte currentTableIndex;

    // will be set when calling initScan
    private int scanMode;

    // state for refinement scans
    private int[] correctionBits;

    // number of pending end-of-band blocks
    private int eobRun;

    // for counting huffman symbols
    private final long[][] symbolCounts = new long[4][];

    // number of pending correction bits
    private int correctionBitCount;

    // if true, symbols are counted, if false, they are emitted
    private boolean countingOnly;


    /**
     * Initializes a new instance of the {@link #ProgressiveScanEncoder} class.
     *
     * @param options The jpeg encoder options.
     * @param writer  The output bit writer.
     */
    public ProgressiveScanEncoder(EncoderOptions options, BitWriter writer) {
        super(options, writer);

        previousDc = new int[5];
    }

    /**
     * Builds the Huffman tables from the counted symbol frequencies. Call it after initCounting
     * and countBlock, and before encoding. It ends counting mode, so later encodeBlock calls write
     * bits.
     */
    @Override
    public HuffmanTable[] createEncoderTables() {
        ObjectList ret = new ObjectList();
        // Runs while countingOnly is still true, so the EOB run left by the last counted block is
        // counted before the tables are built.
        flushEobRun();
        // Indexed by table id, so ids must lie in 0..3. A table shared by several components is
        // built only once.
        boolean[] done = new boolean[4];
        ScanInfo scanInfo = getOptions().getFilter();
        boolean dc = (scanInfo.spectralStart & 0xff) == 0;

        for (int i = 0; i < scanInfo.componentIndexes.length; i++) {
            ComponentInfo comp = getOptions().getHeader().getComponents()[scanInfo.componentIndexes[i]];
            byte iTable = comp.getAcTable();
            if (!done[iTable & 0xff]) {
                // build huffman table for DC coefficient
                if (dc) {
                    if (scanInfo.getApproxHigh() == 0) {
                        iTable = comp.getDcTable();
                        HuffmanTable table = null;

                        if (!done[iTable & 0xff]) {
                            table = createTable(symbolCounts[iTable & 0xff]);
                            table.setTableClass((byte) 0);
                            table.setTableId(iTable);

                            // record the table and mark it done
                            ret.addItem(table);
                            done[iTable & 0xff] = true;
                        }

                    }
                    // build huffman table for the AC coefficients
                } else {
                    HuffmanTable table = createTable(symbolCounts[iTable & 0xff]);
                    table.setTableClass((byte) 1);
                    table.setTableId(iTable);

                    // record the table and mark it done
                    ret.addItem(table);
                    done[iTable & 0xff] = true;
                }
            }
        }

        // From here on, emitSymbol and writeBits write output instead of counting.
        countingOnly = false;

        return (HuffmanTable[]) ret.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encodeBlock(final short[][] data) {
        // scanMode is set by initScan or initCounting. Before either call it is 0, which is
        // DC_FIRST.
        switch (scanMode) {
            case ScanType.DC_FIRST:
                encodeDcFirst(data);
                break;

            case ScanType.DC_REFINE:
                encodeDcRefine(data);
                break;

            case ScanType.AC_FIRST:
                encodeAcFirst(data);
                break;

            case ScanType.AC_REFINE:
                encodeAcRefine(data);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * The pending EOB run and its correction bits must be emitted before the writer is flushed, or
     * they are lost at the end of the scan.
     */
    @Override
    public void flush() {
        flushEobRun();
        flushWriter();
    }

    @Override
    public void countBlock(short[][] data) {
        // Set on every call, because createEncoderTables clears the flag.
        countingOnly = true;

        // get huffman bits for this data
        encodeBlock(data);
    }

    @Override
    public boolean isGatheringStatistics() {
        return countingOnly;
    }

    @Override
    public void initScan() {
        // DC prediction restarts at zero at the start of every scan.
        previousDc = new int[5];

        boolean dc = (getOptions().getFilter().spectralStart & 0xff) == 0;
        ScanInfo scanInfo = getOptions().getFilter();

        // reset the symbol counts of the tables used by this scan
        for (int i = 0; i < scanInfo.componentIndexes.length; i++) {
            int indx = scanInfo.componentIndexes[i];
            ComponentInfo comp = getOptions().getHeader().getComponents()[indx];
            byte table = dc ? comp.getDcTable() : comp.getAcTable();
            if (!dc) {
                currentTableIndex = table;
                // Allocated lazily and only for AC scans, which are the only ones that use
                // correction bits.
                if (correctionBits == null) {
                    correctionBits = new int[CORRECTION_BUFFER_SIZE];
                }
            }

            if (symbolCounts[table & 0xff] == null) {
                symbolCounts[table & 0xff] = new long[257];
            }

            Arrays.fill(symbolCounts[table & 0xff], 0);
        }

        if (scanInfo.getApproxHigh() == 0) {
            scanMode = dc ? ScanType.DC_FIRST : ScanType.AC_FIRST;
        } else {
            scanMode = dc ? ScanType.DC_REFINE : ScanType.AC_REFINE;
        }
    }

    @Override
    public void initCounting() {
        // we are counting symbols
        countingOnly = true;

        // initialize the data structures
        boolean dc = (getOptions().getFilter().spectralStart & 0xff) == 0;
        ScanInfo scanInfo = getOptions().getFilter();

        // reset the symbol counts of the tables used by this scan
        for (int i = 0; i < scanInfo.componentIndexes.length; i++) {
            int indx = scanInfo.componentIndexes[i];
            ComponentInfo comp = getOptions().getHeader().getComponents()[indx];
            byte table = dc ? comp.getDcTable() : comp.getAcTable();
            currentTableIndex = table;

            if (symbolCounts[table & 0xff] == null) {
                symbolCounts[table & 0xff] = new long[257];
            }

            Arrays.fill(symbolCounts[table & 0xff], 0);
        }

        if (scanInfo.getApproxHigh() == 0) {
            scanMode = dc ? ScanType.DC_FIRST : ScanType.AC_FIRST;
        } else {
            scanMode = dc ? ScanType.DC_REFINE : ScanType.AC_REFINE;

            if (!dc) {
                // Refinement counting always starts from a fresh buffer.
                correctionBits = new int[CORRECTION_BUFFER_SIZE];
            }
        }

        countingOnly = true;
    }

    private void encodeAcFirst(short[][] data) {
        int k;

        // number of zeros in the current run
        int r1 = 0;

        int bitsPerSample = (int) getOptions().getDecoder().getBitsPerChannel() & 0xff;

        int spectralEnd = getOptions().getFilter().spectralEnd & 0xff;

        for (k = getOptions().getFilter().spectralStart & 0xff; k <= spectralEnd; k++) {
            // Coefficients are read in zigzag order. k runs over the scan's spectral band only.
            int data1 = data[0][ZigZag.ORDER[k]];

            if (data1 == 0) {
                r1++;
                continue;
            }

            int temp2 = 0;
            int temp = 0;

            // For a negative value the bits written are the ones' complement of the magnitude. For
            // example, -3 shifts to 3 with numBits 2, and ~3 ends in binary 00, so 00 is written.
            if (data1 < 0) {
                temp = -data1;

                // remove the zero fraction part
                temp >>= getOptions().getFilter().getApproxLow();

                // bit encoded value.
                temp2 = ~temp;
            } else {
                temp = data1;

                // remove the zero fraction part
                temp >>= getOptions().getFilter().getApproxLow();

                // bit encoded value
                temp2 = temp;
            }

            // if new data is zero, then add to zero count
            if (temp == 0) {
                // A value that shifts to zero under Al counts as a zero in the run.
                r1++;
                continue;
            }

            // check if we have cached data to emit
            if (eobRun > 0) {
                // emit cached data
                flushEobRun();
            }

            // check if we need to emit run length encoding markers
            while (r1 > 15) {
                // Each 0xF0 symbol stands for 16 zeros. The run left over is below 16, so it fits
                // the high nibble of the next symbol.
                emitSymbol(false, currentTableIndex, 15 << 4);
                r1 -= 16;
            }

            int numBits = 1;

            while ((temp >>= 1) != 0) {
                numBits++;
            }

            // The depth check runs only when a nonzero coefficient is coded. An all-zero block
            // never reaches the exception for an unsupported depth.
            if (bitsPerSample == 8) {
                if (numBits > MAX_AC_BITS_8) {
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Bad DCT coef");
                }
            }
            else if (bitsPerSample == 12) {
                if (numBits > MAX_AC_BITS_12) {
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Bad DCT coef");
                }
            } else {
                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
            }


            // emit the number of zeros followed by the number of bits
            emitSymbol(false, currentTableIndex, (r1 << 4) + numBits);

            // emit the bits
            writeBits(temp2, numBits);

            // reset run of zero to zero
            r1 = 0;
        }

        // if some zeros are left, emit a symbol for one block
        if (r1 > 0) {
            // add block to previous blocks if any
            eobRun++;

            // 0x7fff is the largest run that EOB14 can carry: nbits comes out as 14 in
            // flushEobRun.
            if (eobRun == 0x7fff) {
                flushEobRun();
            }
        }
    }

    private void encodeDcFirst(short[][] data) {
        // loop through all components
        int n = getOptions().getBlocksInMcu();

        int bitsPerSample = (int) getOptions().getDecoder().getBitsPerChannel() & 0xff;

        for (int ci = 0; ci < n; ci++) {
            // get the current value (with the low bits shifted away)
            int temp2 = data[ci][0] >> getOptions().getFilter().getApproxLow();

            // get the difference between the current DC coefficient and the last
            int t = temp2 - previousDc[getOptions().getFilter().getMcuComponents()[ci]];

            // write the current coefficient as the last DC
            previousDc[getOptions().getFilter().getMcuComponents()[ci]] = temp2;

            // Determine the number of bits needed to encode the magnitude
            int nbits = 0, temp = t;
            // Same complement rule as for AC values. For t = -3, nbits is 2 and t becomes -4,
            // whose low two bits are 00.
            if (temp < 0) {
                // need the absolute value
                temp = -temp;
                // Mask of bits to be transmitted
                t--;
            }

            for (nbits = 0; temp != 0; temp >>= 1) {
                nbits++;
            }

            if (bitsPerSample == 8) {
                if (nbits > ProgressiveScanEncoder.MAX_DC_BITS_8) {
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Bad DCT coef");
                }
            } else if (bitsPerSample == 12) {
                if (nbits > MAX_DC_BITS_12) {
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Bad DCT coef");
                }
            } else {
                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
            }

            int componentIndex = getOptions().getFilter().getMcuComponents()[ci];

            // emit the Huffman-coded symbol for the number of bits
            emitSymbol(true, getOptions().getHeader().getComponents()[componentIndex].getDcTable(), nbits);

            // emit that number of bits of the value, if positive, or the
            // complement of its magnitude, if negative
            if (nbits != 0) {
                // write the bits out
                writeBits(t, nbits);
            }

        }

    }

    private void encodeAcRefine(short[][] data) {
        ScanInfo scanInfo = getOptions().getFilter();

        // this is where we keep the absolute values of the coefficients,
        // for every 64-element block
        int[] absolutevalues = new int[64];
        int k, r, v;

        int shift_amount = scanInfo.getApproxLow();
        int eob = 0;

        // compute absolute value of the coefficients, apply point transformation Al,
        // and compute EOB (last non-zero coefficient, after transformation)
        for (k = scanInfo.spectralStart & 0xff; k <= (scanInfo.spectralEnd & 0xff); k++) {
            v = data[0][ZigZag.ORDER[k]];

            if (v < 0) {
                v = -v;
            }

            v >>= shift_amount;

            absolutevalues[k] = v;

            // eob ends as the last index whose value became exactly 1 under this Al, which is the
            // last newly significant coefficient.
            if (v == 1) {
                eob = k;
            }
        }

        // r keeps track of the number of zeros
        r = 0;
        int historybits = 0;

        // offset of coding history bits for emitting
        int histoffset = correctionBitCount;

        // #
        // # MAIN ENCODING LOOP
        // #
        for (k = scanInfo.spectralStart & 0xff; k <= (scanInfo.spectralEnd & 0xff); k++) {
            int temp2 = absolutevalues[k];

            // if coef == 0, increment r
            if (temp2 == 0) {
                r++;
                continue;
            }

            // first emit delayed EOB symbol and bits from past blocks
            while (r > 15 && k <= eob) {
                flushEobRun();
                emitSymbol(false, currentTableIndex, 15 << 4);
                r -= 16;
                emitCorrectionBits(histoffset, historybits);
                histoffset = 0;
                historybits = 0;
            }

            // if value is not 0 or 1, cache for later
            if (temp2 > 1) {
                // A value above 1 was already significant in an earlier scan. Only its next bit is
                // sent, as a correction bit.
                correctionBits[histoffset + historybits] = (char) (temp2 & 1);
                historybits++;
                continue;
            }

            // if value is 1, then we need events for this one
            // create symbol for this coef, using the number of leading
            // zeros prior to it
            // (apart from data bits in correction history, symbol is for
            //  ONE new non-zero data coef and the preceding "r" zeros
            // final data bit is stored in place for future emitting)

            int temp1 = data[0][ZigZag.ORDER[k]];
            int diffBit = 0;
            // Sign bit of the newly significant coefficient: 1 for positive, 0 for negative.
            if (temp1 < 0) {
                diffBit = 0;
            } else {
                diffBit = 1;
            }

            // Pending runs and their correction bits have to come before this block's symbol.
            flushEobRun();
            emitSymbol(false, currentTableIndex, (r << 4) + 1);
            writeBits(diffBit, 1);

            emitCorrectionBits(histoffset, historybits);
            histoffset = 0;
            historybits = 0;

            // reset zero length
            r = 0;
        }

        // if some zeros are left, emit a symbol for one block
        if (r > 0 || historybits > 0) {
            // add block to previous blocks if any
            eobRun++;

            // This block's history bits stay in the buffer and are emitted with the next EOB
            // symbol.
            correctionBitCount += historybits;

            // leave room in the buffer for the correction bits of another block
            if (eobRun == 0x7fff || correctionBitCount > 937) {
                flushEobRun();
            }
        }

    }

    private void encodeDcRefine(short[][] data) {
        // loop through all components
        int n = getOptions().getBlocksInMcu();

        for (int ci = 0; ci < n; ci++) {
            // After shifting by Al, the refinement bit (bit Al of the coefficient) is in the
            // lowest position.
            int temp = data[ci][0] >> getOptions().getFilter().getApproxLow();
            // write one bit
            writeBits(temp, 1);
        }

    }

    private void writeBits(int bits, int count) {
        if (!countingOnly) {
            writer.writeBits(bits, count);
        }
    }

    // emits delayed correction bits
    private void emitCorrectionBits(int offset, int length) {
        if (countingOnly) {
            return;
        }

        int i = 0;

        for (i = 0; i < length; i++) {
            writeBits(correctionBits[offset + i], 1);
        }

    }

    private void flushWriter() {
        if (countingOnly) {
            return;
        }

        writer.flush();
    }

    /**
     * Emits symbol EOBn, where n is one less than the bit length of eobRun, then n extra bits. The
     * leading 1 is implied. For example, eobRun 5 gives n = 2, symbol 0x20 and bits 01.
     */
    private void flushEobRun() {
        if (eobRun > 0) {
            // emit the pending end-of-band run
            int temp1 = eobRun;
            int nbits = 0;

            while ((temp1 >>= 1) != 0) {
                nbits++;
            }

            // should never really happen, since eobRun is flushed
            // before it exceeds 0x7fff
            if (nbits > 14) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Huff missing code");
            }

            int temp = nbits << 4;
            emitSymbol(false, currentTableIndex, temp);

            if (nbits != 0) {
                writeBits(eobRun, nbits);
            }

            eobRun = 0;

            int histoffset = 0;
            // flush the correction bits as well
            emitCorrectionBits(histoffset, correctionBitCount);
            correctionBitCount = 0;
        }

    }

    /**
     * In counting mode the frequency is recorded under the bare table id. When writing, AC tables
     * are looked up at id + 0x10 and DC tables at the bare id.
     */
    private void emitSymbol(boolean dc, byte table, int code) {
        if (countingOnly) {
            symbolCounts[table & 0xFF][code]++;
        } else {
            if (!dc) {
                table += 0x10;
            }

            writeBits(getOptions().getTargets().get(table).getCodes()[code],
                      getOptions().getTargets().get(table).getLengths()[code]);
        }
    }

    private void finishWriter() {
        flushEobRun();
        writer.flush();
    }
}
