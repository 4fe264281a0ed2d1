/*
 * Encodes fixed-width rows into the packet layout RleDecoderStream decodes: a header n−1 followed
 * by n literal bytes, or a header −(n−1) followed by one byte repeated n times, with n up to 128.
 * write may receive a row in several pieces; runs never cross a row end, and at each row end the
 * row's encoded size is stored as a 2-byte entry in rleTable. Packets collect in cache, which goes
 * to dataProcessor every rowsPerFlush rows, after the last row or whenever it fills; the table
 * goes to rleProcessor when full or after the last row.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.imaging.ByteConverter2;
import com.aspose.python.barcode.internal.pipeline.BlockWriter;
import com.aspose.python.barcode.internal.wrappederrors.ProtocolException;

class RleEncoder {
    private final byte[] cache;
    private final byte[] rleTable;
    private final int rleTableSize;
    private final int rowsPerFlush;
    private final BlockWriter rleProcessor;
    private final BlockWriter dataProcessor;
    private final int rowWidth;
    /**
     * Static, so setting it affects every encoder built afterwards; it uses plain arrays and skips
     * the minimum-size checks.
     */
    private static boolean unsafeMode = false;
    private int cacheUsed;
    /**
     * Cache index of the latest packet header, or −1 when no packet may be extended; reset at each
     * flush and row end so packets never join across rows or flushes.
     */
    private int lastRunStart = -1;
    private byte previousByte;
    /**
     * Number of consecutive equal byte pairs seen; 2 means three equal bytes.
     */
    private int equalCount;
    private boolean hasPrevious;
    private boolean runOpen;
    /**
     * Uses the RleType numbers: 0 no run decided, 1 literal, 2 repeat.
     */
    private int runType = 0;
    /**
     * Bytes of the current row consumed so far, carried across write calls.
     */
    private int rowPos;
    private int rowsDone;
    private int runStart;
    /**
     * Encoded bytes produced for the current row; stored in rleTable at row end.
     */
    private int encodedRowSum;
    private int tableUsed;
    /**
     * Rows still to encode; reaching 0 forces both final flushes.
     */
    private int rowsLeft;

    public RleEncoder(long dataCacheSize, int rowWidth, int rowsPerFlush, int rowsLeft, BlockWriter dataBuffer,
            BlockWriter rleBuffer) {
        if (dataCacheSize <= 0L) {
            throw new ArgumentOutOfRangeException("dataCacheSize",
                    "Incorrect data cache size specified. Expected positive number.");
        } else if (rowWidth <= 0) {
            throw new ArgumentOutOfRangeException("rowWidth",
                    "Incorrect row width specified. Expected positive number.");
        } else if (dataBuffer == null) {
            throw new ArgumentNullException("dataBufferProcessor");
        } else if (rleBuffer == null) {
            throw new ArgumentNullException("rleBufferProcessor");
        } else {
            this.rowsPerFlush = rowsPerFlush;
            this.dataProcessor = dataBuffer;
            this.rleProcessor = rleBuffer;
            this.rowWidth = rowWidth;
            this.rowsLeft = rowsLeft;
            if (unsafeMode) {
                this.cache = new byte[(int) dataCacheSize];
                // Two bytes per row, one table entry each.
                this.rleTable = new byte[rowsLeft * 2];
                this.rleTableSize = this.rleTable.length;
            } else {
                this.cache = AllocatorFactory.shared(0).allocateBytes((int) dataCacheSize);
                // The cache must hold at least min(129, rowWidth+1) bytes. For example, rowWidth
                // 50 needs 51: a header plus the whole row as one literal.
                int minCacheSize = MathHelper.min(129, rowWidth + 1);
                if (this.cache.length < minCacheSize) {
                    throw new ProtocolException(
                            "Cannot continue execution. The buffer allocated for data cache is too small to continue.");
                }

                this.rleTable = AllocatorFactory.shared(0).allocateBytes(rowsLeft * 2);
                // Rounded down to an even count so each 2-byte entry fits whole.
                this.rleTableSize = this.rleTable.length / 2 * 2;
                if (this.rleTableSize == 0) {
                    throw new ProtocolException(
                            "Cannot continue execution. The buffer allocated for rle table cache is too small to continue.");
                }
            }

        }
    }

    public static boolean getUnsafeMode() {
        return unsafeMode;
    }

    public static void setUnsafeMode(boolean value) {
        unsafeMode = value;
    }

    public final BlockWriter getDataProcessor() {
        return this.dataProcessor;
    }

    public final BlockWriter getRleProcessor() {
        return this.rleProcessor;
    }

    public static int calcTableSize(int rows, int maxRowLength) {
        // Two bytes per row times maxRowLength; for example 10 rows with maxRowLength 100 give
        // 2000.
        return rows * 2 * maxRowLength;
    }

    public final void write(byte[] data, int offset, int dataEnd) {
        if (data == null) {
            throw new ArgumentNullException("data");
        } else if (dataEnd - offset <= 0) {
            throw new ArgumentOutOfRangeException("data",
                    "Expected nonzero length. The combination of dataEnd and offset gives negative length value.");
        } else if (offset >= data.length || offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Expected offset inside the data.");
        } else if (dataEnd > data.length) {
            throw new ArgumentOutOfRangeException("dataEnd",
                    "Data end is the last non-inclusive ending byte. Expected maximal value equal to data.Length.");
        } else {
            // Bytes of this call not yet placed in a packet; each emitted run is subtracted so the
            // input-end check knows whether anything is left.
            int dataSize = dataEnd - offset;

            while (dataEnd - offset > 0) {
                // A run starts where this pass begins, which after a closed run or in a new call
                // is the current offset.
                if (!this.runOpen) {
                    this.runStart = offset;
                    this.runOpen = true;
                }

                // The first byte of a row, or of the very first call, only seeds the comparison
                // and counts toward rowPos.
                if (!this.hasPrevious) {
                    this.previousByte = data[offset++];
                    this.hasPrevious = true;
                    ++this.rowPos;
                }

                // Stops at the row end so no run crosses into the next row.
                int limit = MathHelper.min(dataEnd - offset, this.rowWidth - this.rowPos);

                int rowDataSize;
                for (int i = 0; i < limit; ++i) {
                    byte cur = data[offset++];
                    if (this.previousByte == cur) {
                        ++this.equalCount;
                        // Three equal bytes start a repeat. An open literal is closed at offset−3,
                        // keeping the first of those three bytes, and the repeat begins at
                        // offset−2; for example row ABBB becomes literal AB and repeat BB.
                        if (this.equalCount >= 2) {
                            if (this.runType == 1) {
                                rowDataSize = this.writeLiteral(data, this.runStart, offset - 3);
                                this.encodedRowSum += rowDataSize;
                                dataSize -= offset - this.runStart - 2;
                                this.runStart = offset - 2;
                            }

                            this.runType = 2;
                        }
                    } else {
                        this.equalCount = 0;
                        // A different byte ends a repeat covering runStart through offset−2; the
                        // new byte starts the next run with type 0.
                        if (this.runType == 2) {
                            rowDataSize = this.writeRepeat(data[offset - 2], offset - this.runStart - 1);
                            this.encodedRowSum += rowDataSize;
                            dataSize -= offset - this.runStart - 1;
                            this.runStart = offset - 1;
                            this.runType = 0;
                        } else {
                            this.runType = 1;
                        }
                    }

                    this.previousByte = cur;
                }

                this.rowPos += limit;
                // A row end always closes the open run; the end of input closes it only when some
                // of this call's bytes are still unemitted.
                if (this.rowPos == this.rowWidth || offset == dataEnd && dataSize > 0) {
                    // Type 2 closes as a repeat of the last byte; types 0 and 1 close as a literal
                    // through offset−1.
                    if (this.runType != 0 && this.runType != 1) {
                        rowDataSize = this.writeRepeat(data[offset - 1], offset - this.runStart);
                    } else {
                        rowDataSize = this.writeLiteral(data, this.runStart, offset - 1);
                    }

                    this.runType = 0;
                    dataSize -= offset - this.runStart;
                    this.encodedRowSum += rowDataSize;
                    this.runOpen = false;
                    // Only a full row resets the comparison state and records a table entry; a
                    // partial row keeps previousByte so the next write continues it.
                    if (this.rowPos == this.rowWidth) {
                        this.equalCount = 0;
                        this.lastRunStart = -1;
                        this.hasPrevious = false;
                        this.rowPos = 0;
                        // Only the low 16 bits of the row's encoded size are stored.
                        ByteConverter2.putShort((short) this.encodedRowSum, this.rleTable, this.tableUsed);
                        this.tableUsed += 2;
                        --this.rowsLeft;
                        this.encodedRowSum = 0;
                        // Flushing when full or after the last row leaves no partial table behind
                        // at the end.
                        if (this.tableUsed == this.rleTableSize || this.rowsLeft == 0) {
                            this.rleProcessor.writeBlock(this.rleTable, this.tableUsed);
                            this.tableUsed = 0;
                        }

                        ++this.rowsDone;
                        // The cache is flushed every rowsPerFlush rows and after the last row, so
                        // each block sent from here ends on a row boundary.
                        if (this.rowsDone == this.rowsPerFlush || this.rowsLeft == 0) {
                            this.rowsDone = 0;
                            this.dataProcessor.writeBlock(this.cache, this.cacheUsed);
                            this.cacheUsed = 0;
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns the bytes added to cache. A latest packet repeating the same value is extended
     * first, up to 128 copies, because ~header gives copies minus 2. For example, a run of 5
     * (header -4, inverted 3) plus 4 more is stored as ~7, which decodes as 9.
     */
    private int writeRepeat(byte value, int length) {
        // Extension applies only when the latest packet's byte equals value and its inverted
        // header is under 126; a literal header h inverts to 255−h, at least 128, so literals
        // never qualify.
        if (this.lastRunStart >= 0 && this.cache[this.lastRunStart + 1] == value) {
            byte prevCount = (byte) (~this.cache[this.lastRunStart]);
            if ((prevCount & 255) < 126) {
                int newCount = MathHelper.min((prevCount & 255) + length, 126);
                length -= newCount - (prevCount & 255);
                this.cache[this.lastRunStart] = (byte) (~newCount);
            }
        }

        // Two cache bytes per packet of up to 128 copies; for example length 300 needs 3 packets,
        // 6 bytes.
        int neededBufferSize = (length + 127) / 128 * 2;
        int chunks = 0;
        // Limited to the free cache space; an odd leftover byte is not used, since batchChunks
        // rounds down.
        int bufferRowSize = MathHelper.min(this.cache.length - this.cacheUsed, neededBufferSize);

        while (length > 0) {
            int batchChunks = bufferRowSize / 2;

            for (int i1 = 0; i1 < batchChunks; ++i1) {
                int runLength = MathHelper.min(128, length);
                this.lastRunStart = this.cacheUsed;
                // Header −(n−1); for example 128 copies store −127, whose unsigned 129 the decoder
                // reads as 257−129 = 128.
                this.cache[this.cacheUsed++] = (byte) (-(runLength - 1));
                this.cache[this.cacheUsed++] = value;
                length -= runLength;
            }

            int chunkSize = batchChunks * 2;
            chunks += chunkSize;
            // Copies remain but the cache is full: flush it, forbid extending a packet no longer
            // in cache, and size the next batch to the whole cache.
            if (length > 0) {
                neededBufferSize -= chunkSize;
                this.dataProcessor.writeBlock(this.cache, this.cacheUsed);
                this.cacheUsed = 0;
                this.lastRunStart = -1;
                bufferRowSize = MathHelper.min(this.cache.length, neededBufferSize);
            }
        }

        // Copies absorbed into an earlier header contribute 0 here.
        return chunks;
    }

    /**
     * Emits data[offset..end] inclusive as literal packets and returns the cache bytes added; for
     * example offset 4 and end 6 give 3 bytes, stored as header 2 plus the bytes, 4 in all.
     */
    private int writeLiteral(byte[] data, int offset, int end) {
        int chunks = 0;
        int literalLength = end - offset + 1;
        int used;
        // A latest packet whose header is under 127 is taken as a literal with room left (127
        // means 128 bytes, full) and is extended first.
        if (this.lastRunStart >= 0 && (this.cache[this.lastRunStart] & 255) < 127) {
            byte lastCount = this.cache[this.lastRunStart];
            used = this.cache.length - this.cacheUsed;
            // Grows the header to at most 127; for example header 9 (10 bytes) plus 5 new bytes
            // becomes 14.
            byte newLastCount = (byte) MathHelper.min((lastCount & 255) + literalLength, 127);
            int written = (newLastCount & 255) - (lastCount & 255);
            // Not enough free space: everything before the open packet is flushed, then that
            // packet, its header plus lastCount+1 bytes, is moved to the cache start so it can
            // keep growing.
            if (used < written) {
                this.dataProcessor.writeBlock(this.cache, this.lastRunStart);

                for (int i = 0; i <= (lastCount & 255) + 1; ++i) {
                    this.cache[i] = this.cache[this.lastRunStart + i];
                }

                this.cacheUsed = (lastCount & 255) + 2;
                this.lastRunStart = 0;
            }

            for (int i = 0; i < written; ++i) {
                this.cache[this.cacheUsed++] = data[offset++];
            }

            // Only the appended bytes count, because the header was counted when the packet was
            // created.
            chunks += written;
            this.cache[this.lastRunStart] = newLastCount;
            literalLength = end - offset + 1;
        }

        while (literalLength > 0) {
            used = MathHelper.min(128, literalLength);
            // A packet is written only whole, header and bytes together; otherwise the cache is
            // flushed and the same packet is retried in the empty cache, which the constructor's
            // minimum size leaves room for outside unsafe mode.
            if (used + 1 <= this.cache.length - this.cacheUsed) {
                this.lastRunStart = this.cacheUsed;
                this.cache[this.cacheUsed++] = (byte) (used - 1);

                for (int src = 0; src < used; ++src) {
                    this.cache[this.cacheUsed++] = data[offset++];
                }

                literalLength -= used;
                chunks += used + 1;
            } else {
                this.dataProcessor.writeBlock(this.cache, this.cacheUsed);
                this.cacheUsed = 0;
                this.lastRunStart = -1;
            }
        }

        return chunks;
    }
}
