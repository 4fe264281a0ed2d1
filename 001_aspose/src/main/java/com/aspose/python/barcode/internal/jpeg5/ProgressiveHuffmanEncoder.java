/*
 * Entropy-codes DCT blocks for progressive JPEG scans in one of four modes: DC first, AC first, DC
 * refinement or AC refinement. collectStats or initTables picks the mode from the current scan
 * header, so one of them must run before encodeBlocks. While optimizing is set, emitSymbol only
 * counts symbols per table. buildTables turns those counts into Huffman tables and clears the
 * flag, so the next encodeBlocks writes real codes through rawWriter. The pending end-of-block run
 * and the buffered correction bits persist across blocks. flushEobRun writes them before any later
 * symbol and at flush.
 */
package com.aspose.python.barcode.internal.jpeg5;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.jpeg3.BitWriter2;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.FrameState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.ScanHeader;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;

public class ProgressiveHuffmanEncoder extends EncoderBase {
    /**
     * Capacity of correctionBits. encodeAcRefine flushes once more than 937 bits are pending, and
     * one block adds at most 63, so an offset stays at or below 999.
     */
    private static final int BUFFER_SIZE = 1000;
    /**
     * One 257-entry count array per table selector 0 to 3, allocated lazily and indexed by symbol
     * value.
     */
    private final long[][] symbolFrequencies;
    /**
     * Correction bits already in correctionBits that belong to the pending EOB run; they are
     * written right after that run's symbol.
     */
    private int correctionBitCount;
    /**
     * Blocks ending in zeros whose shared EOB symbol is not yet written; kept at or below 32767.
     */
    private int eobRun;
    private int[] correctionBits;
    /**
     * AC table selector of the current scan, used for AC, ZRL and EOB symbols.
     */
    private byte tableId;
    private int scanMode;
    private boolean optimizing;
    /**
     * Last point-transformed DC value per component index; each DC-first block codes the
     * difference from it.
     */
    private int[] previousDc;

    public ProgressiveHuffmanEncoder(FrameState frame, BitWriter2 writer) {
        super(frame, writer);
        this.symbolFrequencies = new long[4][];
        this.previousDc = new int[5];
    }

