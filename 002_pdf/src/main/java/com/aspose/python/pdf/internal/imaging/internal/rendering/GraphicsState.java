package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;

/**
 * The part of a metafile device context every playback state shares: the world transform, the
 * page (device) transform a subclass computes from its mapping, the current position and the clip
 * (a region, or the path that first set it). Whenever the mapping changes, refresh() recomputes the transforms and tells the owner.
 */
public abstract class GraphicsState implements Cloneable {

    /**
     * Told when the mapping, and so the transform, of the state changes.
     */
    public interface NodeOwner {
        void onChanged();
    }

    private final NodeOwner owner;
    private Matrix2 worldTransform;
    private Matrix2 deviceTransform;
    private Matrix2 transform;
    private PointF currentPosition = new PointF(0.0F, 0.0F);
    private Region region;
    private ContentGroup contentGroup;
    private int mode;
    private int level;

    protected GraphicsState(NodeOwner owner) {
        this.owner = owner;
        this.worldTransform = createTransform();
        this.deviceTransform = createTransform();
        this.transform = createTransform();
    }

    /**
     * A copy of value with the same owner and its own transforms and clip.
     */
    protected GraphicsState(GraphicsState value) {
        this(value.owner);
        value.setState(this);
        this.mode = value.mode;
        this.level = value.level;
    }

    /**
     * A new identity matrix for the transforms of this state.
     */
    protected Matrix2 createTransform() {
        return new Matrix2();
    }

    /**
     * The page transform of the current mapping; the identity unless a subclass maps units.
     */
    protected Matrix2 computeTransform() {
        return createTransform();
    }

    /**
     * Recomputes the page transform and the full transform (world, then page) and tells the owner.
     */
    protected void refresh() {
        this.deviceTransform = computeTransform();
        Matrix2 full = this.worldTransform.copy();
        full.multiply(this.deviceTransform, 1);
        this.transform = full;
        if (this.owner != null) {
            this.owner.onChanged();
        }
    }

    /**
     * Back to the defaults of a new device context: identity world transform, no clip, position
     * (0,0).
     */
    protected void reset() {
        this.worldTransform = createTransform();
        this.region = null;
        this.contentGroup = null;
        this.currentPosition = new PointF(0.0F, 0.0F);
        refresh();
    }

    /**
     * Gives a copy made by clone() its own world transform and clip path, so that changes on
     * either state do not reach the other.
     */
    protected void setState(GraphicsState copy) {
        copy.worldTransform = this.worldTransform.copy();
        copy.deviceTransform = this.deviceTransform.copy();
        copy.transform = this.transform.copy();
        copy.region = this.region == null ? null : this.region.deepClone();
        copy.contentGroup = this.contentGroup;
        copy.currentPosition = new PointF(this.currentPosition.getX(), this.currentPosition.getY());
    }

    /**
     * The world transform followed by the page transform: logical units to device units.
     */
    public Matrix2 getTransform() {
        return this.transform;
    }

    /**
     * The page transform alone.
     */
    public Matrix2 getDeviceTransform() {
        return this.deviceTransform;
    }

    /**
     * The world transform alone.
     */
    public Matrix2 getMatrix() {
        return this.worldTransform;
    }

    public void setTransform(Matrix2 matrix) {
        this.worldTransform = matrix.copy();
        refresh();
    }

    public void resetTransform() {
        this.worldTransform = createTransform();
        refresh();
    }

    /**
     * Combines matrix with the world transform; order 0 applies it before the current transform,
     * 1 after.
     */
    public void addTransform(Matrix2 matrix, int order) {
        this.worldTransform.multiply(matrix, order);
        refresh();
    }

    public PointF getCurrentPosition() {
        return this.currentPosition;
    }

    public void setCurrentPosition(PointF value) {
        this.currentPosition = value;
    }

    /**
     * The clip as a region; a clip set as a path is converted on the way out.
     */
    public Region getRegion() {
        if (this.region == null && this.contentGroup != null) {
            return GeometryConverter.convert(this.contentGroup);
        }
        return this.region;
    }

    /**
     * Sets the clip region; it replaces a clip path.
     */
    public void setRegion(Region value) {
        this.region = value;
        this.contentGroup = null;
    }

    /**
     * The clip path, while the clip is still the path it was set from.
     */
    public ContentGroup getContentGroup() {
        return this.contentGroup;
    }

    /**
     * Sets the clip to a path; it replaces a clip region.
     */
    public void setContentGroup(ContentGroup value) {
        this.contentGroup = value;
        this.region = null;
    }

    public boolean isRegionEmpty() {
        return this.region == null;
    }

    public boolean isPathEmpty() {
        return this.contentGroup == null;
    }

    public void setMode(int value) {
        this.mode = value;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
