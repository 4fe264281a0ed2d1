/*
 * Decodes CCITT-compressed TIFF strips (TIFF compression 2, 3 or 4) into int pixel arrays for the
 * regions an ImageRenderer asks for. decodeStrips wraps a RegionDecoder as the renderer's sink.
 * Each take call decodes the whole region through a row decoder picked by the compression value
 * and the T.4 option bits, then renders the result again through CopyRegionDecoder, which sends
 * whole or sliced pixel blocks to the ScanlineFilter. All row decoders of one RegionDecoder share
 * one StreamReader for bit input and one LineEncoder for run output. Code lookups go through
 * reader.lookup and skip, runs go through writer.extend and commitRun, and every decoding error
 * passes through ScanlineDecoder.reportError.
 */
package com.aspose.python.barcode.internal.ccitt;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.data.ErrorCodeException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.faxcoding.LineEncoder;
import com.aspose.python.barcode.internal.faxcoding.Record;
import com.aspose.python.barcode.internal.faxcoding.StreamReader;
import com.aspose.python.barcode.internal.faxcoding.Symbol;
import com.aspose.python.barcode.internal.faxtables.CodeTables;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff2.StripDecoder;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageRenderer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RowResult;

/**
 * Each decodeStrips call builds a new RegionDecoder, so bit position and row state carry over
 * between the sub-regions of one call but not between calls.
 */
public class CcittDecoder extends StripDecoder {
    /**
     * Static, so one limit holds for every instance; zero or a negative value turns the area check
     * in take off.
     */
    private static int maxImageArea;
    /**
     * Handed to each row decoder; when null, ScanlineDecoder keeps error mode 0, so any decoding
     * error throws.
     */
    private final PixelSettings options;

    public CcittDecoder(TiffOptions tiffOptions, int width, int compression, PixelSettings options) {
        super(tiffOptions, width, compression);
        this.options = options;
    }

    public static int getMaxImageArea() {
        return maxImageArea;
    }

    /**
     * Changing this affects all decoders, including ones already built, because take reads the
     * static value on each call.
     */
    public static void setMaxImageArea(int value) {
        maxImageArea = value;
    }

    @Override
    public void decodeStrips(TiffDataStream stream, PixelContext region, ScanlineFilter sink) {
        // The RegionDecoder is built once here, so its reader and writer keep their positions
        // across all the regions the renderer passes to take.
        RegionDecoder regionDecoder = new RegionDecoder(this, stream, sink, region.copy());
        ImageRenderer.render(region.copy(), regionDecoder);
    }

    private static class RegionDecoder implements DataSink {
        private final ScanlineFilter sink;
        private final CcittDecoder.RegionDecoder.BitmapDecoderBase decoder;

        /**
         * Seeks the reader to the position for the region's first row and gives the returned index
         * to the LineEncoder as its start. The last writer argument is true when the photometric
         * interpretation is 0, which TIFF defines as WhiteIsZero.
         */
        public RegionDecoder(CcittDecoder owner, TiffDataStream stream, ScanlineFilter sink, PixelContext region) {
            this.sink = sink;
            long[] stripOffsets = owner.getOptions().getStripOffsets();
            int rowsPerStrip = owner.getRowsPerStrip();
            StreamReader reader = new StreamReader(stream.getSource(), owner.getOptions(), owner.getImageHeight(), stripOffsets.length, rowsPerStrip);
            int startIndex = reader.seek(region.getY());
            LineEncoder writer = new LineEncoder(region.copy(), owner.getImageWidth(), startIndex, owner.getOptions().getPhotometric() == 0);
            PixelSettings settings = owner.options;
            // The TIFF compression values are 2 for CCITT modified Huffman, 3 for T.4 (Group 3)
            // and 4 for T.6 (Group 4).
            switch(owner.getCompression()) {
                case 2:
                    this.decoder = new CcittDecoder.RegionDecoder.ModifiedHuffmanDecoder(owner.getImageWidth(), reader, writer, settings, region.copy());
                    break;
                case 3:
                    // Bit 1 of the T.4 options marks uncompressed mode, bit 0 enables two-dimensional coding.
                    long t4Options = owner.getOptions().getT4Options();
                    if((t4Options & 2L) == 2L) {
                        throw new ErrorCodeException("Uncompressed mode is not supported for CcittFax3.");
                    }

                    // For example, T.4 options 1 pick the mixed 1D/2D decoder, options 0 pick the
                    // one-dimensional Fax3Decoder, and options 3 have already thrown above.
                    if((t4Options & 1L) == 1L) {
                        this.decoder = new CcittDecoder.RegionDecoder.MixedFax3Decoder(owner.getImageWidth(), reader, writer, settings, region.copy());
                    } else {
                        this.decoder = new CcittDecoder.RegionDecoder.Fax3Decoder(owner.getImageWidth(), reader, writer, settings, region.copy());
                    }
                    break;
                case 4:
                    this.decoder = new CcittDecoder.RegionDecoder.Fax4Decoder(owner.getImageWidth(), reader, writer, settings, region.copy());
                    break;
                default:
                    // Any other compression value is rejected, and its enum name is built into the
                    // message.
                    throw new ErrorCodeException(StringHelper.concatAll(new String[]{"The compression ", EnumBase.getName(TiffCompressions.class, owner.getCompression()), " is not supported"}));
            }

        }

