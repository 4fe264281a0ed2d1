/*
 * Reads the bits of fax-compressed TIFF strips. The constructor takes strip offsets and byte
 * counts from TiffOptions and builds a StripTable. seekIndex picks a strip, and openSegment wraps
 * that strip's byte range in a SegmentReader and clears the bit state. readBits refills the bit
 * buffer chunk by chunk and reports the bits, the chunk status and the message in a Lookup.
 * nextChunk hands out whole chunks as a ChunkSource. Both read from segment, so seekIndex must run
 * first.
 */
package com.aspose.python.pdf.internal.fax;

import com.aspose.python.pdf.internal.codec.ChunkSource;
import com.aspose.python.pdf.internal.imaging.internal.pngreaders.Chunk;
import com.aspose.python.pdf.internal.jbig2.SegmentReader;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.strips.StripTable;
import com.aspose.python.pdf.internal.tiff3.BitReverser;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;

public class FaxDecoder extends BitStream implements ChunkSource {
    private final StripTable table;
    private final int encodingType;
    private final Stream input;
    private final long[] offsets;
    private final long[] sizes;
    private SegmentReader segment;
    private int index;
    private byte[] buffer;
    private int bufferLength;

    public FaxDecoder(Stream input, TiffOptions tiffOptions, int imageCompression, int width, int height) {
        this.input = input;
        // The fill order drives bit reversal: readBits reverses when it is 1, and nextChunk
        // reverses when it is 2.
        this.encodingType = tiffOptions.getFillOrder();
        this.table = new StripTable(imageCompression, width, height);
        this.offsets = tiffOptions.getStripOffsets();
        this.sizes = tiffOptions.getStripByteCounts();
    }

    public int getIndex() {
        return index;
    }

    public int currentValue() {
        return findNext(table.getValue(index));
    }

    /**
     * Returns the table value after currentValue's entry, clamped to the last entry. A value of
     * zero or less gives the entry at index 1, or index 0 in a one-entry table.
     */
    public int findNext(int currentValue) {
        int result = 0;
        if (currentValue > 0)
            result = table.indexOf(currentValue);

        result++;
        if (result >= table.getCount())
            result--;

        return table.getValue(result);
    }

    public int seekIndex(int value) {
        if (value > 0)
            index = table.indexOf(value);
        else
            index = 0;

        openSegment();
        return table.getValue(index);
    }

    /**
     * Reads a new chunk whenever the current one is used up, and loops until the buffer holds at
     * least bits bits. With free set, only the low bits bits are kept; for example, bits 4 on a
     * buffer of 0x5A gives 0xA.
     */
    public Lookup readBits(int bits, boolean free) {
        int b8;
        int _context = 0;
        int value = 0;
        String text = null;
        int mode = 1;
        while (bitCount < bits)
        {
            if (bytePos >= bufferLength)
            {
                Chunk c = segment.getReader().readChunk();
                _context = c.status;
                // Any nonzero status ends the read. Its message goes into the result, and the
                // status stays as the code unless the case below clears it. On this path value is
                // not masked.
                if (c.status != 0)
                {
                    // A status of 1 with pending bits still yields the buffered value
                    if (c.status == 1 && bitCount != 0)
                    {
                        bitCount = bits;
                        value = (int)bitBuffer;
                        _context = 0;
                    }
                    text = c.message;
                    mode = 0;
                    break;
                }
                buffer = c.data;
                bufferLength = c.length;
                bytePos = 0;
                if (encodingType == 1)
                {
                    BitReverser.reverse(buffer, 0, bufferLength);
                }
            }
            // Append the next byte above the bits already buffered
            bitBuffer = ((bitBuffer & 0xFFFFFFFFl) | ((long) (buffer[bytePos++] & 0xFF) & 0xFFFFFFFFl) << (bitCount & 31) & 0xFFFFFFFFl) & 0xFFFFFFFFl;
            bitCount += 8;
        }
        if (mode != 0)
        {
            value = (int)bitBuffer;
            if (free)
            {
                b8 = (1 << bits) - 1;
                value &= b8;
            }
        }
        Lookup token = new Lookup();
        token.text = text;
        token.length = value;
        token.code = _context;
        return token;
    }

    @Override
    public Chunk nextChunk() {
        // A nonzero status empties the buffer so no stale bytes remain. The chunk is returned
        // either way so the caller sees its status.
        Chunk c = segment.getReader().readChunk();
        if (c.status == 0) {
            buffer = c.data;
            bufferLength = c.length;
            if (encodingType == 2) {
                BitReverser.reverse(c.data, 0, c.length);
            }
        }
        else {
            buffer = null;
            bufferLength = 0;
        }

        return c;
    }

    /**
     * Masks the offset and size to unsigned 32 bits. It clears the bit state and buffer so no bits
     * from the previous strip carry over.
     */
    private void openSegment() {
        long offset = offsets[index];
        long size = sizes[index];
        segment = new SegmentReader(input, offset & 0xFFFFFFFFL, size & 0xFFFFFFFFL);
        reset();
        buffer = null;
        bufferLength = 0;
    }
}
