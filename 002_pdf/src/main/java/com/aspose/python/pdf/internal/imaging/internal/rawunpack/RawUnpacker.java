/*
 * Reads raw camera sample data from the reader of ims[0]'s source and stores it in the buffers of
 * documentState[0]: the trailer's sample buffer, the cross-reference coordinate table, and the
 * row, column and lookup tables. Each public UnpackStrategy constant forwards to one static
 * method, except the Canon and lossy DNG ones, which throw NotImplementedException. The methods
 * share state only through DocumentState: loadLookupTables creates the trailer sample buffer that
 * shiftRawSamples fills and unpackSlices tests for, and loadCurveTables sets the font table limit
 * that shiftRawSamples checks samples against. unpackPacked, unpackStrips, unpackTiles and
 * shiftRawSamples do no seek of their own before their first read, while the others first seek to
 * offsets taken from the headers.
 */
package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.buffers.CoordinateTable;
import com.aspose.python.pdf.internal.imaging.internal.buffers.SampleBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.document.DocumentState;
import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

public final class RawUnpacker {

    /**
     * The strategy constants hold no fields, so one shared instance each is enough; decodeParams
     * is dropped here because unpackPacked takes none.
     */
    public static final UnpackStrategy packedUnpacker = new UnpackStrategy() {
        @Override
        public void unpack(com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection[] imageSections, DocumentState[] documents, DecodeParams[] decodeParams) {
            unpackPacked(imageSections, documents);
        }
    };

    /**
     * Choosing this strategy fails at unpack time with NotImplementedException, and so does
     * lossyDngUnpacker.
     */
    public static final UnpackStrategy canonUnpacker = new UnpackStrategy() {
        @Override
        public void unpack(com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection[] imageSections, DocumentState[] documents, DecodeParams[] decodeParams) {
            throw new NotImplementedException("Canon raw loading not implemented");
        }
    };

    public static final UnpackStrategy bitstreamUnpacker = new UnpackStrategy() {
        @Override
        public void unpack(com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection[] imageSections, DocumentState[] documents, DecodeParams[] decodeParams) {
            unpackStrips(imageSections, documents, decodeParams);
        }
    };

    public static final UnpackStrategy sliceUnpacker = new UnpackStrategy() {
        @Override
        public void unpack(com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection[] imageSections, DocumentState[] documents, DecodeParams[] decodeParams) {
            unpackSlices(imageSections, documents);
        }
    };

    public static final UnpackStrategy shiftUnpacker = new UnpackStrategy() {
        @Override
        public void unpack(com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection[] imageSections, DocumentState[] documents, DecodeParams[] decodeParams) {
            shiftRawSamples(imageSections, documents);
        }
    };

    public static final UnpackStrategy lossyDngUnpacker = new UnpackStrategy() {
        @Override
        public void unpack(com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection[] imageSections, DocumentState[] documents, DecodeParams[] decodeParams) {
            throw new NotImplementedException("Lossy dng unpacking not implemented");
        }
    };

    public static final UnpackStrategy tiledUnpacker = new UnpackStrategy() {
        @Override
        public void unpack(com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection[] imageSections, DocumentState[] documents, DecodeParams[] decodeParams) {
            unpackTiles(imageSections, documents, decodeParams);
        }
    };

    public static final UnpackStrategy tableUnpacker = new UnpackStrategy() {
        @Override
        public void unpack(com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection[] imageSections, DocumentState[] documents, DecodeParams[] decodeParams) {
            loadLookupTables(imageSections, documents);
        }
    };

    public static final UnpackStrategy curveUnpacker = new UnpackStrategy() {
        @Override
        public void unpack(com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection[] imageSections, DocumentState[] documents, DecodeParams[] decodeParams) {
            loadCurveTables(imageSections, documents);
        }
    };

    private RawUnpacker() {
    }

