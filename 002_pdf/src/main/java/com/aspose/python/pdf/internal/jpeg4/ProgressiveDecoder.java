/*
 * Decodes the entropy-coded data of progressive JPEG scans into coefficient blocks, one chunk per
 * call. reset must run before each scan: it reads the scan's spectral range and
 * successive-approximation bits, picks one of four decoding paths, loads Huffman tables, and
 * clears the predictors, the EOB run and the bit state. processChunk then sends each chunk to the
 * chosen path. Every path passes the shared bitState to the inherited bit helpers in one-element
 * arrays and copies it back after each call. Each path also counts restartCounter down and reads
 * an RST marker when the counter reaches zero while a restart interval is set.
 */
package com.aspose.python.pdf.internal.jpeg4;

import com.aspose.python.pdf.internal.jpeg2.ComponentSpec;
import com.aspose.python.pdf.internal.jpeg2.HuffmanTable;
import com.aspose.python.pdf.internal.jpeg2.JpegBlockBuffer;
import com.aspose.python.pdf.internal.jpeg2.JpegCoefficients;
import com.aspose.python.pdf.internal.jpegbase.JpegConstants;
import com.aspose.python.pdf.internal.jpegbase.ZigZag;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

public class ProgressiveDecoder extends DeflateDecoderBase {
    private final HuffmanTable[] huffmanTables = new HuffmanTable[JpegConstants.HUFFMAN_TABLE_COUNT];
    /**
     * Number of further blocks in this band that have no new coefficients. It is consumed one per
     * chunk before any symbols are decoded.
     */
    private int eobRun;
    /**
     * In AC scans reset fills this with the AC table, and both AC paths decode their symbols with
     * it.
     */
    private HuffmanTable dcTable;
    private int decodeKind;
    private int restartCounter;
    /**
     * Bit-reader state shared by all decoding paths. It is replaced with a fresh instance on reset
     * and on every restart marker.
     */
    private DecodeState bitState = new DecodeState();

    public ProgressiveDecoder(JpegCoefficients coefficients) {
        super(coefficients);
        // Every coefficient position of every component starts at -1; reset overwrites the
        // positions a scan covers with the scan's low bit.
        coefficients.setCoefBits(new int[JpegConstants.MAX_COMPONENTS][]);
        for (int i = 0; i < JpegConstants.MAX_COMPONENTS; i++) {
            coefficients.getCoefBits()[i] = new int[JpegConstants.BLOCK_SIZE];
            for (int i1 = 0; i1 < JpegConstants.BLOCK_SIZE; i1++) {
                coefficients.getCoefBits()[i][i1] = -1;
            }
        }
    }

    public boolean decodeAcFirst(JpegBlockBuffer buffer) {
        // A band end beyond the zig-zag table would index past ORDER, so the chunk is rejected up
        // front.
        if ((input.getScan().spectralEnd & 255) >= ZigZag.ORDER.length)
            return false;

        if (input.getRestartInterval() != 0 && restartCounter == 0)
            handleRestart();

        if (eobRun > 0)
            eobRun--;
        else {
            // Each symbol packs a zero run in its high nibble and a bit count in its low nibble.
            // For example, 0x32 skips 3 zeros and then reads a 2-bit value.
            for (int i = input.getScan().spectralStart & 255; i <= (input.getScan().spectralEnd & 255); i++) {
                int b = 0;

                boolean error = false;
                int[] tmp1 = new int[]{b};
                DecodeState[] tmp2 = new DecodeState[]{bitState};
                error = !decodeSymbol(dcTable, tmp1, tmp2);
                b = tmp1[0];
                tmp2[0].copyTo(bitState);
                if (error)
                    return false;

                int r = b >> 4;
                int s = b & 15;
                if (s != 0) {
                    i += r;
                    if (i > (input.getScan().spectralEnd & 255))
                        return false;
                    tmp2[0] = bitState;
                    error = !ensureBits(s, tmp2);
                    tmp2[0].copyTo(bitState);
                    if (error)
                        return false;
                    tmp2[0] = bitState;
                    int bits = readBits(s, tmp2);
                    tmp2[0].copyTo(bitState);

                    b = extendSign(bits, s);
                    // The value is stored at the scan's low bit. For example, a value of -3 with
                    // low bit 1 is stored as -6.
                    buffer.getBlocks()[0].getCoefficients()[ZigZag.ORDER[i]] = (short) (b << input.getScan().getSuccessiveLow());
                } else if (r == 15) {
                    // ZRL: 15 here plus the loop's own increment skips 16 zero coefficients.
                    i += 15;
                } else {
                    // End-of-band run: 1 << r plus r extra bits. For example, r = 3 with extra
                    // bits 5 gives 13 blocks. The decrement below counts the current block, so 12
                    // later blocks are skipped.
                    eobRun = 1 << r;
                    if (r != 0) {
                        tmp2[0] = bitState;
                        error = !ensureBits(r, tmp2);
                        tmp2[0].copyTo(bitState);
                        if (error)
                            return false;

                        DecodeState[] tmp3 = new DecodeState[]{bitState};
                        b = readBits(r, tmp3);
                        tmp3[0].copyTo(bitState);

                        eobRun += b;
                    }
                    eobRun--;
                    break;
                }
            }
        }

        // This is only consulted when the restart interval is nonzero. With an interval of 4, four
        // chunks bring it to zero, and the fifth chunk triggers handleRestart.
        restartCounter--;
        return true;
    }

