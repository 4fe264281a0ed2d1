/*
 * Converts incoming pixels to two-level runs and writes them as CCITT fax codes. The compression
 * value picks the scheme: 2 gives one-dimensional runs with byte-padded rows, 3 gives EOL-framed
 * rows that may mix one- and two-dimensional rows, and 4 gives two-dimensional rows against a
 * reference that restarts at each strip. A call may deliver a piece that does not line up with
 * rows, so columnCount splits each piece at row ends. runLength, rowPixelCount, pairRun,
 * pairPending and the reference arrays carry an unfinished row into the next call.
 * encodeSimpleSegment codes runs alone, while encodeSegment compares each run with referenceRow
 * through adjustRuns.
 */
package com.aspose.python.barcode.internal.encoding3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

public class CcittFaxEncoder extends com.aspose.python.barcode.internal.tiff2.PixelDecoder
{
    /**
     * Field initializers run after super(...) returns, so getWidth() and getOptions() here read
     * what the superclass constructor set up. The second argument is whether the photometric value
     * is 0.
     */
    private final com.aspose.python.barcode.internal.ccitt.RunBuffer rowCoder =
        new com.aspose.python.barcode.internal.ccitt.RunBuffer(getWidth(), getOptions().getPhotometric() == 0);
	/**
	 * Run lengths of the previously coded row, which adjustRuns reads starting at runIndex. Under
	 * compression 4 it is reset to the single entry {width} at each strip start.
	 */
	private int[] referenceRow;
	/**
	 * Run lengths recorded while the current row is coded two-dimensionally. It replaces
	 * referenceRow once that row is complete.
	 */
	private int[] codingRow;
	private int codingPos;
	private int runIndex;
	/**
	 * Pixels consumed over all calls, so columnCount / width is the current row and columnCount %
	 * width is the column where the next piece starts.
	 */
	private int columnCount;
	/**
	 * Position inside the current row, shared by both segment coders. Reaching the width closes
	 * the row and sets it back to 0.
	 */
	private int rowPixelCount;
	private int runLength;
	/**
	 * Running reference position handed to adjustRuns between the runs of one row. It is set back
	 * to 0 at every row end.
	 */
	private int pendingRun;
	/**
	 * First run width of a pair chosen by adjustRuns. It is kept together with pairPending when a
	 * piece ends before the second run is known.
	 */
	private int pairRun;
	private boolean pairPending;
	private com.aspose.python.barcode.internal.ccitt.BitWriter bitSink;

    public CcittFaxEncoder(com.aspose.python.barcode.internal.tiff3.TiffOptions options, int width, int height)
        
    {
        super(options, width, height);
    }

