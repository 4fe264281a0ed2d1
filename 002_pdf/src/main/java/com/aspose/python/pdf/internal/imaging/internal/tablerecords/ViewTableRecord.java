/*
 * Models one view table record as a CadObject whose view size, center, direction, target, lens and
 * clipping values, render and visual-style settings, background, sun and UCS data are all tag or
 * point objects tied to the "AcDbViewTableRecord" subclass. The constructor creates every one of
 * them through TagFactory.create or a Point creation followed by register. Most scalar and string
 * members are final, and their accessors read and write the value inside the existing tag. Points
 * and the render, shade-plot and visual-style tags are exposed as objects whose setters replace
 * the field. accept hands the record to a NodeVisitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.tablerecords;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * View table record
 */
public class ViewTableRecord extends CadObject {
    /**
     * Final fields keep the tag created in the constructor for the record's whole life; only the
     * value inside it changes, through the unwrapping setters further down.
     */
    private final StringTag name;
    private final ShortTag flags;
    private final DoubleProperty viewHeight;
    /**
     * View center point.
     */
    private Point2D2 center;
    private final DoubleProperty viewWidth;
    /**
     * Points are not final because their setters swap the whole object instead of writing a value
     * into it.
     */
    private Point3D viewDirection;
    private Point3D viewTarget;
    /**
     * Focal length.
     */
    private final DoubleProperty lensLength;
    private final DoubleProperty frontClip;
    private final DoubleProperty backClip;
    private final DoubleProperty twistAngle;
    /**
     * View mode.
     */
    private final ShortTag viewMode;
    /**
     * The render mode tag is not final and is exposed as a ShortTag object, unlike the view mode,
     * whose accessors deal in plain short values.
     */
    private ShortTag renderMode;
    private final StringTag backgroundName;

    private final StringTag visualStyleName;
    private final StringTag shadePlotName;
    private final StringTag sunName;
    private Point3D ucsOrigin;
    private Point3D ucsXAxis;
    private Point3D ucsYAxis;
    private final ShortTag ucsOrthoType;
    private final DoubleProperty elevation;
    private final StringTag baseUcsName;
    private final StringTag orthoUcsName;

    /**
     * Exposed, like renderMode, as replaceable tag objects rather than as short values.
     */
    private ShortTag shadePlotMode;
    private ShortTag visualStyle;


    public ViewTableRecord() {
        String subclassName = "AcDbViewTableRecord";
        // Every tag is created with a group code, this record as owner and the subclass name; each
        // cast assumes TagFactory returns that tag type for the code, otherwise construction fails
        // with a ClassCastException.
        name = (StringTag) TagFactory.create(2, this, subclassName);
        flags = (ShortTag) TagFactory.create(70, this, subclassName);
        viewHeight = (DoubleProperty) TagFactory.create(40, this, subclassName);
        // The center is a two-code point, unlike the three-code Point3D fields, and like them it
        // is tied to the record only by the register call that follows.
        center = Point2D2.create(10, 20);
        center.register(subclassName, this);
        viewWidth = (DoubleProperty) TagFactory.create(41, this, subclassName);
        viewDirection = Point3D.create(11, 21, 31);
        viewDirection.register(subclassName, this);
        viewTarget = Point3D.create(12, 22, 32);
        viewTarget.register(subclassName, this);
        lensLength = (DoubleProperty) TagFactory.create(42, this, subclassName);
        frontClip = (DoubleProperty) TagFactory.create(43, this, subclassName);
        backClip = (DoubleProperty) TagFactory.create(44, this, subclassName);
        twistAngle = (DoubleProperty) TagFactory.create(50, this, subclassName);
        viewMode = (ShortTag) TagFactory.create(71, this, subclassName);
        renderMode = (ShortTag) TagFactory.create(281, this, subclassName);
        shadePlotMode = (ShortTag) TagFactory.create(72, this, subclassName);
        visualStyle = (ShortTag) TagFactory.create(73, this, subclassName);
        backgroundName = (StringTag) TagFactory.create(332, this, subclassName);
        visualStyleName = (StringTag) TagFactory.create(334, this, subclassName);
        shadePlotName = (StringTag) TagFactory.create(348, this, subclassName);
        sunName = (StringTag) TagFactory.create(361, this, subclassName);
        // The three UCS points use codes 110 to 132, which keeps them apart from the 10 to 32
        // codes already taken by the center, view direction and view target.
        ucsOrigin = Point3D.create(110, 120, 130);
        ucsOrigin.register(subclassName, this);
        ucsXAxis = Point3D.create(111, 121, 131);
        ucsXAxis.register(subclassName, this);
        ucsYAxis = Point3D.create(112, 122, 132);
        ucsYAxis.register(subclassName, this);
        ucsOrthoType = (ShortTag) TagFactory.create(79, this, subclassName);
        elevation = (DoubleProperty) TagFactory.create(146, this, subclassName);
        baseUcsName = (StringTag) TagFactory.create(345, this, subclassName);
        orthoUcsName = (StringTag) TagFactory.create(346, this, subclassName);
    }

