/*
 * Holds an EMR_COMMENT_MULTIFORMATS comment: the picture bounds, one TableEntry per format, and
 * the raw bytes of each format. Like HeaderBlock and GenericBlock, it extends RecordBlock rather
 * than ImageBlock directly.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfobjects.TableEntry;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The public comment EMR_COMMENT_MULTIFORMATS: the bounds of the picture, its formats, and the
 * data of each format.
 */
public class ObjectsBlock extends RecordBlock {
    private Rectangle2 bounds;
    /**
     * Each format has a TableEntry here and its bytes in objectData; the two arrays are set
     * independently.
     */
    private TableEntry[] entries;
    private byte[][] objectData;

    public ObjectsBlock() {
    }

    public ObjectsBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public TableEntry[] getEntries() {
        return entries;
    }

    public void setEntries(TableEntry[] value) {
        this.entries = value;
    }

    public byte[][] getObjectData() {
        return objectData;
    }

    public void setObjectData(byte[][] value) {
        this.objectData = value;
    }
}