    @Override
    public void decodeScanline(int[] pixels, PixelContext context, com.aspose.python.barcode.internal.codecs.FrameWriter writer)
    {
        // Created from the first call's writer and reused afterwards, so the bit position carries
        // over from one call to the next.
        if (bitSink == null)
        {
            bitSink = new com.aspose.python.barcode.internal.ccitt.BitWriter(writer, getWidth());
        }

        switch (getCompression())
        {
            // Every row is coded one-dimensionally, with no reference arrays and no EOL codes.
            // encodeSimpleSegment pads each row out to a byte boundary.
            case 2:
                encodeSimpleSegment(pixels, 0, pixels.length, getWidth(), bitSink, null, 0);
                break;

            case 3:
                long t4Options = getOptions().getT4Options();
                // Bit value 4 asks for fill bits before each EOL. Bit value 1 turns on mixed
                // coding with rowStep rows per group. Bit value 2 is rejected only when bit value
                // 1 is clear.
                boolean enableEol =  (t4Options & 4) == 4;
                int rowStep = 1;
                if ((t4Options & 1) == 1)
                    rowStep = getRowsPerStrip();
                else if ((t4Options & 2) == 2)
                    throw new NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");

                for (int i = 0, j; i < pixels.length; i = j)
                {
                    // Ends the piece at the next row boundary. For example, width 100, columnCount
                    // 250 and i 0 give j = min(length, 50).
                    j = MathHelper.min(pixels.length, i + getWidth() - columnCount % getWidth());

                    if (columnCount % getWidth() == 0)
                    {
                        if (enableEol)
                        {
                            // Fill bits written before the EOL code.
                            int count = bitSink.getBitOffset() % 8 - 4;
                            // Examples: bit offset 6 gives 6-4 = 2 bits, offset 2 gives -2+8 = 6,
                            // and offset 4 gives none, written as one gap-0 Codeword.
                            if (count < 0)
                                count += 8;
                            com.aspose.python.barcode.internal.ccitt.Codeword limblessDummy = new com.aspose.python.barcode.internal.ccitt.Codeword();
                            limblessDummy.setGap(0);
                            limblessDummy.setWidth(count);
                            bitSink.writeBits(limblessDummy);
                        }

                        // Each row opens with an EOL header and restarts the reference scan at
                        // runIndex 0.
                        writeEolHeader(bitSink, t4Options, rowStep, columnCount / getWidth());
                        runIndex = 0;
                    }

                    // The first row of each group of rowStep rows is coded one-dimensionally. With
                    // rowStep 1 every row lands here, because columnCount % width is always below
                    // width. With rowStep 4, rows 0, 4, 8 and so on take this branch.
                    if (columnCount % (getWidth() * rowStep) < getWidth())
                    {
                        if (columnCount % getWidth() == 0)
                            referenceRow = new int[getWidth() + 1];
                        columnCount += encodeSimpleSegment(pixels, i, j, getWidth(), bitSink, referenceRow, runIndex);
                    }
                    else if (columnCount % (getWidth() * rowStep) < getWidth() * (rowStep - 1))
                    {
                        // Middle rows of a group are coded against referenceRow and recorded into
                        // a fresh codingRow, with each row padded to a byte.
                        if (columnCount % getWidth() == 0)
                        {
                            codingRow = new int[getWidth() + 1];
                            codingPos = 0;
                        }

                        // One-element arrays let encodeSegment advance both indices. The values
                        // are copied back so that a later piece of the same row continues from
                        // them.
                        int[] refRunIdx = {runIndex};
                        int[] codingIdx = {codingPos};
                        columnCount += encodeSegment(pixels, i, j, getWidth(), bitSink, referenceRow,
                            refRunIdx, codingRow, codingIdx, true, false);
                        runIndex = refRunIdx[0];
                        codingPos = codingIdx[0];
                        // Once the row is complete, the freshly coded row is the reference for
                        // the following row.
                        if (columnCount % getWidth() == 0)
                            referenceRow = codingRow;
                    }
                    else
                    {
                        // The last row of a group is not recorded, since the next group begins
                        // with a one-dimensional row that builds a new referenceRow.
                        int[] refRunIdx = {runIndex};
                        int[] codingIdx = {codingPos};
                        columnCount += encodeSegment(pixels, i, j, getWidth(), bitSink, referenceRow,
                            refRunIdx, null, codingIdx, true, true);
                        runIndex = refRunIdx[0];
                        codingPos = codingIdx[0];
                    }
                }

                break;
            case 4:
                // Rows are grouped by strip, and no EOL headers are written in this mode.
                int rowStep2 = getRowsPerStrip();
                for (int k = 0, val; k < pixels.length; k = val)
                {
                    if (columnCount % getWidth() == 0)
                        runIndex = 0;

                    val = MathHelper.min(pixels.length, k + getWidth() - columnCount % getWidth());

                    if (columnCount % (getWidth() * rowStep2) == 0)
                    {
                        // At each strip start the reference is a single run as wide as the row, so
                        // the strip's first row is compared against one unbroken run.
                        referenceRow = new int[1];
                        referenceRow[0] = getWidth();
                    }

                    // Rows before the last row of a strip, excluding the image's last row, are
                    // coded without byte padding and recorded as the next reference.
                    if (columnCount < (getHeight() - 1) * getWidth() && columnCount % (getWidth() * rowStep2) <
                        getWidth() * (rowStep2 - 1))
                    {
                        if (columnCount % getWidth() == 0)
                        {
                            codingRow = new int[getWidth() + 1];
                            codingPos = 0;
                        }

                        int[] refRunIdx = {runIndex};
                        int[] codingIdx = {codingPos};
                        columnCount += encodeSegment(pixels, k, val, getWidth(), bitSink, referenceRow,
                            refRunIdx, codingRow, codingIdx, false, false);
                        runIndex = refRunIdx[0];
                        codingPos = codingIdx[0];
                        if (columnCount % getWidth() == 0)
                            referenceRow = codingRow;
                    }
                    else
                    {
                        // The last row of a strip or of the image is not recorded and ends padded
                        // to a byte boundary.
                        int[] refRunIdx = {runIndex};
                        int[] codingIdx = {codingPos};
                        columnCount += encodeSegment(pixels, k, val, getWidth(), bitSink, referenceRow,
                            refRunIdx, null, codingIdx, true, true);
                        runIndex = refRunIdx[0];
                        codingPos = codingIdx[0];
                    }
                }

                break;
            default:
                // Any other compression value fails with ArgumentOutOfRangeException.
                throw new com.aspose.python.barcode.internal.exceptions.
                    ArgumentOutOfRangeException(StringHelper.format("Compression {0} is not supported", new Object[] {com.aspose.python.barcode.internal.util3.NumberUtil.toString(getCompression())}));
        }
    }

