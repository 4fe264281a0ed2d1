package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.codecs.RowWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BufferAllocator;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ByteWriter;

/**
 * RLE compressor class. The compressed data and the RLE table (the compressed length of each row) are
 * written to their sinks when the buffers are full or a block of rows is complete.
 */
public class RleCompressor {

    /**
     * Rows per data flush: compressedData is sent to dataBufferSink whenever this many rows have
     * been completed.
     */
    private final int rowsPerBlock;
    private final byte[] rleTable;
    private final int rowWidth;
    private final byte[] compressedData;
    /**
     * Next free byte in compressedData; bytes before it have not yet been sent to dataBufferSink.
     */
    private int dataCacheIndex;
    /**
     * Either -1 or the index of the header byte of the last block written to compressedData, which
     * is the only block a later write may extend.
     */
    private int lastReplicateStart = -1;
    private byte previousByte;
    /**
     * Counts consecutive equal byte pairs, so 2 means three equal bytes in a row.
     */
    private int runLength;
    /**
     * Index into the data array of the current compress call; the pending run is written when that
     * call's input runs out.
     */
    private int runStart;
    private int rowsCompressed;
    private int pixelsInRow;

    private int encodedLength;
    private boolean byteLoaded;
    private boolean rowStarted;
    private int runState = RleMode.UNKNOWN;

    private int tableIndex; // position in the rle table where the next compressed row length is written

    private final int rleTableLength;
    private int remainingRows; // remaining rows in current compressed block

    private final RowWriter rleBufferSink;
    private final RowWriter dataBufferSink;

    /**
     * Static and shared by every instance, and read only in the constructor, so a change affects
     * compressors created afterwards.
     */
    private static boolean managedMode = false;

    /**
     * gets a value indicating whether this {@link com.aspose.python.barcode.internal.rle.RleCompressor} is
     * rle compression in managed memory or in unmanaged memory.
     */
    public static boolean getManagedMode() {
        return RleCompressor.managedMode;
    }

    public static void setManagedMode(boolean value) {
        RleCompressor.managedMode = value;
    }

    /**
     * Gets an instance of {@link com.aspose.python.barcode.internal.codecs.RowWriter} that points to the Data
     * buffer.
     */
    public RowWriter getDataBufferSink() {
        return dataBufferSink;
    }

    /**
     * Gets an instance of {@link com.aspose.python.barcode.internal.codecs.RowWriter} that points to the RLE
     * buffer.
     */
    public RowWriter getRleBufferSink() {
        return rleBufferSink;
    }

    /**
     * Calculates the minimal data length in bytes needed to store given set of RLE
     * rows.
     * <p>
     * Rows is: rows per block, bytesPerPixel: one pixel width in bytes
     */
    public static int calcTableSize(int rows, int bytesPerPixel) {
        // For example, 16 rows at 1 byte per pixel gives 16 * 2 * 1 = 32 bytes.
        final int size = rows * 2 * bytesPerPixel;
        return size;
    }

    /**
     * cacheSize is the compressed data cache in bytes; rleRowsPerBlock is how many row lengths the
     * table holds before it is flushed. rowsPerBlock is not validated.
     */
    public RleCompressor(long cacheSize, int rowWidth, int rowsPerBlock, int rleRowsPerBlock, RowWriter dataBufferSink, RowWriter rleBufferSink) {
        if (rowWidth <= 0) {
            throw new ArgumentOutOfRangeException("rowWidth", "Incorrect row width specified. Expected positive number.");
        }

        if (dataBufferSink == null) {
            throw new ArgumentNullException("dataBufferProcessor");
        }

        if (rleBufferSink == null) {
            throw new ArgumentNullException("rleBufferProcessor");
        }

        this.rowsPerBlock = rowsPerBlock;
        this.dataBufferSink = dataBufferSink;
        this.rleBufferSink = rleBufferSink;
        this.rowWidth = rowWidth;
        this.remainingRows = rleRowsPerBlock;

        if (this.getManagedMode())
        {
            // all tables in managed memory
            this.compressedData = new byte[(int)cacheSize];
            // Each row length takes two bytes in the table.
            this.rleTable = new byte[rleRowsPerBlock * 2];
            this.rleTableLength = this.rleTable.length;
        } else {
            this.compressedData =
                BufferAllocator.allocate(cacheSize);

            // The data cache must be able to hold at least one full compressed block
            int compressedRowLength = MathHelper.min(129, rowWidth + 1);
            if (this.compressedData.length < compressedRowLength)
            {
                throw new InvalidOperationException(
                    "RleCompressorException: Cannot continue execution. The buffer allocated for data cache is too small to continue.");
            }

            this.rleTable =
                BufferAllocator.allocate(rleRowsPerBlock * 2);
            // Rounded down to an even length so a two-byte entry never crosses the end, e.g. 7
            // becomes 6.
            this.rleTableLength = this.rleTable.length / 2 * 2;
            if (this.rleTableLength == 0)
            {
                throw new InvalidOperationException(
                    "RleCompressorException: Cannot continue execution. The buffer allocated for rle table cache is too small to continue.");
            }
        }
    }

