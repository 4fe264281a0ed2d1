/*
 * Decodes progressive JPEG scans, one call per block, into short coefficient arrays. prepare reads
 * the current scan header, checks the spectral band, grows the per-component arrays, picks one of
 * four modes (DC or AC, first pass or refinement), and fetches the Huffman tables. decodeBlocks
 * then dispatches on that mode. The mode methods share the bit state in reader, the DC predictors,
 * the end-of-band run counter and the restart countdown. Each helper call passes the bit state
 * through a one-element array and then copies the result back into reader, so every read continues
 * from where the previous one stopped.
 */
package com.aspose.python.barcode.internal.jpeg5;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;

public class ProgressiveDecoder extends ScanDecoderBase {

    /**
     * Starts the scan state with 10 components of 64 coefficient slots, each set to -1.
     * updateTables replaces this with a larger set when a scan names a higher component id.
     */
    public ProgressiveDecoder(DecoderState scanState) {
        super(scanState);
        int[][] coeffs = new int[10][];
        for (int n = 0; n < coeffs.length; n++) {
            coeffs[n] = new int[64];
            for (int i = 0; i < coeffs[n].length; i++) {
                coeffs[n][i] = -1;
            }
        }

        scanState.setCoefficients(coeffs);
    }

    // region Public
    @Override
    public int decodeBlocks(short[][] data) {
        // Returns the number of blocks decoded, or -1 when the bit readers report failure. Any
        // mode other than the four known ones throws.
        switch (this.mode) {
            case ScanMode.DC_FIRST:
                return this.decodeDcFirst(data);
            case ScanMode.DC_REFINE:
                return this.decodeDcRefine(data);
            case ScanMode.AC_FIRST:
                return this.decodeAcFirst(data);
            case ScanMode.AC_REFINE:
                return this.decodeAcRefine(data);
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void prepare() {
        // Grows the coefficient and predictor arrays before the loops below index them by
        // component id.
        this.updateTables(this.scanState.getScanInfo().componentIds);
        // A positive getScanCount is used as the number of decode calls between restart markers.
        // When it is zero, no markers are expected.
        if (this.scanState.getScanCount() > 0) {
            this.restartsLeft = this.scanState.getScanCount();
        }

        // The band is valid only when 0 <= spectralStart <= spectralEnd <= 63. For example, a band
        // from 1 to 5 passes, while a band from 6 to 5 throws.
        if ((this.scanState.getScanInfo().spectralStart & 0xFF) > (this.scanState.getScanInfo().spectralEnd & 0xFF)
                || (this.scanState.getScanInfo().spectralEnd & 0xFF) > 63) {
            throw new BaseException("Invalid jpeg spectral selection");
        }

        // A band that starts at 0 is treated as a DC scan, and any other start is treated as an AC
        // scan.
        boolean firstScan = (this.scanState.getScanInfo().spectralStart & 0xFF) == 0;
        for (int i = 0; i < this.scanState.getScanInfo().componentIds.length; i++) {
            int componentId = this.scanState.getScanInfo().componentIds[i];
            if (componentId < 0) {
                throw new BaseException("Invalid jpeg component");
            }
            for (int n = this.scanState.getScanInfo().spectralStart & 0xFF; n <= (this.scanState.getScanInfo().spectralEnd & 0xFF); n++) {
                // Each position in the band is marked with this scan's successive-low value,
                // replacing the -1 it held before any scan covered it.
                this.scanState.getCoefficients()[componentId][n] = this.scanState.getScanInfo().getSuccessiveLow();
            }

            this.dcPred[componentId] = 0;
        }

        // A successive-high value of 0 marks the first pass over the band, and any other value
        // marks a refinement of bits sent earlier.
        if (this.scanState.getScanInfo().getSuccessiveHigh() == 0) {
            this.mode = firstScan ? ScanMode.DC_FIRST : ScanMode.AC_FIRST;
        } else {
            this.mode = firstScan ? ScanMode.DC_REFINE : ScanMode.AC_REFINE;
        }

        // getEobRun is used here as the number of entries in the scan's coefficient-to-component
        // mapping. Each entry is range-checked before it indexes a component, and its slot byte is
        // checked against the four-entry DC table array.
        for (int j = 0; j < this.scanState.getScanInfo().getEobRun(); j++) {
            int componentId = this.scanState.getScanInfo().getCoefficients()[j];
            if (componentId < 0 || componentId >= this.scanState.getFrame().getSymbols().length) {
                throw new BaseException("Invalid jpeg component");
            }

            ComponentInfo component = this.scanState.getFrame().getSymbols()[componentId];
            if ((component.getVerticalFactor() & 0xFF) >= this.dcTables.length) {
                throw new BaseException("Invalid jpeg component");
            }

            // DC refinement reads raw bits only, so DC tables are fetched only for the first DC
            // pass.
            if (firstScan) {
                if (this.scanState.getScanInfo().getSuccessiveHigh() == 0) {
                    this.dcTables[component.getVerticalFactor() & 0xFF] =
                            this.scanState.getBlockMap().get(Integer.valueOf(component.getVerticalFactor() & 0xFF));
                }
            } else {
                // The AC table key ORs 0x10 with the horizontal-factor byte. For example, a byte
                // of 1 gives key 0x11. Because & binds tighter than |, the mask applies to the
                // byte alone.
                this.acTable = this.scanState.getBlockMap().get(
                        Integer.valueOf(0x10 | component.getHorizontalFactor() & 0xFF));
            }
        }

        // Each scan starts with no pending end-of-band run and a fresh bit state.
        this.eobRun = 0;
        this.reader = new BitState();
    }
    // endregion

    // region Methods
    public final int decodeAcFirst(short[][] data) {
        // When the restart countdown reaches zero, a restart marker must be read before this
        // block.
        if (this.scanState.getScanCount() != 0 && this.restartsLeft == 0) {
            this.readRestartMarker();
        }

        boolean isOK;
        int decoded = 0;
        // While an end-of-band run is pending, the block's band holds only zeros. In that case the
        // run is decremented and 0 is returned, so the block is never written.
        if (this.eobRun <= 0) {
            byte spectralStart = this.scanState.getScanInfo().spectralStart;
            byte spectralEnd = this.scanState.getScanInfo().spectralEnd;
            short[] currentBlock = data[0];
            int succLow = this.scanState.getScanInfo().getSuccessiveLow();
            for (int n = spectralStart & 0xFF; n <= (spectralEnd & 0xFF); n++) {
                int[] symbolRef = {0};
                // The one-element arrays act as in/out parameters. copyTo then writes the
                // resulting state back into reader.
                BitState[] stateRef = {this.reader};

                isOK = decodeValue(this.acTable, symbolRef, stateRef);

                int symbol = symbolRef[0];

                stateRef[0].copyTo(this.reader);

                if (!isOK) {
                    return -1;
                }

                int number = 0;

                // The symbol packs a count of zeros to skip in its high nibble and a bit count in
                // its low nibble. For example, 0x23 skips 2 positions and then reads 3 value bits.
                int zerosCount = symbol >> 4;
                int bits = symbol & 0xF;
                if (bits != 0) {
                    n += zerosCount;
                    // If skipping the zeros goes past the end of the band, the block is reported
                    // as a failure.
                    if (n > (spectralEnd & 0xFF)) {
                        return -1;
                    }

                    stateRef[0] = this.reader;

                    isOK = ensureBits(bits, stateRef);

                    stateRef[0].copyTo(this.reader);

                    if (!isOK) {
                        return -1;
                    }

                    stateRef[0] = this.reader;
                    int rbts = readBits(bits, stateRef);
                    stateRef[0].copyTo(this.reader);
                    number = extendSign(rbts, bits);
                    // The value is scaled by the successive-low shift and stored at its zig-zag
                    // position. For example, a value of 3 with a shift of 1 stores 6.
                    currentBlock[ZigZag.getOrder()[n]] = (short)(number << succLow);
                } else if (zerosCount != 0xF) {
                    // An end-of-band symbol with high nibble r starts a run of 2^r blocks plus r
                    // extra bits. For example, 0x20 followed by bits 01 gives a run of 5. The
                    // current block is then removed from the run.
                    this.eobRun = 1 << zerosCount;
                    if (zerosCount != 0) {
                        stateRef[0] = this.reader;
                        isOK = ensureBits(zerosCount, stateRef);

                        stateRef[0].copyTo(this.reader);

                        if (!isOK) {
                            return -1;
                        }

                        stateRef[0] = this.reader;
                        int rbts = readBits(zerosCount, stateRef);
                        stateRef[0].copyTo(this.reader);

                        this.eobRun += rbts;
                    }

                    this.eobRun--;
                    break;
                } else {
                    // Symbol 0xF0 skips 15 positions here, and the loop's own increment makes 16.
                    n += 15;
                }
            }

            decoded = 1;
        } else {
            this.eobRun--;
        }

        this.restartsLeft--;

        return decoded;
    }

    public final int decodeAcRefine(short[][] data) {
        // p1 and m1 are plus and minus one at the current bit plane. For example, a successive-low
        // value of 2 gives 4 and -4.
        int p1 = 1 << this.scanState.getScanInfo().getSuccessiveLow();
        int m1 = -1 << this.scanState.getScanInfo().getSuccessiveLow();
        if (this.scanState.getScanCount() != 0 && this.restartsLeft == 0) {
            this.readRestartMarker();
        }

        int spectr = this.scanState.getScanInfo().spectralStart & 0xFF;
        int spectrEnd = this.scanState.getScanInfo().spectralEnd & 0xFF;
        int n = spectr;
        if (this.eobRun == 0) {
            for (n = spectr; n <= spectrEnd; n++) {
                int[] symbolRef = {0};
                BitState[] stateRef = {this.reader};

                boolean isOK = decodeValue(this.acTable, symbolRef, stateRef);

                int s6 = symbolRef[0];

                stateRef[0].copyTo(this.reader);

                if (!isOK) {
                    return -1;
                }

                int s5 = s6 >> 4;
                int s4 = s6 & 0xF;
                if (s4 != 0) {
                    stateRef[0] = this.reader;
                    isOK = ensureBits(1, stateRef);

                    stateRef[0].copyTo(this.reader);

                    if (!isOK) {
                        return -1;
                    }

                    stateRef[0] = this.reader;

                    int bts = readBits(1, stateRef);

                    stateRef[0].copyTo(this.reader);
                    // A new coefficient always has magnitude 1 at this bit plane, and its sign
                    // comes from a single bit.
                    s4 = bts != 0 ? p1 : m1;
                } else if (s5 != 0xF) {
                    // Unlike the first AC pass, the run is not decremented here. The block at
                    // position n is finished, and the run is decremented, by the pending-run
                    // section below.
                    this.eobRun = 1 << s5;
                    if (s5 != 0) {
                        stateRef[0] = this.reader;

                        isOK = ensureBits(s5, stateRef);

                        stateRef[0].copyTo(this.reader);

                        if (!isOK) {
                            return -1;
                        }

                        stateRef[0] = this.reader;
                        int bts = readBits(s5, stateRef);

                        stateRef[0].copyTo(this.reader);

                        this.eobRun += bts;
                    }
                    break;
                }

                // Walks forward from position n. Each coefficient that is already nonzero reads
                // one correction bit. Each zero uses up one count of the run and does not read a
                // bit. The walk stops on the zero that follows the last skipped one, which is
                // where a new value goes.
                do {
                    int i = ZigZag.getOrder()[n];
                    short s3 = data[0][i];
                    if (s3 != 0) {
                        stateRef[0] = this.reader;

                        isOK = ensureBits(1, stateRef);

                        stateRef[0].copyTo(this.reader);

                        if (!isOK) {
                            return -1;
                        }

                        stateRef[0] = this.reader;

                        int bts = readBits(1, stateRef);

                        stateRef[0].copyTo(this.reader);
                        if (bts != 0) {
                            // A correction bit adds one unit at this bit plane, moving away from
                            // zero, and only when that bit is not already set. For example, with
                            // p1 = 2, a value of -4 becomes -6.
                            if ((s3 & p1) == 0) {
                                if (s3 >= 0) {
                                    data[0][i] += (short)p1;
                                } else {
                                    data[0][i] += (short)m1;
                                }
                            }
                        }
                    } else if (--s5 < 0) {
                        break;
                    }
                } while (++n <= spectrEnd);

                // The new value needs a zero position left inside the band. If the walk ran past
                // the end, the block fails.
                if (s4 != 0) {
                    if (n > spectrEnd) {
                        return -1;
                    }

                    int i = ZigZag.getOrder()[n];
                    data[0][i] = (short)s4;
                }
            }
        }

        // This refines the rest of the band while an end-of-band run is active. That covers the
        // whole band when the run was pending on entry, or the rest of it when the run started in
        // this block. Zero coefficients read no bits.
        if (this.eobRun > 0) {
            for (int k = n; k <= spectrEnd; k++) {
                int i = ZigZag.getOrder()[k];
                short v = data[0][i];
                if (v != 0) {
                    BitState[] stateRef = {this.reader};
                    boolean isOK = ensureBits(1, stateRef);

                    stateRef[0].copyTo(this.reader);

                    if (!isOK) {
                        return -1;
                    }

                    stateRef[0] = this.reader;
                    int bts = readBits(1, stateRef);

                    stateRef[0].copyTo(this.reader);
                    if (bts != 0) {
                        if ((v & p1) == 0) {
                            if (v >= 0) {
                                data[0][i] += (short)p1;
                            } else {
                                data[0][i] += (short)m1;
                            }
                        }
                    }
                }
            }

            this.eobRun--;
        }

        this.restartsLeft--;
        return 1;
    }

    public final int decodeDcRefine(short[][] data) {
        if (this.scanState.getScanCount() != 0 && this.restartsLeft == 0) {
            this.readRestartMarker();
        }

        // getEobRun is used here as the number of blocks in this call. Each block receives one
        // bit, which is ORed into its DC value at the successive-low position.
        int k = this.scanState.getScanInfo().getEobRun();
        int successiveLow = this.scanState.getScanInfo().getSuccessiveLow();
        for (int i = 0; i < k; i++) {
            BitState[] stateRef = {this.reader};
            boolean isOK = ensureBits(1, stateRef);

            stateRef[0].copyTo(this.reader);

            if (!isOK) {
                return -1;
            }

            stateRef[0] = this.reader;
            int bts = readBits(1, stateRef);

            stateRef[0].copyTo(this.reader);

            if (bts != 0) {
                // For example, with a successive-low value of 2, a bit of 1 turns a stored 8 into
                // 12.
                data[i][0] = (short)(data[i][0] | (short)(1 << successiveLow));
            }
        }

        this.restartsLeft--;
        return k;
    }

    private int decodeDcFirst(short[][] data) {
        if (this.scanState.getScanCount() != 0 && this.restartsLeft == 0) {
            this.readRestartMarker();
        }

        // Each of the count blocks takes its component from the scan's mapping. Its DC table is
        // chosen by that component's slot byte.
        int count = this.scanState.getScanInfo().getEobRun();
        for (int i = 0; i < count; i++) {
            int componentId = this.scanState.getScanInfo().getCoefficients()[i];

            int[] symbolRef = {0};
            BitState[] stateRef = {this.reader};
            boolean isOK = decodeValue(this.dcTables[this.scanState.getFrame().getSymbols()[componentId]
                    .getVerticalFactor() & 0xFF], symbolRef, stateRef);

            int symbol = symbolRef[0];

            stateRef[0].copyTo(this.reader);

            if (!isOK) {
                return -1;
            }

            int t = symbol;
            if (t != 0) {
                stateRef[0] = this.reader;
                isOK = ensureBits(t, stateRef);

                stateRef[0].copyTo(this.reader);

                if (!isOK) {
                    return -1;
                }

                stateRef[0] = this.reader;
                int bits = readBits(t, stateRef);

                stateRef[0].copyTo(this.reader);

                // extendSign converts the raw bits into the signed difference for that bit count.
                t = extendSign(bits, t);
            }

            // DC values are coded as differences from the component's previous value. For example,
            // a predictor of 10 and a difference of -5 gives 5. With a successive-low value of 1,
            // the stored value is then 10.
            t += this.dcPred[componentId];
            this.dcPred[componentId] = t;
            data[i][0] = (short)(t << this.scanState.getScanInfo().getSuccessiveLow());
        }

        this.restartsLeft--;
        return count;
    }

    private void readRestartMarker() {
        // Restarts the countdown and then requires one of the RST0 to RST7 markers.
        this.restartsLeft = this.scanState.getScanCount();
        byte marker = this.bitReader.readMarker();
        // only the RST0..RST7 markers may appear here
        if ((marker & 0xFF) < 0xD0 || (marker & 0xFF) > 0xD7) {
            throw new BaseException("Invalid jpeg marker");
        }

        // After a restart marker, every DC predictor and the end-of-band run start again from
        // zero.
        for (int c = 0; c < this.dcPred.length; c++) {
            this.dcPred[c] = 0;
        }

        this.eobRun = 0;
    }

    /**
     * Replaces the coefficient tables with count new sets of 64 slots, each set to -1, so any
     * values held before are not carried over.
     */
    private void allocateTables(int count) {
        int[][] coeffs = new int[count][];
        for (int n = 0; n < count; n++) {
            coeffs[n] = new int[64];
            for (int i = 0; i < 64; i++) {
                coeffs[n][i] = -1;
            }
        }

        this.scanState.setCoefficients(coeffs);
    }

    /**
     * Grows the arrays only when the highest component id does not fit. For example, an id of 12
     * needs 13 entries, so the 10 made by the constructor are replaced.
     */
    private void updateTables(int[] components) {
        int index = this.maxValue(components);
        if (this.scanState.getCoefficients().length < (index + 1)) {
            this.allocateTables(index + 1);
        }

        if (this.dcPred.length < (index + 1)) {
            this.dcPred = new int[index + 1];
        }
    }

    /**
     * Returns 0 for an empty array or one with no positive entries.
     */
    private int maxValue(int[] values) {
        int maxValue = 0;
        for (int v : values) {
            if (v > maxValue) {
                maxValue = v;
            }
        }

        return maxValue;
    }
    // endregion

    // region Fields
    private final HuffmanTable[] dcTables = new HuffmanTable[4];

    /**
     * Blocks still left in the current end-of-band run, including the block being handled in the
     * refine mode.
     */
    private int eobRun;

    /**
     * The single AC table used by an AC scan. prepare sets it from the scan's components.
     */
    private HuffmanTable acTable;

    /**
     * One of the ScanMode constants, chosen by prepare.
     */
    private int mode;

    /**
     * Bit-reader state shared by all decode calls within a scan.
     */
    private BitState reader;

    /**
     * Decode calls left before the next restart marker must be read.
     */
    private int restartsLeft;
    // endregion

    // region Inner classes
    private static final class ScanMode extends EnumBase {

        // region Static
        static {
            // Registers a display name for each of the four mode values with the enum helper.
            EnumBase.register(new PlainInfo(ScanMode.class, Integer.class) {{
                addValue("DCFirstDecoder", (long)ProgressiveDecoder.ScanMode.DC_FIRST);
                addValue("ACFirstDecoder", (long)ProgressiveDecoder.ScanMode.AC_FIRST);
                addValue("DCRefineDecoder", (long)ProgressiveDecoder.ScanMode.DC_REFINE);
                addValue("ACRefineDecoder", (long)ProgressiveDecoder.ScanMode.AC_REFINE);
            }});
        }
        // endregion

        // region Public
        public static final int DC_FIRST = 0;

        public static final int AC_FIRST = 1;

        public static final int DC_REFINE = 2;

        public static final int AC_REFINE = 3;
        // endregion
    }
    // endregion
}