        @Override
        public void take(PixelContext region) {
            // The limit compares pixel count, not bytes; for example, a 3000 x 2000 region has an
            // area of 6,000,000 and is refused whenever the limit is set below that.
            int area = region.getWidth() * region.getHeight();
            if(CcittDecoder.getMaxImageArea() > 0 && area > CcittDecoder.getMaxImageArea()) {
                throw new OutOfMemoryException();
            } else {
                // The decoded array covers exactly this region, row by row; rendering it again
                // lets the renderer hand the sink pieces that may differ from this region.
                int[] pixels = this.decoder.decodeRegion(region.copy());
                CcittDecoder.RegionDecoder.CopyRegionDecoder copier = new CcittDecoder.RegionDecoder.CopyRegionDecoder(pixels, this.sink, region.copy());
                ImageRenderer.render(region.copy(), copier);
            }
        }

        /**
         * One-dimensional (modified Huffman) row decoding shared by the compression 2 decoder and
         * both T.4 decoders. pendingRun and decodedCount live in fields, so a row left unfinished
         * by one call continues in the next. decodedCount resets only when the writer is at a row
         * start.
         */
        private abstract static class ModifiedHuffmanBase extends CcittDecoder.RegionDecoder.BitmapDecoderBase {
            private final int columns;
            private int pendingRun;
            private int decodedCount;

            protected ModifiedHuffmanBase(int columns, StreamReader reader, LineEncoder writer, PixelSettings settings, PixelContext region) {
                super(reader, writer, settings, region.copy());
                this.columns = columns;
            }

            /**
             * Reads white and black codes in turn until columns pixels are decoded or an EOL-type
             * symbol ends the row. Makeup codes (colors 9 to 11) pile up in pendingRun, and a
             * terminating code (7 or 8) adds its length, writes the run and flips color through
             * commitRun. Example: white makeup 64 then white terminating 5 gives one white run of
             * 69.
             */
            protected void decodeRow1D() {
                if(this.writer.isRunStart()) {
                    this.decodedCount = 0;
                }

                boolean continueDecoding = true;
                boolean completed = true;
                int color = this.writer.getColor();

                while(this.decodedCount < this.columns && continueDecoding) {
                    // Black codes are looked up with 13 bits of lookahead, white codes with 12.
                    int bitCount = 13;
                    int[] codes = CodeTables.blackCodes();
                    if(color == 0) {
                        codes = CodeTables.whiteCodes();
                        bitCount = 12;
                    }

                    Record record = this.reader.lookup(bitCount, true);
                    // A kind 2 record is a read error: the row is marked full and completed is
                    // cleared so no padding run is added after reportError.
                    if(record.kind == 2) {
                        this.reportError(record.text);
                        this.decodedCount = this.columns;
                        completed = false;
                        break;
                    }

                    Symbol symbol;
                    // Only kind 0 records index the code table; any other kind that is not 2
                    // becomes an empty symbol.
                    if(record.kind == 0) {
                        symbol = Symbol.fromArray(codes, record.code);
                    } else {
                        symbol = Symbol.ofEmpty();
                    }

                    // Only the low 8 bits of the code length are used as the number of bits to
                    // consume.
                    this.reader.skip(symbol.getCodeLength() & 255);
                    switch(symbol.getColor()) {
                        case 7:
                        case 8:
                            int runLength = this.pendingRun + symbol.getLength();
                            this.decodedCount += runLength;
                            this.pendingRun = 0;
                            this.writer.extend(runLength);
                            this.writer.commitRun();
                            color = this.writer.getColor();
                            break;
                        case 9:
                        case 10:
                        case 11:
                            this.pendingRun += symbol.getLength();
                            break;
                        // Symbol color 12 stops the row early; the padding below then fills the
                        // rest.
                        case 12:
                            continueDecoding = false;
                    }
                }

                // Pads a row that ended early with the current color. Example: 1728 columns and
                // 1700 decoded gives a run of 28. A row that ran past columns gets no padding
                // because remaining is then not positive.
                if(completed) {
                    int remaining = this.columns - this.decodedCount;
                    if(remaining > 0) {
                        this.writer.extend(remaining);
                    }
                }

            }
        }