    /**
     * Compress data in memory array. The len argument is the non-inclusive end index in data.
     */
    public void compress(byte[] data, int offset, int len)
    {
        if (data == null)
        {
            throw new ArgumentNullException("data");
        }

        // len is an end index, not a count, so len - offset is the number of bytes and must be
        // positive.
        if (len - offset <= 0)
        {
            throw new ArgumentOutOfRangeException(
                "data",
                "Expected nonzero length. The combination of dataEnd and offset gives negative length value.");
        }

        if ((offset >= data.length) || (offset < 0))
        {
            throw new ArgumentOutOfRangeException("offset", "Expected offset inside the data.");
        }

        if (len > data.length)
        {
            throw new ArgumentOutOfRangeException("dataEnd", "Data end is the last non-inclusive ending byte. Expected maximal value equal to data.Length.");
        }

        int bytesRemained = len - offset;

        int counter;
        int bytes;

        // State persists between calls, so a row may be fed across several compress calls.
        while (len - offset > 0)
        {
            if (!this.rowStarted)
            {
                this.runStart = offset;
                this.rowStarted = true;
            }

            // a byte is not loaded from data to buffer - load it
            if (!this.byteLoaded)
            {
                // The first byte of a row becomes previousByte and counts as one pixel; later
                // bytes are compared against it.
                this.previousByte = data[offset++];
                this.byteLoaded = true;
                this.pixelsInRow++;
            }

            // Comparison stops at the row end so a run never crosses rows. With rowWidth 10,
            // pixelsInRow 1 and 20 bytes left, 9 bytes are compared.
            int bytesToCompare = MathHelper.min(len - offset, this.rowWidth - this.pixelsInRow);
            for (counter = 0; counter < bytesToCompare; counter++)
            {
                byte nextByte = data[offset++];
                if ((this.previousByte & 0xff) == (nextByte & 0xff))
                {
                    this.runLength++;
                    if (this.runLength >= 2)
                    {
                        // Only the switch from literal to replicate writes here; after it runState
                        // is REPLICATE and further equal bytes just extend the run.
                        if (this.runState == RleMode.LITERAL)
                        {
                            // The literal is written through index offset - 3 (inclusive) and the
                            // replicate run starts at offset - 2.
                            bytes = this.writeLiteral(data, this.runStart, offset - 3);

                            this.encodedLength += bytes;
                            // bytesRemained drops by exactly the literal's length, (offset - 3) -
                            // runStart + 1.
                            bytesRemained -= offset - this.runStart - 2;
                            this.runStart = offset - 2;
                        }

                        this.runState = RleMode.REPLICATE;
                    }
                }
                else
                {
                    this.runLength = 0;
                    if (this.runState == RleMode.REPLICATE)
                    {
                        // The run covers runStart through offset - 2; the byte at offset - 1
                        // differs and starts the next run.
                        bytes = this.writeReplicate(data[offset - 2], offset - this.runStart - 1);

                        this.encodedLength += bytes;
                        bytesRemained -= offset - this.runStart - 1;
                        this.runStart = offset - 1;
                        this.runState = RleMode.UNKNOWN;
                    }
                    else
                    {
                        this.runState = RleMode.LITERAL;
                    }
                }

                this.previousByte = nextByte;
            }

            this.pixelsInRow += bytesToCompare;

            // Writes the pending run at the row end, or when the call's input is exhausted
            // mid-row; the row length is only recorded at the row end.
            if (this.pixelsInRow == this.rowWidth || (offset == len && bytesRemained > 0))
            {
                if (this.runState == RleMode.UNKNOWN || this.runState == RleMode.LITERAL)
                {
                    bytes = this.writeLiteral(data, this.runStart, offset - 1);
                }
                else
                {
                    bytes = this.writeReplicate(data[offset - 1], offset - this.runStart);
                }

                this.runState = RleMode.UNKNOWN;
                bytesRemained -= offset - this.runStart;
                this.encodedLength += bytes;

                this.rowStarted = false;
                if (this.pixelsInRow == this.rowWidth)
                {
                    this.runLength = 0;
                    this.lastReplicateStart = -1;
                    this.byteLoaded = false;
                    this.pixelsInRow = 0;
                    // Stores the row's compressed length in two bytes; the short cast keeps only
                    // the low 16 bits.
                    ByteWriter.writeInt16((short)this.encodedLength, this.rleTable, this.tableIndex);
                    this.tableIndex += 2;
                    this.remainingRows--;
                    this.encodedLength = 0;
                    // The table goes out when it is full or when rleRowsPerBlock rows have been
                    // counted; only tableIndex bytes are written.
                    if (this.tableIndex == this.rleTableLength || this.remainingRows == 0)
                    {
                        // Flush the table for the next portion of compressed data.
                        // Expected data transformation: rle line1, rle line2, ..., rle
                        // line N
                        this.rleBufferSink.writeBytes(this.rleTable, this.tableIndex);
                        this.tableIndex = 0;
                    }

                    this.rowsCompressed++;
                    // Besides this per-block flush, the write helpers flush the cache early when
                    // it fills.
                    if (this.rowsCompressed == this.rowsPerBlock || this.remainingRows == 0)
                    {
                        this.rowsCompressed = 0;

                        // Flush the data to the sink
                        this.dataBufferSink.writeBytes(this.compressedData, this.dataCacheIndex);
                        this.dataCacheIndex = 0;
                    }
                }
            }
        }
    }
    
