/*
 * Holds an EMR_EXTTEXTOUTW record, the 16-bit-character text output: the bounds, graphics mode, x
 * and y scale, and one TextRunItem. Its fields and accessors mirror ExtTextOutABlock, so code that
 * handles both kinds can read the same properties.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfobjects.TextRunItem;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_EXTTEXTOUTW record (type 84).
 */
public class ExtTextOutWBlock extends ImageBlock {
    private Rectangle2 bounds;
    /**
     * Kept as the raw number from the record; nothing in this class reads it.
     */
    private int graphicsMode;
    private float scaleX;
    private float scaleY;
    private TextRunItem text;

    /**
     * Stamps type 84 so a record built in code identifies itself; size stays 0.
     */
    public ExtTextOutWBlock() {
        setType(84);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ExtTextOutWBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public int getGraphicsMode() {
        return graphicsMode;
    }

    public void setGraphicsMode(int value) {
        this.graphicsMode = value;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float value) {
        this.scaleX = value;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float value) {
        this.scaleY = value;
    }

    public TextRunItem getText() {
        return text;
    }

    public void setText(TextRunItem value) {
        this.text = value;
    }
}
