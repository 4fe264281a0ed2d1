package com.aspose.python.pdf.internal.imaging.internal.extension;

import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.TimeStamp;
import com.aspose.python.pdf.internal.ms.System.DateTime;

/**
 * The extension area of a TGA 2.0 file: a fixed block of 495 bytes (little-endian) followed by
 * the developer data, with the offsets of the scan-line table, the postage stamp and the colour
 * correction table the writer lays out after it.
 */
public class ExtensionArea {
    /**
     * The size of the fixed block.
     */
    private static final int FIXED_SIZE = 495;

    private int size = FIXED_SIZE;
    private byte[] developerData;
    private String author;
    private String comment;
    private Nullable<DateTime> creationDate = new Nullable<DateTime>();
    private Nullable<TimeStamp> modificationDate = new Nullable<TimeStamp>();
    private String label;
    private String copyright;
    private String software;
    private int quality;
    private char separator;
    private Nullable<Color2> transparentColor = new Nullable<Color2>();
    private int xResolution;
    private int yResolution;
    private int tileWidth;
    private int tileHeight;
    private byte renderingIntent;
    private int[] colorCorrectionTable;
    private long colorCorrectionOffset;
    private PostageStampImage postageStamp;
    private long postageStampOffset;
    private long[] scanLineTable;
    private long scanLineOffset;

    /**
     * The extension size field: the fixed block plus the developer data.
     */
    public final int getSize() {
        return size;
    }

    public final void setSize(int value) {
        size = value;
    }

    public final byte[] getDeveloperData() {
        return developerData;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String value) {
        author = value;
    }

    /**
     * The author comments (four lines of up to 80 characters in the file).
     */
    public final String getComment() {
        return comment;
    }

    public final void setComment(String value) {
        comment = value;
    }

    /**
     * The date/time stamp of the file.
     */
    public final Nullable<DateTime> getCreationDate() {
        return creationDate;
    }

    public final void setCreationDate(Nullable<DateTime> value) {
        creationDate = value;
    }

    /**
     * The job time (hours, minutes and seconds in the file).
     */
    public final Nullable<TimeStamp> getModificationDate() {
        return modificationDate;
    }

    public final void setModificationDate(Nullable<TimeStamp> value) {
        modificationDate = value;
    }

    /**
     * The job name/ID.
     */
    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    /**
     * Kept with the image; the TGA extension area has no field of its own for it.
     */
    public final String getCopyright() {
        return copyright;
    }

    public final void setCopyright(String value) {
        copyright = value;
    }

    /**
     * The software ID.
     */
    public final String getSoftware() {
        return software;
    }

    public final void setSoftware(String value) {
        software = value;
    }

    /**
     * The software version number (times 100).
     */
    public final int getQuality() {
        return quality;
    }

    public final void setQuality(int value) {
        quality = value;
    }

    /**
     * The software version letter.
     */
    public final char getSeparator() {
        return separator;
    }

    public final void setSeparator(char value) {
        separator = value;
    }

    /**
     * The key colour.
     */
    public final Nullable<Color2> getTransparentColor() {
        return transparentColor;
    }

    public final void setTransparentColor(Nullable<Color2> value) {
        transparentColor = value;
    }

    /**
     * The pixel aspect ratio: numerator.
     */
    public final int getXResolution() {
        return xResolution;
    }

    /**
     * The pixel aspect ratio: denominator.
     */
    public final int getYResolution() {
        return yResolution;
    }

    /**
     * The gamma value: numerator.
     */
    public final int getTileWidth() {
        return tileWidth;
    }

    /**
     * The gamma value: denominator.
     */
    public final int getTileHeight() {
        return tileHeight;
    }

    /**
     * The attributes type: 0 no alpha, 1 undefined data to ignore, 2 undefined data to keep,
     * 3 alpha, 4 premultiplied alpha.
     */
    public final byte getRenderingIntent() {
        return renderingIntent;
    }

    public final void setRenderingIntent(byte value) {
        renderingIntent = value;
    }

    /**
     * 256 entries of A, R, G, B values (1024 values, 2 bytes each in the file).
     */
    public final int[] getColorCorrectionTable() {
        return colorCorrectionTable;
    }

    public final void setColorCorrectionOffset(long value) {
        colorCorrectionOffset = value;
    }

    public final PostageStampImage getPostageStamp() {
        return postageStamp;
    }

    public final void setPostageStampOffset(long value) {
        postageStampOffset = value;
    }

