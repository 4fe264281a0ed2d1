/*
 * Holds the values of one viewport table record as tag and point objects, nearly all of which the
 * constructor creates itself. For each value, the constructor asks TagFactory for a tag by numeric
 * code, passing the record itself and the shared namespace string, and casts the result to the
 * field's type. Two- and three-axis points are made from one code per axis and are then registered
 * with the same namespace and record. The accessors only read or swap a field. accept hands the
 * record to a NodeVisitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.tablerecords;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Each instance is self-contained: the constructor gives it its tags and points, and the accessors
 * below expose those same objects directly, so code holding a returned tag works on the record's
 * own instance rather than on a copy.
 */
public class ViewportTableRecord extends CadObject {
    /**
     * Created from code 361 in the constructor; the getter hands back the stored reference, so
     * changes made through the returned tag are visible on the record.
     */
    public final StringTag getVisualStyleObject() {
        return visualStyleObject;
    }

    /**
     * Like every setter in this class, this one is final and only stores the reference; it makes
     * no factory or register call, so a value set here is not passed the record or namespace the
     * way constructor-built tags are.
     */
    public final void setVisualStyleObject(StringTag value) {
        visualStyleObject = value;
    }

    private StringTag visualStyleObject;

    public final ShortTag getShadePlotObject() {
        return shadePlotObject;
    }

    public final void setShadePlotObject(ShortTag value) {
        shadePlotObject = value;
    }

    private ShortTag shadePlotObject;

    public final ShortTag getUcsFlagObject() {
        return ucsFlagObject;
    }

    public final void setUcsFlagObject(ShortTag value) {
        ucsFlagObject = value;
    }

    private ShortTag ucsFlagObject;
    /**
     * Returns the list itself, not a copy; the constructor starts it empty and adds no entries, so
     * callers add light tags through this reference.
     */
    public final ObjectList<StringTag> getLightList() {
        return lightList;
    }

    /**
     * Replaces the whole list; passing null leaves getLightList returning null, since nothing here
     * substitutes an empty list.
     */
    public final void setLightList(ObjectList<StringTag> value) {
        lightList = value;
    }

    private ObjectList<StringTag> lightList;

    public final ObjectList<StringTag> getVisualStyleList() {
        return visualStyleList;
    }

    public final void setVisualStyleList(ObjectList<StringTag> value) {
        visualStyleList = value;
    }

    private ObjectList<StringTag> visualStyleList;
    /**
     * Created from code 45 in the constructor, after the two three-axis view points and before the
     * clip and lens values.
     */
    private DoubleProperty ambientColor;

    public final DoubleProperty getAmbientColor() {
        return ambientColor;
    }

    public final void setAmbientColor(DoubleProperty value) {
        ambientColor = value;
    }

    private StringTag blockRecord;

    public final StringTag getBlockRecord() {
        return blockRecord;
    }

    public final void setBlockRecord(StringTag value) {
        blockRecord = value;
    }

    private ShortTag ownerObject;

    public final ShortTag getOwnerObject() {
        return ownerObject;
    }

    public final void setOwnerObject(ShortTag value) {
        ownerObject = value;
    }

    /**
     * Built from codes 10 and 20, one per axis; the other Point2D2 fields follow the same pattern,
     * with the X code rising by one each time (11/21, 12/22 up to 15/25) and the Y code always ten
     * higher than the X code.
     */
    private Point2D2 lowerLeftCorner;

    public final Point2D2 getLowerLeftCorner() {
        return lowerLeftCorner;
    }

    /**
     * Stores the point only; unlike the constructor, it does not call register, so a point swapped
     * in here is not registered with this record unless the caller registers it.
     */
    public final void setLowerLeftCorner(Point2D2 value) {
        lowerLeftCorner = value;
    }

    private Point2D2 upperRightCorner;

    public final Point2D2 getUpperRightCorner() {
        return upperRightCorner;
    }

    public final void setUpperRightCorner(Point2D2 value) {
        upperRightCorner = value;
    }

    private Point2D2 viewCenter;

    public final Point2D2 getViewCenter() {
        return viewCenter;
    }

    public final void setViewCenter(Point2D2 value) {
        viewCenter = value;
    }

