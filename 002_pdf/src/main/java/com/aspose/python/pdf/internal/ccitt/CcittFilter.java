/*
 * Decodes CCITT fax-coded TIFF strips into int pixel arrays, one requested region at a time.
 * decodeRegion hands the region to RegionProcessor, which feeds sub-regions to StripDecoder;
 * StripDecoder picks one row decoder from the compression value and T4 options, decodes each
 * sub-region into an array and passes it on through ScanlineWriter to the caller's PixelCallback.
 * The row decoders share a FaxDecoder bit reader and a RunTracker that collects runs whose color
 * switches on stepRun. One-dimensional rows go through RowModeDecoder.decodeLine, and
 * two-dimensional rows go through TwoDimensionalDecoder, which codes each row against the previous
 * row's run lengths. Errors go to DecoderBase.fail, which, depending on the decode options, either
 * throws or moves the tracker on to a later row.
 */
package com.aspose.python.pdf.internal.ccitt;

import com.aspose.python.pdf.internal.fax.FaxDecoder;
import com.aspose.python.pdf.internal.fax.Lookup;
import com.aspose.python.pdf.internal.fax.RunTracker;
import com.aspose.python.pdf.internal.fax.Token;
import com.aspose.python.pdf.internal.imaging5.DecodeOptions;
import com.aspose.python.pdf.internal.imaging5.EolResult;
import com.aspose.python.pdf.internal.imaging5.RegionProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.exceptions.ImageOptionsException;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;
import com.aspose.python.pdf.internal.faxcodes.CcittTables;
import com.aspose.python.pdf.internal.tiffenums.TiffCompressions;
import com.aspose.python.pdf.internal.pixels.PixelCallback;
import com.aspose.python.pdf.internal.pixels.RegionCallback;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff3.TiffStripFrame;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;

/**
 * Strip frame whose params set the error-recovery mode that every row decoder built for it
 * receives.
 */
public class CcittFilter extends TiffStripFrame
{
    /**
     * Limit on the pixels in one decoded sub-region, shared by all instances because it is static;
     * zero or a negative value turns the check off, and a positive value makes processRegion throw
     * OutOfMemoryException for larger areas.
     */
    private static int maxPixels;
    private final DecodeOptions params;

    public static int getMaxPixels() {
        return maxPixels;
    }

    public static void setMaxPixels(int value) {
        maxPixels = value;
    }

    public CcittFilter(TiffOptions options, int width, int height, DecodeOptions params) {
        super(options, width, height);
        this.params = params;
    }

    @Override
    public void decodeRegion(TiffStreamWriter writer, Rectangle2 region, PixelCallback callback)
    {
        // Each call builds a new StripDecoder, and with it a new reader and tracker, so no
        // decoding state carries from one call to the next.
        StripDecoder strip = new StripDecoder(this, writer, region.getBounds(), callback);
        RegionProcessor.process(region.getBounds(), strip);
    }

    private static class StripDecoder implements RegionCallback
    {
        private final PixelCallback sink;

        /**
         * Chosen once per StripDecoder and reused for every sub-region that RegionProcessor
         * delivers, so its reader and tracker state carry between those sub-regions.
         */
        private final CcittRowDecoder decoder;

