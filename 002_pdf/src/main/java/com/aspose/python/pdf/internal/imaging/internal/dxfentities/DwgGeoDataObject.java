/*
 * Models a GEODATA record as a node of entity type 49 whose values live in tag, property and point
 * objects tied to this object under the AcDbGeoData marker. In this class those links are made
 * only in the constructor. Scalar values come from TagFactory.create with a group code, points are
 * built from their codes and then registered, and the repeated data starts in empty lists. After
 * construction the class only holds data: each accessor pair reads or swaps a field, and accept
 * hands the object to a NodeVisitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**The geographic location object (GEODATA)
 * describes the geographic location and design data*/
public class DwgGeoDataObject extends CadEntity2 {
    /**
     * Scalar values are kept as tag objects rather than Java primitives, so a getter returns the
     * tag itself and a caller changes the stored value through it.
     */
    private IntTag version;
    private ShortTag coordinateType;
    private StringTag referencePoint;

    /**
     * Point fields are not built through TagFactory. A replacement passed to a setter below is not
     * linked to this object unless the caller registers it.
     */
    private Point3D designPoint;
    private Point3D upVector;
    private Point2D2 horizontalDirection;

    private DoubleProperty horizontalScale;
    private DoubleProperty verticalScale;
    private IntTag unitType;
    private IntTag unitScale;

    private Point3D upDirection;
    private IntTag flags;

    private BoolTag gridType;
    private DoubleProperty latitude;
    private DoubleProperty longitude;
    private DoubleProperty altitude;

    private StringTag sourcePoint;
    private StringTag targetPoint;
    private StringTag minPoint;
    private StringTag maxPoint;
    private StringTag extentPoint;
    /**
     * pointCount is stored apart from sourcePoints and targetPoints, and nothing in this class
     * keeps it equal to their sizes. Code that edits the lists must update it itself if the two
     * are to agree.
     */
    private IntTag pointCount;
    private ObjectList<Point2D2> sourcePoints;
    private ObjectList<Point2D2> targetPoints;
    /**
     * blockCount likewise stands alone beside the three IntTag lists that follow. For example,
     * adding two entries to sourceValues leaves its value unchanged.
     */
    private IntTag blockCount;
    private ObjectList<IntTag> sourceValues;
    private ObjectList<IntTag> targetValues;
    private ObjectList<IntTag> extentValues;

    /**
     * Calls setEntityType before any tag is made, then creates the fields in declaration order,
     * with each count tag created just before the lists declared after it.
     */
    public DwgGeoDataObject() {
        setEntityType(49);
        // Each cast trusts TagFactory to return that class for the given code; a mismatch throws
        // ClassCastException during construction, so no object is returned.
        version = (IntTag) TagFactory.create(90, this, "AcDbGeoData");
        coordinateType = (ShortTag) TagFactory.create(70, this, "AcDbGeoData");
        referencePoint = (StringTag) TagFactory.create(330, this, "AcDbGeoData");
        // Points take two steps where tags take one: create builds the point from its codes, then
        // register ties it to this object under the same marker that create receives for tags.
        designPoint = Point3D.create(10, 20, 30);
        designPoint.register("AcDbGeoData", this);
        upVector = Point3D.create(11, 21, 31);
        upVector.register("AcDbGeoData", this);
        horizontalDirection = Point2D2.create(12, 22);
        horizontalDirection.register("AcDbGeoData", this);
        horizontalScale = (DoubleProperty) TagFactory.create(40, this, "AcDbGeoData");
        verticalScale = (DoubleProperty) TagFactory.create(41, this, "AcDbGeoData");
        unitType = (IntTag) TagFactory.create(91, this, "AcDbGeoData");
        unitScale = (IntTag) TagFactory.create(92, this, "AcDbGeoData");
        // upDirection takes codes 210, 220 and 230, following the same three-code pattern as
        // designPoint but as a separate point object.
        upDirection = Point3D.create(210, 220, 230);
        upDirection.register("AcDbGeoData", this);
        flags = (IntTag) TagFactory.create(95, this, "AcDbGeoData");
        gridType = (BoolTag) TagFactory.create(294, this, "AcDbGeoData");
        latitude = (DoubleProperty) TagFactory.create(141, this, "AcDbGeoData");
        longitude = (DoubleProperty) TagFactory.create(142, this, "AcDbGeoData");
        altitude = (DoubleProperty) TagFactory.create(143, this, "AcDbGeoData");
        sourcePoint = (StringTag) TagFactory.create(301, this, "AcDbGeoData");
        targetPoint = (StringTag) TagFactory.create(302, this, "AcDbGeoData");
        minPoint = (StringTag) TagFactory.create(305, this, "AcDbGeoData");
        maxPoint = (StringTag) TagFactory.create(306, this, "AcDbGeoData");
        extentPoint = (StringTag) TagFactory.create(307, this, "AcDbGeoData");
        pointCount = (IntTag) TagFactory.create(93, this, "AcDbGeoData");
        // Lists start empty rather than null, so callers can add to them at once, and the getters
        // return null only after a setter stores null.
        sourcePoints = new ObjectList<Point2D2>();
        targetPoints = new ObjectList<Point2D2>();
        blockCount = (IntTag) TagFactory.create(96, this, "AcDbGeoData");
        sourceValues = new ObjectList<IntTag>();
        targetValues = new ObjectList<IntTag>();
        extentValues = new ObjectList<IntTag>();
    }