    @Override
    public boolean processChunk(JpegBlockBuffer buffer) {
        switch (decodeKind) {
            case ScanKind.DC_FIRST:
                return decodeDcFirst(buffer);

            case ScanKind.AC_FIRST:
                return decodeAcFirst(buffer);

            case ScanKind.DC_REFINE:
                return decodeDcRefine(buffer);

            case ScanKind.AC_REFINE:
                return decodeAcRefine(buffer);

            default:
                // This is reached only if decodeKind holds a value that reset never assigns.
                throw new ArgumentOutOfRangeException3();
        }
    }

    @Override
    public void reset() {
        if (input.getRestartInterval() > 0) {
            restartCounter = input.getRestartInterval();
        }

        // A band starting at index 0 is a DC scan. A zero high bit marks a first pass; any other
        // value marks a refinement.
        boolean isDcScan = (input.getScan().spectralStart & 255) == 0;
        for (int j = 0; j < input.getScan().getComponentCount(); j++) {
            int comp = input.getScan().getComponentIndices()[j];
            for (int r = input.getScan().spectralStart & 255; r <= (input.getScan().spectralEnd & 255); r++) {
                input.getCoefBits()[comp][r] = input.getScan().getSuccessiveLow();
            }
            dcPredictors[comp] = 0;
        }

        if (input.getScan().getSuccessiveHigh() == 0) {
            decodeKind = (isDcScan) ? ScanKind.DC_FIRST : ScanKind.AC_FIRST;
        } else {
            decodeKind = (isDcScan) ? ScanKind.DC_REFINE : ScanKind.AC_REFINE;
        }

        for (int j = 0; j < input.getScan().getComponentCount(); j++) {
            int compList = input.getScan().getComponentIndices()[j];
            ComponentSpec comp = input.getFrame().getComponents()[compList];

            if (isDcScan) {
                // DC refinement reads raw bits only, so tables are loaded just for the first DC
                // pass.
                if (input.getScan().getSuccessiveHigh() == 0) {
                    huffmanTables[comp.getDcTableId() & 255] = (HuffmanTable) input.getHuffmanTables().get_Item(
                            comp.getDcTableId() & 255);
                }
            } else {
                // AC tables are stored after the DC tables, at 16 + table id
                dcTable = (HuffmanTable) input.getHuffmanTables().get_Item(16 | comp.getAcTableId() & 255);
            }
        }

        eobRun = 0;
        // Bits buffered from a previous scan must not leak into this one.
        bitState = new DecodeState();
    }

