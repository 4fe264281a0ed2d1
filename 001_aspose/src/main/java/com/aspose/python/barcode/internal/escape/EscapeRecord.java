/*
 * Reads and writes a WMF escape record body: a 2-byte escape ID, a 2-byte unsigned byte count,
 * then that many payload bytes. writeBytes fills the fields from a buffer, getFlags reports the
 * body size and writeTo writes the same layout back.
 */
package com.aspose.python.barcode.internal.escape;

import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.records2.Record;

import java.io.IOException;

/**
 * WMF escape record: escape function, byte count and the escape data.
 */
public final class EscapeRecord extends Record {
    public static final short ESCAPE_CODE = 0x000F;

    /**
     * WMF escape ID.
     */
    short escapeId;

    /**
     * Escape data bytes.
     */
    byte[] payload;

    @Override
    public void writeBytes(byte[] data, int startIndex, int totalRecordSize) throws BarcodeRuntimeException, IOException {
        escapeId = ByteUtils.readShort(data, startIndex);
        startIndex += 2;
        // The count is read unsigned, so values up to 65535 are accepted; the check below rejects
        // a count that runs past the end of the buffer before any byte is copied.
        int size = ByteUtils.readUnsignedShort(data, startIndex);
        startIndex += 2;
        if (size > data.length - startIndex)
            throw new BarcodeRuntimeException("META_ESCAPE record byte count exceeds the available data.");
        payload = new byte[size];
        for (int i = 0; i < payload.length; i++)
            payload[i] = data[startIndex++];
    }

    @Override
    public int getType() {
        return 0x0626;
    }

    @Override
    public int getFlags() {
        // The body size is the 4 header bytes plus the payload, passed through alignTo2; a 5-byte
        // payload gives 9 before alignment.
        return ByteUtils.alignTo2(4 + payload.length);
    }

    @Override
    public int writeTo(byte[] data, int startIndex) {
        ByteUtils.writeShort(data, startIndex, escapeId);
        startIndex += 2;
        // The cast keeps the low 16 bits, which read back as the same unsigned count for lengths
        // up to 65535.
        ByteUtils.writeShort(data, startIndex, (short) payload.length);
        startIndex += 2;
        System.arraycopy(payload, 0, data, startIndex, payload.length);
        startIndex += payload.length;
        // Returns the index past the payload, aligned the same way as getFlags so both report the
        // same body size.
        return ByteUtils.alignTo2(startIndex);
    }

    public short getEscapeId() {
        return escapeId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
