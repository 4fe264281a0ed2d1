/*
 * Base for one encoded font entry. It keeps the PCL font type it was created with, plus a kind,
 * index, level and data bytes that callers set, and subclasses decide through isReady when it is
 * usable.
 */
package com.aspose.python.pdf.internal.font5;

/**
 * An abstract PCL font entry
 */
public abstract class PclFontEntry {

    /**
     * Font definition
     */
    protected PclFontType definition;

    /**
     * Font type
     */
    protected FontKind type;

    /**
     * object index
     */
    protected int index = -1;

    /**
     * Encoded data
     */
    protected byte[] data;

    /**
     * Font level
     */
    protected int level;

    /**
     * The kind starts as UNKNOWN and the index as -1 until the setters assign them.
     */
    public PclFontEntry(PclFontType description) {
        this.definition = description;
        this.type = FontKind.UNKNOWN;
    }

    abstract public boolean isReady();

    public byte[] getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    public FontKind getType() {
        return type;
    }

    public void setType(FontKind value) {
        type = value;
    }

    public void setData(byte[] value) {
        data = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        level = value;
    }
}
