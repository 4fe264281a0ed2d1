/*
 * Reads a JPEG byte stream through a 4096-byte buffer that is refilled from an ImageStream
 * whenever it runs dry. Byte and word reads, skips and marker scans all share one pos/available
 * cursor, so they can be mixed but always consume in stream order. A marker found while scanning
 * is held in the marker field, and the next readMarker or readRestartMarker call hands it out
 * instead of reading again. Restart markers are checked against restartIndex, which cycles 0
 * through 7, and the reader resynchronizes when the stream skips or repeats one.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class MarkerReader {
    private static final int BUFFER_SIZE = 4096;
    private final ImageStream source;
    private byte[] buffer;
    private byte[] current;
    private int available;
    private int pos;
    private byte spare;
    private byte pendingByte;
    /**
     * Pending marker code, or 0 when none is held.
     */
    private int marker;
    /**
     * Counts bytes that findMarker passes over before it locates a marker.
     */
    private int skipped;
    private int restartIndex;
    private boolean finished;

    public MarkerReader(ImageStream source) {
        this.source = source;
        this.spare = 0;
        this.pendingByte = 0;
        buffer = new byte[BUFFER_SIZE];
    }

    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean value) {
        this.finished = value;
    }

    public int getMarker() {
        return marker;
    }

    public void setMarker(int value) {
        this.marker = value;
    }

    public void resetRestartIndex() {
        restartIndex = 0;
    }

    public void addSkipped(int value) {
        skipped += value;
    }

    /**
     * Crosses buffer boundaries by refilling: with 10 bytes left, advance(4100) uses them, refills
     * 4096 and lands at pos 4090. If the stream ends first, it stops with nothing left. A value of
     * zero or less skips the refill loop and moves the cursor directly.
     */
    public void advance(int value) {
        if (value > 0) {
            while (value > available) {
                value -= available;
                if (!fillBuffer())
                    return;
            }
        }
        pos += value;
        available -= value;
    }

    public boolean hasData() {
        return available != 0 || fillBuffer();
    }

    public boolean fillBuffer() {
        int size = source.read(buffer, 0, BUFFER_SIZE);
        if (size <= 0) {
            available = 0;
            return false;
        }
        setBuffer(buffer, size);
        return true;
    }

    private void setBuffer(byte[] data, int size) {
        current = data;
        available = size;
        pos = 0;
    }

    /**
     * Big-endian: bytes 0x01 0x02 give 258. If the stream ends after the first byte, it returns
     * false with only the high byte in word[0].
     */
    public boolean readWord(int[] word) {
        if (!hasData()) {
            word[0] = 0;
            return false;
        }
        available--;
        word[0] = (current[pos] & 0xFF) << 8;
        pos++;
        if (!hasData())
            return false;
        available--;
        word[0] += current[pos] & 0xFF;
        pos++;
        return true;
    }

    public boolean readByte(int[] val) {
        if (!hasData()) {
            val[0] = 0;
            return false;
        }
        available--;
        val[0] = current[pos] & 0xFF;
        pos++;
        return true;
    }

    /**
     * Copies only from the current buffer and never refills, so it can return fewer bytes than
     * requested; the result is the count actually copied.
     */
    public int readBytes(byte[] buffer, int toRead) {
        int size = toRead;
        if (size > this.available)
            size = this.available;
        System.arraycopy(current, pos, buffer, 0, size);
        pos += size;
        this.available -= size;
        return size;
    }

    /**
     * A pending marker is returned first. With no data left, 0xD9 (end of image) is returned. A
     * stream that ends mid-scan, or a code not defined in JpegMarker, gives 1. The result is a
     * byte, so codes from 0x80 up are negative and callers need to mask them.
     */
    public byte readMarker() {
        if (marker != 0) {
            byte saved = (byte) marker;
            marker = 0;
            return saved;
        }
        if (!hasData())
            return (byte) 0xD9;
        int read = 0;
        do {
            int[] readVal = new int[]{read};
            if (!readByte(readVal))
                return (byte) 1;
            read = readVal[0];
            while (read != 0xFF) {
                readVal[0] = read;
                if (!readByte(readVal))
                    return (byte) 1;
                read = readVal[0];
            }
            // A run of 0xFF fill bytes is passed over. A following 0x00 marks a stuffed data byte,
            // so the outer loop keeps scanning.
            do {
                readVal[0] = read;
                if (!readByte(readVal))
                    return (byte) 1;
                read = readVal[0];
            } while (read == 0xFF);
        } while (read == 0);
        if (!EnumBase.isDefined(NumberUtil.typeOf(JpegMarker.class), NumberUtil.box((byte) read)))
            return (byte) 1;
        return (byte) read;
    }

    /**
     * Rewinds the source and empties the buffer, so the next read refills from the start. The
     * pending marker, restart index and skip count are left as they are.
     */
    public void reset() {
        source.rewind();
        available = 0;
        pos = 0;
        setBuffer(null, 0);
    }

    /**
     * Returns false only when no marker can be found. On success, restartIndex moves on modulo 8
     * (7 becomes 0), even when syncRestart left a different marker pending for the caller.
     */
    public boolean readRestartMarker() {
        if (marker == 0 && !findMarker())
            return false;
        if (marker == 0xD0 + restartIndex)
            marker = 0;
        else if (!syncRestart(restartIndex))
            return false;
        restartIndex = (restartIndex + 1) & 7;
        return true;
    }

    // Scans forward to the next marker, counting the bytes skipped on the way.
    private boolean findMarker() {
        int[] buf = new int[]{0};
        while (true) {
            if (!readByte(buf))
                return false;
            // Only non-0xFF bytes are counted here; a stuffed 0xFF 0x00 pair adds 2 further down.
            while (buf[0] != 0xFF) {
                skipped++;
                if (!readByte(buf))
                    return false;
            }
            do {
                if (!readByte(buf))
                    return false;
            } while (buf[0] == 0xFF);
            if (buf[0] != 0) {
                if (skipped != 0)
                    skipped = 0;
                marker = buf[0];
                return true;
            }
            skipped += 2;
        }
    }

    // Resynchronizes on an unexpected marker: 1 drops a stray restart marker,
    // 2 skips to the next marker, 3 keeps the marker for the caller.
    private boolean syncRestart(int expected) {
        // Example with expected 6: 0xD7 or 0xD0 are kept, while 0xD5 or 0xD4 lead to another scan.
        // 0xD6 and 0xD1 through 0xD3 are dropped. Codes below 0xC0 are scanned past, and all other
        // codes from 0xC0 up are kept.
        int state = marker;
        while (true) {
            int action;
            if (state < 0xC0)
                action = 2;
            else if (state >= 0xD0 && state <= 0xD7) {
                if ((state == 0xD0 + ((expected + 1) & 7)) || (state == 0xD0 + ((expected + 2) & 7)))
                    action = 3;
                else if ((state == 0xD0 + ((expected - 1) & 7)) || (state == 0xD0 + ((expected - 2) & 7)))
                    action = 2;
                else
                    action = 1;
            } else
                action = 3;
            switch (action) {
                case 1: {
                    marker = 0;
                    return true;
                }
                case 2: {
                    if (!findMarker())
                        return false;
                    state = marker;
                    break;
                }
                case 3: {
                    return true;
                }
                default: {
                    break;
                }
            }
        }
    }
}