    /**
     * Decodes width samples per row, each bitsPerSample bits, from a bit buffer that carries over
     * between rows, and writes them to the trailer's sample buffer at targetRow*width plus the
     * column. Load flag bits select the options: 0x01 an extra byte after every ten samples, 0x02
     * interleaved row order, 0x04 a jump before the second half, 0x18 the refill size, 0x40
     * swapped column pairs, 0x80 even row sizes.
     */
    public static void unpackPacked(ImageSection[] ims, DocumentState[] documentState) {
        int bitsLeft = 0;
        long bitBuffer = 0L;
        ImageHeader header = documentState[0].getImages();
        SectionHeader sectionHeader = ims[0].getHeader();

        int width = header.getColumns() & 0xFFFF, rowSize;
        rowSize = (int) ((width * (sectionHeader.getBitsPerSample() & 0xFFFFFFFFL) & 0xFFFFFFFFL) / 8);
        // Shifts bind tighter than &, so this adds rowSize & (loadFlags >> 7); with 0x80 as the
        // highest flag set, an odd row size is rounded up to even. Example: width 3001 at 12 bits
        // is 36012 bits, 4501 bytes, rounded to 4502.
        rowSize += rowSize & (int) sectionHeader.getLoadFlags() >> 7;
        // Padding bits after each row's samples, taken before the 16/15 scaling below; for the
        // example above 4502*8 - 36012 = 4 bits, which are skipped at the end of each row.
        int padRowBits = rowSize * 8 - (int) (width * (sectionHeader.getBitsPerSample() & 0xFFFFFFFFL));
        if ((((sectionHeader.getLoadFlags() & 0xFFFFFFFFL) & 1L) & 0xFFFFFFFFL) > 0) {
            // With flag 0x01 the byte count grows by 16/15 in integer math (4502 becomes 4802);
            // after this point rowSize only feeds the seek before the second half.
            rowSize = rowSize * 16 / 15;
        }
        // (loadFlags & 0x18) is 0, 8, 16 or 24, so each refill takes 8, 16, 24 or 32 bits, that is
        // 1 to 4 bytes.
        int loadBits = 8 + (int) (sectionHeader.getLoadFlags() & 0xFFFFFFFFL & 0x18);
        int rowCount = header.getRows() & 0xFFFF;
        // Rows in the first half, rounded up: 5 rows give 3.
        int halfRows = rowCount + 1 >> 1;

        BitStreamReader bitStreamReader = ims[0].getSource().getReader();
        for (int row = 0; row < rowCount; row = row + 1 & 0xFFFF) {
            int targetRow;
            targetRow = row;
            if ((((sectionHeader.getLoadFlags() & 0xFFFFFFFFL) & 2L) & 0xFFFFFFFFL) > 0) {
                // Stored rows go first to even target rows, then to odd ones. With 5 rows and
                // halfRows 3, rows 0, 1, 2 land on 0, 2, 4 and rows 3, 4 on 1, 3.
                targetRow = row % halfRows * 2 + row / halfRows;
                // Target row 1 is the first row of the second half; with flag 0x04 the buffered
                // bits are dropped and the reader is repositioned before it.
                if (targetRow == 1 && (((sectionHeader.getLoadFlags() & 0xFFFFFFFFL) & 4L) & 0xFFFFFFFFL) > 0) {
                    bitsLeft = 0;
                    if ((sectionHeader.getPackingMode() & 0xFFFFFFFFL) > 0) {
                        // (-halfRows*rowSize) & ~0x7FF rounds the negative size down to a multiple
                        // of 2048, so subtracting it adds the first half's size rounded up to
                        // 2048: 5000 bytes give dataOffset + 6144.
                        bitStreamReader.seek(
                                sectionHeader.getDataOffset() - ((long) (-halfRows) * rowSize & ~0x7FFL),
                                0);
                    } else {
                        // The second seek goes to the position read after seek(0, 2), shifted
                        // right by 3 and left by 2, which is floor(position / 8) * 4; a position
                        // of 1003 gives 500.
                        bitStreamReader.seek(0, 2);
                        bitStreamReader.seek(((bitStreamReader.getPosition() >> 3) << 2), 0);
                    }
                }
            }
            SampleBuffer pixels = documentState[0].getTrailer().getSamples();

            int bps = (int) sectionHeader.getBitsPerSample();
            int cropRight = (header.getLeftMargin() & 0xFFFF) + (header.getCropWidth() & 0xFFFF);
            int rawColor = (header.getTopMargin() & 0xFFFF) + (header.getCropHeight() & 0xFFFF);
            for (int col = 0; col < width; col++) {
                bitsLeft -= bps;
                // Refill the bit buffer whenever it runs out of bits.
                while (bitsLeft < 0) {
                    bitBuffer <<= loadBits;
                    // The byte read at step i is shifted left i bits, so a 16-bit refill reading
                    // 0x12 then 0x34 appends 0x3412 below the bits already held.
                    for (int i = 0; i < loadBits; i += 8) {
                        bitBuffer |= (long) bitStreamReader.readByte() << i & 0xFFFFFFFFL;
                    }
                    bitsLeft += loadBits;
                }
                // Keeps the bitsPerSample bits sitting just above the bitsLeft unread ones: the
                // left shift drops the higher bits and the unsigned right shift brings the sample
                // down to bit 0. With 12-bit samples and 4 bits left, bits 4 to 15 of the buffer
                // come out.
                int pixelValue = (int) ((bitBuffer << (64 - (sectionHeader.getBitsPerSample() & 0xFFFFFFFFL) - bitsLeft)) >>> ((64 - (sectionHeader.getBitsPerSample() & 0xFFFFFFFFL))));

                // & binds tighter than ^, so the column is XORed with bit 6 of the flags: with
                // 0x40 set, columns 4 and 5 trade places. Only the low 16 bits of the sample are
                // stored.
                pixels.set(
                        (int) (targetRow * width + ((col ^ ((sectionHeader.getLoadFlags() & 0xFFFFFFFFL) >> 6) & 0xFFFFFFFFL & 1) & 0xFFFFFFFFL)),
                        pixelValue & 0xFFFF);

                // The short-circuit order matters: the extra byte is read, and so consumed, only
                // with flag 0x01 and on every tenth column; a nonzero byte throws only when
                // targetRow and col are below the two sums computed above.
                if ((((sectionHeader.getLoadFlags() & 0xFFFFFFFFL) & 1) & 0xFFFFFFFFL) > 0
                        && col % 10 == 9
                        && bitStreamReader.readByte() > 0
                        && targetRow < cropRight
                        && col < rawColor) {
                    throw new DecodeException("Dimension error");
                }
            }
            // bitsLeft may go negative here; the refill loop at the next sample reads enough bytes
            // to cover both this padding and that sample.
            bitsLeft -= padRowBits;
        }
    }

