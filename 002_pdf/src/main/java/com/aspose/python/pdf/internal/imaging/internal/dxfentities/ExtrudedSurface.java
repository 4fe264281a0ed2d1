/*
 * Holds the data of an extruded surface entity as tagged properties, two points, three lists of
 * doubles and a binary chunk. Most properties are made through TagFactory with the owner and the
 * "AcDbExtrudedSurface" subclass name. The constructor builds all of them, and the getters and
 * setters only hand out or swap the held objects. writeSubclassData first writes the common entity
 * and object data, then the subclass marker, then every field in a fixed order. Each knot, control
 * weight and fit value becomes its own entry under a fixed code.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BinaryChunk;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Extruded Surface type entity.
 */
public class ExtrudedSurface extends CadEntity {
    /**
     * Both counts are built with group code 90 and are written back to back right after the
     * subclass marker.
     */
    private IntTag primaryCount;
    private IntTag secondaryCount;
    private BinaryChunk binaryData;
    private DoubleList knots;
    private DoubleList controlWeights;
    private DoubleList fitValues;
    private DoubleProperty lengthA;
    private DoubleProperty lengthB;
    private DoubleProperty lengthC;
    private DoubleProperty lengthD;
    private DoubleProperty lengthE;
    private DoubleProperty lengthF;
    private BoolTag isSolid;
    private ShortTag flagsA;
    private ShortTag flagsB;
    private BoolTag bitA;
    private BoolTag bitB;
    private BoolTag bitC;
    private BoolTag bitD;
    private BoolTag bitE;


    /**
     * Gets or sets the base point.
     */
    private Point3D basePoint;
    /**
     * Gets or sets the extrusion center.
     */
    private Point3D extrusionCenter;

    /**
     * Initial capacity of the knot, weight and fit lists. Because the field is static and
     * non-final, a change affects only surfaces constructed afterwards.
     */
    public static int defaultCapacity = 16;

    public ExtrudedSurface() {
        this.setEntityType(56);
        // The counts and the binary data are plain constructions that take no owner, unlike the
        // properties made through TagFactory below.
        this.primaryCount = new IntTag(90);
        this.secondaryCount = new IntTag(90);
        this.binaryData = new BinaryChunk(310, 1);
        // Starts as an empty byte array, so writeSubclassData has bytes to pass before any are
        // assigned.
        this.binaryData.setBytes(new byte[0]);
        // The base point uses codes 10/20/30 and the extrusion center uses 11/21/31, each
        // registered under "AcDbExtrudedSurface".
        this.basePoint = Point3D.create(10,20,30);
        this.basePoint.register("AcDbExtrudedSurface", this);
        this.knots = new DoubleList(defaultCapacity);
        // Each factory-made property gets the owner and subclass name at creation. The cast must
        // match the type the factory returns for that code, or a ClassCastException is thrown.
        this.lengthA = (DoubleProperty) TagFactory.create(42, this, "AcDbExtrudedSurface");
        this.lengthB = (DoubleProperty) TagFactory.create(43, this, "AcDbExtrudedSurface");
        this.lengthC = (DoubleProperty) TagFactory.create(44, this, "AcDbExtrudedSurface");
        this.lengthD = (DoubleProperty) TagFactory.create(45, this, "AcDbExtrudedSurface");
        this.lengthE = (DoubleProperty) TagFactory.create(48, this, "AcDbExtrudedSurface");
        this.lengthF = (DoubleProperty) TagFactory.create(49, this, "AcDbExtrudedSurface");
        this.controlWeights = new DoubleList(defaultCapacity);
        this.fitValues = new DoubleList(defaultCapacity);
        this.isSolid = (BoolTag) TagFactory.create(290, this, "AcDbExtrudedSurface");
        this.flagsA = (ShortTag) TagFactory.create(70, this, "AcDbExtrudedSurface");
        this.flagsB = (ShortTag) TagFactory.create(71, this, "AcDbExtrudedSurface");
        this.bitA = (BoolTag) TagFactory.create(292, this, "AcDbExtrudedSurface");
        this.bitB = (BoolTag) TagFactory.create(293, this, "AcDbExtrudedSurface");
        this.bitC = (BoolTag) TagFactory.create(294, this, "AcDbExtrudedSurface");
        this.bitD = (BoolTag) TagFactory.create(295, this, "AcDbExtrudedSurface");
        this.bitE = (BoolTag) TagFactory.create(296, this, "AcDbExtrudedSurface");
        this.extrusionCenter = Point3D.create(11, 21, 31);
        this.extrusionCenter.register("AcDbExtrudedSurface", this);
    }

    public final ShortTag getFlagsA() {
        return flagsA;
    }

    /**
     * Setters only swap the reference, and writeSubclassData writes whatever object is held when
     * it runs. A replacement object is not registered by the setter.
     */
    public final void setFlagsA(ShortTag value) {
        flagsA = value;
    }

    public final ShortTag getFlagsB() {
        return flagsB;
    }

    public final void setFlagsB(ShortTag value) {
        flagsB = value;
    }

    public final BoolTag getBitA() {
        return bitA;
    }

    public final void setBitA(BoolTag value) {
        bitA = value;
    }

    public final BoolTag getBitB() {
        return bitB;
    }

    public final void setBitB(BoolTag value) {
        bitB = value;
    }

    public final BoolTag getBitC() {
        return bitC;
    }

    public final void setBitC(BoolTag value) {
        bitC = value;
    }

    public final BoolTag getBitD() {
        return bitD;
    }

    public final void setBitD(BoolTag value) {
        bitD = value;
    }

    public final BoolTag getBitE() {
        return bitE;
    }