    public boolean decodeAcRefine(JpegBlockBuffer buffer) {
        // For example, with low bit 2, posSign is 4 and negSign is -4. A new coefficient becomes
        // ±4, and a correction adds 4 away from zero.
        final int posSign = 1 << input.getScan().getSuccessiveLow();
        final int negSign = -1 << input.getScan().getSuccessiveLow();

        if ((input.getScan().spectralEnd & 255) >= ZigZag.ORDER.length)
            return false;

        if (input.getRestartInterval() != 0 && restartCounter == 0)
            handleRestart();

        int i = input.getScan().spectralStart & 255;
        if (eobRun == 0) {
            for (; i <= (input.getScan().spectralEnd & 255); i++) {
                boolean error;
                int b = 0;
                int[] tmp1 = new int[]{b};
                DecodeState[] tmp2 = new DecodeState[]{bitState};
                error = !decodeSymbol(dcTable, tmp1, tmp2);
                b = tmp1[0];
                tmp2[0].copyTo(bitState);

                if (error)
                    return false;
                int r = b >> 4;
                int s = b & 15;

                // A nonzero size means one new coefficient; one raw bit picks its sign, posSign
                // for 1 and negSign for 0.
                if (s != 0) {
                    tmp2[0] = bitState;
                    error = !ensureBits(1, tmp2);
                    tmp2[0].copyTo(bitState);
                    if (error)
                        return false;

                    tmp2[0] = bitState;
                    s = readBits(1, tmp2);
                    tmp2[0].copyTo(bitState);
                    s = (s != 0) ? posSign : negSign;
                } else {
                    // A zero size with r below 15 starts an EOB run. The loop breaks so the
                    // block's remaining nonzero coefficients are refined by the EOB branch below,
                    // starting at the current position.
                    if (r != 15) {
                        eobRun = 1 << r;
                        if (r != 0) {
                            tmp2[0] = bitState;
                            error = !ensureBits(r, tmp2);
                            tmp2[0].copyTo(bitState);
                            if (error)
                                return false;
                            tmp2[0] = bitState;
                            b = readBits(r, tmp2);
                            tmp2[0].copyTo(bitState);
                            eobRun += b;
                        }
                        break;
                    }
                }

                // Refine already nonzero coefficients while skipping r zero ones
                do {
                    int k = ZigZag.ORDER[i];
                    short c = buffer.getBlocks()[0].getCoefficients()[k];

                    if (c != 0) {
                        tmp2[0] = bitState;
                        error = !ensureBits(1, tmp2);
                        tmp2[0].copyTo(bitState);
                        if (error)
                            return false;
                        tmp2[0] = bitState;
                        b = readBits(1, tmp2);
                        tmp2[0].copyTo(bitState);
                        if (b != 0) {
                            // The correction is applied only if that bit is not already set. For
                            // example, with posSign 4, c = 8 becomes 12 and c = -8 becomes -12.
                            if ((c & posSign) == 0) {
                                if (c >= 0)
                                    buffer.getBlocks()[0].getCoefficients()[k] += posSign;
                                else
                                    buffer.getBlocks()[0].getCoefficients()[k] += negSign;
                            }
                        }
                    } else {
                        // Each zero coefficient uses up one step of the run. The loop stops on the
                        // zero that follows r zeros, which is where the new value goes; for ZRL (r
                        // = 15) that is the 16th zero, so nothing is written there.
                        if (--r < 0)
                            break;
                    }
                } while (++i <= (input.getScan().spectralEnd & 255));

                if (s != 0) {
                    // The run walked past the band end with a value still to place, so the data
                    // does not fit the band.
                    if (i > (input.getScan().spectralEnd & 255))
                        return false;
                    int k = ZigZag.ORDER[i];
                    buffer.getBlocks()[0].setCoefficient(k, (short) s);
                }
            }
        }

        // This covers both a run carried in from earlier blocks, where i is still at the band
        // start, and a run that began in this block, where i is where the loop broke. Either way,
        // nonzero coefficients still get their correction bits.
        if (eobRun > 0) {
            for (; i <= (input.getScan().spectralEnd & 255); i++) {
                int k = ZigZag.ORDER[i];
                short c = buffer.getBlocks()[0].getCoefficients()[k];
                if (c != 0) {
                    int b = 0;

                    boolean error;
                    DecodeState[] tmp2 = new DecodeState[]{bitState};
                    error = !ensureBits(1, tmp2);
                    tmp2[0].copyTo(bitState);
                    if (error)
                        return false;
                    tmp2[0] = bitState;
                    b = readBits(1, tmp2);
                    tmp2[0].copyTo(bitState);
                    if (b != 0) {
                        if ((c & posSign) == 0) {
                            if (c >= 0)
                                buffer.getBlocks()[0].getCoefficients()[k] += posSign;
                            else
                                buffer.getBlocks()[0].getCoefficients()[k] += negSign;
                        }
                    }
                }
            }
            // The current block is one block of the run.
            eobRun--;
        }

        restartCounter--;
        return true;
    }

