package com.aspose.python.barcode.internal.codec4;

import com.aspose.python.barcode.internal.ccitttables.CcittCodeTables;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.lzw2.BitPredictor;
import com.aspose.python.barcode.internal.lzw2.BitWriter;
import com.aspose.python.barcode.internal.lzw2.CodeState;
import com.aspose.python.barcode.internal.pipeline.ByteSink;
import com.aspose.python.barcode.internal.tiff4.BlockDecoder;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

/**
 * Consumes scanlines of an image and encodes them according to the CCITT compression.
 */
public class CcittEncoder extends BlockDecoder {
    /**
     * Field initializers run after the BlockDecoder constructor, so getWidth() and getOptions()
     * already reflect the constructor arguments.
     */
    private final BitPredictor modeCoder = new BitPredictor(getWidth(), getOptions().getPhotometric() == 0);
    /**
     * All run state below persists across calls, so a row may be split over several scanline
     * blocks. In compressions 3 and 4, codedPos counts pixels already coded; rowPixels is the
     * position within the current row.
     */
    private int[] prevRuns;
    private int[] curRuns;
    private int curRunCount;
    private int curRunPos;
    private int codedPos;
    private int rowPixels;
    private int runLength;
    private int pendingRun;
    private int pendingStart;
    private boolean pendingPair;
    private BitWriter bitWriter;

    /**
     * Initializes a new instance of the {@link CcittEncoder} class.
     *
     * @param options Encoding options
     * @param columns The number of columns.
     * @param rows    The number of rows.
     */
    public CcittEncoder(TiffOptions options, int columns, int rows) {
        super(options, columns, rows);
    }

    /**
     * Encodes scanlines into bytes and writes them into the specified output.
     *
     * @param scanline A scanline to encode.
     * @param rect     The size of the scanlines block.
     * @param output   An output where the encoded data should be written.
     */
    @Override
    public void encodeScanlines(int[] scanline, IntRect rect, ByteSink output) {
        // Created on the first call and bound to that call's output; later outputs are not used.
        if (bitWriter == null)
            bitWriter = new BitWriter(output, getWidth());

        switch (getOptions().getCompression()) {
            case 2:
                // Compression 2 codes every row with 1D runs and keeps no reference row.
                encodeAllRuns(scanline, 0, scanline.length, getWidth(), bitWriter, null, 0);
                break;

            case 3:
                long options2 = getOptions().getT4Options();
                // With option bit 4, fill goes before each row header so its 12-bit EOL ends on a
                // byte boundary. The pad is 4 minus bitPosition mod 8, wrapped into 0..7: position
                // 13 gives 7 and position 2 gives 2.
                boolean moveBMod8 = (options2 & 4L) == 4L;
                int groupRows = 1;
                // Bit 1 groups rowsPerStrip rows; bit 2 is rejected only when bit 1 is clear.
                // Without bit 1, groupRows stays 1 and every row takes the 1D branch below.
                if ((options2 & 1L) == 1L)
                    groupRows = getRowsPerStrip();
                else if ((options2 & 2L) == 2L) {
                    throw new NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");
                }
                for (int offset = 0, end; offset < scanline.length; offset = end) {
                    end = MathHelper.min(scanline.length, offset + getWidth() - codedPos % getWidth());
                    // Header and run position reset only at a row start, not at each call.
                    if (codedPos % getWidth() == 0) {
                        if (moveBMod8) {
                            int pad = 4 - bitWriter.bitPosition() % 8;
                            if (pad < 0)
                                pad += 8;

                            CodeState fill = new CodeState();
                            fill.setPrimary(pad);
                            fill.setSecondary(0);
                            bitWriter.writeBits(fill);
                        }

                        writeRowHeader(bitWriter, options2, groupRows, codedPos / getWidth());
                        curRunPos = 0;
                    }

                    // The first row of each group is coded 1D and its runs become the reference.
                    // The array holds columns + 1 runs: a row that starts on a change and
                    // alternates every pixel yields a zero first run plus one run per pixel.
                    if (codedPos % (getWidth() * groupRows) < getWidth()) {
                        if (codedPos % getWidth() == 0)
                            prevRuns = new int[getWidth() + 1];

                        codedPos += encodeAllRuns(scanline, offset, end, getWidth(), bitWriter, prevRuns, curRunPos);
                    } else if (codedPos % (getWidth() * groupRows) < getWidth() * (groupRows - 1)) {
                        if (codedPos % getWidth() == 0) {
                            curRuns = new int[getWidth() + 1];
                            curRunCount = 0;
                        }

                        int[] pos = {curRunPos};
                        int[] count = {curRunCount};
                        codedPos += encodeModeRuns(scanline, offset, end, getWidth(), bitWriter, prevRuns, pos, curRuns, count, true);
                        curRunPos = pos[0];
                        curRunCount = count[0];
                        if (codedPos % getWidth() == 0)
                            prevRuns = curRuns;
                    } else {
                        int[] pos = {curRunPos};
                        int[] count = {curRunCount};
                        codedPos += encodeModeRuns(scanline, offset, end, getWidth(), bitWriter, prevRuns, pos, null, count, true);
                        curRunPos = pos[0];
                        curRunCount = count[0];
                    }
                }
                break;

            case 4:
                int groupSize = getRowsPerStrip();
                for (int offset = 0, end; offset < scanline.length; offset = end) {
                    if (codedPos % getWidth() == 0)
                        curRunPos = 0;

                    end = MathHelper.min(scanline.length, offset + getWidth() - codedPos % getWidth());
                    // Each group starts against a reference of one run spanning the whole row,
                    // that is, a row with no change.
                    if (codedPos % (getWidth() * groupSize) == 0) {
                        prevRuns = new int[1];
                        prevRuns[0] = getWidth();
                    }

                    // The last image row and the last row of each group are not recorded and are
                    // byte-aligned. Recorded rows use align2D false. With groupSize 1, every row
                    // takes the else branch.
                    if (codedPos < (getHeight() - 1) * getWidth()
                            && codedPos % (getWidth() * groupSize) < getWidth() * (groupSize - 1)) {
                        if (codedPos % getWidth() == 0) {
                            curRuns = new int[getWidth() + 1];
                            curRunCount = 0;
                        }

                        int[] pos = {curRunPos};
                        int[] count = {curRunCount};
                        codedPos += encodeModeRuns(scanline, offset, end, getWidth(), bitWriter, prevRuns, pos, curRuns, count, false);
                        curRunPos = pos[0];
                        curRunCount = count[0];
                        if (codedPos % getWidth() == 0)
                            prevRuns = curRuns;
                    } else {
                        int[] pos = {curRunPos};
                        int[] count = {curRunCount};
                        codedPos += encodeModeRuns(scanline, offset, end, getWidth(), bitWriter, prevRuns, pos, null, count, true);
                        curRunPos = pos[0];
                        curRunCount = count[0];
                    }
                }
                break;

            default:
                throw new ArgumentOutOfRangeException(StringHelper.format("Compression {0} is not supported", new Object[]{
                        EnumFormatter.formatName(TiffCompressions.class, getOptions().getCompression())
                }));
        }
    }

