/*
 * Holds the tag objects of an image based lighting background entity and hands them out through
 * getter and setter pairs. The constructor sets the entity type on the CadEntity2 base and builds
 * every tag up front, so no getter returns null unless a setter has stored null. Visitors reach
 * the object through accept, which calls back into the visitor with this class as the argument
 * type.
 */
package com.aspose.python.pdf.internal.imaging.internal.lighting;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * Image based lighting background.
 */
public class IblBackground extends CadEntity2 {
    /**
     * Initializes a new instance of the IblBackground class.
     */
    public IblBackground() {
        // Stores 66 as the type on the shared base; ImageBasedLightingSettings stores 65, so the
        // two classes carry distinct type values.
        setEntityType(66);
        // TagFactory receives this entity and the same name string on each call, and its result is
        // cast; an object of another class would make the cast throw ClassCastException and
        // construction fail.
        int32Value3 = (IntTag)TagFactory.create(90, this, "AcDbIBLBackground");
        // boolValue4 and boolValue7 are built directly, without the entity back-reference and name
        // string the factory calls get.
        boolValue4 = new BoolTag(290);
        stringValue5 = (StringTag)TagFactory.create(1, this, "AcDbIBLBackground");
        doubleValue6 = (DoubleProperty)TagFactory.create(40, this, "AcDbIBLBackground");
        boolValue7 = new BoolTag(290);
        boolValue8 = (BoolTag)TagFactory.create(340, this, "AcDbIBLBackground");
    }

    private IntTag int32Value3;

    public final IntTag getInt32Value3() {
        return int32Value3;
    }

    /**
     * The reference is stored as given, with no check or copy, so a null here is what the getter
     * returns later.
     */
    public final void setInt32Value3(IntTag value) {
        int32Value3 = value;
    }

    private BoolTag boolValue4;

    /**
     * Returns the stored tag object itself, so changes made through it change this entity's state.
     */
    public final BoolTag getBoolValue4() {
        return boolValue4;
    }

    public final void setBoolValue4(BoolTag value) {
        boolValue4 = value;
    }

    private StringTag stringValue5;

    public final StringTag getStringValue5() {
        return stringValue5;
    }

    public final void setStringValue5(StringTag value) {
        stringValue5 = value;
    }

    private DoubleProperty doubleValue6;

    public final DoubleProperty getDoubleValue6() {
        return doubleValue6;
    }

    public final void setDoubleValue6(DoubleProperty value) {
        doubleValue6 = value;
    }

    private BoolTag boolValue7;

    public final BoolTag getBoolValue7() {
        return boolValue7;
    }

    public final void setBoolValue7(BoolTag value) {
        boolValue7 = value;
    }

    private BoolTag boolValue8;

    public final BoolTag getBoolValue8() {
        return boolValue8;
    }

    public final void setBoolValue8(BoolTag value) {
        boolValue8 = value;
    }

    /**
     * Accepts specified NodeVisitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        // Java picks the visit overload from the static type of this, so the visitor's method for
        // IblBackground runs.
        visitor.visit(this);
    }
}