    /**
     * Chooses how one run is coded against the reference row. runStart is where the run begins and
     * runLen[0] is its width. runVal[0] is the running reference position and refIdx[0] the next
     * reference run; these arrays serve as in-out values. The method may write ofStop codewords
     * and then an ofIndex codeword. It returns true when neither fits, leaving both run widths for
     * writeRuns.
     */
    private static boolean adjustRuns(int runStart, int[] runLen, int[] runVal, int[] refRow, int[] refIdx,
                                      com.aspose.python.barcode.internal.ccitt.BitWriter bitSink)
    {
        boolean modeUsed = false;
        int endPos = runStart + runLen[0];
        int runsLeft = 1;

        while (runsLeft != 0)
        {
            runsLeft = 0;
            if (refIdx[0] < refRow.length)
            {
                // Adds one reference run, stepping to the next change position in the reference
                // row.
                runVal[0] = runVal[0] + refRow[refIdx[0]++];
            }

            // Backs up two reference runs at a time, which keeps the same color, while the earlier
            // position still lies beyond runStart.
            while (runVal[0] > runStart && refIdx[0] > 2 && runVal[0] - refRow[refIdx[0] - 1] -
                   refRow[refIdx[0] - 2] > runStart)
            {
                runVal[0] = runVal[0] - (refRow[refIdx[0] - 1] + refRow[refIdx[0] - 2]);
                refIdx[0] = refIdx[0] - 2;
            }

            // Moves forward two runs at a time until the reference position passes runStart. This
            // is skipped for a row's first run, where runStart is 0.
            while (runStart > 0 && runVal[0] <= runStart && refIdx[0] < refRow.length -
                   1)
            {
                runVal[0] = runVal[0] + refRow[refIdx[0]++];
                runVal[0] = runVal[0] + refRow[refIdx[0]++];
            }

            int candidate = runVal[0];
            if (refIdx[0] < refRow.length)
            {
                candidate = candidate + refRow[refIdx[0]];
            }
            // Example: runStart 0, endPos 20, runVal 5 and next reference run 8 give candidate 13
            // < 20. ofStop is written, runLen shrinks by 13, and scanning restarts from 13.
            if (candidate < endPos)
            {
                bitSink.writeBits(com.aspose.python.barcode.internal.ccitt.Codeword.ofStop());
                runLen[0] = runLen[0] - (candidate - runStart);
                runStart = candidate;
                runVal[0] = candidate;
                refIdx[0]++;
                runsLeft = 1;
            }
        }

        // A gap of -3 to 3 between the reference position and the run end is written as one
        // ofIndex codeword. For example, runVal 22 and endPos 20 give index 2.
        int diff = runVal[0] - endPos;
        if (diff >= -3 && diff <= 3)
        {
            bitSink.writeBits(com.aspose.python.barcode.internal.ccitt.Codeword.ofIndex(diff));
        }
        else
        {
            // The positions are too far apart, so the last reference step is undone and the caller
            // is told to write both run widths.
            runVal[0] = runVal[0] - refRow[--refIdx[0]];
            modeUsed =true;
        }

        return modeUsed;
    }

    /**
     * Writes the ofStart codeword, then two run codes. The first takes its color from
     * nextColorIndex and the second from getColorIndex.
     */
    private static void writeRuns(com.aspose.python.barcode.internal.ccitt.BitWriter bitSink, com.aspose.python.barcode.internal.ccitt.RunBuffer rowCoder,
                                  int previousRun, int currentRun)
    {
        bitSink.writeBits(com.aspose.python.barcode.internal.ccitt.Codeword.ofStart());
        writeRunCode(bitSink, rowCoder.nextColorIndex(), previousRun);
        writeRunCode(bitSink, rowCoder.getColorIndex(), currentRun);
    }

    /**
     * Writes a Codeword of gap 1 and width 12. With bit value 1 of t4Options the gap is doubled,
     * plus 1 when rowIndex is a multiple of rowStep, and the width grows to 13. For example, row 8
     * with rowStep 4 gives gap 3, while row 9 gives gap 2.
     */
    private void writeEolHeader(
                                com.aspose.python.barcode.internal.ccitt.BitWriter bitSink, long t4Options, int rowStep,
                                int rowIndex)
    {
        com.aspose.python.barcode.internal.ccitt.Codeword eol = new com.aspose.python.barcode.internal.ccitt.Codeword();
        eol.setGap(1);
        eol.setWidth(12);
        if ((t4Options & 1) == 1)
        {
            eol.setGap(eol.getGap() * 2);
            if (rowIndex % rowStep == 0)
            {
                eol.setGap(eol.getGap() + 1);
            }

            eol.setWidth(eol.getWidth() + 1);
        }

        bitSink.writeBits(eol);
    }