    private Point2D2 snapBasePoint;

    public final Point2D2 getSnapBasePoint() {
        return snapBasePoint;
    }

    public final void setSnapBasePoint(Point2D2 value) {
        snapBasePoint = value;
    }

    private Point2D2 snapSpacing;

    public final Point2D2 getSnapSpacing() {
        return snapSpacing;
    }

    public final void setSnapSpacing(Point2D2 value) {
        snapSpacing = value;
    }

    private Point2D2 gridSpacing;

    public final Point2D2 getGridSpacing() {
        return gridSpacing;
    }

    public final void setGridSpacing(Point2D2 value) {
        gridSpacing = value;
    }

    /**
     * Built from codes 16, 26 and 36; for every Point3D here the Y code is the X code plus 10 and
     * the Z code the X code plus 20, e.g. viewTarget uses 17, 27 and 37.
     */
    private Point3D viewDirection;

    public final Point3D getViewDirection() {
        return viewDirection;
    }

    public final void setViewDirection(Point3D value) {
        viewDirection = value;
    }

    private Point3D viewTarget;

    public final Point3D getViewTarget() {
        return viewTarget;
    }

    public final void setViewTarget(Point3D value) {
        viewTarget = value;
    }

    /**
     * Code 42, while backClipDistance uses 41 and lensLength 40; the codes do not follow field
     * order, so look up a field's code in the constructor rather than inferring it from the
     * field's position.
     */
    private DoubleProperty frontClipDistance;

    public final DoubleProperty getFrontClipDistance() {
        return frontClipDistance;
    }

    public final void setFrontClipDistance(DoubleProperty value) {
        frontClipDistance = value;
    }

    private DoubleProperty backClipDistance;

    public final DoubleProperty getBackClipDistance() {
        return backClipDistance;
    }

    public final void setBackClipDistance(DoubleProperty value) {
        backClipDistance = value;
    }

    /**
     * A primitive boolean set true by its initializer; the constructor never touches it and no tag
     * backs it, so it cannot be null and stays true until setGridModeFlag changes it.
     */
    private boolean gridModeFlag = true;

    public final boolean getGridModeFlag() {
        return gridModeFlag;
    }

    public final void setGridModeFlag(boolean value) {
        gridModeFlag = value;
    }

    private DoubleProperty viewHeight;

    public final DoubleProperty getViewHeight() {
        return viewHeight;
    }

    public final void setViewHeight(DoubleProperty value) {
        viewHeight = value;
    }

    private DoubleProperty viewAspectRatio;

    public final DoubleProperty getViewAspectRatio() {
        return viewAspectRatio;
    }

    public final void setViewAspectRatio(DoubleProperty value) {
        viewAspectRatio = value;
    }

    private DoubleProperty lensLength;

    public final DoubleProperty getLensLength() {
        return lensLength;
    }

    public final void setLensLength(DoubleProperty value) {
        lensLength = value;
    }

    private DoubleProperty frontClipPlane;

    public final DoubleProperty getFrontClipPlane() {
        return frontClipPlane;
    }

    public final void setFrontClipPlane(DoubleProperty value) {
        frontClipPlane = value;
    }

    private DoubleProperty backClipPlane;

    public final DoubleProperty getBackClipPlane() {
        return backClipPlane;
    }

    public final void setBackClipPlane(DoubleProperty value) {
        backClipPlane = value;
    }

    private ShortTag snapAngle;

    public final ShortTag getSnapAngle() {
        return snapAngle;
    }

    public final void setSnapAngle(ShortTag value) {
        snapAngle = value;
    }

    private ShortTag viewTwist;

    public final ShortTag getViewTwist() {
        return viewTwist;
    }

    public final void setViewTwist(ShortTag value) {
        viewTwist = value;
    }

    private ShortTag fastZoomFlag;

    public final ShortTag getFastZoomFlag() {
        return fastZoomFlag;
    }

    public final void setFastZoomFlag(ShortTag value) {
        fastZoomFlag = value;
    }

    /**
     * The constructor creates no tag for this field, so getCircleSides returns null until
     * setCircleSides is called.
     */
    private ShortTag circleSides;

