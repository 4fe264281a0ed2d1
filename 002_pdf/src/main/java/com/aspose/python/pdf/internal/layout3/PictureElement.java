/*
 * Wraps an ImageNode as a layout element whose bounds come from the node's placement and
 * dimensions. Its text is empty, and its width, height and level read as zero. The enumeration
 * members all throw. renderTo adds a fresh ImageNode built from the source's placement, dimensions
 * and bytes, and dispose releases the source.
 */
package com.aspose.python.pdf.internal.layout3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.ms.System.CharacterException;

public class PictureElement extends LayoutElement {
    public static final int DEFAULT_SPAN = 1;
    public static final int DEFAULT_GAP = 1;
    public static final int DEFAULT_LEVEL = 1;

    /**
     * Selection state, read and written only through its accessors.
     */
    private boolean selected = false;

    private ImageNode source;

    /**
     * Holds the position too: getPosition and setPosition read and write this rectangle's
     * location, so moving the element moves its bounds.
     */
    private RectangleF bounds = new RectangleF();


    /**
     * Stays -1 when the constructor without an index is used.
     */
    private int index = -1;

    public PictureElement(ImageNode source) {
        this.source = source;

        SizeF tmp = source.getDimensions().copy();
        tmp.setWidth(tmp.getWidth() / 1.0f / 1.0f);
        tmp.setHeight(tmp.getHeight() / 1.0f / 1.0f);
        bounds = new RectangleF(source.getPlacement().copy(), tmp.copy());
    }

    public PictureElement(ImageNode source, int index) {
        this(source);
        this.index = index;
    }

    @Override
    public PointF getPosition() {
        return this.bounds.getLocation();
    }

    @Override
    public void setPosition(PointF position) {
        this.bounds.setLocation(position.copy());
    }

    /**
     * renderTo and getContent read the source, so they must be called before this.
     */
    public void dispose() {
        if (this.source != null) {
            this.source.release();
        }
        this.source = null;
    }

    @Override
    public RectangleF getBounds() {
        return this.bounds;
    }

    @Override
    public String getText() {
        return "";
    }

    @Override
    public void printDebug() {
        System.out.println("<" + "Picture" + ">");
        System.out.println("</" + "Picture" + ">");
    }

    /**
     * Reports 0 whatever the bounds are; the real size is only available through getBounds.
     */
    @Override
    public float getWidth() {
        return 0;
    }

    /**
     * Midpoint of the bounds: x 10 and width 20 give a centre x of 20.
     */
    @Override
    public PointF getCenter() {
        return new PointF(this.getBounds().getWidth() / 2 + this.getBounds().getX(), this.getBounds().getHeight() / 2 + this.getBounds().getY());
    }

    @Override
    public float getHeight() {
        return 0;
    }


    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public String getTypeName() {
        return "";
    }

    @Override
    public float getScale() {
        return 1;
    }

    /**
     * Pictures have no inner elements, so every enumeration entry point throws CharacterException.
     */
    public ResettableIterator<LayoutCursor> getEnumerator() {
        throw new CharacterException("Enumeration is not supported.");
    }

    @Override
    public boolean hasNext() {
        throw new CharacterException("Enumeration is not supported.");
    }

    @Override
    public void reset() {
        throw new CharacterException("Enumeration is not supported.");
    }

    /**
     * Uses the source's placement rather than the current bounds, so position changes made through
     * setPosition do not reach the rendered node.
     */
    @Override
    public void renderTo(FontStretchValue page) {
        SizeF size = source.getDimensions().copy();
        size.setWidth(size.getWidth() / 1.0f / 1.0f);
        size.setHeight(size.getHeight() / 1.0f / 1.0f);
        page.addNode(new ImageNode(source.getPlacement().copy(), size.copy(), source.getBytes()));
    }

    @Override
    public boolean isSplittable() {
        return false;
    }

    @Override
    public LayoutCursor getCursor() {
        throw new CharacterException("Enumeration is not supported.");
    }

    public byte[] getContent() {
        return this.source.getBytes();
    }

    @Override
    public float getSpacing() {
        return 0;
    }

    @Override
    public boolean isLineBreak() {
        return false;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Delegates to getCursor, so it throws as well.
     */
    @Override
    public Object next() {
        return getCursor();
    }

}
