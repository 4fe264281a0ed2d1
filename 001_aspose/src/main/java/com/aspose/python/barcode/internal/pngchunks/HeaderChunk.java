/*
 * Builds the image header chunk. It holds width, height and five one-byte fields, which are filled
 * either from a PngInfo or through the setters, and writes them as 17 bytes. Width and height are
 * kept as long and written as 4-byte unsigned values, while color type is kept as int and narrowed
 * to one byte on write.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;

/**
 * The class represent the IHDR chunk for a PNG Dataset.
 */
public class HeaderChunk extends Chunk {

    private byte bitDepth;

    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte value) {
        bitDepth = value;
    }

    private int colorType;

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    private byte compressionMethod;

    public byte getCompressionMethod() {
        return compressionMethod;
    }

    public void setCompressionMethod(byte value) {
        compressionMethod = value;
    }

    private byte filterMethod;

    public byte getFilterMethod() {
        return filterMethod;
    }

    public void setFilterMethod(byte value) {
        filterMethod = value;
    }

    /**
     * Kept as long so the full unsigned 32-bit range fits; buildData writes it at offset 8.
     */
    private long height;

    public long getHeight() {
        return height;
    }

    public void setHeight(long value) {
        height = value;
    }

    private byte interlaceMethod;

    public byte getInterlaceMethod() {
        return interlaceMethod;
    }

    public void setInterlaceMethod(byte value) {
        interlaceMethod = value;
    }

    private long width;

    public long getWidth() {
        return width;
    }

    public void setWidth(long value) {
        width = value;
    }


    /**
     * Takes bit depth, color type, height, width and the pixel flags from pngInfo, which must not
     * be null.
     */
    public HeaderChunk(PngInfo pngInfo) {
        bitDepth = pngInfo.getBitDepth();
        colorType = pngInfo.getColorType();
        // Compression and filter method are fixed at zero here rather than read from pngInfo.
        compressionMethod = 0;
        filterMethod = 0;
        height = pngInfo.getHeight();
        width = pngInfo.getWidth();
        interlaceMethod = pngInfo.getPixelFlags();
    }

    /**
     * Every field stays zero until a setter runs, and write emits those zeros as they are.
     */
    public HeaderChunk() {
    }


    @Override
    protected byte[] buildData() {
        // Layout: type at bytes 0-3, width at 4-7, height at 8-11, then bit depth, color type,
        // compression, filter and interlace at 12 through 16. Color type is cast to byte, so only
        // its low 8 bits survive; for example, 258 is written as 2.
        byte[] result = new byte[17];
        BigEndianConverter.writeUInt(ChunkType.TYPE_IHDR, result, 0);
        BigEndianConverter.writeUInt(width, result, 4);
        BigEndianConverter.writeUInt(height, result, 8);
        result[12] = bitDepth;
        result[13] = (byte) colorType;
        result[14] = compressionMethod;
        result[15] = filterMethod;
        result[16] = interlaceMethod;
        return result;
    }
}
