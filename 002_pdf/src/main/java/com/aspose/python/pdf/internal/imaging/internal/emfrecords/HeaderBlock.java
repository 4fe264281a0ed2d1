package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The public comment EMR_COMMENT_BEGINGROUP: the bounds of the group and its description.
 */
public class HeaderBlock extends RecordBlock {
    private Rectangle2 bounds;
    private int charCount;
    private String description;

    public HeaderBlock() {
    }

    public HeaderBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    /**
     * The length of the description in 16-bit characters.
     */
    public int getCharCount() {
        return charCount;
    }

    public void setCharCount(int value) {
        this.charCount = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