    public final void setBitE(BoolTag value) {
        bitE = value;
    }

    public final DoubleProperty getLengthF() {
        return lengthF;
    }

    public final void setLengthF(DoubleProperty value) {
        lengthF = value;
    }

    public final DoubleProperty getLengthE() {
        return lengthE;
    }

    public final void setLengthE(DoubleProperty value) {
        lengthE = value;
    }

    public final BinaryChunk getBinaryData() {
        return binaryData;
    }

    public final void setBinaryData(BinaryChunk value) {
        binaryData = value;
    }

    public final IntTag getSecondaryCount() {
        return secondaryCount;
    }

    public final void setSecondaryCount(IntTag value) {
        secondaryCount = value;
    }

    public final IntTag getPrimaryCount() {
        return primaryCount;
    }

    public final void setPrimaryCount(IntTag value) {
        primaryCount = value;
    }



    public final Point3D getBasePoint() {
        return basePoint;
    }

    public final void setBasePoint(Point3D value) {
        basePoint = value;
    }

    public final Point3D getExtrusionCenter() {
        return extrusionCenter;
    }

    public final void setExtrusionCenter(Point3D value) {
        extrusionCenter = value;
    }

    public final DoubleProperty getLengthA() {
        return lengthA;
    }

    public final void setLengthA(DoubleProperty value) {
        lengthA = value;
    }

    public final DoubleProperty getLengthC() {
        return lengthC;
    }

    public final void setLengthC(DoubleProperty value) {
        lengthC = value;
    }

    public final BoolTag getIsSolid() {
        return isSolid;
    }

    public final void setIsSolid(BoolTag value) {
        isSolid = value;
    }

    public final DoubleProperty getLengthB() {
        return lengthB;
    }

    public final void setLengthB(DoubleProperty value) {
        lengthB = value;
    }

    public final DoubleList getKnots() {
        return knots;
    }

    public final void setKnots(DoubleList value) {
        knots = value;
    }

    public final DoubleList getControlWeights() {
        return controlWeights;
    }

    public final void setControlWeights(DoubleList value) {
        controlWeights = value;
    }

    public final DoubleList getFitValues() {
        return fitValues;
    }

    public final void setFitValues(DoubleList value) {
        fitValues = value;
    }

    public final DoubleProperty getLengthD() {
        return lengthD;
    }

    public final void setLengthD(DoubleProperty value) {
        lengthD = value;
    }

    public int getTypeCode() {
        return 527;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Overload resolution picks the visitor's visit method for the static type
        // ExtrudedSurface.
        visitor.visit(this);
    }

    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream mergedStream) {
        // Common entity data and object data come before the "AcDbExtrudedSurface" marker. All the
        // surface's own fields follow the marker, in the order of this method.
        this.writeEntity(writer, mergedStream);
        this.writeObjectData(writer, mergedStream);
        writer.writeNamedString(mergedStream, "100", "AcDbExtrudedSurface");
        writer.writeProperty(mergedStream, this.primaryCount);
        writer.writeProperty(mergedStream, this.secondaryCount);
        // Writes the raw bytes of binaryData. This call passes no group code for them.
        writer.writeBytes(this.binaryData.getBytes(), mergedStream);
        writer.writeProperty(mergedStream, this.basePoint.xProperty());
        writer.writeProperty(mergedStream, this.basePoint.yProperty());
        writer.writeProperty(mergedStream, this.basePoint.zProperty());
        // Each knot becomes its own entry named "40". For example, four knots give four "40"
        // entries, and an empty list writes none.
        java.util.Iterator<Double> iterator = this.knots.iterator();

        try {
            while(iterator.hasNext()) {
                double item = iterator.next();
                writer.writeNamedDouble(mergedStream, IntFormatter.format(40), item);
            }
        } finally {
            // The finally block disposes the iterator when it implements Disposable, even if a
            // write throws partway through.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

        writer.writeProperty(mergedStream, this.lengthA);
        writer.writeProperty(mergedStream, this.lengthB);
        writer.writeProperty(mergedStream, this.lengthC);
        writer.writeProperty(mergedStream, this.lengthD);
        writer.writeProperty(mergedStream, this.lengthE);
        writer.writeProperty(mergedStream, this.lengthF);

        // The same iterator variable is reused. Each control weight is written under "46", and
        // each fit value below is written under "47".
        iterator = this.controlWeights.iterator();

        try {
            while(iterator.hasNext()) {
                double item = iterator.next();
                writer.writeNamedDouble(mergedStream, IntFormatter.format(46), item);
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

        iterator = this.fitValues.iterator();

        try {
            while(iterator.hasNext()) {
                double item = iterator.next();
                writer.writeNamedDouble(mergedStream, IntFormatter.format(47), item);
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

        // The solid flag, both short flags and the five bits are written in the order they are
        // declared.
        writer.writeProperty(mergedStream, this.isSolid);
        writer.writeProperty(mergedStream, this.flagsA);
        writer.writeProperty(mergedStream, this.flagsB);
        writer.writeProperty(mergedStream, this.bitA);
        writer.writeProperty(mergedStream, this.bitB);
        writer.writeProperty(mergedStream, this.bitC);
        writer.writeProperty(mergedStream, this.bitD);
        writer.writeProperty(mergedStream, this.bitE);
        // The extrusion center's three components come after all the flags, and the application
        // extension entries follow last.
        writer.writeProperty(mergedStream, this.extrusionCenter.xProperty());
        writer.writeProperty(mergedStream, this.extrusionCenter.yProperty());
        writer.writeProperty(mergedStream, this.extrusionCenter.zProperty());
        writer.writeAppEntries(mergedStream, getExtensionData());
    }
}