        public StripDecoder(CcittFilter filter, TiffStreamWriter writer, Rectangle2 region, PixelCallback sink)
        {
            this.sink = sink;
            long[] stripOffsets = filter.getOptions().getStripOffsets();
            int rows = filter.getRowCount();
            FaxDecoder reader = new FaxDecoder(
                    writer.getStream(),
                    filter.getOptions(),
                    filter.getStripLength(),
                    stripOffsets.length, rows);
            // seekIndex on the region's top Y gives the start index that RunTracker begins from.
            int startIndex = reader.seekIndex(region.getY());
            // The last argument is true only for photometric value 0, which in TIFF means white is
            // zero.
            RunTracker output = new RunTracker(region.getBounds(), filter.getWidth(), startIndex, filter.getOptions().getPhotometric() == 0);
            DecodeOptions options = filter.params;

            // Value 2 maps to Group4Decoder, value 3 to Group3Decoder or MixedModeDecoder
            // depending on the T4 options, and value 4 to ReferenceRowDecoder; any other value
            // throws, naming the compression.
            switch (filter.getCompression())
            {
                case 2:
                    decoder = new Group4Decoder(filter.getWidth(), reader, output, options, region.getBounds());
                    break;
                case 3:
                    long t4Options = filter.getOptions().getT4Options();
                    // bit 2: uncompressed mode, bit 1: rows may be coded two-dimensionally
                    if ((t4Options & 2L) == 2L) {
                        throw new ImageOptionsException("Uncompressed mode is not supported for CcittFax3.");
                    }
                    // With this bit set, each row declares after its EOL whether it is run-coded
                    // or coded against the previous row, so the mixed decoder is needed.
                    if ((t4Options & 1L) == 1L) {
                        decoder = new MixedModeDecoder(filter.getWidth(), reader, output, options, region.getBounds());
                    } else {
                        decoder = new Group3Decoder(filter.getWidth(), reader, output, options, region.getBounds());
                    }

                    break;
                case 4:
                    // Rows here are coded only two-dimensionally, starting from an all-white
                    // reference row.
                    decoder = new ReferenceRowDecoder(filter.getWidth(), reader, output, options, region.getBounds());
                    break;
                default:
                    throw new ImageOptionsException(StringHelper.concat(new String[]{"The compression ", EnumBase.getName(TiffCompressions.class, filter.getCompression()), " is not supported"}));
            }
        }

        @Override
        public void processRegion(Rectangle2 region)
        {
            // Example: with maxPixels 1000000, a 1200 by 900 sub-region (1080000 pixels) is
            // rejected before anything is allocated or decoded.
            int pixelCount = region.getWidth() * region.getHeight();
            if (CcittFilter.getMaxPixels() > 0 && (pixelCount > CcittFilter.getMaxPixels())) {
                throw new OutOfMemoryException();
            }

            // decodeImage allocates a width-by-height array for this sub-region and fills it, and
            // ScanlineWriter may split it again into smaller pieces for the sink.
            int[] pixels = decoder.decodeImage(region.getBounds());
            ScanlineWriter writer = new ScanlineWriter(pixels, sink, region.getBounds());

            RegionProcessor.process(region.getBounds(), writer);
        }

        /**
         * One-dimensional row decoding with white and black run-code tables, shared by the Group3,
         * Group4 and mixed decoders.
         */
        private static abstract class RowModeDecoder extends CcittRowDecoder
        {
            private final int width;

            /**
             * Sum of the make-up codes read so far for the current run; as a field it survives
             * across decodeLine calls until a terminating code adds it in.
             */
            private int pendingRun;

            /**
             * Pixels already coded in the current row; reset only when the tracker reports the row
             * start.
             */
            private int codedCount;

            protected RowModeDecoder(int width, FaxDecoder reader, RunTracker output, DecodeOptions options, Rectangle2 region)
            {
                super(reader, output, options, region.getBounds());
                this.width = width;
            }