    /**
     * The file offset of each image row (4 bytes each in the file).
     */
    public final long[] getScanLineTable() {
        return scanLineTable;
    }

    public final void setScanLineOffset(long value) {
        scanLineOffset = value;
    }

    /**
     * The fixed block followed by the developer data.
     */
    public final byte[] toBytes() {
        int extra = developerData == null ? 0 : developerData.length;
        byte[] result = new byte[FIXED_SIZE + extra];
        put(result, 0, ByteConverter.getBytes((short) size));
        putText(result, 2, 40, author);
        if (comment != null) {
            // Four lines; the last one takes the rest of a longer text.
            String[] lines = comment.split("\\r?\\n", 4);
            for (int i = 0; i < lines.length; i++) {
                putText(result, 43 + 81 * i, 80, lines[i]);
            }
        }
        if (creationDate != null && creationDate.hasValue()) {
            DateTime stamp = creationDate.getValue();
            int[] parts = {stamp.getMonth(), stamp.getDay(), stamp.getYear(), stamp.getHour(), stamp.getMinute(), stamp.getSecond()};
            for (int i = 0; i < parts.length; i++) {
                put(result, 367 + 2 * i, ByteConverter.getBytes((short) parts[i]));
            }
        }
        putText(result, 379, 40, label);
        if (modificationDate != null && modificationDate.hasValue()) {
            long seconds = modificationDate.getValue().toJavaTime() / 1000;
            put(result, 420, ByteConverter.getBytes((short) Math.min(seconds / 3600, 65535)));
            put(result, 422, ByteConverter.getBytes((short) (seconds / 60 % 60)));
            put(result, 424, ByteConverter.getBytes((short) (seconds % 60)));
        }
        putText(result, 426, 40, software);
        put(result, 467, ByteConverter.getBytes((short) quality));
        result[469] = separator == 0 ? (byte) ' ' : (byte) separator;
        if (transparentColor != null && transparentColor.hasValue()) {
            put(result, 470, ByteConverter.getBytes(transparentColor.getValue().toArgb()));
        }
        put(result, 474, ByteConverter.getBytes((short) xResolution));
        put(result, 476, ByteConverter.getBytes((short) yResolution));
        put(result, 478, ByteConverter.getBytes((short) tileWidth));
        put(result, 480, ByteConverter.getBytes((short) tileHeight));
        put(result, 482, ByteConverter.getBytes((int) colorCorrectionOffset));
        put(result, 486, ByteConverter.getBytes((int) postageStampOffset));
        put(result, 490, ByteConverter.getBytes((int) scanLineOffset));
        result[494] = renderingIntent;
        if (extra > 0) {
            put(result, FIXED_SIZE, developerData);
        }
        return result;
    }

    public final ExtensionArea copy() {
        ExtensionArea area = new ExtensionArea();
        area.size = size;
        area.developerData = developerData;
        area.author = author;
        area.comment = comment;
        area.creationDate = creationDate;
        area.modificationDate = modificationDate;
        area.label = label;
        area.copyright = copyright;
        area.software = software;
        area.quality = quality;
        area.separator = separator;
        area.transparentColor = transparentColor;
        area.xResolution = xResolution;
        area.yResolution = yResolution;
        area.tileWidth = tileWidth;
        area.tileHeight = tileHeight;
        area.renderingIntent = renderingIntent;
        area.colorCorrectionTable = colorCorrectionTable;
        area.colorCorrectionOffset = colorCorrectionOffset;
        area.postageStamp = postageStamp;
        area.postageStampOffset = postageStampOffset;
        area.scanLineTable = scanLineTable;
        area.scanLineOffset = scanLineOffset;
        return area;
    }

    /**
     * Equal when both write the same bytes and keep the same copyright.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExtensionArea)) {
            return false;
        }
        ExtensionArea other = (ExtensionArea) obj;
        return java.util.Arrays.equals(toBytes(), other.toBytes())
                && (copyright == null ? other.copyright == null : copyright.equals(other.copyright));
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(toBytes());
    }

    /**
     * An ASCII text field of at most maxLength characters, zero-terminated (the rest stays 0).
     */
    private static void putText(byte[] target, int offset, int maxLength, String text) {
        if (text != null) {
            byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            System.arraycopy(bytes, 0, target, offset, Math.min(bytes.length, maxLength));
        }
    }

    private static void put(byte[] target, int offset, byte[] bytes) {
        System.arraycopy(bytes, 0, target, offset, bytes.length);
    }
}