    /**
     * Writes one run of maxLength pixels. Color index 0 picks the white table and any other value
     * the black one. A long run is split into repeated and single extended make-up codes, then at
     * most one make-up code from the color table, then a terminating code.
     */
    private static void writeRunCode(com.aspose.python.barcode.internal.ccitt.BitWriter bitSink, int isWhite, int maxLength)
    {
        int[] runCodeTable;
        if (isWhite == 0)
        {
            runCodeTable = com.aspose.python.barcode.internal.faxtables.CcittCodeTables.getWhiteRunCodes();
        }
        else
        {
            runCodeTable = com.aspose.python.barcode.internal.faxtables.CcittCodeTables.getBlackRunCodes();
        }

        com.aspose.python.barcode.internal.ccitt.Codeword dummy = com.aspose.python.barcode.internal.ccitt.Codeword.fromArray(com.aspose.python.barcode.internal.faxtables.CcittCodeTables.getExtendedMakeUpCodes(), 0xc);

        // The extended code at index 0xc is repeated for as long as the run is at least its
        // length.
        while (maxLength >= dummy.getMode())
        {
            maxLength -= dummy.getMode();
            bitSink.writeBits(dummy);
        }

        if (maxLength >= com.aspose.python.barcode.internal.ccitt.Codeword.fromArray(com.aspose.python.barcode.internal.faxtables
        .CcittCodeTables.getExtendedMakeUpCodes(), 0x0).getMode())
        {
            // The index is the run's whole 64-pixel units minus 28. For example, 1800 gives
            // 1800>>6 = 28, so index 0.
            int i = (maxLength >> 6) - 28;
            dummy =
                com.aspose.python.barcode.internal.ccitt.Codeword.fromArray(com.aspose.python.barcode.internal.faxtables.CcittCodeTables.getExtendedMakeUpCodes(), i);
            bitSink.writeBits(dummy);
            maxLength -= dummy.getMode();
        }

        if (maxLength >= com.aspose.python.barcode.internal.ccitt.Codeword.fromArray(runCodeTable, 64).getMode())
        {
            // The make-up index is the 64-pixel units plus 63, so a run of 130 gives 2 + 63 = 65.
            dummy = com.aspose.python.barcode.internal.ccitt.Codeword.fromArray(runCodeTable, (maxLength >> 6) + 63);
            bitSink.writeBits(dummy);
            maxLength -= dummy.getMode();
        }


        // Whatever remains indexes the terminating code directly.
        bitSink.writeBits(com.aspose.python.barcode.internal.ccitt.Codeword.fromArray(runCodeTable, maxLength));
    }

    /**
     * Codes pixels startPos to endPos-1 one-dimensionally, continuing the run left open by an
     * earlier call. When referenceRow is given, each finished run width is stored from
     * transitionCount onward and the final index is saved in runIndex. Returns the number of
     * pixels consumed.
     */
    private int encodeSimpleSegment(int[] pixels, int startPos, int endPos, int rowWidth,
                                       com.aspose.python.barcode.internal.ccitt.BitWriter bitSink, int[] referenceRow, int transitionCount)
    {
        int previousColor = rowCoder.getLevel();
        int runWidth = runLength;

        for (int k = startPos; k < endPos; k++)
        {
            int pixel = pixels[k];
            int colorChannel = pixel >> 16 & 255;
            int alphaChannel = pixel >> 8 & 255;
            int blueChannel = pixel & 255;

            // The weights sum to 100, so gray spans 0 to 25500. A change of more than 12750, half
            // that span, ends the current run.
            int grayLevel =
                colorChannel * 30 + alphaChannel * 59 + blueChannel * 11;

            if (MathHelper.abs(grayLevel - previousColor) > 12750)
            {
                if (referenceRow != null)
                {
                    // Stored widths later serve adjustRuns as the reference for the following row.
                    referenceRow[transitionCount++] = runWidth;
                }

                writeRunCode(bitSink, rowCoder.getColorIndex(), runWidth);
                rowCoder.advance();
                // previousColor is re-read after advance so that the next comparison uses the new
                // run's level.
                previousColor = rowCoder.getLevel();
                runWidth = 0;
            }

            runWidth++;
            rowPixelCount++;

            // At the row end the open run is always written, even a single pixel, then the row is
            // padded to a byte, flushed, and rowCoder is reset.
            if (rowPixelCount == rowWidth)
            {
                if (referenceRow != null)
                {
                    referenceRow[transitionCount++] = runWidth;
                }

                writeRunCode(bitSink, rowCoder.getColorIndex(), runWidth);
                bitSink.flushByte();
                bitSink.flush();

                rowCoder.reset();
                previousColor = rowCoder.getLevel();
                runWidth = 0;
                rowPixelCount = 0;
            }
        }

        // Saves the open run for the next call. runIndex is updated only when a reference row was
        // passed.
        runLength = runWidth;
        if (referenceRow != null)
            runIndex = transitionCount;
        return endPos - startPos;
    }


