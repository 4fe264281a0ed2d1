package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.metafileobjects.LogFont;

/**
 * The EMR_EXTCREATEFONTINDIRECTW record (type 82).
 */
public class ExtCreateFontBlock extends ImageBlock {
    private int index;
    private LogFont font;

    public ExtCreateFontBlock() {
        setType(82);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ExtCreateFontBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public LogFont getFont() {
        return font;
    }

    public void setFont(LogFont value) {
        this.font = value;
    }
}
