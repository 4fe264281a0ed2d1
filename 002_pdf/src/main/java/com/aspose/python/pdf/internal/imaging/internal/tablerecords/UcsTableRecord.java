/*
 * Models one UCS table record as a CadObject whose name, flags, origin, axis directions,
 * orthographic settings and elevation are each held as a tag or point object tied to the
 * "AcDbUCSTableRecord" subclass. The constructor creates every one of them. Scalar and string tags
 * come from TagFactory.create, which receives a group code, this record and the subclass name.
 * Each Point3D is built from three codes and then registered with the record. Getters and setters
 * hand out and replace these objects directly, and accept lets a NodeVisitor process the record.
 */
package com.aspose.python.pdf.internal.imaging.internal.tablerecords;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

public class UcsTableRecord extends CadObject {
    /**
     * Name.
     */
    private StringTag name;

    public final StringTag getName() {
        return name;
    }

    public final void setName(StringTag value) {
        name = value;
    }

    /**
     * Flags.
     */
    private ShortTag flags;

    public final ShortTag getFlags() {
        return flags;
    }

    public final void setFlags(ShortTag value) {
        flags = value;
    }

    /**
     * Origin.
     */
    private Point3D origin;

    public final Point3D getOrigin() {
        return origin;
    }

    /**
     * The setters store the given object as is; unlike the constructor they call neither
     * TagFactory nor register, so a replacement tag or point is not tied to this record by these
     * methods.
     */
    public final void setOrigin(Point3D value) {
        origin = value;
    }

    /**
     * X-axis direction.
     */
    private Point3D xAxis;

    public final Point3D getXAxis() {
        return xAxis;
    }

    public final void setXAxis(Point3D value) {
        xAxis = value;
    }

    /**
     * Y-axis direction.
     */
    private Point3D yAxis;

    public final Point3D getYAxis() {
        return yAxis;
    }

    public final void setYAxis(Point3D value) {
        yAxis = value;
    }

    /**
     * Type of orthographic UCS.
     */
    private ShortTag orthoType;

    public final ShortTag getOrthoType() {
        return orthoType;
    }

    public final void setOrthoType(ShortTag value) {
        orthoType = value;
    }

    /**
     * Elevation.
     */
    private DoubleProperty elevation;

    /**
     * Returns the DoubleProperty object itself, not a double, so callers read or change the
     * elevation through that object.
     */
    public final DoubleProperty getElevationValue() {
        return elevation;
    }

    public final void setElevationValue(DoubleProperty value) {
        elevation = value;
    }

    /**
     * Name of orthographic reference UCS.
     */
    private StringTag orthoRefName;

    public final StringTag getOrthoRefName() {
        return orthoRefName;
    }

    public final void setOrthoRefName(StringTag value) {
        orthoRefName = value;
    }

    /**
     * Associated orthographic view.
     */
    private ShortTag orthoView;

    public final ShortTag getOrthoView() {
        return orthoView;
    }

    public final void setOrthoView(ShortTag value) {
        orthoView = value;
    }

    /**
     * Origin of orthographic view.
     */
    private Point3D orthoOrigin;

    public final Point3D getOrthoOrigin() {
        return orthoOrigin;
    }

    public final void setOrthoOrigin(Point3D value) {
        orthoOrigin = value;
    }

    public UcsTableRecord() {
        String subclassName = "AcDbUCSTableRecord";
        // Each cast assumes TagFactory returns the matching tag type for that group code; if it
        // returns another type, construction fails with a ClassCastException.
        this.name = (StringTag) TagFactory.create(2, this, subclassName);
        this.flags = (ShortTag) TagFactory.create(70, this, subclassName);
        // Point3D.create only builds the point; the register call that follows is what ties it to
        // this record and subclass, so every point creation here is paired with one.
        this.origin = Point3D.create(10, 20, 30);
        this.origin.register(subclassName, this);
        this.xAxis = Point3D.create(11, 21, 31);
        this.xAxis.register(subclassName, this);
        this.yAxis = Point3D.create(12, 22, 32);
        this.yAxis.register(subclassName, this);
        this.orthoType = (ShortTag) TagFactory.create(79, this, subclassName);
        this.elevation = (DoubleProperty) TagFactory.create(146, this, subclassName);
        this.orthoRefName = (StringTag) TagFactory.create(346, this, subclassName);
        this.orthoView = (ShortTag) TagFactory.create(71, this, subclassName);
        this.orthoOrigin = Point3D.create(13, 23, 33);
        this.orthoOrigin.register(subclassName, this);
    }

    /**
     * Accepts the specified visitor.
     *
     * @param visitor the visitor
     */
    @Override
    public void accept(NodeVisitor visitor) {
        // Calls the visitor with the static type UcsTableRecord, so Java overload resolution picks
        // the visit overload for this record type.
        visitor.visit(this);
    }
}
