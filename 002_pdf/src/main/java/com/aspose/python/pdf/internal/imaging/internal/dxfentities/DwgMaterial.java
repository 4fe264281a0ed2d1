/*
 * Extends the plot settings with the tags of an AcDbLayout subclass. The constructor makes one tag
 * per scalar value through TagFactory, and one Point2D2 or Point3D per coordinate pair or triple,
 * passing each the LAYOUT subclass name and this object. Java runs the DwgPlotSettings constructor
 * first, so the AcDbPlotSettings tags exist before any of these are created. Scalar accessors read
 * and write through the stored tags, returning null for text and zero for numbers until a value is
 * set or read. Point accessors hand out the point objects themselves, so callers change
 * coordinates in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A layout of the drawing (the LAYOUT object): its plot settings, then the AcDbLayout data - the
 * layout's name, its tab order, limits, extents, UCS and the handles of its paper space block
 * record (the tab), last viewport, UCS records and viewport.
 */
public class DwgMaterial extends DwgPlotSettings {
    /**
     * Subclass name given to every tag and point below. Codes 1, 70, 76 and 333 are also created
     * by DwgPlotSettings, and only this name differs between the two calls.
     */
    private static final String LAYOUT = "AcDbLayout";

    /**
     * Each tag is the cast result of TagFactory.create. The cast throws ClassCastException during
     * construction if the factory returns another tag type for that code.
     */
    private final StringTag layoutName;
    private final ShortTag layoutFlags;
    private final ShortTag sortKey;
    private final DoubleProperty elevation;
    private final ShortTag orthoType;
    private final StringTag tabName;
    private final StringTag paperHandle;
    private final StringTag blockRecordHandle;
    private final StringTag drawingHandle;
    private final StringTag viewportHandle;
    private final Point2D2 origin;
    private final Point2D2 extentsMin;
    private final Point3D extentsMax;
    private final Point3D limitsMin;
    private final Point3D limitsMax;
    private final Point3D ucsOrigin;
    private final Point3D ucsXAxis;
    private final Point3D ucsYAxis;

    /**
     * Tags get subclass and owner in one factory call, while points take two steps: create with
     * the group codes, then register with the subclass name and this object.
     */
    public DwgMaterial() {
        this.layoutName = (StringTag) TagFactory.create(1, this, LAYOUT);
        this.layoutFlags = (ShortTag) TagFactory.create(70, this, LAYOUT);
        this.sortKey = (ShortTag) TagFactory.create(71, this, LAYOUT);
        this.elevation = (DoubleProperty) TagFactory.create(146, this, LAYOUT);
        this.orthoType = (ShortTag) TagFactory.create(76, this, LAYOUT);
        this.tabName = (StringTag) TagFactory.create(330, this, LAYOUT);
        this.paperHandle = (StringTag) TagFactory.create(331, this, LAYOUT);
        this.blockRecordHandle = (StringTag) TagFactory.create(345, this, LAYOUT);
        this.drawingHandle = (StringTag) TagFactory.create(346, this, LAYOUT);
        this.viewportHandle = (StringTag) TagFactory.create(333, this, LAYOUT);
        // The two 2D points use codes 10/20 and 11/21. Each 3D point keeps its codes ten apart,
        // e.g. 12, 22, 32 for extentsMax and 17, 27, 37 for ucsYAxis.
        this.origin = Point2D2.create(10, 20);
        this.origin.register(LAYOUT, this);
        this.extentsMin = Point2D2.create(11, 21);
        this.extentsMin.register(LAYOUT, this);
        this.extentsMax = Point3D.create(12, 22, 32);
        this.extentsMax.register(LAYOUT, this);
        this.limitsMin = Point3D.create(14, 24, 34);
        this.limitsMin.register(LAYOUT, this);
        this.limitsMax = Point3D.create(15, 25, 35);
        this.limitsMax.register(LAYOUT, this);
        this.ucsOrigin = Point3D.create(13, 23, 33);
        this.ucsOrigin.register(LAYOUT, this);
        this.ucsXAxis = Point3D.create(16, 26, 36);
        this.ucsXAxis.register(LAYOUT, this);
        this.ucsYAxis = Point3D.create(17, 27, 37);
        this.ucsYAxis.register(LAYOUT, this);
    }

    /**
     * Null means the tag holds no value, as for a layout made by the default constructor and not
     * yet read or set.
     */
    public final String getLayoutName() {
        return layoutName.hasValue() ? layoutName.getValue() : null;
    }

    public final void setLayoutName(String value) {
        layoutName.setValue(value);
    }

    /**
     * Zero is returned when no value is held, so a stored 0 and an absent tag read the same
     * through this getter.
     */
    public final short getLayoutFlags() {
        return layoutFlags.hasValue() ? layoutFlags.getValue() : (short) 0;
    }

    /**
     * The short is boxed with Short.valueOf because the tag stores an object.
     */
    public final void setLayoutFlags(short value) {
        layoutFlags.setValue(Short.valueOf(value));
    }

    public final short getSortKey() {
        return sortKey.hasValue() ? sortKey.getValue() : (short) 0;
    }

    public final void setSortKey(short value) {
        sortKey.setValue(Short.valueOf(value));
    }

    public final double getElevation() {
        return elevation.hasValue() ? elevation.getValue() : 0.0;
    }

    public final void setElevation(double value) {
        elevation.setValue(Double.valueOf(value));
    }

    public final short getOrthoType() {
        return orthoType.hasValue() ? orthoType.getValue() : (short) 0;
    }

    public final void setOrthoType(short value) {
        orthoType.setValue(Short.valueOf(value));
    }

    public final String getTabName() {
        return tabName.hasValue() ? tabName.getValue() : null;
    }

    public final void setTabName(String value) {
        tabName.setValue(value);
    }

    public final String getPaperHandle() {
        return paperHandle.hasValue() ? paperHandle.getValue() : null;
    }

    public final void setPaperHandle(String value) {
        paperHandle.setValue(value);
    }

    public final String getBlockRecordHandle() {
        return blockRecordHandle.hasValue() ? blockRecordHandle.getValue() : null;
    }

    public final void setBlockRecordHandle(String value) {
        blockRecordHandle.setValue(value);
    }

    public final String getDrawingHandle() {
        return drawingHandle.hasValue() ? drawingHandle.getValue() : null;
    }

    public final void setDrawingHandle(String value) {
        drawingHandle.setValue(value);
    }

    public final String getViewportHandle() {
        return viewportHandle.hasValue() ? viewportHandle.getValue() : null;
    }

    public final void setViewportHandle(String value) {
        viewportHandle.setValue(value);
    }

    /**
     * Returns the field itself, not a copy, so writes through it change what this object holds.
     * The field is final, so the point is never replaced.
     */
    public final Point2D2 getOrigin() {
        return origin;
    }

    public final Point2D2 getExtentsMin() {
        return extentsMin;
    }

    public final Point3D getExtentsMax() {
        return extentsMax;
    }

    public final Point3D getLimitsMin() {
        return limitsMin;
    }

    public final Point3D getLimitsMax() {
        return limitsMax;
    }

    public final Point3D getUcsOrigin() {
        return ucsOrigin;
    }

    public final Point3D getUcsXAxis() {
        return ucsXAxis;
    }

    public final Point3D getUcsYAxis() {
        return ucsYAxis;
    }
}