        /**
         * Holds the pixel array decoded for sourceRegion and answers renderer calls that may ask
         * for the whole region or a slice of it.
         */
        private static class CopyRegionDecoder implements DataSink {
            private final ScanlineFilter sink;
            private final int[] data;
            private final PixelContext sourceRegion = new PixelContext();

            public CopyRegionDecoder(int[] data, ScanlineFilter sink, PixelContext sourceRegion) {
                this.sink = sink;
                this.data = data;
                sourceRegion.copyTo(this.sourceRegion);
            }

            @Override
            public void take(PixelContext region) {
                // When the layouts match, the decoded array is passed on as it is, with no copy.
                if(PixelContext.sameLayout(region, this.sourceRegion)) {
                    this.sink.accept(region.copy(), this.data, region.getLocation(), new PixelSink(region.getRight(), region.getBottom()));
                } else {
                    int width = region.getWidth();
                    int length = width * region.getHeight();
                    int[] buffer = new int[length];
                    // Row of the decoded array where the requested slice begins.
                    int sourceRow = region.getTop() - this.sourceRegion.getTop();
                    int sourceWidth = this.sourceRegion.getWidth();
                    // With the same left edge, origin X and width, the slice rows are contiguous
                    // in the source, so one copy is enough. Example: source width 100 and a slice
                    // starting 10 rows down copies from index 1000.
                    if(region.getLeft() == this.sourceRegion.getLeft() && region.getOriginX() == this.sourceRegion.getOriginX() && width == sourceWidth) {
                        System.arraycopy(this.data, sourceRow * sourceWidth, buffer, 0, length);
                    } else {
                        int columnOffset = region.getLeft() - this.sourceRegion.getLeft();
                        int height = region.getHeight();

                        // Otherwise rows are copied one by one from a column offset. Example:
                        // source width 100, column offset 20 and source row 3 read from index 320.
                        for(int row = 0; row < height; ++row) {
                            int sourceIndex = sourceRow++ * sourceWidth + columnOffset;
                            System.arraycopy(this.data, sourceIndex, buffer, row * width, width);
                        }
                    }

                    this.sink.accept(region.copy(), buffer, region.getLocation(), new PixelSink(region.getRight(), region.getBottom()));
                }

            }
        }

        /**
         * T.6 decoding, where every row is coded two-dimensionally against the row above. The
         * reference for the first row is {width, 0}, one white run across the full width followed
         * by an empty black run.
         */
        private static class Fax4Decoder extends CcittDecoder.RegionDecoder.BitmapDecoderBase {
            private final CcittDecoder.RegionDecoder.TwoDimRowDecoder twoDimRow;
            private final int width;

            public Fax4Decoder(int width, StreamReader reader, LineEncoder writer, PixelSettings settings, PixelContext region) {
                super(reader, writer, settings, region.copy());
                this.twoDimRow = new CcittDecoder.RegionDecoder.TwoDimRowDecoder(writer, width, reader, settings);
                this.twoDimRow.startRow(new int[]{width, 0});
                this.width = width;
            }