    /**
     * Reads height rows of columns*samplesPerPixel values and hands each full row, with its index,
     * to RowWriter.writeRow. The current cancellation token is checked on rows 0, 100, 200 and so
     * on, and a request ends the call with CancelledException.
     */
    public static void unpackStrips(ImageSection[] ims, DocumentState[] documentState, DecodeParams[] decodeParams) {
        CancellationToken token = TokenFactory.getCurrentToken();
        int rowLength = (int) ((documentState[0].getImages().getColumns() & 0xFFFF) * (ims[0].getHeader().getSamplesPerPixel() & 0xFFFFFFFFL));
        int[] row = new int[rowLength];
        long bitDepth = ims[0].getHeader().getBitsPerSample() & 0xFFFFFFFFL;
        int bitDepthInt = (int) (ims[0].getHeader().getBitsPerSample() & 0xFFFFFFFFL);
        int height = documentState[0].getImages().getRows() & 0xFFFF;
        for (int r = 0; r < height; r++) {
            if (r % 100 == 0) {
                if (token.isCancellationRequested()) {
                    throw new CancelledException("The operation has been interrupted.");
                }
            }
            // 16-bit values are read whole through a one-element holder, which lets readInts
            // return a replaced array; a fresh array per row means the array given to the previous
            // writeRow call is not overwritten.
            if (bitDepth == 16) {
                row = new int[rowLength];
                int[][] temp = new int[][]{row};
                ByteReadUtil.readInts(temp, 0, rowLength, ims);
                row = temp[0];
            } else {
                // getBits is called with -1 once before each row; every sample is then read at
                // bitsPerSample bits and kept to its low 16 bits, and this one array is refilled
                // for every row.
                ByteReadUtil.getBits(-1, ims, documentState, decodeParams);
                for (int i = 0; i < rowLength; i++) {
                    row[i] = (int) (ByteReadUtil.getBits(bitDepthInt, ims, documentState, decodeParams) & 0xFFFFL);
                }
            }
            RowWriter.writeRow(r, row, ims[0], documentState[0]);
        }
    }