    public final ShortTag getCircleSides() {
        return circleSides;
    }

    public final void setCircleSides(ShortTag value) {
        circleSides = value;
    }

    private StringTag sunObject;

    public final StringTag getSunObject() {
        return sunObject;
    }

    public final void setSunObject(StringTag value) {
        sunObject = value;
    }

    private ShortTag snapModeFlag;

    public final ShortTag getSnapModeFlag() {
        return snapModeFlag;
    }

    public final void setSnapModeFlag(ShortTag value) {
        snapModeFlag = value;
    }

    private ShortTag ucsIconObject;

    public final ShortTag getUcsIconObject() {
        return ucsIconObject;
    }

    public final void setUcsIconObject(ShortTag value) {
        ucsIconObject = value;
    }

    private ShortTag ucsPerViewportFlag;

    public final ShortTag getUcsPerViewportFlag() {
        return ucsPerViewportFlag;
    }

    public final void setUcsPerViewportFlag(ShortTag value) {
        ucsPerViewportFlag = value;
    }

    private ShortTag snapIsometricFlag;

    public final ShortTag getSnapIsometricFlag() {
        return snapIsometricFlag;
    }

    public final void setSnapIsometricFlag(ShortTag value) {
        snapIsometricFlag = value;
    }

    private ShortTag gridBehaviorFlag;

    public final ShortTag getGridBehaviorFlag() {
        return gridBehaviorFlag;
    }

    public final void setGridBehaviorFlag(ShortTag value) {
        gridBehaviorFlag = value;
    }

    /**
     * A ShortTag from code 78, separate from ucsOriginCoord, which is a DoubleProperty from code
     * 142.
     */
    private ShortTag ucsOrigin;

    public final ShortTag getUcsOrigin() {
        return ucsOrigin;
    }

    public final void setUcsOrigin(ShortTag value) {
        ucsOrigin = value;
    }

    /**
     * Codes 110, 120 and 130; ucsYAxis and topView continue the pattern with 111/121/131 and
     * 112/122/132.
     */
    private Point3D ucsXAxis;

    public final Point3D getUcsXAxis() {
        return ucsXAxis;
    }

    public final void setUcsXAxis(Point3D value) {
        ucsXAxis = value;
    }

    private Point3D ucsYAxis;

    public final Point3D getUcsYAxis() {
        return ucsYAxis;
    }

    public final void setUcsYAxis(Point3D value) {
        ucsYAxis = value;
    }

    private Point3D topView;

    public final Point3D getTopView() {
        return topView;
    }

    public final void setTopView(Point3D value) {
        topView = value;
    }

    /**
     * A StringTag from code 345, although topView above is a Point3D; these neighbouring view
     * fields are different kinds of object.
     */
    private StringTag bottomView;

    public final StringTag getBottomView() {
        return bottomView;
    }

    public final void setBottomView(StringTag value) {
        bottomView = value;
    }

    private StringTag frontView;

    public final StringTag getFrontView() {
        return frontView;
    }

    public final void setFrontView(StringTag value) {
        frontView = value;
    }

    private ShortTag previousView;

    public final ShortTag getPreviousView() {
        return previousView;
    }

    public final void setPreviousView(ShortTag value) {
        previousView = value;
    }

    private DoubleProperty viewportZoom;

    public final DoubleProperty getViewportZoom() {
        return viewportZoom;
    }

    public final void setViewportZoom(DoubleProperty value) {
        viewportZoom = value;
    }

    private ShortTag shadeModeObject;

    public final ShortTag getShadeModeObject() {
        return shadeModeObject;
    }

    public final void setShadeModeObject(ShortTag value) {
        shadeModeObject = value;
    }

    private ShortTag renderModeObject;

    public final ShortTag getRenderModeObject() {
        return renderModeObject;
    }

    public final void setRenderModeObject(ShortTag value) {
        renderModeObject = value;
    }

    private StringTag activeUcs;

    public final StringTag getActiveUcs() {
        return activeUcs;
    }

    public final void setActiveUcs(StringTag value) {
        activeUcs = value;
    }

    private StringTag baseUcs;

    public final StringTag getBaseUcs() {
        return baseUcs;
    }

