/*
 * Turns pixel rows into CCITT bilevel bit codes and writes them through a BitOutputBuffer into the
 * strip sink. encode chooses a scheme from the compression value. Value 2 codes every row 1-D.
 * Value 3 writes a row header before each row and codes groups of rows, with the first row 1-D and
 * later rows 2-D against the previous row's run list. Value 4 codes rows 2-D against a reference
 * that is reset at each strip. Row progress (columnPos, pixelCount, runLength, runIndex, the run
 * lists and the colour state) is kept in fields, so a row can be split across several encode calls
 * and continue where it stopped.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec6;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.ccitt2.BitOutputBuffer;
import com.aspose.python.pdf.internal.imaging.internal.ccitt2.CcittCode;
import com.aspose.python.pdf.internal.imaging.internal.ccitt2.CcittRowState;
import com.aspose.python.pdf.internal.imaging.internal.faxtables.CcittTables;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.sinks.StripSink;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.ImageEncoderBase;

/**
 * Contains encoding logic for the imaging.tiff codec.
 */
public class CcittFaxEncoder extends ImageEncoderBase {
    /**
     * Tracks the colour of the current run and the first and second colour values. The second
     * argument is whether photometric equals 0. Field initializers run after the super
     * constructor, so the width and options read here are the ones passed to it.
     */
    private final CcittRowState runState = new CcittRowState(
            this.getImageWidth(),
            this.getOptions().getPhotometric() == 0);
    /**
     * A reference (previous) row buffer.
     */
    private int[] refRuns;
    /**
     * An encoding (current) row buffer.
     */
    private int[] codingRuns;
    /**
     * Next free slot in codingRuns; it is reset to 0 whenever a new codingRuns array is allocated
     * at a row start.
     */
    private int codingIndex;
    /**
     * Read position in the reference run list during 2-D coding; it is set back to 0 at each row
     * start.
     */
    private int refIndex;
    /**
     * Total pixels consumed over all encode calls. Dividing by the width gives the current row
     * index, and the remainder is zero exactly at a row start.
     */
    private int columnPos;
    /**
     * Pixels already coded in the current row; when it reaches the width, the row is closed.
     */
    private int pixelCount;
    /**
     * Length of the run being built in the current colour; it is cleared at each colour change and
     * each row end.
     */
    private int runLength;
    /**
     * Reference-line position reached by encodeRunLength, carried from one colour change to the
     * next within a row.
     */
    private int runIndex;
    /**
     * Created on the first encode call and bound to that call's sink; later calls keep writing
     * through it.
     */
    private BitOutputBuffer bitWriter;

    /**
     * Creates an instance of the class.
     *
     * @param options Tiff options.
     * @param width   A width of the image to encode.
     * @param height  A height of the image to encode.
     */

    public CcittFaxEncoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    /**
     * @param pixels A buffer to an image.
     * @param rect   A rectangle to acquire from <tt>pixels</tt>.
     * @param sink   A sink which accepts strips.
     */