    /**
     * Single-element arrays carry values back to the caller. runs is the reference run list, accum
     * the sum of runs up to runIndex, and carry the length of the run ending at target. Pass codes
     * are emitted while the next reference change lies before target, then a vertical code if
     * accum is within 3 of target. Otherwise runIndex steps back one and true is returned, so the
     * caller writes a horizontal pair.
     */
    private static boolean encodeRunPair(int start, int[] carry, int[] accum, int[] runs, int[] runIndex, BitWriter writer) {
        boolean extended = false;
        int target = start + carry[0];

        boolean again = true;
        while (again) {
            again = false;

            if (runIndex[0] < runs.length)
                accum[0] += runs[runIndex[0]++];

            // Step back two runs at a time so the index keeps its color parity while accum stays
            // past start.
            while (accum[0] > start && runIndex[0] > 2
                    && accum[0] - runs[runIndex[0] - 1] - runs[runIndex[0] - 2] > start) {
                accum[0] -= runs[runIndex[0] - 1] + runs[runIndex[0] - 2];
                runIndex[0] -= 2;
            }

            // Step forward in pairs, again keeping parity, until accum passes start; the length -
            // 1 bound keeps both reads in range.
            while (start > 0 && accum[0] <= start && runIndex[0] < runs.length - 1) {
                accum[0] += runs[runIndex[0]++];
                accum[0] += runs[runIndex[0]++];
            }

            int next = accum[0];
            if (runIndex[0] < runs.length)
                next += runs[runIndex[0]];

            if (next < target) {
                writer.writeBits(CodeState.make4());

                // After a pass the target stays put: start 5, carry 10 and next 9 leave carry 6
                // and start 9, still ending at 15.
                carry[0] -= next - start;
                start = next;
                accum[0] = next;
                runIndex[0]++;
                again = true;
            }
        }

        int diff = accum[0] - target;
        // Accum 10 against target 12 gives verticalMode(-2).
        if (diff >= -3 && diff <= 3)
            writer.writeBits(CodeState.fromIndex(diff));
        else {
            // Undo the last added run so accum ends at the previous change for the next call.
            accum[0] -= runs[--runIndex[0]];
            extended = true;
        }

        return extended;
    }