    public final void setBaseUcs(StringTag value) {
        baseUcs = value;
    }

    private StringTag namedUcs;

    public final StringTag getNamedUcs() {
        return namedUcs;
    }

    public final void setNamedUcs(StringTag value) {
        namedUcs = value;
    }

    /**
     * The only BoolTag in the record, from code 292; the cast to BoolTag in the constructor throws
     * if the factory returns another type for that code.
     */
    private BoolTag ucsRegistry;

    public final BoolTag getUcsRegistry() {
        return ucsRegistry;
    }

    public final void setUcsRegistry(BoolTag value) {
        ucsRegistry = value;
    }

    private ShortTag visualStyle;

    public final ShortTag getVisualStyle() {
        return visualStyle;
    }

    public final void setVisualStyle(ShortTag value) {
        visualStyle = value;
    }

    private DoubleProperty ucsOriginCoord;

    public final DoubleProperty getUcsOriginCoord() {
        return ucsOriginCoord;
    }

    public final void setUcsOriginCoord(DoubleProperty value) {
        ucsOriginCoord = value;
    }

    private DoubleProperty ucsAxisCoord;

    public final DoubleProperty getUcsAxisCoord() {
        return ucsAxisCoord;
    }

    public final void setUcsAxisCoord(DoubleProperty value) {
        ucsAxisCoord = value;
    }

    private ShortTag backgroundObject;

    public final ShortTag getBackgroundObject() {
        return backgroundObject;
    }

    public final void setBackgroundObject(ShortTag value) {
        backgroundObject = value;
    }

    /**
     * The only IntTag in the record, from code 421.
     */
    private IntTag sunProperties;

    public final IntTag getSunProperties() {
        return sunProperties;
    }

    public final void setSunProperties(IntTag value) {
        sunProperties = value;
    }

    private StringTag defaultLighting;

    public final StringTag getDefaultLighting() {
        return defaultLighting;
    }

    public final void setDefaultLighting(StringTag value) {
        defaultLighting = value;
    }