    @Override
    public void encode(int[] pixels, Rectangle2 rect, StripSink sink) {
        if (bitWriter == null) {
            bitWriter = new BitOutputBuffer(sink, this.getImageWidth());
        }

        // Only compression values 2, 3 and 4 are coded; any other value throws.
        switch (this.getCompression()) {
            case 2:
                // CCITT modified Huffman (1-D)
                encodeRowPixels(pixels, 0, pixels.length, this.getImageWidth(),
                                this.bitWriter, null, 0);
                break;
            case 3:
                // CCITT T.4
                long t4Options = this.getOptions().getT4Options();
                // Bit 0x04 of the T4 options asks for zero fill bits before each row header.
                boolean alignToByte = (t4Options & 0x04L) == 0x04;
                // With bit 0x01 set, rows form groups of getRowsPerStrip rows, with the first row
                // 1-D and the rest 2-D. Otherwise groupSize stays 1, so the test below always
                // picks the 1-D branch.
                int groupSize = 1;
                if ((t4Options & 0x01L) == 0x01)
                    groupSize = this.getRowsPerStrip();
                else if ((t4Options & 0x02L) == 0x02) {
                    // Bit 0x02 is only checked when bit 0x01 is clear.
                    throw new NotSupportedException(
                            "The Uncompressed options are not supported by CCITT codec at the moment.");
                }

                // Walks the buffer one row width at a time; rowEnd clips the last slice when the
                // buffer ends partway through a row.
                for (int rowStart = 0; rowStart < pixels.length; rowStart += this.getImageWidth()) {
                    int rowEnd = MathUtils.min(pixels.length, rowStart + this.getImageWidth());

                    if (columnPos % this.getImageWidth() == 0) {
                        if (alignToByte) {
                            // Pad with zero bits before the row header.
                            int i = bitWriter.getBitPosition() % 8 - 4;
                            if (i < 0)
                                i += 8;
                            CcittCode fillCode = new CcittCode();
                            fillCode.setValue(0x00);
                            fillCode.setLength(i);
                            bitWriter.writeCode(fillCode);
                        }
                        // The row index lets writeRowHeader mark whether this row starts a group.
                        writeRowHeader(bitWriter, t4Options, groupSize, columnPos / this.getImageWidth());
                        refIndex = 0;
                    }
                    
                    // This is the first row of a group: it is coded 1-D, and its run lengths are
                    // stored into a fresh refRuns, sized width + 1, as the reference for the next
                    // row. With width 100 and groupSize 4, rows 0, 4, 8 take this branch, rows 1
                    // and 2 the next branch, and row 3 the last one.
                    if ((columnPos % (this.getImageWidth() * groupSize)) < this.getImageWidth()) {
                        if (columnPos % this.getImageWidth() == 0)
                            refRuns = new int[this.getImageWidth() + 1];

                        columnPos += encodeRowPixels(pixels, rowStart, rowEnd, this.getImageWidth(),
                                                     this.bitWriter, refRuns, refIndex);
                    } 
                    else if ((columnPos % (this.getImageWidth() * groupSize)) < (this.getImageWidth() * (groupSize - 1))) {
                        if (columnPos % this.getImageWidth() == 0) {
                            codingRuns = new int[this.getImageWidth() + 1];
                            codingIndex = 0;
                        }

                        // One-element arrays carry the indexes by reference; the updated values
                        // are copied back into the fields after the call.
                        int[] refIndexHolder = {refIndex};
                        int[] codingIndexHolder = {codingIndex};
                        columnPos += encodeRowPart(pixels, rowStart, rowEnd, this.getImageWidth(),
                                                   this.bitWriter, refRuns, refIndexHolder,
                                                   codingRuns, codingIndexHolder, true, false);
                        refIndex = refIndexHolder[0];
                        codingIndex = codingIndexHolder[0];
                        // refRuns now aliases codingRuns. A new codingRuns is allocated at the
                        // next row start, so this reference is not overwritten while it is in use.
                        refRuns = codingRuns;
                    } 
                    else {
                        // The last row of a group is coded 2-D without recording its runs, because
                        // the next row starts a new group with 1-D coding.
                        int[] refIndexHolder = {refIndex};
                        int[] codingIndexHolder = {codingIndex};
                        columnPos += encodeRowPart(pixels, rowStart, rowEnd, this.getImageWidth(),
                                                   this.bitWriter, refRuns, refIndexHolder,
                                                   null, codingIndexHolder, true, true);
                        refIndex = refIndexHolder[0];
                        codingIndex = codingIndexHolder[0];
                    }
                }
                break;
            case 4:
                // CCITT T.6
                int groupRows = this.getRowsPerStrip();
                for (int rowStart = 0; rowStart < pixels.length; rowStart += this.getImageWidth()) {
                    if (columnPos % this.getImageWidth() == 0) {
                        refIndex = 0;
                    }
                    int rowEnd = MathUtils.min(pixels.length, rowStart + this.getImageWidth());

                    // At each strip start, the reference becomes a single run as long as the whole
                    // row.
                    if (columnPos % (this.getImageWidth() * groupRows) == 0) {
                        refRuns = new int[1];
                        refRuns[0] = this.getImageWidth();
                    }

                    // Every row except the image's last row and a strip's last row is coded
                    // without byte alignment, and its runs are recorded as the next reference.
                    // Those two last rows are coded with write2DRLE true, so they are padded to a
                    // byte boundary and nothing is recorded.
                    if (columnPos < ((this.getImageHeight() - 1) * this.getImageWidth())
                            && columnPos % (this.getImageWidth() * groupRows) < (this.getImageWidth() * (groupRows - 1))) {
                        if (columnPos % this.getImageWidth() == 0) {
                            codingRuns = new int[this.getImageWidth() + 1];
                            codingIndex = 0;
                        }

                        int[] refIndexHolder = {refIndex};
                        int[] codingIndexHolder = {codingIndex};
                        columnPos += encodeRowPart(pixels, rowStart, rowEnd, this.getImageWidth(),
                                                   this.bitWriter, refRuns, refIndexHolder,
                                                   codingRuns, codingIndexHolder, false, false);
                        refIndex = refIndexHolder[0];
                        codingIndex = codingIndexHolder[0];
                        refRuns = codingRuns;
                    } 
                    else {
                        int[] refIndexHolder = {refIndex};
                        int[] codingIndexHolder = {codingIndex};
                        columnPos += encodeRowPart(pixels, rowStart, rowEnd, this.getImageWidth(),
                                                    this.bitWriter, refRuns, refIndexHolder,
                                                    null, codingIndexHolder, true, true);
                        refIndex = refIndexHolder[0];
                        codingIndex = codingIndexHolder[0];
                    }
                }
                break;
            default:
                throw new ArgumentOutOfRangeException(StringHelper.format("Compression {0} is not supported",
                        new Object[]{this.getCompression()}));
        }
    }