            protected void decodeLine()
            {
                if (output.atRowStart()) {
                    codedCount = 0;
                }

                boolean active = true;
                boolean success = true;
                int color = output.getColor();
                int[] data;
                int readSize;

                while ( (codedCount < width) && active)
                {
                    // Black codes are looked up by peeking 13 bits and white codes by peeking 12.
                    data = CcittTables.blackCodes();
                    readSize = 13;

                    if (color == 0)
                    {
                        data = CcittTables.whiteCodes();
                        readSize = 12;
                    }

                    // The lookup does not advance past the code; skipBits below consumes exactly
                    // the matched code's length, taken from the token's mode byte.
                    Lookup idx = reader.readBits(readSize, true).copy();

                    // Code 2 is a read error; if fail returns instead of throwing, codedCount is
                    // forced to width to end the loop, the partial make-up sum is dropped, and
                    // success false skips the fill below.
                    if (idx.code == 2)
                    {
                        success = false;
                        active = false;
                        fail(idx.text);
                        codedCount = width;
                        pendingRun = 0;
                    }
                    else
                    {
                        Token token = idx.code == 0
                                ? Token.fromArray(data, idx.length)
                                : Token.createDefault();

                        reader.skipBits(token.getMode() & 0xFF);

                        // 7, 8: terminating run; 9-11: make-up run; 12: end of line
                        switch (token.getCode())
                        {
                            case 7:
                            case 8:
                                // Example: a white make-up of 64 followed by a terminating 5 gives
                                // len 69; stepRun then switches the tracker's color, and the next
                                // table is chosen from it.
                                int len = pendingRun + (token.getCount());
                                codedCount += len;
                                pendingRun = 0;
                                output.addRun(len);
                                output.stepRun();
                                color = output.getColor();
                                break;
                            case 9:
                            case 10:
                            case 11:
                                pendingRun += (token.getCount());
                                break;
                            case 12:
                                active = false;
                                break;
                        }
                    }
                }

                if (success)
                {
                    // If the row ended on EOL short of width, the rest is one run of the current
                    // color with no stepRun, e.g. width 1728 with 1700 coded adds 28; a negative
                    // value adds nothing.
                    int missingBits = width - codedCount;

                    if (missingBits > 0)
                    {
                        output.addRun(missingBits);
                    }
                }

            }
        }

        /**
         * Rows that each begin with an EOL and a tag bit choosing between run coding and coding
         * against the previous row.
         */
        private static class MixedModeDecoder extends RowModeDecoder
        {
            private final TwoDimensionalDecoder runDecoder;

            /**
             * Set per row from the tag bit; true sends the row to decodeLine.
             */
            private boolean useRuns;

            /**
             * Run lengths of the last finished row, used as the reference for a two-dimensional
             * row; null when there is none.
             */
            private int[] refLine;

            public MixedModeDecoder(int width, FaxDecoder reader, RunTracker output, DecodeOptions options, Rectangle2 region)
            {
                super(width, reader, output, options, region.getBounds());
                runDecoder = new TwoDimensionalDecoder(output, width, reader, options);
            }

            @Override
            protected final void decodeRows()
            {
                while (output.hasRoom())
                {
                    if (output.atRowEnd()) {
                        // The finished row's changes are taken before nextRow moves the tracker
                        // on.
                        refLine = output.getChanges();
                        output.nextRow();
                        // True means the reader was re-seeked for a new strip, so no reference row
                        // applies, and a following two-dimensional row fails in decodeChanges.
                        if (decodeRowEnd()) {
                            refLine = null;
                        }
                    }

                    if (output.atRowStart()) {
                        EolResult idx = readEndOfLine(reader).copy();
                        // fail either throws or moves the tracker's target row; continue then
                        // re-tests hasRoom and the row position before reading again.
                        if (!idx.ok) {
                            fail(idx.text);
                            continue;
                        }

                        // one bit after EOL selects one-dimensional (1) or two-dimensional (0) coding
                        Lookup codeVal = reader.readBits(1, true);

                        if (codeVal.code != 0)
                        {
                            fail(codeVal.text);
                            continue;
                        }

                        // The lookup length carries the tag bit's value, and the bit itself was
                        // only peeked, so skipBits consumes it next.
                        useRuns = codeVal.length != 0;
                        reader.skipBits(1);

                        if (!useRuns) {
                            // The two-dimensional state is reset with the saved reference only at
                            // row start; a null refLine makes decodeChanges fail the row.
                            this.runDecoder.startRow(refLine);
                        }
                    }

                    if (useRuns)
                    {
                        decodeLine();
                    }
                    else
                    {
                        this.runDecoder.decodeChanges();
                    }
                }
            }
        }

        /**
         * Decodes a row against reference run lengths that alternate in color, where an all-white
         * row is {width, 0}; refPos is the position reached by the runs consumed so far, and
         * column is where the current row is coded to.
         */
        private static class TwoDimensionalDecoder extends DecoderBase
        {
            private final int width;

            private int[] changes;

            /**
             * Index of the next reference run not yet added into refPos.
             */
            private int changeIdx;

            private int refPos;

