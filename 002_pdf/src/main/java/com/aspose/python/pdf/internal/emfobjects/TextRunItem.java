package com.aspose.python.pdf.internal.emfobjects;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * One run of text of a text output record (EMRTEXT): where it starts, its options (ETO_* flags), its clipping rectangle, its characters (or glyph indices when ETO_GLYPH_INDEX is set) and the advance of each character; once drawn, the bounds of the drawn text.
 */
public class TextRunItem {
    private Point2 position;
    private int charCount;
    private int flags;
    private Rectangle2 rectangle;
    private String text;
    private int[] glyphIndices;
    private int[] spacing;
    private RectangleF bounds;

    public TextRunItem() {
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

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    public Rectangle2 getRectangle() {
        return rectangle;
    }

    public void setRectangle(Rectangle2 value) {
        this.rectangle = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public int[] getGlyphIndices() {
        return glyphIndices;
    }

    public void setGlyphIndices(int[] value) {
        this.glyphIndices = value;
    }

    public int[] getSpacing() {
        return spacing;
    }

    public void setSpacing(int[] value) {
        this.spacing = value;
    }

    public RectangleF getBounds() {
        return bounds;
    }

    public void setBounds(RectangleF value) {
        this.bounds = value;
    }
}