    /**
     * 2-D coding.
     */

    private static boolean encodeRunLength(int a0, int[] runLengthRef, int[] refPosRef, int[] refRuns,
                                       int[] refIndexRef, BitOutputBuffer writer) {
        // Codes one coding-line colour change in 2-D. a0 is where the ended run began, and a0 +
        // runLength is where it ends. The method walks refRuns, summing run lengths, to find the
        // next reference change past a0. Pass codes are emitted while the change after that still
        // lies before the run end. Then a vertical code is written when the gap is within ±3;
        // otherwise it returns true so the caller writes a horizontal pair.
        int runLength = runLengthRef[0];
        int refPos = refPosRef[0];
        int refIndex = refIndexRef[0];

        boolean horiz = false;
        // Coding-line position where the current run ends, for example a0 = 20 with runLength 10
        // gives 30.
        int b2 = a0 + runLength;
        boolean condition = true;
        while (condition) {
            condition = false;
            // b1
            if (refIndex < refRuns.length)
                refPos += refRuns[refIndex++];
            // b2
            while (refPos > a0 && refIndex > 2 &&
                   refPos - refRuns[refIndex - 1] - refRuns[refIndex - 2] > a0) {
                // Steps back two runs at a time while the change two runs earlier still lies past
                // a0. Moving in pairs keeps the colour of the reference change unchanged.
                refPos -= refRuns[refIndex - 1] + refRuns[refIndex - 2];
                refIndex -= 2;
            }

            // Steps forward in pairs until the reference position passes a0, again keeping colour
            // parity. The bound leaves room for both reads.
            while (a0 > 0 && refPos <= a0 && refIndex < refRuns.length - 1) {
                refPos += refRuns[refIndex++];
                refPos += refRuns[refIndex++];
            }

            // b2+1
            int b21 = refPos;
            // Adds the following reference run when one remains; at the end of the list b21 stays
            // equal to refPos.
            if (refIndex < refRuns.length)
                b21 += refRuns[refIndex];

            // Pass mode example: a0 = 0, runLength 20 and refRuns {5, 8, …}. refPos becomes 5 and
            // b21 becomes 13, which is below 20, so a pass code is written, runLength drops to 7,
            // a0 moves to 13, and the search repeats from there.
            if (b21 < b2) {
                writer.writeCode(CcittCode.createPass());
                runLength -= b21 - a0;
                a0 = b21;
                refPos = b21;
                refIndex++;
                condition = true;
            }
        }

        // Example: refPos 10 and run end 12 give delta -2, so a vertical code for -2 is written.
        int delta = refPos - b2;
        if (delta >= -3 && delta <= 3)
            // Vertical mode
            writer.writeCode(CcittCode.createVertical(delta));
        else {
            // Horizontal mode
            refPos -= refRuns[--refIndex];
            // Undoes the last reference run so the next search resumes from the previous change;
            // the caller then writes both runs in horizontal mode.
            horiz = true;
        }

        // Hands the updated run length, reference position and index back to the caller.
        runLengthRef[0] = runLength;
        refPosRef[0] = refPos;
        refIndexRef[0] = refIndex;

        return horiz;
    }

