/*
 * Extends the container node with an object's placement, tiling and clip values, plus a second
 * list of elements tied to it by object id. That list is separate from the children the container
 * already holds. The inherited bounds are the union of the children's bounds only, so linked
 * elements and the region do not add to them.
 */
package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * A CDR object record: it holds the geometry and style records read after it, its position, scale
 * and clip region, its tiling values, and the elements linked to it by object id.
 */
public class GlyphInfo extends ContainerNode {
    /**
     * The list is final and created empty, so callers add to it in place. Adding straight to this
     * list sets no parent, unlike ContainerNode.add.
     */
    private final ObjectList<Element2> linkedElements = new ObjectList<Element2>();
    private boolean blended;
    private double positionX;
    private double positionY;
    /**
     * The scale starts at 0.0 when it is never set, not at 1.0.
     */
    private double scale;
    /**
     * The region is a shape kept beside the children, not among them, so it adds nothing to the
     * bounds the container computes.
     */
    private ShapeElement region;
    /**
     * The cell counts, rotation and clip width are stored as given; nothing here checks their
     * range or sign.
     */
    private int xCellNum;
    private int yCellNum;
    private int rotValue;
    private int clipWidth;

    public ObjectList<Element2> getLinkedElements() {
        return linkedElements;
    }

    public boolean isBlended() {
        return blended;
    }

    public void setBlended(boolean value) {
        blended = value;
    }

    public double getPositionX() {
        return positionX;
    }

    public void setPositionX(double value) {
        positionX = value;
    }

    public double getPositionY() {
        return positionY;
    }

    public void setPositionY(double value) {
        positionY = value;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double value) {
        scale = value;
    }

    public ShapeElement getRegion() {
        return region;
    }

    public void setRegion(ShapeElement value) {
        region = value;
    }

    public int getXCellNum() {
        return xCellNum;
    }

    public void setXCellNum(int value) {
        xCellNum = value;
    }

    public int getYCellNum() {
        return yCellNum;
    }

    public void setYCellNum(int value) {
        yCellNum = value;
    }

    public int getRotValue() {
        return rotValue;
    }

    public void setRotValue(int value) {
        rotValue = value;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public void setClipWidth(int value) {
        clipWidth = value;
    }
}
