/*
 * Models the JFIF APP0 header: version, density unit, X and Y density and an optional RGB
 * thumbnail. readJfif parses a segment into a new header, returning null when the identifier does
 * not start with JFIF, and writeJfif emits one, writing the thumbnail as three bytes per pixel.
 * The thumbnail limits are checked in setThumbnail and again in writeJfif, because readJfif
 * assigns the field directly without the setter.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.data.BufferException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class JfifHeader {
    /**
     * The same five bytes writeJfif emits right after the length word.
     */
    static final byte[] JFIF_IDENTIFIER = { 74, 70, 73, 70, 0 };
    private short version;
    private byte units;
    private short xDensity;
    private short yDensity;
    private RasterImage2 thumbnail;
    
    public JfifHeader() {
        // 258 is 0x0102, major 1 and minor 2 in the high and low bytes.
        this.version = 258;
        this.thumbnail = null;
    }
    
    public byte getUnits() {
        return this.units;
    }
    
    public void setUnits(final byte units) {
        this.units = units;
    }
    
    public RasterImage2 getThumbnail() {
        return this.thumbnail;
    }
    
    public void setThumbnail(final RasterImage2 thumbnail) {
        final RasterImage2 img = thumbnail;
        // Each side must fit in the single byte the segment stores it in.
        if (img != null && (img.getHeight() > 255 || img.getWidth() > 255)) {
            throw new BufferException("Thumbnail width or height cannot be over 255 pixels.");
        }
        // The 16-bit length word must hold 16 header bytes plus 3 per pixel, so at most 21839
        // pixels fit: 21839*3+16 is 65533, while 21840 pixels give 65536.
        if (img != null && img.getWidth() * img.getHeight() * 3 + 16 > NumberUtil.toUInt16(Integer.valueOf(65535), 8)) {
            throw new BufferException("Thumbnail data cannot be over 21839 pixels. Please, consider smaller thumbnail image.");
        }
        this.thumbnail = thumbnail;
    }
    
    public short getVersion() {
        return this.version;
    }
    
    public void setVersion(final short version) {
        this.version = version;
    }
    
    public short getXDensity() {
        return this.xDensity;
    }
    
    public void setXDensity(final short xDensity) {
        this.xDensity = xDensity;
    }
    
    public short getYDensity() {
        return this.yDensity;
    }
    
    public void setYDensity(final short yDensity) {
        this.yDensity = yDensity;
    }
    
    public static JfifHeader readJfif(final MarkerReader reader) {
        JfifHeader result = null;
        final int[] markerLength = { 0 };
        reader.readWord(markerLength);
        final byte[] jfifIdentifier = new byte[5];
        // Only the identifier is checked; the length word is read but not used, so on a mismatch
        // the rest of the segment stays unread.
        reader.readBytes(jfifIdentifier, jfifIdentifier.length);
        final String s = Encoding.getUTF8().getString(jfifIdentifier, 0, jfifIdentifier.length);
        if (StringHelper.startsWith(s, "JFIF")) {
            result = new JfifHeader();
            final int[] versionHolder = { 0 };
            reader.readWord(versionHolder);
            final int version = versionHolder[0];
            final int[] unitsHolder = { 0 };
            reader.readByte(unitsHolder);
            result.units = (byte)unitsHolder[0];
            final int[] xDensityHolder = { 0 };
            reader.readWord(xDensityHolder);
            final int xDensity = xDensityHolder[0];
            final int[] yDensityHolder = { 0 };
            reader.readWord(yDensityHolder);
            final int yDensity = yDensityHolder[0];
            // Densities are kept as signed shorts; writeJfif converts them back to unsigned words.
            result.xDensity = NumberUtil.toInt16(Integer.valueOf(xDensity), 9);
            result.yDensity = NumberUtil.toInt16(Integer.valueOf(yDensity), 9);
            final int[] widthHolder = { 0 };
            reader.readByte(widthHolder);
            final int thumbnailWidth = widthHolder[0];
            final int[] heightHolder = { 0 };
            reader.readByte(heightHolder);
            final int thumbnailHeight = heightHolder[0];
            // A zero width or height means no thumbnail; otherwise width*height RGB triples
            // follow, each packed as red<<16 | green<<8 | blue, which writeJfif unpacks the same
            // way.
            if (thumbnailHeight != 0 && thumbnailWidth != 0) {
                final int thumbnailSize = thumbnailHeight * thumbnailWidth;
                final int[] tempThumbnail = new int[thumbnailSize];
                for (int i = 0; i < thumbnailSize; ++i) {
                    final int[] red = { 0 };
                    reader.readByte(red);
                    final int redValue = red[0];
                    final int[] green = { 0 };
                    reader.readByte(green);
                    final int greenValue = green[0];
                    final int[] blue = { 0 };
                    reader.readByte(blue);
                    final int blueValue = blue[0];
                    tempThumbnail[i] = (redValue << 16) + (greenValue << 8) + blueValue;
                }
                result.thumbnail = new JpegImage(thumbnailWidth, thumbnailHeight);
                result.thumbnail.writePixelsAt(new PixelContext(0, 0, thumbnailWidth, thumbnailHeight), tempThumbnail);
            }
            result.version = NumberUtil.toInt16(Integer.valueOf(version), 9);
        }
        return result;
    }
    
    public static void writeJfif(final JfifHeader header, final JpegWriter writer) {
        if (header.thumbnail != null) {
            if (header.thumbnail.getHeight() > 255 || header.thumbnail.getWidth() > 255) {
                throw new BufferException("Thumbnail width or height cannot be over 255 pixels.");
            }
            if (header.thumbnail.getWidth() * header.thumbnail.getHeight() * 3 + 16 > NumberUtil.toUInt16(Integer.valueOf(65535), 8)) {
                throw new BufferException("Thumbnail data cannot be over 21839 bytes long. Please, consider smaller thumbnail image.");
            }
        }
        // APP0 marker (0xFFE0)
        writer.writeByte((byte)(-1));
        writer.writeByte((byte)(-32));
        // 16 counts the length word, 5 identifier bytes, 2 version bytes, the unit byte, two
        // density words and the two thumbnail size bytes; each pixel adds 3, so a 10x10 thumbnail
        // gives 316.
        writer.writeWord(NumberUtil.toUInt16(Integer.valueOf(16 + ((header.thumbnail != null) ? (header.thumbnail.getWidth() * header.thumbnail.getHeight() * 3) : 0)), 9));
        writer.writeByte((byte)74);
        writer.writeByte((byte)70);
        writer.writeByte((byte)73);
        writer.writeByte((byte)70);
        writer.writeByte((byte)0);
        writer.writeByte((byte)1);
        writer.writeByte((byte)1);
        // The unit byte is written as stored; DensityUnit lists codes 0 to 2.
        writer.writeByte(header.units);
        writer.writeWord(NumberUtil.toUInt16(Short.valueOf(header.xDensity), 7));
        writer.writeWord(NumberUtil.toUInt16(Short.valueOf(header.yDensity), 7));
        if (header.thumbnail != null) {
            writer.writeByte(NumberUtil.toByte(Integer.valueOf(header.thumbnail.getWidth()), 9));
            writer.writeByte(NumberUtil.toByte(Integer.valueOf(header.thumbnail.getHeight()), 9));
            final int[] thumbnailData = header.getThumbnail().readPixelsCopy(new PixelContext(0, 0, header.thumbnail.getWidth(), header.thumbnail.getHeight()));
            // Pixels are read in row order from the top-left and split into red, green and blue
            // bytes, the inverse of the packing in readJfif.
            for (int i = 0; i < thumbnailData.length; ++i) {
                final int thumbnailEntry = thumbnailData[i];
                writer.writeByte(NumberUtil.toByte(Integer.valueOf(thumbnailEntry >> 16 & 0xFF), 9));
                writer.writeByte(NumberUtil.toByte(Integer.valueOf(thumbnailEntry >> 8 & 0xFF), 9));
                writer.writeByte(NumberUtil.toByte(Integer.valueOf(thumbnailEntry & 0xFF), 9));
            }
        }
        else {
            // A zero width and height say no thumbnail data follows.
            writer.writeByte((byte)0);
            writer.writeByte((byte)0);
        }
    }
}