    /**
     * Horizontal mode carries two run lengths; the first takes its color from nextIndex() and the
     * second from getIndex().
     */
    private static void writeModeRuns(BitWriter writer, BitPredictor predictor, int start, int run) {
        writer.writeBits(CodeState.make3());
        writeCodeWord(writer, predictor.nextIndex(), start);
        writeCodeWord(writer, predictor.getIndex(), run);
    }

    /**
     * Encodes the runs of the scanline in 1D mode.
     */
    private int encodeAllRuns(int[] scanline, int start, int end, int columns, BitWriter writer, int[] runs, int runIndex) {
        int th = modeCoder.getBias();
        int run = this.runLength;

        for (int idx = start; idx < end; idx++) {
            int pixel = scanline[idx];
            // Weights 30, 59 and 11 on bits 16-23, 8-15 and 0-7 sum to 100, so the weighted sum
            // spans 0..25500. A distance from the predictor bias above 12750 starts a new run.
            // Alpha bits are ignored.
            int diff = ((pixel >> 16) & 0xff) * 30 + ((pixel >> 8) & 0xff) * 59 + (pixel & 0xff) * 11 - th;
            if (diff < 0)
                diff = -diff;

            if (diff > 12750) {
                if (runs != null)
                    runs[runIndex++] = run;

                writeCodeWord(writer, modeCoder.getIndex(), run);
                modeCoder.nextRun();
                th = modeCoder.getBias();
                run = 0;
            }

            run++;
            rowPixels++;
            // Rows end by rowPixels, not by block boundaries; runLength keeps the open run between
            // calls. At a row end the last run is written, the writer is byte-aligned and the
            // predictor is reset.
            if (rowPixels == columns) {
                if (runs != null)
                    runs[runIndex++] = run;

                writeCodeWord(writer, modeCoder.getIndex(), run);
                writer.finishByte();
                writer.finish();
                modeCoder.reset();
                th = modeCoder.getBias();
                run = 0;
                rowPixels = 0;
            }
        }

        this.runLength = run;
        if (runs != null)
            curRunPos = runIndex;
        // Always reports the whole range as coded.
        return end - start;
    }

    /**
     * Encodes the runs of the scanline in 2D mode.
     *
     * @param scanline The pixels to encode.
     * @param start    The index of the first coded element.
     * @param end      One position past the last element to encode.
     * @param columns The number of pixels in the current row.
     * @param writer   Encoded data output.
     * @param prevRuns The runs for the reference line.
     * @param pos      Current position within the prevRuns array.
     * @param curRuns  The runs array for the current line.
     * @param curCount Current length of the curRuns array.
     * @param align2D  Whether to align to the byte boundary in 2D mode.
     * @return The number of processed pixels.
     */
    private int encodeModeRuns(int[] scanline, int start, int end, int columns, BitWriter writer, int[] prevRuns, int[] pos,
                               int[] curRuns, int[] curCount, boolean align2D) {
        int th = modeCoder.getBias();
        int run = runLength;
        int carryStart = pendingStart;
        boolean pending = pendingPair;
        for (int idx = start; idx < end; idx++) {
            int pixel = scanline[idx];
            if (MathHelper.abs(((pixel >> 16) & 0xff) * 30 + ((pixel >> 8) & 0xff) * 59 + (pixel & 0xff) * 11 - th) > 12750) {
                if (curRuns != null)
                    curRuns[curCount[0]++] = run;

                // pending means the previous change fell back to horizontal mode, so this run
                // completes the pair with carryStart as its first length.
                if (pending) {
                    writeModeRuns(writer, modeCoder, carryStart, run);
                    pending = false;
                } else {
                    int[] carry = {run};
                    int[] accum = {pendingRun};
                    // rowPixels does not yet count this pixel, so rowPixels - run is where the run
                    // began: rowPixels 20 and run 7 give 13.
                    pending = encodeRunPair(rowPixels - carry[0], carry, accum, prevRuns, pos, writer);
                    int next = carry[0];
                    pendingRun = accum[0];
                    if (pending)
                        carryStart = next;
                }

                modeCoder.nextRun();
                th = modeCoder.getBias();
                run = 0;
            }

            run++;
            rowPixels++;
            if (rowPixels == columns) {
                if (curRuns != null)
                    curRuns[curCount[0]++] = run;

                if (pending) {
                    writeModeRuns(writer, modeCoder, carryStart, run);
                    pending = false;
                } else {
                    int[] carry = {run};
                    int[] accum = {pendingRun};
                    pending = encodeRunPair(rowPixels - carry[0], carry, accum, prevRuns, pos, writer);
                    int next = carry[0];
                    pendingRun = accum[0];
                    // At the row end a fallback cannot wait for another run, so the pair is
                    // written at once with a zero second run.
                    if (pending) {
                        modeCoder.nextRun();
                        writeModeRuns(writer, modeCoder, next, 0);
                        pending = false;
                    }
                }

                modeCoder.reset();
                if (align2D)
                    writer.finishByte();

                writer.finish();
                th = modeCoder.getBias();
                run = 0;
                rowPixels = 0;
                // The reference sum restarts at zero for the next row.
                pendingRun = 0;
            }
        }

        runLength = run;
        pendingStart = carryStart;
        pendingPair = pending;
        return end - start;
    }