            /**
             * Current coding position in this row; setting it to width is how a failure ends the
             * row.
             */
            private int column;

            public TwoDimensionalDecoder(RunTracker output, int width, FaxDecoder reader, DecodeOptions options)
            {
                super(reader, output, options);
                this.width = width;
            }


            public void startRow(int[] newChanges)
            {
                changes = newChanges;
                changeIdx = 0;
                refPos = 0;
                column = 0;
            }

            public void decodeChanges()
            {
                int bits = 7;
                Token[] instructions = new Token[width * 2];
                int count = 0;

                // Without a reference, the whole row is abandoned by moving column to width.
                if (changes == null) {
                    fail("Cannot perform 2d decoding. Missing changes from previous row.");
                    column = width;
                    return;
                }

                while (column < width)
                {
                    // 7 bits are peeked for the mode table, and the matched length is consumed via
                    // the token's mode byte.
                    Lookup idx = reader.readBits(bits, true).copy();

                    if (idx.code != 0) {
                        fail(idx.text);
                        column = width;
                        break;
                    }

                    int modeIdx = idx.length;
                    Token token = Token.fromArray(CcittTables.modeCodes(), modeIdx);

                    reader.skipBits(token.getMode() & 0xFF);
                    instructions[count++] = token;

                    // 1: pass, 2: horizontal, 3-5: vertical, 12: end of line
                    switch (token.getCode())
                    {
                        case 1:
                            // Pass needs two unread reference runs; otherwise the row is
                            // abandoned, and this break leaves only the switch, while column =
                            // width ends the loop.
                            if (changeIdx + 1 >= changes.length) {
                                fail("Cannot do pass. There is no more changes exist.");
                                column = width;
                                break;
                            }

                            // Example: refPos 0, column 0 and next runs 10 and 5 give refPos 15
                            // and a 15-pixel run in the current color, with no color switch.
                            refPos += (changes[changeIdx++]);
                            refPos += (changes[changeIdx++]);
                            int pixels = refPos - column;
                            output.addRun(pixels);
                            column += (pixels);
                            break;
                        case 12:
                            int missingBits = width - column;

                            if (missingBits > 0)
                            {
                                output.addRun(missingBits);
                                column += (missingBits);
                            }
                            break;
                        case 2: {
                            // Horizontal mode reads two runs, first in the current color and then
                            // in the other; stage is the peek width for the current color (white
                            // 12, black 13) and withMask the other, since readRun's stepRun
                            // switches color between them.
                            int stage = 13;
                            int withMask = 12;

                            if (output.getColor() == 0)
                            {
                                stage = 12;
                                withMask = 13;
                            }

                            if (readRun(stage))
                            {
                                if (readRun(withMask))
                                {
                                    // Skip reference runs in pairs while they end at or before
                                    // column, so changeIdx keeps the same parity and refPos stays
                                    // ahead of the coding position.
                                    while (changeIdx < changes.length - 1 && refPos + changes[changeIdx] <= column) {
                                        refPos += (changes[changeIdx++]);
                                        refPos += (changes[changeIdx++]);
                                    }
                                }
                            }
                            break;
                        }

                        case 3: {
                            decodeVertical(0);
                            break;
                        }
                        case 4: {
                            decodeVertical(token.getCount());
                            break;
                        }
                        case 5: {
                            decodeVertical(-token.getCount());
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            /**
             * Reads one run as any number of make-up codes plus a terminating code from the
             * current color's table, then adds it, switches color and advances column; returns
             * false after fail and ending the row.
             */
            private boolean readRun(int length)
            {
                int run = 0;
                int[] codes = CcittTables.whiteCodes();

                if (output.getColor() == 1)
                {
                    codes = CcittTables.blackCodes();
                }

                boolean endRunScan = false;
                boolean success = true;

                while (!endRunScan) {
                    Lookup idx = reader.readBits(length, true).copy();
                    int idxValue = idx.length;
                    int code = idx.code;
                    // A non-positive index or a non-zero lookup code is treated as a read error.
                    if ((idxValue <= 0) || (code != 0)) {
                        success = false;
                        endRunScan = true;
                        fail(idx.text);
                        column = width;
                    } else {
                        Token token = Token.fromArray(codes, idxValue);
                        reader.skipBits(token.getMode() & 0xFF);

                        switch (token.getCode()) {
                            case 7:
                            case 8:
                                run = run + (token.getCount());
                                output.addRun(run);
                                output.stepRun();
                                column += run;
                                endRunScan = true;
                                break;
                            case 9:
                            case 10:
                            case 11:
                                run = run + (token.getCount());
                                break;
                            case 0:
                            case 12:
                                fail("EOL has been found");
                                column = width;
                                endRunScan = true;
                                success = false;
                                break;
                        }
                    }
                }

                return success;
            }

            /**
             * Vertical mode places the next change offset pixels from b1, the end of the reference
             * run after refPos that lies to the right of column.
             */
            private void decodeVertical(int offset)
            {
                int refPixel = refPos;

                if (changeIdx < changes.length)
                {
                    refPixel += (changes[changeIdx]);
                }

                // At column 0, b1 is taken as is unless the offset would put the change before the
                // row; otherwise b1 advances in pairs until both b1 and b1 plus offset are past
                // column.
                if ((column > 0) || (refPixel + offset < 0))
                {
                    int changedNumber = 1;
                    while (changeIdx + changedNumber + 1 < changes.length)
                    {
                        if ((refPixel <= column) || (refPixel + offset <= column)) {
                            refPixel += (changes[changeIdx + changedNumber++]);
                            refPixel += (changes[changeIdx + changedNumber++]);
                        } else {
                            break;
                        }
                    }
                }

                // Example: runs {10, 5, 20}, refPos 0, column 0, offset +1 give pos 11 and an
                // 11-pixel white run; refPos then becomes 10 with changeIdx 1, so the next b1 is
                // 15.
                int pos = refPixel + offset;
                int pixels = pos - column;

                // A non-positive run is accepted only while changeIdx is 0, which lets a row start
                // black: with runs {0, 12} and offset 0, the first code adds an empty white run
                // and switches to black.
                if ((pixels > 0) || (changeIdx == 0))
                {
                    output.addRun(pixels);
                    output.stepRun();
                    column = pos;

                    // A negative offset can leave refPos past column; it then steps back one run,
                    // or fails if there is none.
                    if (refPos > column)
                    {
                        if (changeIdx == 0) {
                            fail("Cannot adjust reference position backwards. No more changes exist.");
                            column = width;
                        } else {
                            refPos -= (changes[--changeIdx]);
                        }
                    }
                    else if (changeIdx < changes.length)
                    {
                        // Otherwise consume the run ending at b1, then skip further pairs that end
                        // at or before column.
                        refPos += (changes[changeIdx++]);

                        while(refPos < width && changeIdx < changes.length - 1 && refPos + changes[changeIdx] <= column)
                        {
                            refPos += (changes[changeIdx++]);
                            refPos += (changes[changeIdx++]);
                        }
                    }
                }
                else
                {
                    fail("Vertical code is incorrect.");
                    column = width;
                }
            }
        }


        /**
         * Plain one-dimensional rows, each of which must start with an EOL.
         */
        private static class Group3Decoder extends RowModeDecoder
        {
            public Group3Decoder(int width, FaxDecoder reader, RunTracker output, DecodeOptions options, Rectangle2 region) {
                super(width, reader, output, options, region.getBounds());
            }

            @Override
            protected void decodeRows()
            {
                while (output.hasRoom()) {
                    if (output.atRowEnd()) {
                        output.nextRow();
                        // The result is not needed because one-dimensional rows use no reference
                        // row.
                        decodeRowEnd();
                    }
                    if (output.atRowStart()) {
                        EolResult idx = readEndOfLine(reader).copy();
                        if (!idx.ok) {
                            fail(idx.text);
                            continue;
                        }
                    }

                    decodeLine();
                }
            }
        }

        /**
         * One-dimensional rows with no EOL codes; each row after a finished one starts on a byte
         * boundary.
         */
        private static class Group4Decoder extends RowModeDecoder
        {
            public Group4Decoder(int width, FaxDecoder reader, RunTracker output, DecodeOptions options, Rectangle2 region) {
                super(width, reader, output, options, region.getBounds());
            }

            @Override
            protected void decodeRows()
            {
                while (output.hasRoom()) {
                    if (output.atRowEnd()) {
                        output.nextRow();
                        decodeRowEnd();
                        reader.alignToByte();
                    }
                    decodeLine();
                }
            }

        }

        /**
         * Two-dimensional-only rows with no EOL or tag bits, each coded against the previous row.
         */
        private static class ReferenceRowDecoder extends CcittRowDecoder
        {
            private final TwoDimensionalDecoder runDecoder;

            private final int width;

            public ReferenceRowDecoder(int width, FaxDecoder reader, RunTracker output, DecodeOptions options, Rectangle2 region)
            {
                super(reader, output, options, region.getBounds());
                this.runDecoder = new TwoDimensionalDecoder(output, width, reader, options);
                // The first row's reference is a single white run of full width followed by an
                // empty black run.
                this.runDecoder.startRow(new int[] { width, 0 });
                this.width = width;
            }

            @Override
            protected void decodeRows()
            {
                while (output.hasRoom())
                {
                    if (output.atRowEnd())
                    {
                        int[] changes = output.getChanges();
                        output.nextRow();
                        // A row at a new strip also starts from the all-white reference.
                        if (decodeRowEnd())
                            changes = new int[] { width, 0 };
                        this.runDecoder.startRow(changes);
                    }
                    this.runDecoder.decodeChanges();
                }
            }
        }

        private static abstract class CcittRowDecoder extends DecoderBase
        {
            /**
             * Left edge of the region the decoder was built for; decodeRowEnd re-seeks only for
             * sub-regions with the same left edge.
             */
            private final int component;

            private boolean sameComponent;

            protected CcittRowDecoder(FaxDecoder reader, RunTracker output, DecodeOptions options, Rectangle2 region)
            {
                super(reader, output, options);
                this.component = region.getLeft();
            }

            public int[] decodeImage(Rectangle2 region)
            {
                int[] pixels = new int[region.getWidth() * region.getHeight()];
                this.sameComponent = this.component == region.getLeft();
                this.output.copyFromReference(pixels, region.getBounds());
                decodeRows();
                return pixels;
            }

            protected boolean decodeRowEnd() {
                boolean result = false;
                // Only when the reader's current value equals the tracker's row is the reader
                // re-seeked for that row; callers treat true as a fresh start without a reference
                // row.
                if (sameComponent && (reader.currentValue() == output.getRow())) {
                    int row = output.getRow();
                    reader.seekIndex(row);
                    result = true;
                }
                return result;
            }

            protected abstract void decodeRows();

            /**
             * eofLoop moves one bit at a time until 11 zero bits come next, rowLoop skips whole
             * zero bytes, and alignmentLoop skips the remaining zeros and the closing 1; only
             * lookup code 2 sets ok to false, while other non-zero codes stop early and leave ok
             * true.
             */
            protected static EolResult readEndOfLine(FaxDecoder reader)
            {
                EolResult result = new EolResult();
                result.ok = true;
                boolean success = true;
                success = eofLoop(reader, result, success);

                if (success) {
                    success = rowLoop(reader, result, success);

                    if (success) {
                        alignmentLoop(reader);
                    }
                }
                return result;
            }

            private static void alignmentLoop(FaxDecoder reader) {
                while (reader.peekBits(1) == 0) {
                    reader.skipBits(1);
                }
                reader.skipBits(1);
            }

            private static boolean rowLoop(FaxDecoder reader, EolResult result, boolean success) {
                Lookup idx;
                int code;
                while (true) {
                    idx = reader.readBits(8, false).copy();
                    code = idx.code;
                    if (code == 2) {
                        success = false;
                        result.text = idx.text;
                        result.ok = false;
                        break;
                    }

                    success = (code == 0);

                    // Whole bytes are skipped only while the next 8 bits are all zero.
                    if (!success || (reader.peekBits(8) != 0)) {
                        break;
                    }

                    reader.skipBits(8);
                }
                return success;
            }

            private static boolean eofLoop(FaxDecoder reader, EolResult result, boolean success) {
                Lookup idx;
                int code;
                while (true) {
                    idx = reader.readBits(11, false).copy();
                    code = idx.code;
                    if (code == 2) {
                        success = false;
                        result.text = idx.text;
                        result.ok = false;
                        break;
                    }
                    success = (code == 0);

                    // Stops once the next 11 bits are zero; otherwise it slides one bit.
                    if (!success || (reader.peekBits(11) == 0)) {
                        break;
                    }
                    reader.skipBits(1);
                }
                return success;
            }
        }

        private static abstract class DecoderBase
        {
            protected final FaxDecoder reader;

            protected final RunTracker output;

            /**
             * Recovery mode from the options; with null options it stays 0, so every failure
             * throws.
             */
            private int kParam;

            private int columns;

            protected DecoderBase(FaxDecoder reader, RunTracker output, DecodeOptions options)
            {
                this.reader = reader;
                this.output = output;
                if (options != null)
                {
                    this.kParam = options.getMode();
                    this.columns = options.getFillValue();
                }
            }

            /**
             * Mode 2 resumes at the next row and mode 1 at the row returned by reader.findNext,
             * both passing columns to setTarget; any other mode throws with the strip index, so
             * code after a fail call runs only in modes 1 and 2.
             */
            protected void fail(String description)
            {
                if (kParam == 2)
                {
                    output.setTarget(output.getRow() + 1, columns);
                }
                else if (kParam == 1)
                {
                    int num = reader.findNext(output.getRow());
                    output.setTarget(num, columns);
                }
                else
                {
                    throw new ImageOptionsException(StringHelper.concat(new String[]{"Cannot decode strip ", Int32.toString(reader.getIndex()), ". Details: ", description}));
                }
            }
        }

        /**
         * Hands sub-regions of an already decoded pixel array to the sink, copying out the needed
         * rows when a piece is smaller than the decoded region.
         */
        private static class ScanlineWriter implements RegionCallback {
            private final PixelCallback sink;
            private final int[] source;
            /**
             * Bounds of the decoded region, copied at construction so offsets are measured against
             * it.
             */
            private final Rectangle2 previous = new Rectangle2();

            public ScanlineWriter(int[] source, PixelCallback sink, Rectangle2 region)
            {
                this.sink = sink;
                this.source = source;
                region.copyTo(previous);
            }

            @Override
            public void processRegion(Rectangle2 region) {
                // A piece that matches the decoded region is passed on without copying.
                if (Rectangle2.areEqual(region, previous)) {
                    sink.writePixels(region.getBounds(), source, region.getSize().getValue(), new Size2(region.getRight(), region.getBottom()));
                } else {
                    int width = region.getWidth();
                    int count = width * region.getHeight();
                    int[] pixels = new int[count];
                    // Example: decoded bounds left 0, top 10, width 100 and a piece at left 20,
                    // top 14, width 30 give rowOffset 4, columnOffset 20, and a first copy
                    // starting at index 420.
                    int rowOffset = region.getTop() - previous.getTop();
                    int sourceWidth = previous.getWidth();

                    // A piece that spans the full width is one contiguous block starting rowOffset
                    // rows into the source.
                    if ((region.getLeft() == previous.getLeft()) && (region.getRight() == previous.getRight())) {
                        SystemArray.copyRange(SystemArray.wrap(source), rowOffset * sourceWidth, SystemArray.wrap(pixels), 0, count);
                    } else {
                        int columnOffset = region.getLeft() - previous.getLeft();
                        int height = region.getHeight();

                        for (int row = 0; row < height; row++) {
                            int start = (rowOffset++ * sourceWidth) + columnOffset;
                            SystemArray.copyRange(SystemArray.wrap(source), start, SystemArray.wrap(pixels), row * width, width);
                        }
                    }

                    sink.writePixels(region.getBounds(), pixels, region.getSize().getValue(), new Size2(region.getRight(), region.getBottom()));
                }
            }
        }
    }
}