    /**
     * Two paths. If the trailer already has a sample buffer, the third entry of the slice offset
     * table is followed and the whole frame goes through shiftRawSamples. Otherwise four slices
     * are read, each found through its 32-bit entry at dataOffset + slice*4, and their samples are
     * placed into the cross-reference table.
     */
    public static void unpackSlices(ImageSection[] ims, DocumentState[] documentState) {

        BitStreamReader stream = ims[0].getSource().getReader();
        if (documentState[0].getTrailer().getSamples() != null) {
            // max(1, min(3, 4)) - 1 = 2, so the seek below lands on dataOffset + 8, and the value
            // read there becomes the next position.
            long lastSlice = (MathUtils.max(1, MathUtils.min(3, 4)) & 0xFFFFFFFFL) - 1 & 0xFFFFFFFFL;
            stream.seek(ims[0].getHeader().getDataOffset()
                    + ((lastSlice & 0xFFFFFFFFL) * 4 & 0xFFFFFFFFL), 0);
            stream.seek(ByteReadUtil.readUInt32(ims), 0);
            shiftRawSamples(ims, documentState);
            return;
        }
        ImageHeader header = documentState[0].getImages();
        int[] offset = new int[header.getColumns()];
        CoordinateTable badpixel = documentState[0].getCrossRef();
        int sliceHeight = header.getRows() & 0xFFFF;
        int sliceColumns = header.getColumns() & 0xFFFF;
        int rowsAfterSlices = header.getCropWidth() & 0xFFFF;
        int rawCols = header.getCropHeight() & 0xFFFF;
        int sliceOffset = header.getLeftMargin() & 0xFFFF;
        int sliceCount = header.getTopMargin() & 0xFFFF;
        long sliceTableOffset = ims[0].getHeader().getDataOffset();

        for (long slice = 0; slice < 4; slice++) {
            stream.seek(sliceTableOffset + slice * 4, 0);
            stream.seek(ByteReadUtil.readUInt32(ims), 0);
            for (long row = 0; row < sliceHeight; row = row + 1 & 0xFFFFFFFFL) {
                int[][] offsetTemp = new int[][]{offset};
                ByteReadUtil.readInts(offsetTemp, 0, sliceColumns, ims);
                offset = offsetTemp[0];
                long slicedRow;
                // The row inside the slice is computed in unsigned 32-bit math, so rows before the
                // start wrap to values near 2^32 and fail the single < test. Slices 2 and 3 start
                // one row later ((slice >> 1) & 1), slices 1 and 3 one column later (slice & 1).
                // Example: with a start of 2, slice 2 subtracts 3, so row 1 wraps and is skipped
                // while row 5 gives 2.
                if ((slicedRow = (((row & 0xFFFFFFFFL) - rowsAfterSlices & 0xFFFFFFFFL)
                        - ((slice & 0xFFFFFFFFL) >> 1 & 0xFFFFFFFFL & 1) & 0xFFFFFFFFL)
                        & 0xFFFFFFFFL) < sliceOffset) {

                    for (long col = 0; col < sliceColumns; col = col + 1 & 0xFFFFFFFFL) {
                        long slicedColoumn;
                        if ((slicedColoumn = (((col & 0xFFFFFFFFL) - rawCols & 0xFFFFFFFFL)
                                - (slice & 0xFFFFFFFFL & 1) & 0xFFFFFFFFL)
                                & 0xFFFFFFFFL) < sliceCount) {
                            // The position is slicedRow * sliceCount + slicedColumn. The second
                            // argument parses as ((row & 1) * 3) ^ (~col & 1): even row and even
                            // column give 1, even row and odd column 0, odd row and even column 2,
                            // odd row and odd column 3.
                            badpixel.set(
                                    (int) ((((slicedRow & 0xFFFFFFFFL) * sliceCount & 0xFFFFFFFFL)
                                            + (slicedColoumn & 0xFFFFFFFFL) & 0xFFFFFFFFL) & 0xFFFFFFFFL),
                                    (int) ((((row & 0xFFFFFFFFL) & 1) * 3L ^ ~(col & 0xFFFFFFFFL) & 0xFFFFFFFFL & 1) & 0xFFFFFFFFL),
                                    offset[(int) col]);
                        }
                    }
                }
            }
        }
    }

