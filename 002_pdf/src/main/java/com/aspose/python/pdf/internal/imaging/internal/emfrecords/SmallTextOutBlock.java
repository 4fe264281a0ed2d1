/*
 * Holds the fields of a small text-out record as plain properties: a reference position, a
 * character count, option and graphics-mode words, two scale factors, a bounding rectangle and the
 * decoded text. Nothing here computes or checks any value, so whatever a reader sets is exactly
 * what a renderer gets back.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_SMALLTEXTOUT record (type 108).
 */
public class SmallTextOutBlock extends ImageBlock {
    private Point2 position;
    /**
     * This count is kept apart from text, and no code here ties it to text.length(), so the two
     * can differ if they are set that way.
     */
    private int charCount;
    private int options;
    private int graphicsMode;
    private float scaleX;
    private float scaleY;
    private Rectangle2 bounds;
    private String text;

    /**
     * Leaves every field at its Java default: zero, 0.0f, or null for position, bounds and text.
     */
    public SmallTextOutBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SmallTextOutBlock(ImageBlock header) {
        super(header);
    }

    public Point2 getPosition() {
        return position;
    }

    public void setPosition(Point2 value) {
        this.position = value;
    }

    public int getCharCount() {
        return charCount;
    }

    public void setCharCount(int value) {
        this.charCount = value;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int value) {
        this.options = value;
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

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }
}
