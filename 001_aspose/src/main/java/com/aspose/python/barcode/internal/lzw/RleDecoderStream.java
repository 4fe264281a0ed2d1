/*
 * Decodes a run-length stream of header-prefixed packets read from a StreamContainer through one
 * buffer of capacity bytes. A header above 127 means the next byte repeats 257 minus header times;
 * otherwise header plus 1 literal bytes follow. read fills the caller's array, and when the array
 * ends mid-packet the rest is parked in state 1 (pending literal bytes) or state 2 (repeat byte
 * and count), which copyPending drains first on the next call. refill loads the next block from
 * the source while counting down the bytes left of the capacity budget.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.imaging.DisposableBase;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging.StreamRegistry;
import com.aspose.python.barcode.internal.wrappederrors.ProtocolException;

class RleDecoderStream extends DisposableBase {
    private final StreamContainer source;
    private final byte[] buffer;
    /**
     * Bytes of the capacity budget not yet loaded; refill subtracts each block already used.
     */
    private long remaining;
    private int bufferLength;
    private int bufferPos;
    /**
     * 0 decodes normally, 1 drains pending literal bytes, 2 drains repeatLeft copies of
     * repeatByte.
     */
    private int state = 0;
    private byte[] pending;
    private int pendingPos;
    private byte repeatByte;
    private int repeatLeft;
    /**
     * Source position where the next refill reads, kept here because refill seeks to it every
     * time.
     */
    private long sourcePos;

    public RleDecoderStream(StreamContainer source, long capacity) {
        this.source = source;
        this.remaining = capacity;
        // The buffer size equals the capacity, so the first readAll may load the whole budget and
        // later refills read at most this many bytes.
        this.buffer = AllocatorFactory.shared(0).allocateBytes((int) capacity);
        this.bufferLength = source.readAll(this.buffer);
        this.sourcePos = source.getPosition();
    }

    /**
     * Position inside the decode buffer, not in the source or in the decoded output.
     */
    public final int getPosition() {
        return this.bufferPos;
    }

    public final StreamContainer getSource() {
        return this.source;
    }

    public final int read(byte[] outBuffer, int offset, int count) {
        int read;
        // count acts as an end index into outBuffer, capped at its length, not as a length after
        // offset; the returned pos is the index after the last byte written, so it equals the byte
        // count only when offset is 0.
        int end = MathHelper.min(count, outBuffer.length);
        int pos = offset;
        int[] ref1 = new int[]{pos};
        // Leftovers from the previous call go out first; if they fill the array, state stays
        // nonzero and no new packet is read.
        this.copyPending(outBuffer, ref1, end);
        pos = ref1[0];
        if (this.state == 0) {
            while (pos < end && this.bufferLength > 0) {
                int idx;
                // A refill at the buffer end happens before each byte taken, including the value
                // byte of a repeat and each stretch of a literal.
                if (this.bufferPos == this.bufferLength) {
                    this.refill();
                }

                byte r = this.buffer[this.bufferPos++];
                if ((r & 255) > 127) {
                    // Headers 128..255 give 129..2 copies; for example 0xFE repeats the next byte
                    // 3 times.
                    int repeat = (257 - (r & 255));
                    if (this.bufferPos == this.bufferLength) {
                        this.refill();
                    }

                    byte v = this.buffer[this.bufferPos++];
                    read = MathHelper.min(repeat, end - pos);
                    for (idx = 0; idx < read; ++idx) {
                        outBuffer[pos++] = v;
                    }

                    repeat -= read;
                    // Copies that did not fit are saved for copyPending, and decoding stops for
                    // this call.
                    if (repeat > 0) {
                        this.repeatByte = v;
                        this.repeatLeft = repeat;
                        this.state = 2;
                        break;
                    }
                } else {
                    // Headers 0..127 give 1..128 literal bytes; for example 0x02 means the next 3
                    // bytes are copied unchanged.
                    int count2 = (r & 255) + 1;
                    int diff = 0;
                    while (count2 > 0) {
                        if (this.bufferPos == this.bufferLength) {
                            this.refill();
                        }

                        // Takes as much of the literal as both the buffer holds and the output can
                        // take.
                        read = MathHelper.min(MathHelper.min(this.bufferLength - this.bufferPos, count2), end - pos);
                        for (idx = 0; idx < read; ++idx) {
                            outBuffer[pos++] = this.buffer[this.bufferPos++];
                        }

                        count2 -= read;
                        // The output is full but the literal is not: its remaining bytes move into
                        // pending so the next call begins at the following header. diff is the
                        // fill level of pending and the array is created only on the first pass,
                        // so later passes after a refill append to it.
                        if (count2 > 0 && end == pos) {
                            int i2;
                            if (diff == 0) {
                                this.pending = new byte[count2];
                                this.pendingPos = 0;
                                this.state = 1;
                            }

                            int sub = MathHelper.min(this.bufferLength - this.bufferPos, count2);
                            for (i2 = diff; i2 < sub + diff; ++i2) {
                                this.pending[i2] = this.buffer[this.bufferPos++];
                            }

                            count2 -= sub;
                            diff = i2;
                        }
                    }
                }
            }
        }


        return pos;
    }

    public final void reset() {
        // Only rewinds within the current buffer; it neither rereads the source nor clears a
        // pending state.
        this.bufferPos = 0;
    }

    public final void setPosition(int value) {
        this.bufferPos = value;
    }

    @Override
    protected void releaseManagedResources() {
        ((StreamRegistry) StreamRegistry.getInstance()).releaseStream(this.source);
        super.releaseManagedResources();
    }

    private void copyPending(byte[] buffer, int[] offsetRef, int end) {
        if (this.state == 1) {
            // Copies as many pending literal bytes as fit; state returns to 0 and the array is
            // dropped only once all are delivered.
            int read = MathHelper.min(end - offsetRef[0], this.pending.length - this.pendingPos);

            int i0;
            for (i0 = 0; i0 < read; ++i0) {
                buffer[offsetRef[0]++] = this.pending[this.pendingPos++];
            }

            if (this.pending.length - this.pendingPos == 0) {
                this.state = 0;
                this.pending = null;
            }

        } else {
            if (this.state == 2) {
                // Same for a pending repeat: for example 5 copies left and room for 2 leaves 3
                // with state still 2.
                int read = MathHelper.min(end - offsetRef[0], this.repeatLeft);

                for (int i0 = 0; i0 < read; ++i0) {
                    buffer[offsetRef[0]++] = this.repeatByte;
                }

                this.repeatLeft -= read;
                if (this.repeatLeft == 0) {
                    this.state = 0;
                }
            }

        }
    }

    private void refill() {
        // The block just consumed is taken off the budget before the next read is sized.
        this.remaining -= this.bufferLength;
        long read = MathHelper.min(this.remaining, SystemArray.wrap(this.buffer).longLength());
        // No budget left means the input ended inside a packet.
        if (read <= 0L) {
            throw new ProtocolException(
                    "The stream has no more data. Possibly the passed data is corrupt.");
        }
        this.bufferPos = 0;
        // Seeking to the saved position continues right after the last block even if the source
        // was moved in between.
        this.source.setPosition(this.sourcePos);

        this.bufferLength = this.source.readInto(this.buffer, 0, (int) read);
        this.sourcePos += (long) this.bufferLength;
        // A short read is treated as corrupt input.
        if (this.bufferLength != read) {
            throw new ProtocolException(
                    "Read incorrect bytes count. Probably the data is corrupt.");
        }
    }
}