    /**
     * Try to write the compressed data in replicated mode.
     *
     * <returns> The length of written compressed data in bytes. The relation
     * between the written repeats and the compressed data length is described by
     * the formula: <![CDATA[<compressed data length> = 2*<repeat number>]]>.
     *</returns>
     * <param name="value">
     * The value for repeating.
     * </param>
     * <param name="len">
     * The length the value is taken in account.
     * </param>
     */
    private int writeReplicate(byte value, int len)
    {
        // try to join with the last block
        if (this.lastReplicateStart >= 0 && this.compressedData[this.lastReplicateStart + 1] == value)
        {
            byte maxForJoin = (byte) ~(this.compressedData[this.lastReplicateStart] & 0xff);
            if ((maxForJoin & 0xff) < 126)
            {
                int newMax = MathHelper.min((maxForJoin & 0xff) + len, 126);
                len -= newMax - (maxForJoin & 0xff);
                this.compressedData[this.lastReplicateStart] = (byte)(~(byte)newMax);
            }
        }

        // Two bytes per started 128-byte run: len 300 needs 3 blocks, i.e. 6 bytes.
        int bytesRemaining = ((len + 127) / 128) * 2;
        int result = 0;
        // Only as many bytes as currently fit in the cache are used in this pass.
        int bytesAvailable = MathHelper.min(this.compressedData.length - this.dataCacheIndex, bytesRemaining);

        while (len > 0)
        {
            int length;
            // Only whole two-byte blocks are written.
            int blocks = bytesAvailable / 2;
            for (int i = 0; i < blocks; i++)
            {
                length = MathHelper.min(128, len);

                // compress block
                this.lastReplicateStart = this.dataCacheIndex;
                // The replicate header is -(length - 1), e.g. -127 for a 128-byte run.
                this.compressedData[this.dataCacheIndex++] = (byte) -(length - 1); // block length
                this.compressedData[this.dataCacheIndex++] = value; // value

                len -= length;
            }

            int bytes = blocks * 2;
            result += bytes;

            // When the cache is full it is sent out and refilled. The previous block has left the
            // cache, so it can no longer be extended.
            if (len > 0)
            {
                bytesRemaining -= bytes;
                this.dataBufferSink.writeBytes(this.compressedData, this.dataCacheIndex);
                this.dataCacheIndex = 0;
                this.lastReplicateStart = -1;

                bytesAvailable =
                    MathHelper.min(this.compressedData.length, bytesRemaining);
            }
        }

        // The result counts bytes written here, two per block; any bytes merged into the previous
        // block are not counted.
        return result;
    }

