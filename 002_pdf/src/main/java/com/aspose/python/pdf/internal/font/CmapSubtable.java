package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * One subtable of a TrueType cmap table: the map from the character codes of one platform and
 * encoding to glyph indices, in one of the cmap formats, which the subclasses read, look up and
 * write (ByteEncodingSubtable 0, HighByteSubtable 2, SegmentMappingSubtable 4, TrimmedTableSubtable
 * 6, MixedCoverageSubtable 8, TrimmedArraySubtable 10, SegmentedCoverageSubtable 12). Only the
 * segment mapping format, which new fonts are built with, is edited (mapRange, removeCharCode).
 */
public abstract class CmapSubtable {
    private final int platformId;
    private final int encodingId;
    private final int languageId;
    private final CmapTable cmap;

    CmapSubtable(int platformId, int encodingId, CmapTable cmap) {
        this.platformId = platformId;
        this.encodingId = encodingId;
        this.languageId = 0;
        this.cmap = cmap;
    }

    CmapSubtable(int platformId, int encodingId, int languageId) {
        this.platformId = platformId;
        this.encodingId = encodingId;
        this.languageId = languageId;
        this.cmap = null;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getEncodingId() {
        return encodingId;
    }

    public int getLanguageId() {
        return languageId;
    }

    CmapTable getCmap() {
        return cmap;
    }

    /** Reads the subtable's fields after its format (the subclasses read their own, then call this). */
    void readTable(FontDataReader reader) {
    }

    /** The glyph index of the character code; 0 (the missing glyph) for an unmapped one. */
    public abstract long mapCharCode(long charCode);

    /** The character codes the subtable maps. */
    public abstract ArrayList<Long> getCharCodes();

    /**
     * Writes the subtable from its fields: data[0] receives its bytes, dataLength[0] their count.
     * Only the formats a new cmap table is built with write themselves (segment mapping, segmented
     * coverage); a cmap table read from a font is written as the bytes it was read from.
     */
    void serialize(byte[][] data, long[] dataLength) {
        throw new FontException("A cmap subtable of " + getClass().getSimpleName() + " is only written as it was read");
    }

    /**
     * The bytes the writer wrote to the stream: data[0] receives them, dataLength[0] their count
     * (the subclasses' serialize).
     */
    static void takeBytes(BigEndianWriter writer, MemoryStream stream, byte[][] data, long[] dataLength) {
        writer.flush();
        data[0] = stream.toArray();
        dataLength[0] = data[0].length;
    }

    /** Maps the codes from start to end; only an edited format (segment mapping) does. */
    void mapRange(long start, long end) {
    }

    /** Drops the code from the map; only an edited format (segment mapping) does. */
    void removeCharCode(long charCode) {
    }

    /** Binds the subtable to the cmap entry it is written for (the segment mapping format keeps it). */
    void attachEntry(CmapTable.CmapEntry entry) {
    }

    /**
     * Whether the codes are single bytes: all but the Windows platform's multi-byte CJK encodings
     * (2 Shift-JIS, 3 PRC, 4 Big5, 5 Wansung, 6 Johab).
     */
    public boolean isSingleByte() {
        return getCharset() == null;
    }

    /** The bytes of the character in the subtable's encoding (the character's low byte for a single-byte one). */
    public byte[] encodeChar(char c) {
        Charset charset = getCharset();
        if (charset == null) {
            return new byte[]{(byte) c};
        }
        return String.valueOf(c).getBytes(charset);
    }

    /** The character of a code in the subtable's encoding (the code itself for a single-byte one): encodeChar reversed. */
    public String decodeChar(int code) {
        Charset charset = getCharset();
        if (charset == null) {
            return new String(Character.toChars(code));
        }
        return new String(code > 0xFF ? new byte[]{(byte) (code >> 8), (byte) code} : new byte[]{(byte) code}, charset);
    }

    private Charset getCharset() {
        if (platformId != 3) {
            return null;
        }
        switch (encodingId) {
            case 2:
                return Charset.forName("Shift_JIS");
            case 3:
                return Charset.forName("GB2312");
            case 4:
                return Charset.forName("Big5");
            case 5:
                return Charset.forName("x-windows-949");
            case 6:
                return Charset.forName("x-Johab");
            default:
                return null;
        }
    }
}