    /**
     * Gets the name.
     */
    public final String getName() {
        // Returns the string held in the tag rather than the tag, so callers cannot replace the
        // tag created in the constructor.
        return this.name.getValue();
    }

    public final void setName(String value) {
        // Writes into the existing tag, so the object created in the constructor keeps holding the
        // name; the other scalar and string setters work the same way.
        this.name.setValue(value);
    }

    /**
     * Gets the flags.
     */
    public final short getFlags() {
        // The flag bits are returned as a plain short copied out of the tag; changing the returned
        // value does not touch the record.
        return this.flags.getValue();
    }

    public final void setFlags(short value) {
        this.flags.setValue(value);
    }

    /**
     * Gets the height of the view.
     */
    public final double getViewHeight() {
        return this.viewHeight.getValue();
    }

    public final void setViewHeight(double value) {
        this.viewHeight.setValue(value);
    }

    /**
     * Gets the center.
     */
    public final Point2D2 getCenter() {
        // Returns the live point object, so changes made to it by the caller show up in this
        // record.
        return this.center;
    }


    public final void setCenter(Point2D2 value) {
        // Replaces the field without calling register, so the new point is not tied to this record
        // by this method; the other point setters behave the same.
        this.center = value;
    }

    /**
     * Gets the width of the view.
     */
    public final double getViewWidth() {
        return this.viewWidth.getValue();
    }

    public final void setViewWidth(double value) {
        this.viewWidth.setValue(value);
    }

    /**
     * Gets the view direction.
     */
    public final Point3D getViewDirection() {
        return this.viewDirection;
    }

    public final void setViewDirection(Point3D value) {
        this.viewDirection = value;
    }

    /**
     * Gets the view target.
     */
    public final Point3D getViewTarget() {
        return this.viewTarget;
    }

    public final void setViewTarget(Point3D value) {
        this.viewTarget = value;
    }

    /**
     * Gets the length of the lens.
     */
    public final double getLensLength() {
        return this.lensLength.getValue();
    }

    public final void setLensLength(double value) {
        this.lensLength.setValue(value);
    }

    /**
     * Gets the front clip.
     */
    public final double getFrontClip() {
        return this.frontClip.getValue();
    }

    public final void setFrontClip(double value) {
        this.frontClip.setValue(value);
    }

    /**
     * Gets the back clip.
     */
    public final double getBackClip() {
        return this.backClip.getValue();
    }

    public final void setBackClip(double value) {
        this.backClip.setValue(value);
    }

    /**
     * Gets the twist angle.
     */
    public final double getTwistAngle() {
        return this.twistAngle.getValue();
    }

    public final void setTwistAngle(double value) {
        this.twistAngle.setValue(value);
    }

    /**
     * Gets the view mode.
     */
    public final short getViewMode() {
        return this.viewMode.getValue();
    }

    public final void setViewMode(short value) {
        this.viewMode.setValue(value);
    }

    /**
     * Gets the shade plot mode.
     */
    public final ShortTag getShadePlotMode() {
        // Returns the tag object itself, so a caller may change its value in place or replace it
        // through the setter below.
        return this.shadePlotMode;
    }