    /**
     * Compresses data in literal mode.
     *
     * <returns> The length of the written data in bytes
     *</returns>
     * <param name="start">
     * The start is the index of the first byte in data run
     * </param>
     * <param name="end">
     * The end is the index of the last byte in data run
     * </param>
     */
    private int writeLiteral(byte[] data, int start, int end)
    {
        int dataBytesCompressed = 0;

        // end is inclusive: start 4 and end 9 give 6 bytes.
        int length = end - start + 1;

        // try to join with the last block
        if (this.lastReplicateStart >= 0 && (this.compressedData[this.lastReplicateStart] & 0xff) < 127)
        {
            int i;
            byte oldLength = this.compressedData[this.lastReplicateStart];
            final int freeCapacity = this.compressedData.length - this.dataCacheIndex;
            // The merged header is capped at 127, so a block holds at most 128 data bytes.
            final byte newLength = (byte) MathHelper.min((oldLength & 0xff) + length, 127);

            final int additionalLength = (newLength & 0xff) - (oldLength & 0xff);

            // Sends everything before the block being extended, then moves that block (header plus
            // oldLength + 1 bytes) to the front of the cache so it can keep growing.
            if (freeCapacity < additionalLength)
            {
                this.dataBufferSink.writeBytes(this.compressedData, this.lastReplicateStart);

                for (i = 0; i <= (oldLength & 0xff) + 1; i++)
                {
                    this.compressedData[i] = this.compressedData[this.lastReplicateStart + i];
                }

                // For oldLength 5 that is 7 bytes, so writing resumes at index 7.
                this.dataCacheIndex = (oldLength & 0xff) + 2;
                this.lastReplicateStart = 0;
            }

            // compress the bytes
            for (i = 0; i < additionalLength; i++)
            {
                this.compressedData[this.dataCacheIndex++] = data[start++];
            }

            dataBytesCompressed += additionalLength;
            this.compressedData[this.lastReplicateStart] = newLength;

            // Recomputes the bytes still to be written after the merge.
            length = end - start + 1;
        }

        while (length > 0)
        {
            int blocklen = MathHelper.min(128, length);

            // A block needs its header byte plus blocklen data bytes; if they do not fit, the
            // cache is flushed and the loop retries.
            if (blocklen + 1 > this.compressedData.length - this.dataCacheIndex)
            {
                // Flush the data cache to the sink
                this.dataBufferSink.writeBytes(this.compressedData, this.dataCacheIndex);
                this.dataCacheIndex = 0;
                this.lastReplicateStart = -1;
            }
            else
            {
                this.lastReplicateStart = this.dataCacheIndex;
                // The literal header is blocklen - 1, so 128 bytes give 127.
                this.compressedData[this.dataCacheIndex++] = (byte)(blocklen - 1); // block length
                for (int i = 0; i < blocklen; i++)
                {
                    this.compressedData[this.dataCacheIndex++] = data[start++];
                }

                // data length
                length -= blocklen;

                // Counts the header byte as well as the data bytes.
                dataBytesCompressed += blocklen + 1;
            }
        }

        return dataBytesCompressed;
    }
}
