/*
 * Extends the V4 header with three fields at offsets 108 to 119, read and written after the V4
 * part, and a zero in the last four bytes.
 */
package com.aspose.python.pdf.internal.dib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * BITMAPV5HEADER (124 bytes): the V4 header followed by the rendering intent and the offset and
 * size of an embedded or linked ICC profile.
 */
public class DibHeaderV5 extends DibHeaderV4 {
    public static final int SIZE_V5 = 124;

    private int intent;
    private long profileData;
    private long profileSize;

    public DibHeaderV5() {
        setHeaderSize(SIZE_V5);
    }

    public DibHeaderV5(byte[] bytes) {
        this();
        readFrom(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
    }

    @Override
    protected void readFrom(ByteBuffer b) {
        super.readFrom(b);
        intent = b.getInt(108);
        // Masking with 0xFFFFFFFFL reads the field as unsigned: bytes FF FF FF FF give 4294967295,
        // not -1.
        profileData = b.getInt(112) & 0xFFFFFFFFL;
        profileSize = b.getInt(116) & 0xFFFFFFFFL;
    }

    @Override
    protected void writeTo(ByteBuffer b) {
        super.writeTo(b);
        // The casts keep the low 32 bits, so values read in readFrom go back unchanged.
        b.putInt(108, intent).putInt(112, (int) profileData).putInt(116, (int) profileSize).putInt(120, 0);
    }

    public int getIntent() {
        return intent;
    }

    public long getProfileData() {
        return profileData;
    }

    public long getProfileSize() {
        return profileSize;
    }
}
