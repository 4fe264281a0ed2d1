/*
 * Parses the fixed 34-byte header at the start of an escape payload into fields and keeps every
 * byte after it as a separate copy in data. hasSignature is a quick check on raw bytes before
 * construction. isValid compares the parsed fields with fixed constants and with the length of the
 * copied tail.
 */
package com.aspose.python.barcode.internal.escape;

import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

/**
 * Header of the data carried by a META_ESCAPE_ENHANCED_METAFILE record.
 */
public class EnhancedMetafileHeader {
    /**
     * Eight 4-byte fields plus the 2-byte handle count give 8 × 4 + 2 = 34; the constructor's
     * assert checks that the offset ends exactly here.
     */
    private static final int HEADER_SIZE = 34;
    private static final int SIGNATURE = 0x43464D57; //'WMFC'
    private static final int VERSION = 1;
    /**
     * isValid requires the revision field to equal exactly this value, 65536.
     */
    private static final int REVISION_LIMIT = 1024 * 64;

    private final long signature;
    private final long version;
    private final long revision;

    /**
     * Should be 0.
     */
    private final long reserved;

    public final int handleCount;
    public final long descriptionCount;
    public final long dataSize;
    public final long deviceWidth;
    public final long deviceHeight;

    public final byte[] data;

    public EnhancedMetafileHeader(byte[] data) {
        // Shorter input cannot hold every field, so it is rejected before any read.
        if (data.length < HEADER_SIZE)
            throw new BarcodeRuntimeException("META_ESCAPE_ENHANCED_METAFILE record is too short.");

        int offset = 0;
        signature = ByteUtils.readLong(data, offset);
        offset += 4;
        version = ByteUtils.readLong(data, offset);
        offset += 4;
        revision = ByteUtils.readLong(data, offset);
        offset += 4;
        // This is the only 2-byte field, so every later field starts at an offset that is 2 mod 4.
        handleCount = ByteUtils.readUnsignedShort(data, offset);
        offset += 2;
        reserved = ByteUtils.readLong(data, offset);
        offset += 4;
        descriptionCount = ByteUtils.readLong(data, offset);
        offset += 4;
        dataSize = ByteUtils.readLong(data, offset);
        offset += 4;
        deviceWidth = ByteUtils.readLong(data, offset);
        offset += 4;
        deviceHeight = ByteUtils.readLong(data, offset);
        offset += 4;

        assert (offset == HEADER_SIZE);

        // Everything past the header is copied out: a 40-byte input leaves 6 bytes, and isValid
        // then needs dataSize to be 6.
        final int size = data.length - offset;
        this.data = new byte[size];
        System.arraycopy(data, offset, this.data, 0, size);
    }

    public static boolean hasSignature(byte[] data) {
        // Needs more than 4 bytes, so a bare 4-byte signature with nothing after it returns false.
        if (data.length > 4)
            return ByteUtils.readLong(data, 0) == SIGNATURE;
        return false;
    }

    public boolean isValid() {
        if (signature != SIGNATURE) return false;
        if (version != VERSION) return false;
        if (revision != REVISION_LIMIT) return false;
        if (reserved != 0) return false;
        // dataSize must be at most 8192 and must also equal the tail length, so a header followed
        // by more than 8192 bytes is never valid.
        if (dataSize > 8192) return false;
        if (dataSize != data.length) return false;
        return true;
    }
}