            @Override
            protected void decodeRows() {
                while(this.writer.hasMore()) {
                    // At the end of each row, the finished row's run lengths become the reference
                    // for the next one; if skipEmptyRow re-seeks the reader, the reference falls
                    // back to the all-white line.
                    if(this.writer.isAtEnd()) {
                        int[] runLengths = this.writer.getRunLengths();
                        this.writer.nextRun();
                        if(this.skipEmptyRow()) {
                            runLengths = new int[]{this.width, 0};
                        }

                        this.twoDimRow.startRow(runLengths);
                    }

                    // decodeRow returns once currentPos reaches the width or an error sets it
                    // there, so a row may need several loop passes only across calls.
                    this.twoDimRow.decodeRow();
                }

            }
        }

        /**
         * T.4 two-dimensional decoding: each row starts with an EOL and a tag bit that picks 1D or
         * 2D coding for that row. changeLine keeps the previous row's runs as the 2D reference.
         */
        private static class MixedFax3Decoder extends CcittDecoder.RegionDecoder.ModifiedHuffmanBase {
            private final CcittDecoder.RegionDecoder.TwoDimRowDecoder twoDimRow;
            private boolean oneDimMode;
            private int[] changeLine;

            public MixedFax3Decoder(int columns, StreamReader reader, LineEncoder writer, PixelSettings settings, PixelContext region) {
                super(columns, reader, writer, settings, region.copy());
                this.twoDimRow = new CcittDecoder.RegionDecoder.TwoDimRowDecoder(writer, columns, reader, settings);
            }

            @Override
            protected final void decodeRows() {
                while(this.writer.hasMore()) {
                    if(this.writer.isAtEnd()) {
                        this.changeLine = this.writer.getRunLengths();
                        this.writer.nextRun();
                        if(this.skipEmptyRow()) {
                            // After a re-seek there is no valid reference row, so a following 2D
                            // row reports a missing-changes error.
                            this.changeLine = null;
                        }
                    }

                    if(this.writer.isRunStart()) {
                        RowResult result = readEolPrefix(this.reader);
                        // On failure the loop starts over without decoding; reportError either
                        // throws or adds a run through the writer, depending on the settings mode.
                        if(!result.ok) {
                            this.reportError(result.message);
                            continue;
                        }

                        // The tag bit after the EOL selects one-dimensional coding when set.
                        Record tagBit = this.reader.lookup(1, true);
                        if(tagBit.kind != 0) {
                            this.reportError(tagBit.text);
                            continue;
                        }

                        // The mode is read only at a row start, so a call that resumes mid-row
                        // keeps the mode of the row in progress.
                        this.oneDimMode = tagBit.code != 0;
                        this.reader.skip(1);
                        if(!this.oneDimMode) {
                            // Only 2D rows reset the row decoder with the reference; 1D rows
                            // ignore changeLine.
                            this.twoDimRow.startRow(this.changeLine);
                        }
                    }

                    if(this.oneDimMode) {
                        this.decodeRow1D();
                    } else {
                        this.twoDimRow.decodeRow();
                    }
                }

            }
        }

        /**
         * T.4 one-dimensional decoding: every row is an EOL followed by modified Huffman codes.
         * The result of skipEmptyRow is not needed here because 1D rows use no reference row.
         */
        private static class Fax3Decoder extends CcittDecoder.RegionDecoder.ModifiedHuffmanBase {
            public Fax3Decoder(int columns, StreamReader reader, LineEncoder writer, PixelSettings settings, PixelContext region) {
                super(columns, reader, writer, settings, region.copy());
            }

            @Override
            protected void decodeRows() {
                while(this.writer.hasMore()) {
                    if(this.writer.isAtEnd()) {
                        this.writer.nextRun();
                        this.skipEmptyRow();
                    }

                    if(this.writer.isRunStart()) {
                        RowResult result = readEolPrefix(this.reader);
                        if(!result.ok) {
                            this.reportError(result.message);
                            continue;
                        }
                    }

                    this.decodeRow1D();
                }

            }
        }

        /**
         * Compression 2 rows carry no EOL; instead each new row starts on a byte boundary, so the
         * reader is aligned after every finished row.
         */
        private static class ModifiedHuffmanDecoder extends CcittDecoder.RegionDecoder.ModifiedHuffmanBase {
            public ModifiedHuffmanDecoder(int columns, StreamReader reader, LineEncoder writer, PixelSettings settings, PixelContext region) {
                super(columns, reader, writer, settings, region.copy());
            }