    @Override
    public HuffmanTable[] buildTables() {
        GenericList2 result = new GenericList2();
        // The pending EOB run must be counted before the tables are derived from the counts.
        flushEobRun();
        boolean[] written = new boolean[4];
        ScanHeader scanHeader = this.getState().getCurrentScanInfo();
        // A scan starting at spectral index 0 is a DC scan.
        boolean dc = (scanHeader.spectralStart & 255) == 0;

        for (int index = 0; index < scanHeader.componentIds.length; ++index) {
            ComponentInfo component = this.getState().getFrame().getSymbols()[scanHeader.componentIds[index]];
            // DC scans select a table by getVerticalFactor and AC scans by getHorizontalFactor,
            // matching the selectors used when counting and encoding.
            byte tableSelector = dc ? component.getVerticalFactor() : component.getHorizontalFactor();
            if (!written[tableSelector & 255]) {
                HuffmanTable table;
                if (dc) {
                    // DC refinement scans emit only raw bits and no Huffman symbols, so they get
                    // no table.
                    if (scanHeader.getSuccessiveHigh() != 0) {
                        continue;
                    }

                    tableSelector = component.getVerticalFactor();
                    if (written[tableSelector & 255]) {
                        continue;
                    }

                    table = buildHuffmanTable(this.symbolFrequencies[tableSelector & 255]);
                    // Class 0 marks a DC table and class 1 an AC table.
                    table.setClassId((byte) 0);
                    table.setDestinationId(tableSelector);
                } else {
                    table = buildHuffmanTable(this.symbolFrequencies[tableSelector & 255]);
                    table.setClassId((byte) 1);
                    table.setDestinationId(tableSelector);
                }

                result.addItem(table);
                // Components that share a selector produce a single table.
                written[tableSelector & 255] = true;
            }
        }

        // Switching counting off makes the next encodeBlocks write actual bits with the new
        // tables.
        this.optimizing = false;
        return (HuffmanTable[]) result.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encodeBlocks(short[][] coefficients) {
        // scanMode is only valid after collectStats or initTables; any other value throws.
        switch (this.scanMode) {
            case ScanType.DC_FIRST:
                this.encodeDcFirst(coefficients);
                break;
            case ScanType.AC_FIRST:
                this.encodeAcFirst(coefficients);
                break;
            case ScanType.DC_REFINE:
                this.encodeDcRefine(coefficients);
                break;
            case ScanType.AC_REFINE:
                this.encodeAcRefine(coefficients);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

    }

    @Override
    public void flush() {
        // The EOB run has to be emitted before the writer flushes its last partial byte.
        this.flushEobRun();
        this.flushEntropyCoder();
    }

    @Override
    public void encodeOptimized(short[][] coefficients) {
        this.optimizing = true;
        this.encodeBlocks(coefficients);
    }

    @Override
    public void collectStats() {
        // A new scan starts DC prediction again from zero for every component.
        this.previousDc = new int[5];
        ScanHeader scanHeader = this.getState().getCurrentScanInfo();
        boolean dc = (scanHeader.spectralStart & 255) == 0;

        for (int i = 0; i < scanHeader.componentIds.length; ++i) {
            int compIndex = scanHeader.componentIds[i];
            ComponentInfo component = this.getState().getFrame().getSymbols()[compIndex];
            byte tblId = dc ? component.getVerticalFactor() : component.getHorizontalFactor();
            // Only AC scans use tableId and the correction-bit buffer.
            if (!dc) {
                this.tableId = tblId;
                if (this.correctionBits == null) {
                    this.correctionBits = new int[BUFFER_SIZE];
                }
            }

            if (this.symbolFrequencies[tblId & 255] == null) {
                this.symbolFrequencies[tblId & 255] = new long[257];
            }

            SystemArray.clear(this.symbolFrequencies[tblId & 255], 0, 257);
        }

        // successiveHigh of 0 marks a first pass over the band; any other value marks a refinement
        // pass.
        if (scanHeader.getSuccessiveHigh() == 0) {
            this.scanMode = dc ? ScanType.DC_FIRST : ScanType.AC_FIRST;
        } else {
            this.scanMode = dc ? ScanType.DC_REFINE : ScanType.AC_REFINE;
        }

    }

    @Override
    public void initTables() {
        // Unlike collectStats, this leaves previousDc as it is and starts counting mode.
        this.optimizing = true;
        ScanHeader scanHeader = this.getState().getCurrentScanInfo();
        boolean dc = (scanHeader.spectralStart & 255) == 0;

        for (int i = 0; i < scanHeader.componentIds.length; ++i) {
            int compIndex = scanHeader.componentIds[i];
            ComponentInfo component = this.getState().getFrame().getSymbols()[compIndex];
            byte tblId = dc ? component.getVerticalFactor() : component.getHorizontalFactor();
            this.tableId = tblId;
            if (this.symbolFrequencies[tblId & 255] == null) {
                this.symbolFrequencies[tblId & 255] = new long[257];
            }

            SystemArray.clear(this.symbolFrequencies[tblId & 255], 0, this.symbolFrequencies[tblId & 255].length);
        }

        if (scanHeader.getSuccessiveHigh() == 0) {
            this.scanMode = dc ? ScanType.DC_FIRST : ScanType.AC_FIRST;
        } else {
            this.scanMode = dc ? ScanType.DC_REFINE : ScanType.AC_REFINE;
            if (!dc) {
                // AC refinement gets a fresh correction buffer each time here.
                this.correctionBits = new int[BUFFER_SIZE];
            }
        }

        this.setOptimized(true);
    }

    public final void encodeAcFirst(short[][] coefficients) {
        int zeroRun = 0;
        int precision = this.getState().getImageHeader().getBitDepth() & 255;

        // Walks the scan's spectral band in zigzag order over the single block in coefficients[0].
        for (int i = this.getState().getCurrentScanInfo().spectralStart & 255; i <= (this.getState().getCurrentScanInfo().spectralEnd & 255); ++i) {
            short coeff = coefficients[0][ZigZag.getOrder()[i]];
            if (coeff == 0) {
                ++zeroRun;
            } else {
                int symbol;
                int size;
                if (coeff < 0) {
                    // The magnitude is point-transformed. For a negative value, ~symbol (which is
                    // -symbol-1) supplies the low bits, e.g. -5 gives 5 and low three bits 010.
                    symbol = -coeff >> this.getState().getCurrentScanInfo().getSuccessiveLow();
                    size = ~symbol;
                } else {
                    symbol = coeff >> this.getState().getCurrentScanInfo().getSuccessiveLow();
                    size = symbol;
                }

                // A value shifted down to zero counts as part of the zero run.
                if (symbol == 0) {
                    ++zeroRun;
                } else {
                    // A pending EOB run must precede any nonzero coefficient's symbol.
                    if (this.eobRun > 0) {
                        this.flushEobRun();
                    }

                    // Each symbol 240 (ZRL) stands for 16 zeros, so a run of 20 emits one ZRL and
                    // then a run of 4.
                    while (zeroRun > 15) {
                        this.emitSymbol(false, this.tableId, 240);
                        zeroRun -= 16;
                    }

                    // bitCount is the bit length of the magnitude, e.g. 5 needs 3.
                    int bitCount = 1;

                    while ((symbol >>= 1) != 0) {
                        ++bitCount;
                    }

                    if (precision == 8) {
                        if (bitCount > maxAcBits8) {
                            throw new BaseException("Bad DCT coef");
                        }
                    } else {
                        if (precision != 12) {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }

                        if (bitCount > maxAcBits12) {
                            throw new BaseException("Bad DCT coef");
                        }
                    }

                    // The symbol packs the run in the high nibble and the size in the low one,
                    // e.g. run 2 and size 3 give 35.
                    this.emitSymbol(false, this.tableId, (zeroRun << 4) + bitCount);
                    this.emitBits(size, bitCount);
                    zeroRun = 0;
                }
            }
        }

        // Trailing zeros join the shared EOB run instead of getting their own symbol. 32767 is the
        // longest run an EOB symbol can encode, so the run is flushed there.
        if (zeroRun > 0) {
            ++this.eobRun;
            if (this.eobRun == 32767) {
                this.flushEobRun();
            }
        }

    }

    public final void encodeDcFirst(short[][] coefficients) {
        // Processes getWidth() blocks, using each block's DC coefficient at index 0.
        for (int i = 0; i < this.getState().getWidth(); ++i) {
            int coeff = coefficients[i][0] >> this.getState().getCurrentScanInfo().getSuccessiveLow();
            // The difference is taken against the previous value of the same component, found
            // through getCoefficients()[i].
            int delta = coeff - this.previousDc[this.getState().getCurrentScanInfo().getCoefficients()[i]];
            this.previousDc[this.getState().getCurrentScanInfo().getCoefficients()[i]] = coeff;
            int amplitude = delta;
            // For a negative delta, amplitude becomes delta-1, whose low bits are the required
            // code, e.g. -3 gives -4 and bits 00 with bitCount 2.
            if (delta < 0) {
                delta = -delta;
                --amplitude;
            }

            int bitCount;
            // A zero delta gives bitCount 0, so only the symbol is emitted and no extra bits.
            for (bitCount = 0; delta != 0; delta >>= 1) {
                ++bitCount;
            }

            int precision = this.getState().getImageHeader().getBitDepth() & 255;
            if (precision == 8) {
                if (bitCount > maxDcBits8) {
                    throw new BaseException("Bad DCT coef");
                }
            } else {
                if (precision != 12) {
                    throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                }

                if (bitCount > maxDcBits12) {
                    throw new BaseException("Bad DCT coef");
                }
            }

            int tblId = this.getState().getCurrentScanInfo().getCoefficients()[i];
            // The DC table is chosen by the component's getVerticalFactor, as in buildTables.
            this.emitSymbol(true, this.getState().getFrame().getSymbols()[tblId].getVerticalFactor(), bitCount);
            if (bitCount != 0) {
                this.emitBits(amplitude, bitCount);
            }
        }

    }

    public final void encodeAcRefine(short[][] coefficients) {
        // lastOne is the highest band index whose point-transformed magnitude is exactly 1,
        // meaning it becomes nonzero in this pass.
        int lastOne = 0;
        int[] absCoeffs = new int[64];
        ScanHeader scanHeader = this.getState().getCurrentScanInfo();

        int v;
        int index;
        for (index = scanHeader.spectralStart & 255; index <= (scanHeader.spectralEnd & 255); ++index) {
            v = coefficients[0][ZigZag.getOrder()[index]];
            if (v < 0) {
                v = -v;
            }

            v >>= scanHeader.getSuccessiveLow();
            absCoeffs[index] = v;
            if (v == 1) {
                lastOne = index;
            }
        }

        // bc counts zeros since the last symbol, and bufEob counts correction bits buffered since
        // then. comp is their start offset, placed after the bits already pending with the EOB
        // run.
        int bc = 0;
        int bufEob = 0;
        int comp = this.correctionBitCount;

        for (index = scanHeader.spectralStart & 255; index <= (scanHeader.spectralEnd & 255); ++index) {
            v = absCoeffs[index];
            if (v == 0) {
                ++bc;
            } else {
                // ZRL is emitted only while a newly nonzero coefficient still follows; zeros after
                // lastOne are left to the EOB run.
                while (bc > 15 && index <= lastOne) {
                    this.flushEobRun();
                    this.emitSymbol(false, this.tableId, 240);
                    bc -= 16;
                    this.emitCorrectionBits(comp, bufEob);
                    comp = 0;
                    bufEob = 0;
                }

                // A magnitude above 1 was already nonzero before, so only its next bit, v & 1, is
                // sent as a correction bit.
                if (v > 1) {
                    // Correction bits are buffered until the next symbol or EOB run is written
                    this.correctionBits[comp + bufEob] = v & 1;
                    ++bufEob;
                } else {
                    // A newly nonzero coefficient gets symbol (run<<4)+1, then a sign bit (1 for
                    // positive, 0 for negative), then the correction bits buffered before it.
                    this.flushEobRun();
                    this.emitSymbol(false, this.tableId, (bc << 4) + 1);
                    this.emitBits(coefficients[0][ZigZag.getOrder()[index]] < 0 ? 0 : 1, 1);
                    this.emitCorrectionBits(comp, bufEob);
                    comp = 0;
                    bufEob = 0;
                    bc = 0;
                }
            }
        }

        // Leftover zeros or correction bits become part of the EOB run. The correction bits stay
        // in the buffer after those already pending.
        if (bc > 0 || bufEob > 0) {
            ++this.eobRun;
            this.correctionBitCount += bufEob;
            // The 937-bit limit keeps the next block's offsets inside BUFFER_SIZE.
            if (this.eobRun == 32767 || this.correctionBitCount > 937) {
                this.flushEobRun();
            }
        }

    }

    public final void encodeDcRefine(short[][] coefficients) {
        // One raw bit per block, taken from the DC coefficient shifted by successiveLow; no
        // Huffman symbol is involved.
        for (int i = 0; i < this.getState().getWidth(); ++i) {
            int coeff = coefficients[i][0];
            this.emitBits(coeff >> this.getState().getCurrentScanInfo().getSuccessiveLow(), 1);
        }

    }

    private void emitBits(int code, int bits) {
        // During a counting pass nothing reaches the writer.
        if (!this.optimizing) {
            this.rawWriter.writeBits(code, bits);
        }

    }

    private void emitCorrectionBits(int offset, int bc) {
        if (!this.optimizing) {
            for (int i = 0; i < bc; ++i) {
                this.emitBits(this.correctionBits[offset + i], 1);
            }

        }
    }

    private void flushEntropyCoder() {
        if (!this.optimizing) {
            this.rawWriter.flush();
        }

    }

    private void flushEobRun() {
        if (this.eobRun > 0) {
            int temp = this.eobRun;
            int nbits = 0;

            // nbits is the floor of log2 of the run, e.g. a run of 5 gives 2, symbol 32, then the
            // run written in 2 bits.
            while ((temp >>= 1) != 0) {
                ++nbits;
            }

            // No EOB symbol exists above 14 extra bits; the 32767 cap keeps nbits at 14 or less.
            if (nbits > 14) {
                throw new BaseException("Huff missing code");
            }

            this.emitSymbol(false, this.tableId, nbits << 4);
            if (nbits != 0) {
                this.emitBits(this.eobRun, nbits);
            }

            this.eobRun = 0;
            // Correction bits buffered during the run follow its symbol, and the buffer restarts
            // at offset 0.
            this.emitCorrectionBits(0, this.correctionBitCount);
            this.correctionBitCount = 0;
        }

    }

    private void emitSymbol(boolean isDC, byte tableID, int symbol) {
        if (this.optimizing) {
            // In counting mode the symbol is tallied under the raw selector, with no DC/AC offset.
            ++this.symbolFrequencies[tableID & 255][symbol];
        } else {
            // AC tables are stored after the DC tables in the Huffman map
            if (!isDC) {
                tableID += 16;
            }

            HuffmanTable tbl = this.getState().getHuffmanMap().get(tableID);
            // Writes the code from the table's code array, using the bit length from its size
            // array.
            this.emitBits(tbl.getCodeTable()[symbol], tbl.getSizeTable()[symbol]);
        }

    }

    private void flushAndFinish() {
        this.flushEobRun();
        this.rawWriter.flush();
    }

    /**
     * Integer mode constants for scanMode, registered with EnumBase under display names.
     */
    private static final class ScanType extends EnumBase {
        public static final int DC_FIRST = 0;
        public static final int AC_FIRST = 1;
        public static final int DC_REFINE = 2;
        public static final int AC_REFINE = 3;

        static {
            EnumBase.register(new EnumBase.PlainInfo(ScanType.class, Integer.class) {
                {
                    this.addValue("DCFirstEncoder", 0L);
                    this.addValue("ACFirstEncoder", 1L);
                    this.addValue("DCRefineEncoder", 2L);
                    this.addValue("ACRefineEncoder", 3L);
                }
            });
        }
    }
}
