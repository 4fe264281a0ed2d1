/*
 * Decodes CCITT-compressed TIFF strips into int pixel arrays for a requested tile rectangle.
 * decodeTile wraps the work in a StripDecoderTask, which seeks a StripBitReader to the tile's top
 * row and picks a row decoder from the TIFF compression value (2, 3 or 4). PartialAreaProcessor
 * then hands areas to the task's process method. Each row decoder walks the bit stream row by row
 * and writes runs through a shared RowWriter, and TileCopier forwards the resulting array, or
 * slices of it, to the BlockSink. Decoding faults go through DecoderState.reportError, which
 * throws or fills rows depending on the LoadOptions error mode.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff7;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.CodeEntry;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.CodeReadResult;
import com.aspose.python.pdf.internal.imaging.internal.encoder.RowWriter;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.StripBitReader;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.OperationResult;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PartialAreaProcessor;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.dicom.CompressionType2;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.FormatCodeException;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.sinks.BlockSink;
import com.aspose.python.pdf.internal.imaging.internal.codec5.ImageSink;
import com.aspose.python.pdf.internal.imaging.internal.tables.CcittTables;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TileDecoderBase;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class CcittFaxDecoder extends TileDecoderBase {
    /**
     * Shared by every instance and starts at zero; any value of zero or below turns off the area
     * limit checked in process.
     */
    private static int maxImageSize;

    public static int getMaxImageSize() {
        return maxImageSize;
    }

    public static void setMaxImageSize(int maxImageSize) {
        CcittFaxDecoder.maxImageSize = maxImageSize;
    }

    /**
     * May be null; the row decoders then keep error mode 0, and every decoding fault throws.
     */
    private final LoadOptions params;

    public CcittFaxDecoder(TiffOptions config, int rowsPerStrip, int bytesPerLine, LoadOptions params) {
        super(config, rowsPerStrip, bytesPerLine);
        this.params = params;
    }

    /**
     * Each consumer gets its own copy of targetArea, so the task's stored tile area and the area
     * PartialAreaProcessor splits are separate objects.
     */
    @Override
    public void decodeTile(ExifStream compressedData, Rectangle2 targetArea, BlockSink output) {
        StripDecoderTask task = new StripDecoderTask(this, compressedData, output, targetArea.copy());
        PartialAreaProcessor.processArea(targetArea.copy(), task);
    }

    /**
     * Built once per decodeTile call. Its row decoder, bit reader and RowWriter persist across
     * process calls, so later areas read on from the bit position the previous area left.
     */
    private static class StripDecoderTask implements ImageSink {
        private final RowDecoderBase rowDecoder;
        private final BlockSink output;

        public StripDecoderTask(CcittFaxDecoder parent, ExifStream compressedData, BlockSink output, Rectangle2 tileArea) {
            this.output = output;

            long[] stripOffsets = parent.getOptions().getStripOffsets();
            int bitOrder = parent.getFillOrder();
            // The reader covers all strips listed in the options and reads bits in the fill order.
            // The value moveToRow returns after seeking to the tile's top row is passed to
            // RowWriter as its rows-per-strip argument.
            StripBitReader bitStream = new StripBitReader(compressedData.getSource(), parent.getOptions(), parent.getStripSize(), stripOffsets.length, bitOrder);
            int rowsPerStrip = bitStream.moveToRow(tileArea.getY());

            // The last argument is true only for TIFF photometric value 0 (WhiteIsZero).
            RowWriter rowReader = new RowWriter(tileArea.copy(), parent.getWidth(), rowsPerStrip,
                    parent.getOptions().getPhotometric() == 0);

            LoadOptions params = parent.params;

            // TIFF compression 2 is Modified Huffman without EOLs, 3 is T.4 (one- or
            // two-dimensional, chosen by T4Options) and 4 is T.6. Any other value throws, naming
            // it by its CompressionType2 name.
            switch (parent.getCompression()) {
                case 2:
                    rowDecoder = new ModifiedHuffmanRowDecoder(parent.getWidth(), bitStream, rowReader, params, tileArea.copy());
                    break;
                case 3: {
                    long options = parent.getOptions().getT4Options();
                    // T4Options bit 1 requests uncompressed mode, which is rejected. Bit 0 selects
                    // two-dimensional coding; without it, rows are plain run-length coded.
                    if ((options & 0x2) == 0x2) {
                        throw new FormatCodeException("Uncompressed mode is not supported for CcittFax3.");
                    }

                    if ((options & 0x1) == 0x1) {
                        rowDecoder = new TwoDimensionalRowDecoder(parent.getWidth(), bitStream, rowReader, params, tileArea.copy());
                    } else {
                        rowDecoder = new OneDimensionalRowDecoder(parent.getWidth(), bitStream, rowReader, params, tileArea.copy());
                    }
                    break;
                }
                case 4: {
                    rowDecoder = new Group4RowDecoder(parent.getWidth(), bitStream, rowReader, params, tileArea.copy());
                    break;
                }
                default:
                    throw new FormatCodeException(StringHelper.concat(new String[]{"The compression ",
                            EnumBase.getName(CompressionType2.class, parent.getCompression()), " is not supported"}));
            }
        }

        /**
         * The area limit is checked before any pixel buffer is allocated. With maxImageSize
         * 1000000, a 2000 by 600 area (1200000 pixels) throws OutOfMemoryException, while
         * maxImageSize 0 lets it through.
         */
        @Override
        public void process(Rectangle2 targetArea) {
            int size = targetArea.getWidth() * targetArea.getHeight();
            if (getMaxImageSize() > 0 && size > getMaxImageSize()) {
                throw new OutOfMemoryException();
            }

            // The decoded array covers exactly targetArea; TileCopier goes through
            // PartialAreaProcessor again, so the sink may receive the array in smaller pieces.
            int[] data = rowDecoder.decodeImage(targetArea.copy());

            TileCopier copier = new TileCopier(data, output, targetArea.copy());
            PartialAreaProcessor.processArea(targetArea.copy(), copier);
        }

        /**
         * Holds the bit reader and RowWriter shared by a decoder and its helper, plus the error
         * policy read from LoadOptions. Both policy fields stay 0 when no options were given.
         */
        private static abstract class DecoderState {
            protected final StripBitReader bitStream;
            protected final RowWriter rowBuffer;
            private int errorMode;
            private int errorValue;

            protected DecoderState(StripBitReader bitStream, RowWriter rowBuffer, LoadOptions options) {
                this.bitStream = bitStream;
                this.rowBuffer = rowBuffer;

                if (options != null) {
                    this.errorMode = options.getErrorMode();
                    this.errorValue = options.getErrorValue();
                }
            }

            /**
             * Error mode 2 fills the current row with errorValue up to the next row. Mode 1 fills
             * up to the row that getStripEndRow reports for the current row. Any other mode
             * throws, naming the strip index. Several callers then set their position to the row
             * width so the current row is abandoned.
             */
            protected void reportError(String message) {
                if (this.errorMode == 2) {
                    rowBuffer.fillUntilRow(rowBuffer.getRow() + 1, this.errorValue);
                } else if (this.errorMode == 1) {
                    int position = bitStream.getStripEndRow(rowBuffer.getRow());
                    rowBuffer.fillUntilRow(position, this.errorValue);
                } else {
                    throw new FormatCodeException(StringHelper.concat(new String[]{"Cannot decode strip ",
                            IntFormatter.format(bitStream.getStripIndex()), ". Details: ", message}));
                }
            }
        }

        /**
         * Stores tileArea's left edge in a field named width. decodeImage compares it with each
         * target area's left edge to set useInverted, the flag that tryResetReference checks.
         */
        private static abstract class RowDecoderBase extends DecoderState {
            private final int width;
            private boolean useInverted;

            protected RowDecoderBase(StripBitReader bitStream, RowWriter rowBuffer, LoadOptions options, Rectangle2 tileArea) {
                super(bitStream, rowBuffer, options);

                width = tileArea.getLeft();
            }

            /**
             * Allocates one int per pixel of targetArea, points rowBuffer at that array, and lets
             * the subclass decode rows into it until rowBuffer reports no more rows.
             */
            public int[] decodeImage(Rectangle2 targetArea) {
                int[] data = new int[targetArea.getWidth() * targetArea.getHeight()];
                useInverted = width == targetArea.getLeft();

                rowBuffer.setTarget(data, targetArea.copy());
                decodeRowData();

                return data;
            }

            protected abstract void decodeRowData();

            /**
             * Returns true only when useInverted is set and the current row is the first row of
             * the reader's current strip; in that case the reader is first re-seeked to that row.
             * The local variable shadows the field of the same name, and callers use a true result
             * to drop or rebuild the reference row.
             */
            protected boolean tryResetReference() {
                boolean useInverted = false;
                if (this.useInverted && bitStream.getStripStartRow() == rowBuffer.getRow()) {
                    int count = rowBuffer.getRow();
                    bitStream.moveToRow(count);
                    useInverted = true;
                }

                return useInverted;
            }

            /**
             * Skips the EOL sequence before a T.4 row in three steps. First, bits are discarded
             * one at a time until eleven zero bits lie ahead. Next, whole zero fill bytes are
             * skipped. Last, the remaining zero bits and the single one bit are consumed. When
             * every read succeeds, the bits 0000 0000 0000 0001 stop the first step at once; the
             * second skips eight zeros, and the third skips seven zeros and the one.
             */
            protected static OperationResult skipEolMarkers(StripBitReader bitStream) {
                boolean isGood = true;
                OperationResult result = new OperationResult();
                result.success = true;

                while (true) {
                    CodeReadResult codeResult = bitStream.readCode(11, false).copy();
                    if (codeResult.status == 2) {
                        isGood = false;
                        result.message = codeResult.message;
                        result.success = isGood;
                        break;
                    }

                    // A non-zero status other than 2 stops skipping without a message, and success
                    // stays true, so the caller goes on decoding from the current bit.
                    if (codeResult.status != 0) {
                        isGood = false;
                        break;
                    }

                    if (bitStream.peekBits(11) != 0) {
                        bitStream.skipBits(1);
                    } else {
                        break;
                    }
                }

                // Try read EOL's in fill bits
                if (isGood) {
                    while (true) {
                        CodeReadResult codeResult = bitStream.readCode(8, false).copy();
                        if (codeResult.status == 2) {
                            isGood = false;
                            result.message = codeResult.message;
                            result.success = isGood;
                            break;
                        }
                        if (codeResult.status != 0) {
                            isGood = false;
                            break;
                        }

                        if (bitStream.peekBits(8) == 0) {
                            bitStream.skipBits(8);
                        } else {
                            break;
                        }
                    }

                    // Try read one
                    if (isGood) {
                        while (bitStream.peekBits(1) == 0) {
                            bitStream.skipBits(1);
                        }

                        bitStream.skipBits(1);
                    }
                }

                return result;
            }
        }

        /**
         * Decodes rows coded as alternating color runs. position counts the pixels already decoded
         * in the current row and is reset only at a row start. runLength keeps the sum of type 9
         * to 11 codes until a completing code arrives, so a row can be resumed across calls. Its
         * width field holds the image width passed to the constructor, separate from the base
         * class field.
         */
        private static abstract class RunLengthRowDecoder extends RowDecoderBase {
            private final int width;
            private int runLength;
            private int position;

            protected RunLengthRowDecoder(int width, StripBitReader bitStream, RowWriter rowBuffer, LoadOptions options, Rectangle2 sourceArea) {
                super(bitStream, rowBuffer, options, sourceArea.copy());
                this.width = width;
            }

            protected void decodeRow() {
                if (rowBuffer.isRowStart()) {
                    position = 0;
                }

                boolean rowDecoded = true;
                boolean dataAvailable = true;
                int color = rowBuffer.getColor();

                while (position < width && rowDecoded) {
                    // Color 0 reads with algorithm 12 and the black code table; any other color
                    // reads with 13 and the white table. The value readCode returns is then used
                    // as an index into the chosen table.
                    int algorithm = 13;
                    int[] table = CcittTables.getWhiteCodes();
                    if (color == 0) {
                        table = CcittTables.getBlackCodes();
                        algorithm = 12;
                    }

                    CodeReadResult result = bitStream.readCode(algorithm, true).copy();
                    CodeEntry code;
                    // A read error ends the row without padding it, relying on reportError to fill
                    // rows or throw.
                    if (result.status == 2) {
                        reportError(result.message);
                        position = width;
                        rowDecoded = false;
                        dataAvailable = false;
                        break;
                    }

                    if (result.status == 0) {
                        code = CodeEntry.fromTable(table, result.value);
                    } else {
                        // Any other non-zero status uses CodeEntry.empty() instead of a table
                        // lookup.
                        code = CodeEntry.empty();
                    }

                    // Code lengths are stored as bytes and masked to the range 0 to 255 before
                    // skipping.
                    bitStream.skipBits(code.getLength() & 0xFF);
                    // Type 12 ends the row early, types 9 to 11 only add to runLength, and types 7
                    // and 8 complete a run. For example, a type 9 code worth 64 followed by a type
                    // 7 code worth 5 writes one run of 69, advances position by 69 and switches
                    // the color.
                    switch (code.getType()) {
                        case 12:
                            rowDecoded = false;
                            break;
                        case 9:
                        case 10:
                        case 11:
                            runLength += code.getValue();
                            break;
                        case 7:
                        case 8:
                            runLength += code.getValue();
                            position += runLength;
                            rowBuffer.writeRun(runLength);
                            runLength = 0;
                            rowBuffer.toggleColor();
                            color = rowBuffer.getColor();
                            break;
                    }
                }

                // Unless a read failed, pixels left when the loop stops are filled in the current
                // color: with width 1728 and position 1700 after a type 12 code, a run of 28 is
                // written.
                if (dataAvailable) {
                    int remain = width - position;
                    if (remain > 0) {
                        rowBuffer.writeRun(remain);
                    }
                }
            }
        }

        /**
         * Decodes TIFF compression 2, where rows carry no EOL codes and each row begins on a byte
         * boundary.
         */
        private static class ModifiedHuffmanRowDecoder extends RunLengthRowDecoder {
            public ModifiedHuffmanRowDecoder(int width, StripBitReader bitStream, RowWriter rowBuffer, LoadOptions options, Rectangle2 tileArea) {
                super(width, bitStream, rowBuffer, options, tileArea.copy());
            }

            @Override
            protected void decodeRowData() {
                while (rowBuffer.hasMoreRows()) {
                    if (rowBuffer.isStripStart()) {
                        rowBuffer.startStrip();
                        // Its result is not used here, since these rows are decoded without a
                        // reference row.
                        tryResetReference();
                        bitStream.alignToByte();
                    }

                    if (rowBuffer.isRowStart()) {
                        // Rows start on a byte boundary.
                        bitStream.alignToByte();
                    }

                    decodeRow();
                }
            }
        }

        /**
         * Decodes one-dimensional T.4 rows; the EOL codes before each row are skipped before its
         * runs are read.
         */
        private static class OneDimensionalRowDecoder extends RunLengthRowDecoder {
            public OneDimensionalRowDecoder(int width, StripBitReader bitStream, RowWriter rowBuffer, LoadOptions options, Rectangle2 tileArea) {
                super(width, bitStream, rowBuffer, options, tileArea.copy());
            }

            @Override
            protected void decodeRowData() {
                while (rowBuffer.hasMoreRows()) {
                    if (rowBuffer.isStripStart()) {
                        rowBuffer.startStrip();
                        tryResetReference();
                    }

                    if (rowBuffer.isRowStart()) {
                        OperationResult skipResult = skipEolMarkers(bitStream).copy();
                        // After a failed skip, the loop re-checks hasMoreRows; progress depends on
                        // reportError having filled rows or thrown.
                        if (!skipResult.success) {
                            reportError(skipResult.message);
                            continue;
                        }
                    }

                    decodeRow();
                }
            }
        }

        /**
         * Decodes two-dimensional T.4. After each row's EOL, a one-bit tag chooses the decoding:
         * tag 1 (useChangeList true) uses run lengths, and tag 0 hands the row to changeDecoder,
         * which decodes mode codes against changeList.
         */
        private static class TwoDimensionalRowDecoder extends RunLengthRowDecoder {
            private final ChangeListRowDecoder changeDecoder;
            private boolean useChangeList;
            private int[] changeList;

            public TwoDimensionalRowDecoder(int width, StripBitReader bitStream, RowWriter rowBuffer, LoadOptions options, Rectangle2 tileArea) {
                super(width, bitStream, rowBuffer, options, tileArea.copy());
                changeDecoder = new ChangeListRowDecoder(rowBuffer, width, bitStream, options);
            }

            @Override
            protected final void decodeRowData() {
                while (rowBuffer.hasMoreRows()) {
                    if (rowBuffer.isStripStart()) {
                        // The change list is read before startStrip runs. It is cleared when
                        // tryResetReference re-seeks the reader, so a tag-0 row after that reports
                        // the missing reference rather than decoding against it.
                        changeList = rowBuffer.getChanges();
                        rowBuffer.startStrip();

                        if (tryResetReference()) {
                            changeList = null;
                        }
                    }

                    if (rowBuffer.isRowStart()) {
                        OperationResult skipResult = skipEolMarkers(bitStream).copy();
                        if (!skipResult.success) {
                            reportError(skipResult.message);
                            continue;
                        }

                        // The tag bit is skipped explicitly after it is read. A failed read is
                        // reported, and the row loop is tried again.
                        CodeReadResult tagResult = bitStream.readCode(1, true).copy();
                        if (tagResult.status != 0) {
                            reportError(tagResult.message);
                            continue;
                        }

                        useChangeList = tagResult.value != 0;
                        bitStream.skipBits(1);
                        if (!useChangeList) {
                            changeDecoder.setChanges(changeList);
                        }
                    }

                    // Calls that resume a row part way through keep the mode chosen at that row's
                    // start.
                    if (useChangeList) {
                        decodeRow();
                    } else {
                        changeDecoder.decode2D();
                    }
                }
            }
        }

        /**
         * Decodes TIFF compression 4 (T.6). There are no EOLs or tags, and every row is mode-coded
         * against the previous row's changes from rowBuffer. The first reference is {width, 0}, a
         * single run covering the whole row.
         */
        private static class Group4RowDecoder extends RowDecoderBase {
            private final ChangeListRowDecoder changeDecoder;
            private final int width3;

            public Group4RowDecoder(int width, StripBitReader bitStream, RowWriter rowBuffer, LoadOptions options, Rectangle2 tileArea) {
                super(bitStream, rowBuffer, options, tileArea.copy());

                changeDecoder = new ChangeListRowDecoder(rowBuffer, width, bitStream, options);
                changeDecoder.setChanges(new int[]{width, 0});
                width3 = width;
            }

            @Override
            protected void decodeRowData() {
                while (rowBuffer.hasMoreRows()) {
                    if (rowBuffer.isStripStart()) {
                        int[] changeList = rowBuffer.getChanges();
                        rowBuffer.startStrip();

                        // When the reader is re-seeked at a strip start, the reference restarts
                        // from the single full-width run instead of what rowBuffer.getChanges
                        // returned.
                        if (tryResetReference()) {
                            changeList = new int[]{width3, 0};
                        }

                        changeDecoder.setChanges(changeList);
                    } else if (rowBuffer.isRowStart()) {
                        // Each new row within a strip takes rowBuffer's current change list as its
                        // reference.
                        changeDecoder.setChanges(rowBuffer.getChanges());
                    }

                    changeDecoder.decode2D();
                }
            }
        }

        /**
         * Decodes one mode-coded row against a reference row given as consecutive run lengths in
         * changes. referencePos is the sum of changes[0..changeIndex), a position in the reference
         * row. codingPos counts the pixels already written for the current row, and decode2D stops
         * once it reaches width.
         */
        private static class ChangeListRowDecoder extends DecoderState {
            private final int width;

            private int[] changes;
            private int changeIndex;
            private int referencePos;
            private int codingPos;

            public ChangeListRowDecoder(RowWriter rowBuffer, int width, StripBitReader bitStream, LoadOptions options) {
                super(bitStream, rowBuffer, options);
                this.width = width;
            }

            /**
             * Resets the index and both positions. Without this, codingPos would stay at width
             * after a row and decode2D would read nothing for the next one.
             */
            public void setChanges(int[] changeList) {
                changes = changeList;
                changeIndex = 0;
                referencePos = 0;
                codingPos = 0;
            }

            /**
             * Reads mode codes until codingPos reaches width; a failed read is reported and the
             * row is abandoned. Pass mode writes without switching color, while horizontal and
             * vertical modes switch color after each run.
             */
            public void decode2D() {
                CodeEntry[] codeBuffer = new CodeEntry[width * 2];
                int codeBufferIndex = 0;

                if (changes != null) {
                    while (codingPos < width) {
                        // Algorithm 7 yields an index into the mode code table; that code's own
                        // length is then skipped.
                        CodeReadResult result = bitStream.readCode(7, true).copy();
                        if (result.status != 0) {
                            reportError(result.message);
                            codingPos = width;
                            break;
                        }

                        int offset = result.value;
                        CodeEntry code = CodeEntry.fromTable(CcittTables.getModeCodes(), offset);
                        bitStream.skipBits(code.getLength() & 0xFF);

                        codeBuffer[codeBufferIndex++] = code;
                        switch (code.getType()) {
                            // Pass mode advances referencePos over the next two reference runs and
                            // fills up to there in the current color. With referencePos 0,
                            // codingPos 0 and changes starting {10, 5}, a run of 15 is written,
                            // changeIndex becomes 2 and the color is unchanged.
                            case 1:
                                // Checking the current reference position with the previous.
                                if ((changeIndex + 1) < changes.length) {
                                    referencePos += changes[changeIndex++];
                                    referencePos += changes[changeIndex++];
                                    offset = referencePos - codingPos;

                                    rowBuffer.writeRun(offset);
                                    codingPos += offset;
                                } else {
                                    reportError("Cannot do pass. There is no more changes exist.");
                                    codingPos = width;
                                }
                                break;
                            // Horizontal mode reads two runs, the first in the current color and
                            // the second in the other. Each run uses the algorithm that matches
                            // its color, as in the run-length decoder.
                            case 2:
                                int tempState = 0;
                                int lastState = 0;

                                if (rowBuffer.getColor() == 0) {
                                    tempState = 12;
                                    lastState = 13;
                                } else {
                                    tempState = 13;
                                    lastState = 12;
                                }

                                // After both runs, whole reference pairs whose first run ends at
                                // or before codingPos are skipped. With referencePos 0, changes
                                // {3, 4, 20, ...} and codingPos 12, referencePos moves to 7 and
                                // stops there, because 7 + 20 exceeds 12.
                                if (readHorizontalRun(tempState) && readHorizontalRun(lastState)) {
                                    while (changeIndex < changes.length - 1) {
                                        if (referencePos + changes[changeIndex] > codingPos) {
                                            break;
                                        }

                                        referencePos += changes[changeIndex++];
                                        referencePos += changes[changeIndex++];
                                    }
                                }
                                break;
                            // Vertical modes place the next change at the reference change, or at
                            // that change plus or minus the code's value.
                            case 3:
                                decodeVertical(0);
                                break;
                            case 4:
                                decodeVertical(code.getValue());
                                break;
                            case 5:
                                decodeVertical(-code.getValue());
                                break;
                            // Type 12 fills the rest of the row in the current color, which also
                            // ends the loop.
                            case 12:
                                offset = width - codingPos;
                                if (offset > 0) {
                                    rowBuffer.writeRun(offset);
                                    codingPos += offset;
                                }
                                break;
                        }
                    }
                } else {
                    // A null reference, as left by a re-seek in the two-dimensional T.4 decoder,
                    // abandons the whole row.
                    reportError("Cannot perform 2d decoding. Missing changes from previous row.");
                    codingPos = width;
                }
            }

            /**
             * Reads one horizontal run in the current color, summing type 9 to 11 codes until a
             * type 7 or 8 code completes it. The run is then written, the color toggled and
             * codingPos advanced, so a second call reads the other color. Returns false after
             * reporting a failed read, a non-positive index or an EOL-type code (type 0 or 12).
             */
            private boolean readHorizontalRun(int algorithm) {
                boolean hasNext = true;
                int runLength = 0;

                // Color 1 uses the white table and any other color the black one, matching the
                // algorithm that decode2D chose for that color.
                int[] table = CcittTables.getBlackCodes();
                if (rowBuffer.getColor() == 1) {
                    table = CcittTables.getWhiteCodes();
                }

                while (hasNext) {
                    CodeReadResult tableEntry = bitStream.readCode(algorithm, true).copy();
                    int offset = tableEntry.value;
                    if (offset <= 0 || tableEntry.status != 0) {
                        reportError(tableEntry.message);
                        codingPos = width;
                        return false;
                    }

                    CodeEntry code = CodeEntry.fromTable(table, offset);
                    bitStream.skipBits(code.getLength() & 0xFF);
                    switch (code.getType()) {
                        case 0:
                        case 12:
                            reportError("EOL has been found");
                            codingPos = width;
                            hasNext = false;
                            return false;
                        case 9:
                        case 10:
                        case 11:
                            runLength += code.getValue();
                            break;
                        case 7:
                        case 8:
                            runLength += code.getValue();
                            rowBuffer.writeRun(runLength);
                            rowBuffer.toggleColor();
                            codingPos += runLength;

                            hasNext = false;
                            break;
                    }
                }

                return true;
            }

            /**
             * Takes pos, the end of the reference run at changes[changeIndex], and scans forward
             * if needed. It then writes a run from codingPos to pos plus vOffset, toggles the
             * color, and moves referencePos so it does not pass codingPos. With codingPos 0,
             * referencePos 0, changeIndex 0 and changes {10, 6, ...}, offset 0 writes a run of 10;
             * referencePos then becomes 10 with changeIndex 1 and stops, because 10 + 6 exceeds
             * 10.
             */
            private void decodeVertical(int vOffset) {
                // It positioned before referencePosition
                int pos = referencePos;
                if (changeIndex < changes.length) {
                    pos += changes[changeIndex];
                }

                int addOffset = 1;
                // The scan moves pos forward two runs at a time through a local offset, leaving
                // changeIndex and referencePos untouched. It continues until pos and pos + vOffset
                // both lie right of codingPos. At codingPos 0 it runs only if pos + vOffset would
                // be negative.
                if (codingPos > 0 || (pos + vOffset) < 0) {
                    while ((changeIndex + addOffset + 1) < changes.length) {
                        if (pos > codingPos && (pos + vOffset) > codingPos) {
                            break;
                        }
                        pos += changes[changeIndex + addOffset++] +
                                changes[changeIndex + addOffset++];
                    }
                }

                // A run of zero or less is an error unless changeIndex is still 0.
                int offset = pos + vOffset - codingPos;
                if (offset <= 0 && changeIndex > 0) {
                    reportError("Vertical code is incorrect.");
                    codingPos = width;
                    return;
                }
                rowBuffer.writeRun(offset);
                rowBuffer.toggleColor();

                codingPos += offset;
                // If referencePos is now past codingPos, one reference run is stepped back, which
                // fails at index 0. Otherwise referencePos advances one run and then whole pairs,
                // as in horizontal mode, while it stays below width.
                if (referencePos > codingPos) {
                    if (changeIndex == 0) {
                        reportError("Cannot adjust reference position backwards. No more changes exist.");
                        codingPos = width;
                    } else {
                        referencePos -= changes[--changeIndex];
                    }
                } else if (changeIndex < changes.length) {
                    referencePos += changes[changeIndex++];
                    while (referencePos < width && (changeIndex < changes.length - 1)) {
                        if (referencePos + changes[changeIndex] > codingPos) {
                            break;
                        }

                        referencePos += changes[changeIndex++];
                        referencePos += changes[changeIndex++];
                    }
                }
            }
        }

        /**
         * Forwards a decoded array to the sink. previousRegion holds the rectangle the array
         * covers, stored row by row with that rectangle's width as the stride.
         */
        private static class TileCopier implements ImageSink {
            private final BlockSink output;
            private final int[] pixels;
            private final Rectangle2 previousRegion = new Rectangle2();

            public TileCopier(int[] pixels, BlockSink output, Rectangle2 tileArea) {
                this.output = output;
                this.pixels = pixels;
                tileArea.copyTo(previousRegion);
            }

            @Override
            public void process(Rectangle2 temp) {
                // An area equal to the decoded one is written as it is; any other area is first
                // copied into a fresh array.
                if (Rectangle2.areEqual(temp, previousRegion)) {
                    output.write(temp.copy(), pixels, temp.getSize().getWidth(),
                            new Point2(temp.getRight(), temp.getBottom()));
                } else {
                    int stride = temp.getWidth();
                    int arrayLen = stride * temp.getHeight();

                    int[] pixels = new int[arrayLen];
                    int srcStart = temp.getTop() - previousRegion.getTop();
                    int lineStride = previousRegion.getWidth();
                    // When the left and right edges match, the needed rows are contiguous in the
                    // source, so one copy starting at srcStart times lineStride is enough.
                    if (temp.getLeft() == previousRegion.getLeft() &&
                            temp.getRight() == previousRegion.getRight()) {
                        System.arraycopy(this.pixels, srcStart * lineStride, pixels, 0, arrayLen);
                    } else {
                        // Otherwise each row is copied separately. For a decoded area 100 wide and
                        // a requested area 30 wide, starting 20 columns right and 2 rows down, the
                        // first row is read from index 2 * 100 + 20 = 220 and the next from 320.
                        int wOffset = temp.getLeft() - previousRegion.getLeft();
                        int height = temp.getHeight();
                        for (int y = 0; y < height; ++y) {
                            int offset = srcStart++ * lineStride + wOffset;
                            System.arraycopy(this.pixels, offset, pixels, y * stride, stride);
                        }
                    }

                    output.write(temp.copy(), pixels, temp.getSize().getWidth(),
                            new Point2(temp.getRight(), temp.getBottom()));
                }
            }
        }
    }
}
