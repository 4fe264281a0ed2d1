/*
 * Extends the rendering graphics state with a page unit, a scale factor and a modified flag that
 * the content writer reads to decide whether a clip is written into its node tree. Overriding
 * setRegion, setContentGroup, setTransform and addTransform sets the flag after the base class
 * stores the value. A new state is reset to scale factor 1 and page unit 2 with the flag off.
 * setUnitTransform builds a transform from a unit factor, an offset and two scales, and
 * getPendingNode turns the clip into a node for the tree.
 */
package com.aspose.python.pdf.internal.imaging.internal.contentbuilder;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.format.Outline;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;

public final class GraphicsState extends com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicsState {
    /**
     * Set to 1 by reset and carried over by the copy constructor.
     */
    private float scaleFactor;
    /**
     * Page unit code: 2 after reset, and setPageUnit refuses 0.
     */
    private int pageUnit;
    /**
     * Set by the overridden setters and never cleared in this class; the copy constructor copies
     * it.
     */
    private boolean modified;

    /**
     * reset runs after the base constructor, so scale factor and page unit hold their defaults
     * from the start.
     */
    public GraphicsState(NodeOwner owner) {
        super(owner);
        this.reset();
    }


    public byte getLineCap() {
        throw new NotImplementedException();
    }

    public void setLineCap(byte value) {
        throw new NotImplementedException();
    }

    public byte getLineJoin() {
        throw new NotImplementedException();
    }

    public void setLineJoin(byte value) {
        throw new NotImplementedException();
    }

    public float getMiterLimit() {
        throw new NotImplementedException();
    }

    public float getDashPhase() {
        throw new NotImplementedException();
    }

    public byte getRenderMode() {
        throw new NotImplementedException();
    }

    public void setRenderMode(byte value) {
        throw new NotImplementedException();
    }

    public float getScaleFactor() {
        return this.scaleFactor;
    }

    public void setScaleFactor(float value) {
        this.scaleFactor = value;
    }

    public int getPageUnit() {
        return this.pageUnit;
    }

    public void setPageUnit(int value) {
        if (value == 0) {
            throw new ArgumentOutOfRangeException("PageUnit is set to World, which is not a physical unit.");
        } else {
            this.pageUnit = value;
        }
    }

    public byte getFillRule() {
        throw new NotImplementedException();
    }

    public void setFillRule(byte value) {
        throw new NotImplementedException();
    }

    public Point2 getClipPath() {
        throw new NotImplementedException();
    }

    public void setClipPath(Point2 value) {
        throw new NotImplementedException();
    }

    public byte getBlendMode() {
        throw new NotImplementedException();
    }

    public void setBlendMode(byte value) {
        throw new NotImplementedException();
    }

    public boolean isOverprint() {
        throw new NotImplementedException();
    }

    public void setOverprint(boolean value) {
        throw new NotImplementedException();
    }

    public short getFontSize() {
        throw new NotImplementedException();
    }

    public void setFontSize(short value) {
        throw new NotImplementedException();
    }

    public byte getTextMode() {
        throw new NotImplementedException();
    }

    public void setTextMode(byte value) {
        throw new NotImplementedException();
    }

    public RectangleF getFont() {
        throw new NotImplementedException();
    }

    /**
     * Whether the transform or the clip has been set since the state was made.
     */
    public boolean isModified() {
        return this.modified;
    }

    /**
     * Whether the state is as a new one: identity transform and no clip.
     */
    public boolean isDefaultState() {
        return this.getMatrix().isIdentity() && this.isRegionEmpty() && this.isPathEmpty();
    }

    /**
     * A node that carries the clip of this state (already in device units) as its content.
     */
    public Canvas getPendingNode() {
        // A content group takes precedence over a region; with neither, an empty node is still
        // returned.
        Canvas node = new Canvas();
        if (!this.isPathEmpty()) {
            node.setContent(this.getContentGroup());
        } else if (!this.isRegionEmpty()) {
            node.setContent(Outline.fromRegion(this.getRegion()));
        }
        return node;
    }

    @Override
    public void setRegion(Region value) {
        super.setRegion(value);
        this.modified = true;
    }

    @Override
    public void setContentGroup(ContentGroup value) {
        super.setContentGroup(value);
        this.modified = true;
    }

    @Override
    public void setTransform(Matrix2 matrix) {
        super.setTransform(matrix);
        this.modified = true;
    }

    @Override
    public void addTransform(Matrix2 matrix, int order) {
        super.addTransform(matrix, order);
        this.modified = true;
    }

    /**
     * Example: unit 4 with offset (5, 5) and scales 2 and 3 translates by (5, 5), then scales by
     * 25.4 and by 2 and 3, so x is scaled by 50.8 and y by 76.2.
     */
    public void setUnitTransform(int unit, float x, float y, float width, float height) {
        Matrix2 canvas = createUnitMatrix(unit, x, y, width, height);
        this.setTransform(canvas);
    }

    /**
     * Clones this state through the copy constructor and passes the clone to setState before
     * returning it.
     */
    public GraphicsState duplicate() {
        GraphicsState state = (GraphicsState) this.createClone();
        this.setState(state);
        return state;
    }

    @Override
    protected void reset() {
        // The base reset runs first, then this class's defaults; the modified flag is left as it
        // was.
        super.reset();
        this.scaleFactor = 1.0F;
        this.pageUnit = 2;
    }

    @Override
    protected Matrix2 createTransform() {
        return new Matrix2();
    }

    // Scale factor for the given page unit.
    private static float getUnitFactor(int unit) {
        // Unit 0 throws; 1, 2 and any unlisted code keep factor 1.
        float factor = 1.0F;
        switch (unit) {
            case 0:
                throw new ArgumentOutOfRangeException();
            case 1:
            case 2:
                factor = 1.0F;
                break;
            case 3:
                factor = 0.35277778F;
                break;
            case 4:
                factor = 25.4F;
                break;
            case 5:
                factor = 0.08466667F;
                break;
            case 6:
                factor = (float) NumberUtils.toDouble(1.0);
                break;
            default:
                break;
        }

        return factor;
    }

    private static Matrix2 createUnitMatrix(int unit, float x, float y, float width, float height) {
        float factor = getUnitFactor(unit);
        Matrix2 matrix = new Matrix2();
        // Steps run in this order: translate, unit factor, then width and height.
        matrix.translate(x, y);
        matrix.scale(factor, factor);
        matrix.scale(width, height);
        return matrix;
    }


    /**
     * The clone goes through the copy constructor so this class's fields come along.
     */
    protected Object createClone() {
        return new GraphicsState(this);
    }

    /**
     * Copies the base state through super, then the three fields of this class.
     */
    protected GraphicsState(GraphicsState value) {
        super(value);
        this.scaleFactor = value.scaleFactor;
        this.pageUnit = value.pageUnit;
        this.modified = value.modified;
    }
}
