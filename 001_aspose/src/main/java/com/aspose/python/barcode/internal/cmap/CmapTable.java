package com.aspose.python.barcode.internal.cmap;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.font.FontMetrics2;
import com.aspose.python.barcode.internal.font.FontTable;
import com.aspose.python.barcode.internal.font.HorizontalMetrics;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util2.BinaryWriter;

public class CmapTable {
    private int platformId;
    private int encodingId;

    private FontTable table;

    /// <summary>
    /// Gets font table.
    /// </summary>
    public final FontTable getTable() {
        return this.table;
    }

    public CmapTable(FontTable table) {
        this.table = table;
    }

    public CmapTable(int platformId, int encodingId, FontTable table)
    {
        this(table);

        this.platformId = platformId;
        this.encodingId = encodingId;
    }

    public final int getPlatformId() {
        return platformId;
    }

    public final void setPlatformId(int value) {
        platformId = value;
    }

    public final int getEncodingId() {
        return encodingId;
    }

    public final void setEncodingId(int value) {
        encodingId = value;
    }

    /**
     Loads sub-table from stream.

     @param reader Binary reader.
     */
    public void read(BinaryReader reader) {
    }

    /**
     Writes sub-table to stream.
     @param writer Binary writer.
     */
    public void write(BinaryWriter writer) {
    }

    /**
     Adds new mapping between character and glyph index.
     @param charCode Character code.
     @param glyphIndex Glyph index.
     */
    public void recordMapping(int charCode, int glyphIndex) {
    }

    /**
     Converts sub-table structure to font info.

     @param h Horizontal metrics.
     @return Returns collection of glyphs.
     */
    public FontMetrics2 buildCharMap(HorizontalMetrics h) {
        return null;
    }

    /**
     Checks the platform and encoding of the table.

     @return True unless the table has platform 3 and encoding 4 (Big5).
     */
    public final boolean usesBig5() {
        return (this.platformId & 0xffff) != 3 || (this.encodingId & 0xffff) != 4;
    }

    /**
     Encodes character according to the encoding of the table.

     @param c Character.
     @return Represent encoded character.
     */
    public final byte[] encodeChar(char c) {
        if ((this.platformId & 0xffff) == 3 && (this.encodingId & 0xffff) == 4) {
            Encoding big5Enc = Encoding.getEncoding("big5");
            byte[] unicodeBytes = Encoding.getUnicode().getBytes(new char[] { c });
            return Encoding.convert(Encoding.getUnicode(), big5Enc, unicodeBytes);
        } else {
            return ByteConverter.shortToBytes((short) c);
        }
    }

    public int getGlyphIndex(char g) {
        return 0;
    }
}
