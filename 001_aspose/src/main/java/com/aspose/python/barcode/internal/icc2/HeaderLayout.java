package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Byte offsets of the fields in the 128-byte ICC profile header, each one the previous offset plus
 * that field's size: six uint32 fields fill 0x0 to 0x17, the date 0x18 to 0x23, the 8-byte
 * attributes span 0x38 and 0x3c, the 12-byte illuminant ends at 0x4f, and the 16-byte profile ID
 * at 0x54 is followed by 28 reserved bytes up to 0x80.
 */
class HeaderLayout {
    private BinaryWriter writer;

    /**
     * Field sizes in bytes; for example dateTimeOffset 0x18 plus six 2-byte parts gives
     * magicOffset 0x24.
     */
    public static final int charSize = 1;
    public static final int byteSize = charSize;
    public static final int shortSize = 2;
    public static final int uint16Size = shortSize;
    public static final int intSize = 4;
    public static final int uint32Size = intSize;
    public static final int longSize = 8;
    public static final int uint64Size = longSize;
    /**
     * Offset of the profile size field in profile header
     */
    static final int sizeOffset = 0x0;
    /**
     * Offset of the CMM type field in profile header
     */
    static final int cmmIdOffset = 0x4;
    /**
     * Offset of the version field in profile header
     */
    static final int versionOffset = 0x8;
    /**
     * Offset of the device class field in profile header
     */
    static final int deviceClassOffset = 0xc;
    /**
     * Offset of the color space field in profile header
     */
    static final int colorSpaceOffset = 0x10;
    /**
     * Offset of the pcs field in profile header
     */
    static final int pcsOffset = 0x14;
    /**
     * Offset of the creation date field in profile header
     */
    static final int dateTimeOffset = 0x18;
    /**
     * Offset of the magic number field in profile header
     */
    static final int magicOffset = 0x24;
    /**
     * Offset of the platform type field in profile header
     */
    static final int platformOffset = 0x28;
    /**
     * Offset of the flags field in profile header
     */
    static final int flagsOffset = 0x2c;
    /**
     * Offset of the manufacturer field in profile header
     */
    static final int manufacturerOffset = 0x30;
    /**
     * Offset of the model field in profile header
     */
    static final int modelOffset = 0x34;
    /**
     * Offset of the attributes field in profile header
     */
    static final int attributesOffset = 0x38;
    /**
     * Offset of the second half of the attributes field in profile header
     */
    static final int attributesSecondHalfOffset = 0x3c;
    /**
     * Offset of the rendering intent field in profile header
     */
    static final int renderingIntentOffset = 0x40;
    /**
     * Offset of the illuminant field in profile header
     */
    static final int illuminantOffset = 0x44;
    /**
     * Offset of the creator field in profile header
     */
    static final int creatorOffset = 0x50;
    /**
     * Offset of the profile ID field in profile header
     */
    static final int profileIdOffset = 0x54;

    public HeaderLayout(ByteStream stream) {
        // Rewinds so writes start at offset 0, the start of the header.
        stream.setPosition(0L);
        this.writer = new BinaryWriter(stream);
    }
}