    public static void shiftRawSamples(ImageSection[] ims, DocumentState[] documentState) {
        // bits ends as the smallest n of at least 1 with 2^n >= the font table limit: a limit of
        // 4095 or 4096 gives 12, and 0 or 1 gives 1 because the loop body runs once.
        int bits = 0;
        long maxValue = documentState[0].getFontTable().getLimit();
        do {
            bits++;
        }
        while (1L << bits < maxValue);

        SampleBuffer pixels = documentState[0].getTrailer().getSamples();
        short[] temp = pixels.getData();
        short[][] tempTemp = new short[][]{temp};
        ImageHeader header = documentState[0].getImages();
        int columns = header.getColumns() & 0xFFFF;
        int rows = header.getRows() & 0xFFFF;
        // Reads rows*columns 16-bit values from the reader's current position into the trailer's
        // sample array, which must already exist.
        ByteReadUtil.readShorts(tempTemp, 0, columns * rows, ims);
        int rightBound = header.getCropWidth();
        int bottomBound = header.getCropHeight();
        int leftBound = header.getLeftMargin();
        int topBound = header.getTopMargin();
        // Every sample is shifted right by the low 16 bits of the load flags before being stored
        // back.
        int shift = (int) ims[0].getHeader().getLoadFlags() & 0xFFFF;
        for (int y = 0; y < rows; y++) {
            int row = y * columns;
            for (int i = 0; i < columns; i++) {
                int sample = pixels.get(row + i) >> shift;
                pixels.set(row + i, sample);
                // The 16-bit masks turn a y or i below the window start into a large value, so
                // each axis needs only one < test; a shifted sample with any bit at position bits
                // or higher inside that window throws.
                if ((sample >> bits) > 0
                        && (y - rightBound & 0xFFFF) < leftBound
                        && (i - bottomBound & 0xFFFF) < topBound) {
                    throw new DecodeException("Unpacking raw data error");
                }
            }
        }
    }