    /**
     * Writes a row header for T.4 2-dimensional mode.
     *
     * @param writer    A bit writter to use.
     * @param options2  CCITT compression options.
     * @param groupSize The size of the group.
     * @param rowIndex  The index of the first row in the group.
     */
    private void writeRowHeader(BitWriter writer, long options2, int groupSize, int rowIndex) {
        // Primary is the bit length and secondary the code. Without option bit 1 the header is the
        // 12-bit EOL, code 1. With it, a tag bit follows: 13 bits, code 3 for a group's first row
        // and 2 otherwise.
        CodeState state = new CodeState();
        state.setPrimary(12);
        state.setSecondary(1);
        if ((options2 & 1L) == 1L) {
            state.setSecondary(state.getSecondary() * 2);
            if (rowIndex % groupSize == 0) {
                state.setSecondary(state.getSecondary() + 1);
            }

            state.setPrimary(state.getPrimary() + 1);
        }

        writer.writeBits(state);
    }

    /**
     * Writes the code word.
     *
     * @param writer A bit writer to use.
     * @param color  The color index selecting the terminating code table.
     * @param run    The run length.
     */
    private static void writeCodeWord(BitWriter writer, int color, int run) {
        // Color 0 selects the white table; any other value selects the black table.
        int[] table;
        if (color == 0)
            table = CcittCodeTables.getWhiteRunCodes();
        else
            table = CcittCodeTables.getBlackRunCodes();

        // The largest pieces go first and each subtracts its own length, so the final lookup uses
        // only the remainder. Makeup entry 12 repeats while the run still covers it.
        CodeState makeup = CodeState.fromTable(CcittCodeTables.getExtendedMakeUpCodes(), 12);
        while (run >= makeup.getTertiary()) {
            run -= makeup.getTertiary();
            writer.writeBits(makeup);
        }

        if (run >= CodeState.fromTable(CcittCodeTables.getExtendedMakeUpCodes(), 0).getTertiary()) {
            // Index (run >> 6) - 28 is 0 for runs 1792..1855.
            CodeState extra = CodeState.fromTable(CcittCodeTables.getExtendedMakeUpCodes(), (run >> 6) - 28);
            writer.writeBits(extra);
            run -= extra.getTertiary();
        }

        if (run >= CodeState.fromTable(table, 64).getTertiary()) {
            // Index (run >> 6) + 63 is 64 for runs 64..127 and 65 for 128..191.
            CodeState big = CodeState.fromTable(table, (run >> 6) + 63);
            writer.writeBits(big);
            run -= big.getTertiary();
        }

        writer.writeBits(CodeState.fromTable(table, run));
    }

    /**
     * Encodes bytes into bytes and writes them into the specified output.
     *
     * @param bytes       A block of bytes to encode.
     * @param rect        The size of the data block.
     * @param output      An output where the encoded data should be written.
     * @param sourceModel The settings of the source data.
     */
    @Override
    public void encodeBytes(byte[] bytes, IntRect rect, ByteSink output, RawDataSettings sourceModel) {
        throw new NotImplementedException();
    }
}