    /**
     * @param writer  A writer object.
     * @param state   Information about the current row of pixels.
     * @param pixels1 The amount of pixels in the first run length.
     * @param pixels2 The amount of pixels in the second run length.
     */
    private static void writeStripHeader(BitOutputBuffer writer, CcittRowState state, int pixels1, int pixels2) {
        // Writes the horizontal mode code followed by two run lengths in the first and second
        // colours of the state.
        CcittCode horizCode = new CcittCode();
        // This is the 3-bit horizontal-mode code 001, followed by the two run lengths.
        horizCode.setValue(0x01);
        horizCode.setLength(3);
        writer.writeCode(horizCode);

        writeRunLength(writer, state.getFirstValue(), pixels1);
        writeRunLength(writer, state.getSecondValue(), pixels2);
    }

    /**
     * Codes a row slice in 2-D. On each colour change or at the row end, it records the run if
     * codingList is given. It then either completes a pending horizontal pair or asks
     * encodeRunLength for pass or vertical codes. When horizontal mode is needed, the ended run is
     * held in prevRun and written together with the next run. The method returns the number of
     * pixels consumed.
     */
    private int encodeRowPart(int[] pixels,
                              int start,
                              int end,
                              int width,
                              BitOutputBuffer writer,
                              int[] refList,
                              int[] refIndexHolder,
                              int[] codingList,
                              int[] codingIndexHolder,
                              boolean write2DRLE,
                              boolean notCompleteRow) {
        int prevColor = this.runState.getColor();
        int prevRun = 0;
        boolean horiz = false;

        for (int j = start; j < end; j++) {
            int temp = pixels[j];
            // Weighted luminance of the pixel
            int color = (((temp) >> 16) & 0xFF) * 30 + (((temp) >> 8) & 0xFF) * 59 + ((temp) & 0xFF) * 11;
            if (MathUtils.abs(color - prevColor) > 12750)
            {
                if (codingList != null)
                    codingList[codingIndexHolder[0]++] = this.runLength;

                if (horiz) {
                    writeStripHeader(writer, this.runState, prevRun, this.runLength);
                    horiz = false;
                } else {
                    int[] runLengthRef = {this.runLength};
                    int[] refPosRef = {this.runIndex};
                    // pixelCount does not yet include pixel j, so pixelCount - runLength is the
                    // column where the ended run began. For example, 30 - 10 = 20.
                    horiz = encodeRunLength(pixelCount - runLengthRef[0], runLengthRef, refPosRef, refList,
                                            refIndexHolder, writer);
                    int updatedRun = runLengthRef[0];
                    this.runIndex = refPosRef[0];

                    if (horiz) {
                        // The ended run length is kept so that it is written as the first half of
                        // the horizontal pair when the next change arrives.
                        prevRun = updatedRun;
                    }
                }

                this.runState.toggleColor();
                prevColor = this.runState.getColor();
                this.runLength = 0;
            }

            this.runLength++;
            this.pixelCount++;
            // Row complete: the final run is coded the same way before the per-row counters are
            // reset.
            if (this.pixelCount == width) {
                if (codingList != null)
                    codingList[codingIndexHolder[0]++] = this.runLength;

                if (horiz) {
                    writeStripHeader(writer, this.runState, prevRun, this.runLength);
                    horiz = false;
                } else {
                    int[] runLengthRef = {this.runLength};
                    int[] refPosRef = {this.runIndex};
                    horiz = encodeRunLength(pixelCount - runLengthRef[0], runLengthRef, refPosRef, refList,
                                            refIndexHolder, writer);
                    int updatedRun = runLengthRef[0];
                    this.runIndex = refPosRef[0];

                    // The row ended while horizontal mode was needed, so the last run is written
                    // as a pair whose second run is 0, after toggling the colour.
                    if (horiz) {
                        this.runState.toggleColor();
                        writeStripHeader(writer, this.runState, updatedRun, 0);
                    }
                }
                runState.nextRow();
                prevColor = this.runState.getColor();

                // When write2DRLE is true, the row is padded to a byte boundary before finish.
                if (write2DRLE)
                    writer.alignToByte();

                writer.finish();

                // Per-row counters are cleared so the next row's reference search starts at column
                // 0.
                this.runLength = 0;
                this.pixelCount = 0;
                this.runIndex = 0;
            }
        }
        return end - start;
    }

    /**
     * 1-D coding.
     */