            @Override
            protected void decodeRows() {
                while(this.writer.hasMore()) {
                    if(this.writer.isAtEnd()) {
                        this.writer.nextRun();
                        this.skipEmptyRow();
                        this.reader.alignToByte();
                    }

                    this.decodeRow1D();
                }

            }
        }

        /**
         * Base for the whole-region decoders: it binds a pixel array to the writer and then lets
         * the subclass decode rows into it. startLine is the left edge of the region given at
         * construction and is used to tell whether a region is the first one.
         */
        private abstract static class BitmapDecoderBase extends CcittDecoder.RegionDecoder.ScanlineDecoder {
            private final int startLine;
            private boolean isFirstRow;

            protected BitmapDecoderBase(StreamReader reader, LineEncoder writer, PixelSettings settings, PixelContext region) {
                super(reader, writer, settings);
                this.startLine = region.getLeft();
            }

            public int[] decodeRegion(PixelContext region) {
                int[] pixels = new int[region.getWidth() * region.getHeight()];
                // isFirstRow is true only for regions whose left edge equals the one recorded at
                // construction; only then may skipEmptyRow re-seek.
                this.isFirstRow = this.startLine == region.getLeft();
                // The output array must be bound to the writer before decodeRows, because all runs
                // are written through it.
                this.writer.encodeRuns(pixels, region.copy());
                this.decodeRows();
                return pixels;
            }

            protected abstract void decodeRows();

            /**
             * Re-seeks the reader to the writer's index when this is the first region and the
             * reader's current block equals that index, and returns true in that case; otherwise
             * it returns false and changes nothing.
             */
            protected boolean skipEmptyRow() {
                boolean skipped = false;
                if(this.isFirstRow && this.reader.getCurrentBlock() == this.writer.getIndex()) {
                    int index = this.writer.getIndex();
                    this.reader.seek(index);
                    skipped = true;
                }

                return skipped;
            }

            /**
             * Reads up to and including an EOL: zero bits followed by a 1. It moves one bit at a
             * time until 11 zero bits are next, skips whole zero bytes, skips the remaining zero
             * bits, and then skips the final 1. Example: bits 1 0000 0000 0001 skip the leading 1,
             * then 8 zeros, then 3 zeros, then the 1.
             */
            protected static RowResult readEolPrefix(StreamReader reader) {
                boolean proceed = true;
                RowResult result = new RowResult();
                result.ok = true;

                while(true) {
                    Record record = reader.lookup(11, false);
                    // Only a kind 2 record marks the result as failed; any other non-zero kind
                    // just stops scanning with ok still true and no bits consumed.
                    if(record.kind == 2) {
                        proceed = false;
                        result.message = record.text;
                        result.ok = false;
                        break;
                    }

                    if(record.kind != 0) {
                        proceed = false;
                        break;
                    }

                    if(reader.peekBits(11) == 0) {
                        break;
                    }

                    reader.skip(1);
                }

                if(proceed) {
                    while(true) {
                        Record record = reader.lookup(8, false);
                        if(record.kind == 2) {
                            proceed = false;
                            result.message = record.text;
                            result.ok = false;
                            break;
                        }

                        if(record.kind != 0) {
                            proceed = false;
                            break;
                        }

                        if(reader.peekBits(8) != 0) {
                            break;
                        }

                        reader.skip(8);
                    }

                    if(proceed) {
                        // This loop also stops when the lookup fails, and the bit after it is
                        // skipped either way.
                        while(reader.lookup(1, false).kind == 0 && reader.peekBits(1) == 0) {
                            reader.skip(1);
                        }

                        reader.skip(1);
                    }
                }

                return result;
            }
        }

        /**
         * Decodes one two-dimensional row against a reference row given as run lengths that
         * alternate white and black, starting with white. refPos is the reference position reached
         * through changes[0..changeIndex), and currentPos is the column decoded so far. Stepping
         * two entries at a time keeps refPos on the same kind of color change.
         */
        private static class TwoDimRowDecoder extends CcittDecoder.RegionDecoder.ScanlineDecoder {
            private final int width;
            private int[] changes;
            private int changeIndex;
            private int refPos;
            private int currentPos;