    public final IntTag getVersion() {
        return version;
    }

    /**
     * Setters here replace the field reference only, without calling TagFactory or register. A tag
     * passed in is held by this object but is not linked to it by this code, and the previous tag
     * is simply dropped from the field.
     */
    public final void setVersion(IntTag value) {
        version = value;
    }

    public final ShortTag getCoordinateType() {
        return coordinateType;
    }

    public final void setCoordinateType(ShortTag value) {
        coordinateType = value;
    }

    public final StringTag getReferencePoint() {
        return referencePoint;
    }

    public final void setReferencePoint(StringTag value) {
        referencePoint = value;
    }

    public final Point3D getDesignPoint() {
        return designPoint;
    }

    public final void setDesignPoint(Point3D value) {
        designPoint = value;
    }

    public final Point3D getUpVector() {
        return upVector;
    }

    public final void setUpVector(Point3D value) {
        upVector = value;
    }

    public final Point2D2 getHorizontalDirection() {
        return horizontalDirection;
    }

    public final void setHorizontalDirection(Point2D2 value) {
        horizontalDirection = value;
    }

    public final DoubleProperty getHorizontalScale() {
        return horizontalScale;
    }

    public final void setHorizontalScale(DoubleProperty value) {
        horizontalScale = value;
    }

    public final DoubleProperty getVerticalScale() {
        return verticalScale;
    }

    public final void setVerticalScale(DoubleProperty value) {
        verticalScale = value;
    }

    public final IntTag getUnitType() {
        return unitType;
    }

    public final void setUnitType(IntTag value) {
        unitType = value;
    }

    public final IntTag getUnitScale() {
        return unitScale;
    }

    public final void setUnitScale(IntTag value) {
        unitScale = value;
    }

    public final Point3D getUpDirection() {
        return upDirection;
    }

    public final void setUpDirection(Point3D value) {
        upDirection = value;
    }

    public final IntTag getFlags() {
        return flags;
    }

    public final void setFlags(IntTag value) {
        flags = value;
    }

    public final BoolTag getGridType() {
        return gridType;
    }

    public final void setGridType(BoolTag value) {
        gridType = value;
    }

    public final DoubleProperty getLatitude() {
        return latitude;
    }

    public final void setLatitude(DoubleProperty value) {
        latitude = value;
    }

    public final DoubleProperty getLongitude() {
        return longitude;
    }

    public final void setLongitude(DoubleProperty value) {
        longitude = value;
    }

    public final DoubleProperty getAltitude() {
        return altitude;
    }

    public final void setAltitude(DoubleProperty value) {
        altitude = value;
    }

    public final StringTag getSourcePoint() {
        return sourcePoint;
    }

    public final void setSourcePoint(StringTag value) {
        sourcePoint = value;
    }

    public final StringTag getTargetPoint() {
        return targetPoint;
    }

    public final void setTargetPoint(StringTag value) {
        targetPoint = value;
    }

    public final StringTag getMinPoint() {
        return minPoint;
    }

    public final void setMinPoint(StringTag value) {
        minPoint = value;
    }

    public final StringTag getMaxPoint() {
        return maxPoint;
    }

    public final void setMaxPoint(StringTag value) {
        maxPoint = value;
    }

    public final StringTag getExtentPoint() {
        return extentPoint;
    }

    public final void setExtentPoint(StringTag value) {
        extentPoint = value;
    }

    public final IntTag getPointCount() {
        return pointCount;
    }

    public final void setPointCount(IntTag value) {
        pointCount = value;
    }

    /**
     * Returns the list itself, not a copy, so adding to it changes this object's contents
     * directly.
     */
    public final ObjectList<Point2D2> getSourcePoints() {
        return sourcePoints;
    }

    public final void setSourcePoints(ObjectList<Point2D2> value) {
        sourcePoints = value;
    }

    public final ObjectList<Point2D2> getTargetPoints() {
        return targetPoints;
    }

    public final void setTargetPoints(ObjectList<Point2D2> value) {
        targetPoints = value;
    }

    public final IntTag getBlockCount() {
        return blockCount;
    }

    public final void setBlockCount(IntTag value) {
        blockCount = value;
    }

    public final ObjectList<IntTag> getSourceValues() {
        return sourceValues;
    }

    public final void setSourceValues(ObjectList<IntTag> value) {
        sourceValues = value;
    }

    public final ObjectList<IntTag> getTargetValues() {
        return targetValues;
    }

    public final void setTargetValues(ObjectList<IntTag> value) {
        targetValues = value;
    }

    public final ObjectList<IntTag> getExtentValues() {
        return extentValues;
    }

    public final void setExtentValues(ObjectList<IntTag> value) {
        extentValues = value;
    }

    /**
     * The visitor overload is chosen by the static type of this, so the NodeVisitor receives this
     * object as a DwgGeoDataObject.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
