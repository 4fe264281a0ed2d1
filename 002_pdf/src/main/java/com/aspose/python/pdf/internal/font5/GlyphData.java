/*
 * Extends PclFontEntry with per-glyph metrics and a map from glyph id to outline bytes that is
 * built lazily. isReady is true only when the inherited level equals lastIndex. lastIndex starts
 * at 0, so it must be set before the level is checked.
 */
package com.aspose.python.pdf.internal.font5;

import java.util.HashMap;
import java.util.Map;

public class GlyphData extends PclFontEntry {
    private short lastIndex;
    private int advance;
    private short leftBearing;
    private short rightBearing;

    private int offset;

    /**
     * kind is a signed byte, so a code above 127 reads back negative.
     */
    private byte kind;
    private boolean compound;

    private Map<Integer, byte[]> glyphData;

    public GlyphData(PclFontType fontFile) {
        super(fontFile);
    }

    @Override
    public boolean isReady() {
        // The test is equality, not a bound. With lastIndex 5, isReady is false at levels 0 to 4,
        // true at 5, and false again above 5.
        if(level == lastIndex){
            return true;
        }
        return false;
    }

    public short getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(short lastIndex) {
        this.lastIndex = lastIndex;
    }

    public int getAdvance() {
        return advance;
    }

    public void setAdvance(int advance) {
        this.advance = advance;
    }

    public short getLeftBearing() {
        return leftBearing;
    }

    public void setLeftBearing(short leftBearing) {
        this.leftBearing = leftBearing;
    }

    public short getRightBearing() {
        return rightBearing;
    }

    public void setRightBearing(short rightBearing) {
        this.rightBearing = rightBearing;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Map<Integer, byte[]> getGlyphData() {
        return glyphData;
    }

    public void putGlyph(int id, byte[] outline){
        // The map is created on the first putGlyph, so getGlyphData returns null until then. A
        // repeated id replaces the earlier outline.
        if(glyphData == null){
            glyphData = new HashMap<>();
        }
        glyphData.put(id, outline);
    }

    public byte getKind() {
        return kind;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public boolean isCompound() {
        return compound;
    }

    public void setCompound(boolean compound) {
        this.compound = compound;
    }
}