    public final void setShadePlotMode(ShortTag value) {
        this.shadePlotMode = value;
    }

    /**
     * Gets the visual style.
     */
    public final ShortTag getVisualStyle() {
        return this.visualStyle;
    }

    public final void setVisualStyle(ShortTag value) {
        this.visualStyle = value;
    }

    /**
     * Gets the render mode.
     */
    public final ShortTag getRenderMode() {
        return this.renderMode;
    }

    /**
     * Swaps the tag object; the ShortTag created with code 281 in the constructor is no longer
     * referenced by this field afterwards.
     */
    public final void setRenderMode(ShortTag value) {
        this.renderMode = value;
    }

    /**
     * Gets the name of the background.
     */
    public final String getBackgroundName() {
        // Like getName, this and the other name getters return the string held in the tag, and
        // their setters write into the same tag.
        return this.backgroundName.getValue();
    }

    public final void setBackgroundName(String value) {
        this.backgroundName.setValue(value);
    }

    /**
     * Gets the name of the visual style.
     */
    public final String getVisualStyleName() {
        return this.visualStyleName.getValue();
    }

    public final void setVisualStyleName(String value) {
        this.visualStyleName.setValue(value);
    }

    /**
     * Gets the name of the shade plot.
     */
    public final String getShadePlotName() {
        return this.shadePlotName.getValue();
    }

    public final void setShadePlotName(String value) {
        this.shadePlotName.setValue(value);
    }

    /**
     * Gets the name of the sun.
     */
    public final String getSunName() {
        return this.sunName.getValue();
    }

    public final void setSunName(String value) {
        this.sunName.setValue(value);
    }

    /**
     * Gets the UCS origin.
     */
    public final Point3D getUcsOrigin() {
        // The UCS origin and axis points are live objects like the center, and their setters swap
        // the object without calling register.
        return this.ucsOrigin;
    }

    public final void setUcsOrigin(Point3D value) {
        this.ucsOrigin = value;
    }

    /**
     * Gets the x axis of the UCS.
     */
    public final Point3D getUcsXAxis() {
        return this.ucsXAxis;
    }

    public final void setUcsXAxis(Point3D value) {
        this.ucsXAxis = value;
    }

    /**
     * Gets the y axis of the UCS.
     */
    public final Point3D getUcsYAxis() {
        return this.ucsYAxis;
    }

    public final void setUcsYAxis(Point3D value) {
        this.ucsYAxis = value;
    }

    /**
     * Gets the type of the ucs ortho.
     */
    public final short getUcsOrthoType() {
        // Unwraps the code-79 tag into a short, and the setter below writes back into that same
        // tag.
        return this.ucsOrthoType.getValue();
    }

    public final void setUcsOrthoType(short value) {
        this.ucsOrthoType.setValue(value);
    }

    /**
     * Gets the elevation.
     */
    public final double getElevation() {
        // Returns the value of the code-146 tag as a double, unlike the UCS record, which hands
        // out the DoubleProperty object itself.
        return this.elevation.getValue();
    }

    public final void setElevation(double value) {
        this.elevation.setValue(value);
    }

    /**
     * Gets the name of the base UCS.
     */
    public final String getBaseUcsName() {
        return this.baseUcsName.getValue();
    }

    public final void setBaseUcsName(String value) {
        this.baseUcsName.setValue(value);
    }

    /**
     * Gets the name of the ortho UCS.
     */
    public final String getOrthoUcsName() {
        // Reads the code-346 tag, while the base UCS name getter above reads code 345.
        return this.orthoUcsName.getValue();
    }

    public final void setOrthoUcsName(String value) {
        this.orthoUcsName.setValue(value);
    }

    /**
     * Accepts the specified visitor.
     *
     * @param visitor the visitor
     */
    @Override
    public void accept(NodeVisitor visitor) {
        // Calls the visitor with the static type ViewTableRecord, so overload resolution picks the
        // visit overload for view records.
        visitor.visit(this);
    }
}