            public TwoDimRowDecoder(LineEncoder writer, int width, StreamReader reader, PixelSettings settings) {
                super(reader, writer, settings);
                this.width = width;
            }

            /**
             * Must be called before each row, because position and index state is reset here, not
             * in decodeRow.
             */
            public void startRow(int[] changes) {
                this.changes = changes;
                this.changeIndex = 0;
                this.refPos = 0;
                this.currentPos = 0;
            }

            public void decodeRow() {
                Symbol[] symbols = new Symbol[this.width * 2];
                int symbolCount = 0;
                // Without a reference row, the whole row is reported as an error and marked done.
                if(this.changes == null) {
                    this.reportError("Cannot perform 2d decoding. Missing changes from previous row.");
                    this.currentPos = this.width;
                } else {
                    while(this.currentPos < this.width) {
                        // Mode codes are read with 7 bits of lookahead and mapped through the
                        // modes table.
                        Record record = this.reader.lookup(7, true);
                        if(record.kind != 0) {
                            this.reportError(record.text);
                            this.currentPos = this.width;
                            return;
                        }

                        int code = record.code;
                        Symbol symbol = Symbol.fromArray(CodeTables.modes(), code);
                        this.reader.skip(symbol.getCodeLength() & 255);
                        symbols[symbolCount++] = symbol;
                        switch(symbol.getColor()) {
                            case 1:
                                // A pass needs two more reference entries; otherwise the row ends
                                // with an error, and continue leaves the loop because currentPos
                                // now equals the width.
                                if(this.changeIndex + 1 >= this.changes.length) {
                                    this.reportError("Cannot do pass. There is no more changes exist.");
                                    this.currentPos = this.width;
                                    continue;
                                }

                                this.refPos += this.changes[this.changeIndex++];
                                this.refPos += this.changes[this.changeIndex++];
                                // A pass moves to the end of the next reference pair without
                                // commitRun, so the color stays the same. Example: refPos 0,
                                // changes {10, 5, ...} and currentPos 3 give refPos 15 and a run
                                // of 12.
                                int passRun = this.refPos - this.currentPos;
                                this.writer.extend(passRun);
                                this.currentPos += passRun;
                                break;
                            case 2:
                                // Horizontal mode reads two runs: the first in the current color
                                // (white 12 bits, black 13) and the second in the other color,
                                // which commitRun selects after the first.
                                int firstBitCount = 13;
                                int secondBitCount = 12;
                                if(this.writer.getColor() == 0) {
                                    firstBitCount = 12;
                                    secondBitCount = 13;
                                }

                                if(this.readRunLength(firstBitCount) && this.readRunLength(secondBitCount)) {
                                    // After both runs the reference is moved forward in pairs
                                    // until its next change lies past currentPos.
                                    while(this.changeIndex < this.changes.length - 1 && this.refPos + this.changes[this.changeIndex] <= this.currentPos) {
                                        this.refPos += this.changes[this.changeIndex++];
                                        this.refPos += this.changes[this.changeIndex++];
                                    }
                                }
                                break;
                            case 3:
                                this.decodeVertical(0);
                                break;
                            case 4:
                                this.decodeVertical(symbol.getLength());
                                break;
                            case 5:
                                this.decodeVertical(-symbol.getLength());
                                break;
                            case 12:
                                // An EOL here fills the rest of the row with the current color.
                                int remaining = this.width - this.currentPos;
                                if(remaining > 0) {
                                    this.writer.extend(remaining);
                                    this.currentPos += remaining;
                                }
                        }
                    }
                }

            }

            /**
             * Sums makeup codes until a terminating code, then writes the run and flips color. It
             * returns false after reporting an error, when a zero code, a failed lookup or an
             * EOL-type symbol (color 0 or 12) is seen.
             */
            private boolean readRunLength(int bitCount) {
                boolean done = false;
                boolean success = true;
                int runLength = 0;
                int[] codes = CodeTables.whiteCodes();
                if(this.writer.getColor() == 1) {
                    codes = CodeTables.blackCodes();
                }

                while(!done) {
                    Record record = this.reader.lookup(bitCount, true);
                    int code = record.code;
                    if(code > 0 && record.kind == 0) {
                        Symbol symbol = Symbol.fromArray(codes, code);
                        this.reader.skip(symbol.getCodeLength() & 255);
                        switch(symbol.getColor()) {
                            case 0:
                            case 12:
                                this.reportError("EOL has been found");
                                this.currentPos = this.width;
                                done = true;
                                success = false;
                                break;
                            case 7:
                            case 8:
                                runLength += symbol.getLength();
                                this.writer.extend(runLength);
                                this.writer.commitRun();
                                this.currentPos += runLength;
                                done = true;
                                break;
                            case 9:
                            case 10:
                            case 11:
                                runLength += symbol.getLength();
                        }
                    } else {
                        this.reportError(record.text);
                        this.currentPos = this.width;
                        success = false;
                        break;
                    }
                }

                return success;
            }