    /**
     * Creates every tag and point in a fixed sequence, each given this record and the namespace
     * string; because each factory result is cast to the field's type, a factory that returns a
     * different class for a code makes construction throw ClassCastException.
     */
    public ViewportTableRecord() {
        // Shared by every factory and register call below, so all tags of this record carry the
        // same namespace; the two lists are the only members built here without it.
        final String nameSpace = "AcDbViewportTableRecord";
        // Because the setters are final and only assign, using one here has the same effect as the
        // direct field writes on other lines, and no subclass can change that behaviour during
        // construction.
        setBlockRecord((StringTag) TagFactory.create(2, this, nameSpace));
        viewTwist = (ShortTag) TagFactory.create(73, this, nameSpace);
        snapIsometricFlag = (ShortTag) TagFactory.create(75, this, nameSpace);
        gridBehaviorFlag = (ShortTag) TagFactory.create(77, this, nameSpace);
        ucsOrigin = (ShortTag) TagFactory.create(78, this, nameSpace);
        shadePlotObject = (ShortTag) TagFactory.create(65, this, nameSpace);
        ucsFlagObject = (ShortTag) TagFactory.create(60, this, nameSpace);
        // registered with the record but not kept in a field
        TagFactory.create(1001, this, nameSpace);
        TagFactory.create(1070, this, nameSpace);

        setOwnerObject((ShortTag) TagFactory.create(70, this, nameSpace));
        // Create and register are separate steps: create fixes the per-axis codes, and register
        // then passes the namespace and record, so each point is stored first and then registered
        // by reading it back through the getter.
        setLowerLeftCorner(Point2D2.create(10, 20));
        getLowerLeftCorner().register(nameSpace, this);
        setUpperRightCorner(Point2D2.create(11, 21));
        getUpperRightCorner().register(nameSpace, this);
        setViewCenter(Point2D2.create(12, 22));
        getViewCenter().register(nameSpace, this);
        setSnapBasePoint(Point2D2.create(13, 23));
        getSnapBasePoint().register(nameSpace, this);
        setSnapSpacing(Point2D2.create(14, 24));
        getSnapSpacing().register(nameSpace, this);
        setGridSpacing(Point2D2.create(15, 25));
        getGridSpacing().register(nameSpace, this);
        setViewDirection(Point3D.create(16, 26, 36));
        getViewDirection().register(nameSpace, this);
        setViewTarget(Point3D.create(17, 27, 37));
        getViewTarget().register(nameSpace, this);
        ambientColor = (DoubleProperty) TagFactory.create(45, this, nameSpace);
        setFrontClipDistance((DoubleProperty) TagFactory.create(42, this, nameSpace));
        setViewHeight((DoubleProperty) TagFactory.create(43, this, nameSpace));
        setViewAspectRatio((DoubleProperty) TagFactory.create(44, this, nameSpace));
        setLensLength((DoubleProperty) TagFactory.create(40, this, nameSpace));
        backClipDistance = (DoubleProperty) TagFactory.create(41, this, nameSpace);
        setFrontClipPlane((DoubleProperty) TagFactory.create(50, this, nameSpace));
        setBackClipPlane((DoubleProperty) TagFactory.create(51, this, nameSpace));
        setSnapAngle((ShortTag) TagFactory.create(72, this, nameSpace));
        fastZoomFlag = (ShortTag) TagFactory.create(76, this, nameSpace);
        // Plain empty lists: they are not made through the factory and get no namespace, so they
        // start with zero entries.
        lightList = new ObjectList<StringTag>();
        visualStyleList = new ObjectList<StringTag>();
        // sunObject takes code 1 and blockRecord above takes code 2; both are StringTags.
        setSunObject((StringTag) TagFactory.create(1, this, nameSpace));
        setSnapModeFlag((ShortTag) TagFactory.create(281, this, nameSpace));
        setUcsIconObject((ShortTag) TagFactory.create(71, this, nameSpace));
        setUcsPerViewportFlag((ShortTag) TagFactory.create(74, this, nameSpace));
        setUcsXAxis(Point3D.create(110, 120, 130));
        getUcsXAxis().register(nameSpace, this);
        setUcsYAxis(Point3D.create(111, 121, 131));
        getUcsYAxis().register(nameSpace, this);
        setTopView(Point3D.create(112, 122, 132));
        getTopView().register(nameSpace, this);
        setBottomView((StringTag) TagFactory.create(345, this, nameSpace));
        setFrontView((StringTag) TagFactory.create(346, this, nameSpace));
        setPreviousView((ShortTag) TagFactory.create(79, this, nameSpace));
        setViewportZoom((DoubleProperty) TagFactory.create(146, this, nameSpace));
        setShadeModeObject((ShortTag) TagFactory.create(170, this, nameSpace));
        setRenderModeObject((ShortTag) TagFactory.create(61, this, nameSpace));
        setActiveUcs((StringTag) TagFactory.create(332, this, nameSpace));
        setBaseUcs((StringTag) TagFactory.create(333, this, nameSpace));
        setNamedUcs((StringTag) TagFactory.create(348, this, nameSpace));
        setUcsRegistry((BoolTag) TagFactory.create(292, this, nameSpace));
        setVisualStyle((ShortTag) TagFactory.create(282, this, nameSpace));
        // The order matters when reading codes: ucsAxisCoord takes 141 and ucsOriginCoord 142, the
        // reverse of their field order.
        setUcsAxisCoord((DoubleProperty) TagFactory.create(141, this, nameSpace));
        setUcsOriginCoord((DoubleProperty) TagFactory.create(142, this, nameSpace));
        setBackgroundObject((ShortTag) TagFactory.create(63, this, nameSpace));
        setSunProperties((IntTag) TagFactory.create(421, this, nameSpace));
        setDefaultLighting((StringTag) TagFactory.create(431, this, nameSpace));
        // The last creation. The field is written directly, as are shadePlotObject and
        // ucsFlagObject above, which are also assigned without their setters.
        visualStyleObject = (StringTag) TagFactory.create(361, this, nameSpace);
    }

    /**
     * Passes this record to the visitor; Java chooses the visit overload at compile time from the
     * static type ViewportTableRecord, so the visitor handles this record through whichever
     * overload best matches that type.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);

    }
}
