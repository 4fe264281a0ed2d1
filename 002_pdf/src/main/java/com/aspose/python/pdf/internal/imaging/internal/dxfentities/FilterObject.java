/*
 * Models a block reference's spatial filter as typed tags under one subclass name. The constructor
 * sets object type 72 and makes each scalar and point tag with this object and SUBCLASS, in the
 * order 70, normal, origin, 71, 72, 73, 41. The getters hand out those live tags, so a reader
 * fills them in place. The boundary points, the standalone 40 and the list of further 40 values
 * start empty and are filled through their getters.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The spatial filter of a block reference (SPATIAL_FILTER, object code 72, subclass
 * AcDbSpatialFilter): flags (70), the boundary points (10/20), the normal (210/220/230) and origin
 * (11/21/31) of the clip plane, boundary type (71) and count (72), the clip value that follows a
 * 72 of 1 (40), clip mode (73), front clip (41) and the further 40 values (back clip and
 * transforms) in read order.
 */
public class FilterObject extends CadEntity2 {
    private static final String SUBCLASS = "AcDbSpatialFilter";

    private final ShortTag flags;
    private final ObjectList<Point2D2> points = new ObjectList<Point2D2>();
    private final Point3D normal;
    private final Point3D origin;
    private final ShortTag boundaryType;
    private final ShortTag boundaryCount;
    /**
     * Made with new rather than TagFactory, so, unlike the tags made in the constructor, it is not
     * handed this object or the subclass name.
     */
    private final DoubleProperty clipBoundary = new DoubleProperty(40);
    private final ShortTag clipMode;
    private final DoubleProperty frontClip;
    /**
     * Keeps the further 40 values in the order they are added and stays empty until a reader fills
     * it.
     */
    private final ObjectList<DoubleProperty> backClips = new ObjectList<DoubleProperty>();

    public FilterObject() {
        setEntityType(72);
        this.flags = (ShortTag) TagFactory.create(70, this, SUBCLASS);
        // Made by create and then registered, so its three coordinate tags join the subclass after
        // the 70 flag and before the origin's.
        this.normal = Point3D.create(210, 220, 230);
        this.normal.register(SUBCLASS, this);
        this.origin = Point3D.create(11, 21, 31);
        this.origin.register(SUBCLASS, this);
        this.boundaryType = (ShortTag) TagFactory.create(71, this, SUBCLASS);
        this.boundaryCount = (ShortTag) TagFactory.create(72, this, SUBCLASS);
        this.clipMode = (ShortTag) TagFactory.create(73, this, SUBCLASS);
        this.frontClip = (DoubleProperty) TagFactory.create(41, this, SUBCLASS);
    }

    public final ShortTag getFlags() {
        return flags;
    }

    public final ObjectList<Point2D2> getPoints() {
        return points;
    }

    public final Point3D getNormal() {
        return normal;
    }

    public final Point3D getOrigin() {
        return origin;
    }

    public final ShortTag getBoundaryType() {
        return boundaryType;
    }

    public final ShortTag getBoundaryCount() {
        return boundaryCount;
    }

    public final DoubleProperty getClipBoundary() {
        return clipBoundary;
    }

    public final ShortTag getClipMode() {
        return clipMode;
    }

    public final DoubleProperty getFrontClip() {
        return frontClip;
    }

    public final ObjectList<DoubleProperty> getBackClips() {
        return backClips;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