            /**
             * Places the next change at the reference change plus offset and writes the run up to
             * it. Example: refPos 0, changes {10, 5, ...}, currentPos 0 and offset 0 give a run of
             * 10. Then refPos becomes 10 with changeIndex 1, and scanning stops because 10 + 5 is
             * past 10.
             */
            private void decodeVertical(int offset) {
                int position = this.refPos;
                if(this.changeIndex < this.changes.length) {
                    position += this.changes[this.changeIndex];
                }

                int step = 1;
                // At the start of a row with a non-negative target, the first reference change is
                // used without scanning; otherwise the scan moves in pairs, using a local step,
                // until it passes currentPos.
                if(this.currentPos > 0 || position + offset < 0) {
                    while(this.changeIndex + step + 1 < this.changes.length && (position <= this.currentPos || position + offset <= this.currentPos)) {
                        position += this.changes[this.changeIndex + step++];
                        position += this.changes[this.changeIndex + step++];
                    }
                }

                int target = position + offset;
                int runLength = target - this.currentPos;
                // A non-positive run is an error only after the first reference entry; at a row
                // start it lets a row begin with a zero-length white run.
                if(runLength <= 0 && this.changeIndex > 0) {
                    this.reportError("Vertical code is incorrect.");
                    this.currentPos = this.width;
                } else {
                    this.writer.extend(runLength);
                    this.writer.commitRun();
                    this.currentPos = target;
                    // If the reference has passed the new position, it moves back one entry;
                    // otherwise it moves forward one entry and then in pairs until its next change
                    // passes currentPos.
                    if(this.refPos > this.currentPos) {
                        if(this.changeIndex == 0) {
                            this.reportError("Cannot adjust reference position backwards. No more changes exist.");
                            this.currentPos = this.width;
                        } else {
                            this.refPos -= this.changes[--this.changeIndex];
                        }
                    } else if(this.changeIndex < this.changes.length) {
                        this.refPos += this.changes[this.changeIndex++];

                        while(this.refPos < this.width && this.changeIndex < this.changes.length - 1 && this.refPos + this.changes[this.changeIndex] <= this.currentPos) {
                            this.refPos += this.changes[this.changeIndex++];
                            this.refPos += this.changes[this.changeIndex++];
                        }
                    }
                }

            }
        }

        /**
         * Holds the reader and writer shared by all decoders of one region and the error handling
         * they use. mode and modeParam come from the settings' mode and background.
         */
        private abstract static class ScanlineDecoder {
            protected final StreamReader reader;
            protected final LineEncoder writer;
            private int mode;
            private int modeParam;

            protected ScanlineDecoder(StreamReader reader, LineEncoder writer, PixelSettings settings) {
                this.reader = reader;
                this.writer = writer;
                if(settings != null) {
                    this.mode = settings.getMode();
                    this.modeParam = settings.getBackground();
                }

            }

            /**
             * Mode 2 adds a background run at the writer's next index, mode 1 adds it at the index
             * the reader maps from the writer index, and any other mode throws with the reader's
             * position in the message.
             */
            protected void reportError(String details) {
                if(this.mode == 2) {
                    this.writer.addRun(this.writer.getIndex() + 1, this.modeParam);
                } else if(this.mode == 1) {
                    int index = this.reader.lookupIndex(this.writer.getIndex());
                    this.writer.addRun(index, this.modeParam);
                } else {
                    throw new ErrorCodeException(StringHelper.concatAll(new String[]{"Cannot decode strip ", String.valueOf(this.reader.getPosition()), ". Details: ", details}));
                }
            }
        }
    }
}