    /**
     * Reads tiles one after another, normally following 32-bit offsets read at the reader's
     * current position; each tile's block header is parsed by BlockReader.startBlock, and a result
     * of 0 or less ends the call without error. Tiles advance across by tileWidth, and a new tile
     * row starts tileLength rows lower once col reaches the image width.
     */
    public static void unpackTiles(ImageSection[] ims, DocumentState[] documentState, DecodeParams[] decodeParams) {
        long row = 0;
        long col = 0;
        DecoderState[] state;
        state = new DecoderState[]{new DecoderState()};
        int maxHeight = documentState[0].getImages().getRows() & 0xFFFF;
        BitStreamReader bitStream = ims[0].getSource().getReader();
        int sliceWidth = (documentState[0].getImages().getColumns() & 0xFFFF);
        long tileWidth = ims[0].getHeader().getTileWidth() & 0xFFFFFFFFL;
        int tileRowPitch = (int) (ims[0].getHeader().getSamplesPerPixel());
        long tileLength = ims[0].getHeader().getTileLength() & 0xFFFFFFFFL;

        while ((row & 0xFFFFFFFFL) < maxHeight) {
            // Position of this tile's offset entry; after the tile the reader returns to it plus 4
            // to reach the next entry.
            long offset = bitStream.getPosition();
            // When tileLength, taken as unsigned, is 0x7FFFFFFF or more, no offset is followed and
            // the block is read from where the reader stands.
            if (tileLength < 0x7FFFFFFF) {
                bitStream.seek(ByteReadUtil.readUInt32(ims), 0);
            }
            if (BlockReader.startBlock(ims, documentState, decodeParams, state, 0) <= 0) {
                return;
            }
            int columns = state[0].getColorSpace();
            if ((documentState[0].getInfo().getFileSize() & 0xFFFFFFFFL) > 0) {
                columns *= state[0].getRestartInterval();
            }
            int tileFrameStride = columns / MathUtils.min((int) documentState[0].getInfo().getModificationTime(), tileRowPitch);
            // Samples are written only when the scan index is 195; for other values the tile is
            // passed over and the loop still moves on to the next tile.
            if (state[0].getScanIndex() == 195) {
                long tiledColumn = 0;
                long tiledRow = 0;
                // A single-sample tile whose rows hold several interleaved components.
                boolean isInterlaced = tileRowPitch == 1 &&
                                       state[0].getRestartInterval() > 1 &&
                                       state[0].getRestartInterval() * tileFrameStride == sliceWidth;
                // tiledRow and tiledColumn carry across the decoded rows of one tile, so each row
                // continues where the previous one stopped.
                for (long i = 0; (i & 0xFFFFFFFFL) < state[0].getPrecision(); i = i + 1 & 0xFFFFFFFFL) {
                    int sample = BlockReader.readRow((int) i, state, ims, documentState, decodeParams);

                    int[] data = state[0].getLookupTable();

                    if (isInterlaced) {
                        for (long j = 0; (j & 0xFFFFFFFFL) < tileFrameStride * (long) (state[0].getRestartInterval()); j=j+1) {

                            int[][] tableTemp = new int[][]{data};
                            int[] sampleTemp = new int[]{sample};
                            // writeSample gets the lookup table and the sample in one-element
                            // holders and may replace both; the updated values feed the next call.
                            RowWriter.writeSample(
                                    (int) ((row & 0xFFFFFFFFL) + (tiledColumn & 0xFFFFFFFFL)),
                                    (int) ((col & 0xFFFFFFFFL) + (tiledRow & 0xFFFFFFFFL)),
                                    tableTemp, sampleTemp, ims, documentState);
                            data = tableTemp[0];
                            sample = sampleTemp[0];

                            if (((tiledRow += 1L) & 0xFFFFFFFFL) >= tileWidth || (tiledRow & 0xFFFFFFFFL) >= sliceWidth) {
                                tiledRow = 0;
                                tiledColumn = (tiledColumn & 0xFFFFFFFFL) + (1 + (0 & 0xFFFFFFFFL) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                            }
                        }
                    } else {
                        for (long j = 0; (j & 0xFFFFFFFFL) < tileFrameStride; j = j + 1 & 0xFFFFFFFFL) {
                            int[][] tableTemp = new int[][]{data};
                            int[] sampleTemp = new int[]{sample};
                            RowWriter.writeSample(
                                    (int) ((row & 0xFFFFFFFFL) + (tiledColumn & 0xFFFFFFFFL)),
                                    (int) ((col & 0xFFFFFFFFL) + (tiledRow & 0xFFFFFFFFL)),
                                    tableTemp, sampleTemp, ims, documentState);
                            data = tableTemp[0];
                            sample = sampleTemp[0];

                            if (((tiledRow += 1L) & 0xFFFFFFFFL) >= tileWidth || (tiledRow & 0xFFFFFFFFL) >= sliceWidth) {
                                tiledRow = 0;
                                tiledColumn = (tiledColumn & 0xFFFFFFFFL) + (1 + (0 & 0xFFFFFFFFL) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                            }
                        }
                    }
                }
            }

            bitStream.seek(offset + 4, 0);
            // Example: width 6000 and tileWidth 1536 put tiles at columns 0, 1536, 3072 and 4608;
            // after the fourth, col is 6144, so it resets to 0 and row grows by tileLength.
            if (((col = (col & 0xFFFFFFFFL) + tileWidth & 0xFFFFFFFFL) & 0xFFFFFFFFL) >= sliceWidth) {
                col = 0;
                row = (row & 0xFFFFFFFFL) + (tileLength + (0 & 0xFFFFFFFFL) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            }
        }
    }

    /**
     * Reads two 16-bit keys at the key offset, optional row and column tables of int pairs, then
     * rows*columns 16-bit samples from dataOffset into a new buffer that becomes the trailer's
     * samples, descrambled when the tile mode is above 0.
     */
    public static void loadLookupTables(ImageSection[] ims, DocumentState[] documentState) {
        BitStreamReader bitStream = ims[0].getSource().getReader();
        TileInfo info = documentState[0].getFontTable().getTileInfo();
        bitStream.seek(info.getKeyOffset(), 0);
        int maxCheckValue = ByteReadUtil.readUInt16(ims);
        int pointsInCloud = ByteReadUtil.readUInt16(ims);
        // loadBits is used below as a bit mask for descrambling, not as a bit count.
        int loadBits = info.getMode() == 1 ? 0x5555 : 0x1354;

        int rightBound = documentState[0].getImages().getRows() & 0xFFFF;
        int bottomBound = documentState[0].getImages().getColumns() & 0xFFFF;
        int topBound = info.getRowTableOffset();
        int leftBound = info.getColumnTableOffset();

        Pen pen = documentState[0].getTrailer();
        // Both tables are allocated when either offset is set, so a table whose offset is 0 stays
        // all zeros; the row table holds one pair per row, the column table one per column.
        if (topBound > 0 || leftBound > 0) {
            pen.setRowTable(new int[rightBound * 2][2]);
            pen.setColumnTable(new int[bottomBound * 2][2]);

            if (topBound > 0) {
                bitStream.seek(topBound, 0);
                int[] curvy = new int[rightBound * 2];
                int[][] tempCurvy = new int[][]{curvy};
                ByteReadUtil.readInts(tempCurvy, 0, rightBound * 2, ims);
                curvy = tempCurvy[0];
                int[][] newCurvy = pen.getRowTable();

                // Ints 2k and 2k+1 of the read block become entry k.
                for (int i = 0; i < curvy.length; i += 2) {
                    newCurvy[i / 2][0] = curvy[i];
                    newCurvy[i / 2][1] = curvy[i + 1];
                }
            }
            if (leftBound > 0) {
                bitStream.seek(leftBound, 0);
                int[] curvy = new int[bottomBound * 2];
                int[][] tempCurvy = new int[][]{curvy};
                ByteReadUtil.readInts(tempCurvy, 0, bottomBound * 2, ims);
                curvy = tempCurvy[0];
                int[][] newCurvy = pen.getColumnTable();

                for (int i = 0; i < curvy.length; i += 2) {
                    newCurvy[i / 2][0] = curvy[i];
                    newCurvy[i / 2][1] = curvy[i + 1];
                }
            }
        }
        bitStream.seek(ims[0].getHeader().getDataOffset(), 0);
        short[] points = new short[bottomBound * rightBound];
        short[][] anotherTemp = new short[][]{points};

        ByteReadUtil.readShorts(anotherTemp, 0, bottomBound * rightBound, ims);
        points = anotherTemp[0];

        SampleBuffer pointBuff = new SampleBuffer(points);

        pen.setSamples(pointBuff);

        if (info.getMode() > 0) {
            // Descramble each sample pair with the stored keys and bit mask.
            for (int i = 0; i + 1 < bottomBound * rightBound; i += 2) {
                // After the XOR with the keys, each pair keeps its bits inside the mask and trades
                // the bits outside it. Example with mask 0x5555: a = 0x00FF and b = 0xFF00 become
                // 0xAA55 and 0x55AA. With an odd count the last sample is left as read.
                int a = pointBuff.get(i) ^ (maxCheckValue & 0xFFFF);
                int b = pointBuff.get(i + 1) ^ (pointsInCloud & 0xFFFF);

                pointBuff.set(i, ((a & (loadBits & 0xFFFF)) | (b & ~loadBits)));
                pointBuff.set(i + 1, ((b & (loadBits & 0xFFFF)) | (a & ~loadBits)));
            }
        }

    }

    /**
     * Reads per-row values and optional row and column tables into one scratch array, copies the
     * tables as pairs into the trailer, fills the 256-entry lookup with a squared curve and sets
     * the font table limit; a tile mode of 6 throws before anything is read.
     */
    static void loadCurveTables(ImageSection[] ims, DocumentState[] documentState){
        ImageInfo imageInfo = documentState[0].getFontTable();
        TileInfo tileInfo = imageInfo.getTileInfo();

        if(tileInfo.getMode() == 6){
            throw new DecodeException("IO corrupt");
        }
        ImageHeader header = documentState[0].getImages();
        // Scratch layout for c columns and r rows: [0, r) the per-row values, [c + r, c + 3r) the
        // row table, [c + 3r, 3c + 3r) the column table, all within c*3 + r*4 slots.
        int[] setUp = new int[(header.getColumns() & 0xFFFF) * 3 + (header.getRows() & 0xFFFF) * 4];
        int leftBound = header.getColumns() & 0xFFFF;
        BitStreamReader bitStream = ims[0].getSource().getReader();
        bitStream.seek(ims[0].getHeader().getMetaOffset(), 0);
        int maxHeight = (header.getRows() & 0xFFFF);
        for (int i = 0; i < maxHeight; i++) {
            // Each value is read as unsigned 32-bit but only its low 16 bits are kept.
            setUp[i] = (int) (ByteReadUtil.readUInt32(ims) & 0xFFFFL);
        }

        int topY = leftBound + maxHeight;
        int leftX = maxHeight * 2;
        bitStream.seek(tileInfo.getRowTableOffset(), 0);
        if (tileInfo.getRowTableOffset() > 0) {
            int[] temp = new int[leftX];
            int[][] tempTemp = new int[][]{temp};
            ByteReadUtil.readInts(tempTemp, 0, leftX, ims);
            temp = tempTemp[0];
            for (int i = 0; i < temp.length; i++) {
                setUp[topY + i] = temp[i];
            }
        }
        int rightX = topY + leftX;
        if (tileInfo.getColumnTableOffset() > 0) {
            bitStream.seek(tileInfo.getColumnTableOffset(), 0);
            int[] temp = new int[(header.getColumns() & 0xFFFF) * 2];
            int[][] tempTemp = new int[][]{temp};
            ByteReadUtil.readInts(tempTemp, 0, (header.getColumns() & 0xFFFF) * 2, ims);
            temp = tempTemp[0];
            for (int i = 0; i < temp.length; i++) {
                setUp[rightX + i] = temp[i];
            }
        }
        // Both tables are rebuilt when either offset is set; two consecutive ints of the scratch
        // array become one pair, and parts never read stay 0.
        if (tileInfo.getRowTableOffset() > 0 || tileInfo.getColumnTableOffset() > 0) {
            Pen pen = documentState[0].getTrailer();
            pen.setRowTable(new int[leftX][2]);
            int[][] arr = pen.getRowTable();
            for (int i = 0; i < leftX; i += 2) {
                arr[i / 2][0] = setUp[topY + i];
                arr[i / 2][1] = setUp[topY + i + 1];
            }
            pen.setColumnTable(new int[(header.getColumns() & 0xFFFF) * 2][2]);
            for (int i = 0; i < (header.getColumns() & 0xFFFF) * 2; i += 2) {
                pen.getColumnTable()[i / 2][0] = setUp[rightX + i];
                pen.getColumnTable()[i / 2][1] = setUp[rightX + i + 1];
            }
        }

        for (int i = 0; i < 256; i++) {
            // Each entry is i*i/3.969 + 0.5 passed to TypeChecks.toInt; i = 255 gives about
            // 16383.7 before conversion, so the curve spans 0 to about 16383.
            imageInfo.getLookup()[i] = TypeChecks.toInt(((double) i * i / 3.969 + 0.5));
        }
        // The limit is 65532 minus the black level, kept as unsigned 32-bit: a black level of 512
        // gives 65020, while one above 65532 wraps to near 2^32. shiftRawSamples derives its bit
        // count from this limit.
        imageInfo.setLimit((65532 - tileInfo.getBlackLevel() & 0xFFFFFFFFL));
    }

}
