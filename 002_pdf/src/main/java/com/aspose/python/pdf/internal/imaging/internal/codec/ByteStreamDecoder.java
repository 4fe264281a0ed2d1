/*
 * Decompresses a stream of blocks, each a 24-bit size followed by symbols decoded bit by bit
 * through adaptive contexts of a StreamReader opened on the input. decodeBlock turns each decoded
 * rank into a byte through a rank list partly kept in frequency order, then undoes a
 * Burrows–Wheeler sort using the position of an in-block marker. read serves bytes from the
 * current block and calls decodeBlock when it is used up; a size of zero ends the stream. setInput
 * must run before the first read, and its contexts are shared by all blocks, not reset per block.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public final class ByteStreamDecoder extends ImageStream {
    private static final int MAX_BLOCK_SIZE = 4096;
    private static final int FREQUENCY_SLOTS = 4;
    private static final int CONTEXT_COUNT = 3;
    private static final byte[] IDENTITY;
    /**
     * Adaptive bit models addressed by decodeBlock's rank tree; indices 0 to 259 are used, laid
     * out as flags each followed by the bit tree it selects.
     */
    private final ByteHolder[] contexts = new ByteHolder[300];
    private int capacity = 0;
    private int position = 0;
    private byte[] block = null;
    private boolean endOfStream = false;
    /**
     * Bytes of the current block not yet returned by read; decodeBlock also sets it to the block
     * size while decoding.
     */
    private int remaining = 0;
    private StreamReader decoder = null;
    private ByteStream input = null;

    @Override
    public void flush() {
        // Drops the unread rest of the current block, so the next read starts decoding the
        // following block; endOfStream is left unchanged.
        this.position = 0;
        this.remaining = 0;
    }

    public ByteStreamDecoder setInput(ByteStream stream) {
        this.input = stream;
        this.decoder = (new StreamReader()).open(stream);

        for(int i = 0; i < this.contexts.length; ++i) {
            this.contexts[i] = new ByteHolder();
        }

        return this;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (this.endOfStream) {
            return 0;
        } else {
            int chunk;
            int total = 0;
            for(; count > 0 && !this.endOfStream; this.position += chunk) {
                // Block used up: decode the next one. At the end, remaining is set to 1 so the
                // decrement below brings it to 0 and no bytes are copied.
                if (this.remaining == 0) {
                    this.position = 0;
                    if (this.decodeBlock() == 0) {
                        this.remaining = 1;
                        this.endOfStream = true;
                    }

                    // The stored size counts the marker's slot, and the inverse sort fills only
                    // size-1 bytes, so one byte fewer is served; size 5 gives 4 bytes.
                    --this.remaining;
                }

                chunk = Math.min(this.remaining, count);
                if (chunk > 0) {
                    System.arraycopy(this.block, this.position, buffer, offset, chunk);
                    offset += chunk;
                }

                this.remaining -= chunk;
                count -= chunk;
                total += chunk;
            }

            return total;
        }
    }

    @Override
    public int readByte() {
        byte[] buffer = new byte[1];
        // read returns 1 only when a byte arrived; the mask gives 0 to 255, and -1 signals end of
        // stream.
        return this.read(buffer, 0, buffer.length) == 1 ? 255 & buffer[0] & 255 : -1;
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing && this.input != null) {
            this.input.close();
            this.input = null;
        }
        super.dispose(disposing);
    }

    public ByteStreamDecoder() {
    }

    public ByteStreamDecoder(ByteStream stream) {
        this.setInput(stream);
    }

    static {
        IDENTITY = new byte[256];

        for(int i = 0; i < IDENTITY.length; ++i) {
            IDENTITY[i] = (byte)i;
        }

    }

    // Decodes a bitCount-bit number through the binary tree of contexts that starts at contextStart.
    private int decodeBits(int contextStart, int bitCount) {
        int value = 1;
        int limit = 1 << bitCount;

        // Bit-tree decode, most significant bit first: each bit, read with the context at
        // contextStart-1+value, is appended to value until it reaches 1<<bitCount. Example,
        // bitCount 2, bits 1 then 0: value 1, 3, 6, result 6-4=2.
        for(contextStart += -1; value < limit; value = value << 1 | this.decoder.decodeBit(this.contexts[contextStart + value])) {
        }

        return value - limit;
    }

    // Decodes the next block and returns its size, or 0 at the end of the stream.
    private int decodeBlock() {
        this.remaining = this.decodeRawBits(24);
        if (this.remaining == 0) {
            return 0;
        } else if (this.remaining > 4194304) {
            throw new IOException("ByteStream.corrupt");
        } else {
            if (this.capacity < this.remaining) {
                this.capacity = this.remaining;
                this.block = new byte[this.capacity];
            } else if (this.block == null) {
                this.block = new byte[this.capacity];
            }

            // Two raw bits pick how fast increment grows: shift 0, 1 or 2 multiplies it by about
            // 2, 1.5 or 1.25 per symbol.
            int shift = 0;
            if (this.decoder.decodeRawBit() != 0) {
                ++shift;
                if (this.decoder.decodeRawBit() != 0) {
                    ++shift;
                }
            }

            byte[] mtf = IDENTITY.clone();
            int[] frequencies = new int[FREQUENCY_SLOTS];
            int increment = 4;
            int mtfIndex = 3;
            int markerPosition = -1;
            int index = 0;

            blockLoop:
            while(true) {
                if (index >= this.remaining) {
                    // Valid only if a marker was seen at a position from 1 to size-1; if several
                    // appear, the last one's position counts.
                    if (markerPosition >= 1 && markerPosition < this.remaining) {
                        int[] links = new int[this.remaining];
                        int[] counts = new int[256];

                        int symbol;
                        for(index = 0; index < markerPosition; ++index) {
                            symbol = this.block[index] & 255;
                            // Each link packs the byte in the top 8 bits and, in the low 24, how
                            // many equal bytes came before it; the marker slot is skipped.
                            links[index] = (this.block[index] & 255) << 24 | counts[symbol] & 16777215;
                            ++counts[symbol];
                        }

                        for(index = markerPosition + 1; index < this.remaining; ++index) {
                            symbol = this.block[index] & 255;
                            links[index] = (this.block[index] & 255) << 24 | counts[symbol] & 16777215;
                            ++counts[symbol];
                        }

                        // Turns counts into start positions in sorted order, beginning at 1
                        // because sorted position 0 belongs to the marker; byte 0 twice and byte 1
                        // once give starts 1 and 3.
                        int total = 1;

                        for(index = 0; index < 256; ++index) {
                            int count = counts[index];
                            counts[index] = total;
                            total += count;
                        }

                        index = 0;

                        // Walks the sort from position 0, writing size-1 bytes from the block's
                        // end toward its start; each step jumps to the written byte's start plus
                        // its rank.
                        for(int outPosition = this.remaining - 1; outPosition > 0; ) {
                            int link = links[index];
                            byte value = (byte)(link >> 24);
                            this.block[--outPosition] = value;
                            index = counts[value & 255] + (link & 16777215);
                        }

                        // A valid block's walk ends exactly on the marker position; anything else
                        // means corrupt data.
                        if (index != markerPosition) {
                            throw new IOException("ByteStream.corrupt");
                        }

                        return this.remaining;
                    }

                    throw new IOException("ByteStream.corrupt");
                }

                // The first two flags use one of three contexts chosen by the previous rank capped
                // at 2; after a marker the rank is 256, so context 2 applies.
                int context = 2;
                if (2 > mtfIndex) {
                    context = mtfIndex;
                }

                int contextIndex = 0;

                decodeSymbol:
                switch (0) {
                    case 0:
                        // Flag prefix picks the rank: a 1 at the first test gives rank 0, at the
                        // second rank 1, later ones select 2-3, 4-7, 8-15, 16-31, 32-63, 64-127 or
                        // 128-255 with a bit tree for the offset; nine zeros mean the marker.
                        if (this.decoder.decodeBit(this.contexts[contextIndex + context]) == 0) {
                            contextIndex += 3;
                            if (this.decoder.decodeBit(this.contexts[contextIndex + context]) == 0) {
                                contextIndex += 3;
                                if (this.decoder.decodeBit(this.contexts[contextIndex]) == 0) {
                                    contextIndex += 2;
                                    if (this.decoder.decodeBit(this.contexts[contextIndex]) == 0) {
                                        contextIndex += 4;
                                        if (this.decoder.decodeBit(this.contexts[contextIndex]) == 0) {
                                            contextIndex += 8;
                                            if (this.decoder.decodeBit(this.contexts[contextIndex]) == 0) {
                                                contextIndex += 16;
                                                if (this.decoder.decodeBit(this.contexts[contextIndex]) == 0) {
                                                    contextIndex += 32;
                                                    if (this.decoder.decodeBit(this.contexts[contextIndex]) == 0) {
                                                        contextIndex += 64;
                                                        if (this.decoder.decodeBit(this.contexts[contextIndex]) == 0) {
                                                            // End-of-block marker: no move-to-front update
                                                            mtfIndex = 256;
                                                            this.block[index] = 0;
                                                            markerPosition = index;
                                                            ++index;
                                                            continue blockLoop;
                                                        }

                                                        mtfIndex = 128 + this.decodeBits(contextIndex + 1, 7);
                                                        this.block[index] = mtf[mtfIndex];
                                                        break decodeSymbol;
                                                    }

                                                    mtfIndex = 64 + this.decodeBits(contextIndex + 1, 6);
                                                    this.block[index] = mtf[mtfIndex];
                                                    break decodeSymbol;
                                                }

                                                mtfIndex = 32 + this.decodeBits(contextIndex + 1, 5);
                                                this.block[index] = mtf[mtfIndex];
                                                break decodeSymbol;
                                            }

                                            mtfIndex = 16 + this.decodeBits(contextIndex + 1, 4);
                                            this.block[index] = mtf[mtfIndex];
                                            break decodeSymbol;
                                        }

                                        mtfIndex = 8 + this.decodeBits(contextIndex + 1, 3);
                                        this.block[index] = mtf[mtfIndex];
                                        break decodeSymbol;
                                    }

                                    mtfIndex = 4 + this.decodeBits(contextIndex + 1, 2);
                                    this.block[index] = mtf[mtfIndex];
                                    break decodeSymbol;
                                }

                                mtfIndex = 2 + this.decodeBits(contextIndex + 1, 1);
                                this.block[index] = mtf[mtfIndex];
                                break decodeSymbol;
                            }

                            mtfIndex = 1;
                            this.block[index] = mtf[mtfIndex];
                            break decodeSymbol;
                        }

                        mtfIndex = 0;
                        this.block[index] = mtf[mtfIndex];
                }

                // increment grows with every symbol so recent symbols weigh more; past 2^28 it and
                // all frequencies are shifted right by 24 to stay within int.
                increment += increment >> shift;
                if (increment > 268435456) {
                    increment >>= 24;

                    for(int i = 0; i < frequencies.length; ++i) {
                        frequencies[i] >>= 24;
                    }
                }

                int frequency = increment;
                // Only the first FREQUENCY_SLOTS ranks keep counts; a byte from a higher rank
                // enters with increment alone.
                if (mtfIndex < FREQUENCY_SLOTS) {
                    frequency = increment + frequencies[mtfIndex];
                }

                int slot;
                // Entries from slot 3 up to the decoded rank move back one place, opening room in
                // the top four; slot ends at 3.
                for(slot = mtfIndex; slot >= FREQUENCY_SLOTS; --slot) {
                    mtf[slot] = mtf[slot - 1];
                }

                // Within the top four the byte passes every entry whose frequency it equals or
                // exceeds; frequencies 40, 20, 10 with a new value 25 put it at slot 1.
                while(slot > 0 && frequency >= frequencies[slot - 1]) {
                    mtf[slot] = mtf[slot - 1];
                    frequencies[slot] = frequencies[slot - 1];
                    --slot;
                }

                mtf[slot] = this.block[index];
                frequencies[slot] = frequency;
                ++index;
            }
        }
    }

    private int decodeRawBits(int bitCount) {
        int value;
        for(value = 1; value < (1 << bitCount); value = value << 1 | this.decoder.decodeRawBit()) {
        }

        return value - (1 << bitCount);
    }
}