    /**
     * Each block gets one raw bit, ORed into its DC coefficient at the scan's low bit. No Huffman
     * symbol is involved.
     */
    public boolean decodeDcRefine(JpegBlockBuffer buffer) {

        if (input.getRestartInterval() != 0 && restartCounter == 0)
            handleRestart();

        for (int j = 0; j < input.getScan().getComponentCount(); j++) {
            boolean error;
            int b = 0;
            DecodeState[] tmp2 = new DecodeState[]{bitState};
            error = !ensureBits(1, tmp2);
            tmp2[0].copyTo(bitState);
            if (error)
                return false;

            tmp2[0] = bitState;
            b = readBits(1, tmp2);
            tmp2[0].copyTo(bitState);
            if (b != 0) {
                // Blocks are indexed by scan position j, matching decodeDcFirst.
                buffer.getBlocks()[j].getCoefficients()[0] |= 1 << input.getScan().getSuccessiveLow();
            }
        }
        restartCounter--;
        return true;
    }

    private boolean decodeDcFirst(JpegBlockBuffer buffer) {
        if (input.getRestartInterval() != 0 && restartCounter == 0)
            handleRestart();

        for (int j = 0; j < input.getScan().getComponentCount(); j++) {
            int compList = input.getScan().getComponentIndices()[j];
            ComponentSpec comp = input.getFrame().getComponents()[compList];

            int b = 0;
            boolean error;
            int[] tmp1 = new int[]{b};
            DecodeState[] tmp2 = new DecodeState[]{bitState};
            error = !decodeSymbol(huffmanTables[comp.getDcTableId() & 255], tmp1, tmp2);
            b = tmp1[0];
            tmp2[0].copyTo(bitState);
            if (error)
                return false;

            // The DC symbol is the bit count of the difference; zero means a difference of 0 with
            // no extra bits.
            int s = b;
            if (s != 0) {

                tmp2[0] = bitState;
                error = !ensureBits(s, tmp2);
                tmp2[0].copyTo(bitState);
                if (error)
                    return false;
                tmp2[0] = bitState;
                int bits = readBits(s, tmp2);
                tmp2[0].copyTo(bitState);

                s = extendSign(bits, s);
            }

            // The predictor is kept per frame component index, not per scan position. For example,
            // predictor 10 and difference -3 give 7; with low bit 1, 14 is stored.
            s += dcPredictors[compList];
            dcPredictors[compList] = s;
            buffer.getBlocks()[j].getCoefficients()[0] = (short) (s << input.getScan().getSuccessiveLow());
        }
        restartCounter--;
        return true;
    }

    private void handleRestart() {
        // The counter is reloaded before the marker is read, so the next restart comes after
        // another full interval.
        restartCounter = input.getRestartInterval();
        byte marker = bitReader.readMarker();
        // Only RST0..RST7 markers are accepted here
        if ((marker & 255) >= 0xd0 && (marker & 255) <= 0xd7) {
            // A restart clears all DC predictors, any pending EOB run and any buffered bits.
            for (int i = 0; i < dcPredictors.length; i++)
                dcPredictors[i] = 0;
            eobRun = 0;
            bitState = new DecodeState();
        } else {
            throw new SystemException2("Invalid jpeg marker");
        }
    }

    /**
     * Integer tags for the four scan paths, registered with EnumBase under the listed names; reset
     * sets decodeKind to one of them and processChunk switches on it.
     */
    private static final class ScanKind extends EnumBase {
        public static final int DC_FIRST = 0;
        public static final int AC_FIRST = 1;
        public static final int DC_REFINE = 2;
        public static final int AC_REFINE = 3;

        static {
            register(new ValueNameMapper(ScanKind.class, Integer.class) {{
                addValue("DCFirstDecoder", DC_FIRST);
                addValue("ACFirstDecoder", AC_FIRST);
                addValue("DCRefineDecoder", DC_REFINE);
                addValue("ACRefineDecoder", AC_REFINE);
            }});
        }
    }
}