    private int encodeRowPixels(int[] pixels, int start, int end, int width, BitOutputBuffer writer, int[] codingBuf,
                                 int codingPos) {

        // Codes pixels 1-D: each colour change writes the ended run in the state's second colour
        // and then toggles the colour. If codingBuf is given, run lengths are also stored there to
        // form the reference for a following 2-D row. codingPos is a local copy, so the caller's
        // index is not advanced.
        int prevColor = this.runState.getColor();
        for (int j = start; j < end; j++) {
            int temp = pixels[j];
            int color = ((((temp) >> 16) & 0xFF) * 30) +
                    ((((temp) >> 8) & 0xFF) * 59) + (((temp) & 0xFF) * 11);

            if (MathUtils.abs(color - prevColor) > 12750) {
                if (codingBuf != null)
                    codingBuf[codingPos++] = runLength;

                writeRunLength(writer, this.runState.getSecondValue(), this.runLength);

                this.runState.toggleColor();

                prevColor = this.runState.getColor();
                this.runLength = 0;
            }
            runLength++;
            pixelCount++;

            if (pixelCount == width) {
                if (codingBuf != null)
                    codingBuf[codingPos++] = runLength;

                writeRunLength(writer, this.runState.getSecondValue(), runLength);

                // Every 1-D row is padded to a byte boundary before finish.
                writer.alignToByte();
                writer.finish();

                this.runState.nextRow();
                prevColor = this.runState.getColor();

                this.runLength = 0;
                this.pixelCount = 0;
            }
        }

        return end - start;
    }

    /**
     * @param writer   A low-level bit writer.
     * @param opt      Extra T4 header options.
     * @param height   A row group height.
     * @param rowIndex A row index.
     */
    private void writeRowHeader(BitOutputBuffer writer, long opt, int height, int rowIndex) {
        // This is a 12-bit code with value 1, the T.4 end-of-line pattern.
        CcittCode code = new CcittCode();
        code.setValue(0x01);
        code.setLength(12);

        // With the 2-D option, a tag bit is appended: 1 when the row starts a group, 0 otherwise.
        // For example, rowIndex 4 with height 4 gives value 3 and length 13.
        if ((opt & 0x01L) == 0x01) {
            code.setValue(code.getValue() * 2);
            if (rowIndex % height == 0)
                code.setValue(code.getValue() + 1);

            code.setLength(code.getLength() + 1);
        }

        writer.writeCode(code);
    }

    /**
     * @param writer A writer object.
     * @param color  A run color. 0 is white, 1 is black.
     * @param pixels An amount of pixels to set to <tt>color</tt>.
     */
    private static void writeRunLength(BitOutputBuffer writer, int color, int pixels) {
        // Colour 0 uses the white code table; any other value uses the black table.
        int[] table = null;
        if (color == 0)
            table = CcittTables.getWhiteCodes();
        else
            table = CcittTables.getBlackCodes();

        // Table entry 12 is written repeatedly while the remaining pixels are at least its pixel
        // count.
        CcittCode extraCode = CcittCode.fromTable(CcittTables.getExtendedMakeupCodes(), 12);

        while (pixels >= extraCode.getPixelCount()) {
            pixels -= extraCode.getPixelCount();
            writer.writeCode(extraCode);
        }

        if (pixels >= CcittCode.fromTable(CcittTables.getExtendedMakeupCodes(), 0).getPixelCount()) {
            // The index is pixels >> 6 minus 28. For example, 1900 pixels gives 29 - 28 = index 1.
            CcittCode extendedCode = CcittCode.fromTable(CcittTables.getExtendedMakeupCodes(), (pixels >> 6) - 28);
            writer.writeCode(extendedCode);
            pixels -= extendedCode.getPixelCount();
        }

        if (pixels >= CcittCode.fromTable(table, 64).getPixelCount()) {
            // Makeup index is pixels >> 6 plus 63. For example, 200 pixels gives 3 + 63 = 66; the
            // remainder then goes to the terminating code.
            CcittCode makeupCode = CcittCode.fromTable(table, (pixels >> 6) + 63);
            writer.writeCode(makeupCode);
            pixels -= makeupCode.getPixelCount();
        }
        // The terminating code is indexed by the remaining pixel count and is always written, even
        // when that count is 0.
        writer.writeCode(CcittCode.fromTable(table, pixels));
    }

}