    /**
     * Codes a piece of a row against referenceRow one run at a time via adjustRuns. Pairs are
     * written by writeRuns once their second run ends. A non-null codingRow collects run widths
     * for the next reference, and refRunIdx and codingIdx are in-out indices. useByteAlignment
     * pads each finished row to a byte. Returns the number of pixels consumed.
     */
    private int encodeSegment(int[] pixels, int startPos, int endPos, int rowWidth,
                                 com.aspose.python.barcode.internal.ccitt.BitWriter bitSink, int[] referenceRow, int[] refRunIdx,
                                 int[] codingRow, int[] codingIdx, boolean useByteAlignment, boolean pendingFlag)
    {
        int previousColor = rowCoder.getLevel();
        int runWidth = runLength;
        // This local holds the first run of an unfinished pair, restored from pairRun. It differs
        // from the field of the same name, which is the reference position given to adjustRuns.
        int pendingRun = pairRun;
        boolean pending = pairPending;

        for (int k = startPos; k < endPos; k++)
        {
            int pixel = pixels[k];
            int colorChannel = (pixel >> 16) & 0xFF;
            int alphaChannel = (pixel >> 8) & 0xFF;
            int blueChannel = pixel & 0xFF;


            int grayLevel =
                colorChannel * 30 + alphaChannel * 59 + blueChannel * 11;

            if (MathHelper.abs(grayLevel - previousColor) > 12750)
            {
                if (codingRow != null)
                {
                    codingRow[codingIdx[0]++] = runWidth;
                }

                // The run that just ended is the second of a pending pair, so both widths are
                // written together.
                if (pending)
                {
                    writeRuns(bitSink, rowCoder, pendingRun, runWidth);
                    pending = false;
                }
                else
                {
                    int[] runLenRef = {runWidth};
                    int[] pendingRef = {this.pendingRun};
                    // rowPixelCount - runWidth is the column where the finished run began.
                    pending = adjustRuns(rowPixelCount - runLenRef[0], runLenRef, pendingRef, referenceRow,
                        refRunIdx, bitSink);
                    int adjustedRun = runLenRef[0];
                    this.pendingRun = pendingRef[0];
                    if (pending)
                    {
                        // adjustRuns chose a pair, so this run's possibly shortened width is kept
                        // until the next run ends.
                        pendingRun = adjustedRun;
                    }
                }

                rowCoder.advance();
                previousColor = rowCoder.getLevel();
                runWidth = 0;
            }

            runWidth++;
            rowPixelCount++;

            if (rowPixelCount == rowWidth)
            {
                if (codingRow != null)
                {
                    codingRow[codingIdx[0]++] = runWidth;
                }

                if (pending)
                {
                    writeRuns(bitSink, rowCoder, pendingRun, runWidth);
                    pending = false;
                }
                else
                {
                    int[] runLenRef = {runWidth};
                    int[] pendingRef = {this.pendingRun};
                    pending = adjustRuns(rowPixelCount - runLenRef[0], runLenRef, pendingRef, referenceRow,
                        refRunIdx, bitSink);
                    int adjustedRun = runLenRef[0];
                    this.pendingRun = pendingRef[0];
                    // A pair chosen for the row's last run has no partner, so rowCoder is advanced
                    // and a zero-width run completes it.
                    if (pending)
                    {
                        rowCoder.advance();
                        writeRuns(bitSink, rowCoder, adjustedRun, 0);
                        pending = false;
                    }
                }

                rowCoder.reset();
                previousColor = rowCoder.getLevel();
                if (useByteAlignment)
                {
                    bitSink.flushByte();
                }

                bitSink.flush();

                runWidth = 0;
                rowPixelCount = 0;
                // The reference position restarts with the next row.
                this.pendingRun = 0;
            }
        }

        // The open run and the pair state survive into the next call for the same row.
        runLength = runWidth;
        pairRun = pendingRun;
        pairPending = pending;
        return endPos - startPos;
    }
}
