/*
 * Reads a header from a ByteReader during construction. readHeader consumes one int and discards
 * it, then stores the next int as version. Every other field keeps its Java default (0 or null)
 * and valid starts true, so the getters return those defaults.
 */
package com.aspose.python.pdf.internal.font5;

import java.util.Map;

public class FontHeaderReader {
    private int version;
    private int tableSize;
    private CmapPlatform platform;
    private FontType fontType;
    private int glyphCount;
    private int ascent;
    private FontFlags flags;
    private Map<Integer, Integer> mapping;
    /**
     * valid changes only through setValid; readHeader never clears it.
     */
    private boolean valid = true;

    public FontHeaderReader(com.aspose.python.pdf.internal.ms.System.IO.ByteReader reader) {
        readHeader(reader);
    }

    private void readHeader(com.aspose.python.pdf.internal.ms.System.IO.ByteReader reader) {
        // the leading value is skipped
        reader.readInt();

        // Exactly two ints are consumed, in this order, so the reader has moved past both before
        // the constructor returns.
        version = reader.readInt();
    }

    public int getTableSize() {
        return tableSize;
    }

    public CmapPlatform getPlatform() {
        return platform;
    }

    public FontType getFontType() {
        return fontType;
    }

    public int getGlyphCount() {
        return glyphCount;
    }

    public int getAscent() {
        return ascent;
    }

    public FontFlags getFlags() {
        return flags;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public Map<Integer, Integer> getMapping() {
        return mapping;
    }
}
