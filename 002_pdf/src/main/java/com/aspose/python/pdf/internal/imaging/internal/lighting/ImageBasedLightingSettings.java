/*
 * Holds the tag objects of an image based lighting settings entity and exposes each one through a
 * getter and setter pair. The constructor sets the entity type on the CadEntity2 base and gives
 * every field its own new tag object, so all getters return a non-null value until a setter
 * replaces it. Fields hold no links to one another and nothing here reads or writes a tag's
 * contents; callers get and change the tags themselves. Visitors reach the object through accept,
 * which calls back with this class as the argument type.
 */
package com.aspose.python.pdf.internal.imaging.internal.lighting;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

/**
 * Numbering of the fields starts at 3, and their declaration order does not follow that numbering;
 * only the constructor's order matters for when they are built.
 */
public class ImageBasedLightingSettings extends CadEntity2 {

    /**
     * Every tag is built with new and receives only its numeric argument, unlike IblBackground,
     * which passes some through TagFactory together with the entity and a name string. Fields are
     * filled strictly in number order from 3 to 55, independent of the order in which they are
     * declared below.
     */
    public ImageBasedLightingSettings() {
        // Stores 65 as the type on the shared base; IblBackground stores 66, so the two classes
        // carry distinct type values.
        setEntityType(65);
        // Each call creates a separate object, so no two fields share a tag even when their
        // constructor arguments match, and changing one never changes another.
        int32Value3 = new IntTag(90);
        stringValue4 = new StringTag(1);
        boolValue5 = new BoolTag(290);
        boolValue6 = new BoolTag(290);
        boolValue7 = new BoolTag(290);
        boolValue8 = new BoolTag(290);
        // stringValue9 and stringValue10 are built here in number order, although stringValue10 is
        // declared before stringValue9 further down.
        stringValue9 = new StringTag(1);
        stringValue10 = new StringTag(1);
        int32Value11 = new IntTag(90);
        int32Value12 = new IntTag(90);
        int32Value13 = new IntTag(90);
        int32Value14 = new IntTag(90);
        // int16Value15 is the first ShortTag field; ShortTag, IntTag, BoolTag, StringTag and
        // DoubleProperty fields are interleaved in the constructor rather than grouped by type.
        int16Value15 = new ShortTag(70);
        doubleValue16 = new DoubleProperty(40);
        doubleValue17 = new DoubleProperty(40);
        doubleValue18 = new DoubleProperty(40);
        doubleValue19 = new DoubleProperty(40);
        doubleValue20 = new DoubleProperty(40);
        doubleValue21 = new DoubleProperty(40);
        int16Value22 = new ShortTag(70);
        boolValue23 = new BoolTag(290);
        boolValue24 = new BoolTag(290);
        int32Value25 = new IntTag(90);
        int32Value26 = new IntTag(90);
        int32Value27 = new IntTag(90);
        boolValue28 = new BoolTag(290);
        int32Value29 = new IntTag(90);
        boolValue30 = new BoolTag(290);
        doubleValue31 = new DoubleProperty(40);
        int32Value32 = new IntTag(90);
        int32Value33 = new IntTag(90);
        int32Value34 = new IntTag(90);
        int32Value35 = new IntTag(90);
        boolValue36 = new BoolTag(290);
        int32Value37 = new IntTag(90);
        boolValue38 = new BoolTag(290);
        boolValue39 = new BoolTag(290);
        boolValue40 = new BoolTag(290);
        doubleValue41 = new DoubleProperty(40);
        doubleValue42 = new DoubleProperty(40);
        doubleValue43 = new DoubleProperty(40);
        int16Value44 = new ShortTag(70);
        int16Value45 = new ShortTag(70);
        doubleValue46 = new DoubleProperty(40);
        int16Value47 = new ShortTag(70);
        int16Value48 = new ShortTag(70);
        int16Value49 = new ShortTag(290);
        stringValue50 = new StringTag(1);
        int32Value51 = new IntTag(90);
        int16Value52 = new ShortTag(70);
        int16Value53 = new ShortTag(90);
        boolValue54 = new BoolTag(290);
        // After this line all fields from int32Value3 to doubleValue55 refer to fresh objects, so
        // the state of a new instance depends only on what each tag constructor sets.
        doubleValue55 = new DoubleProperty(40);
    }

    /**
     * Each field below is private and reachable only through its final getter and setter, so
     * subclasses cannot override how a tag is read or replaced.
     */
    private IntTag int32Value3;

    /**
     * Returns the live tag object, not a copy, so a caller that changes it alters this entity
     * directly.
     */
    public final IntTag getInt32Value3() {
        return int32Value3;
    }

    /**
     * Replaces the stored reference as given, with no null check or validation; a later getter
     * call returns exactly this value.
     */
    public final void setInt32Value3(IntTag value) {
        int32Value3 = value;
    }

    private StringTag stringValue4;

    public final StringTag getStringValue4() {
        return stringValue4;
    }

    public final void setStringValue4(StringTag value) {
        stringValue4 = value;
    }

    private BoolTag boolValue5;

    public final BoolTag getBoolValue5() {
        return boolValue5;
    }

    public final void setBoolValue5(BoolTag value) {
        boolValue5 = value;
    }

    /**
     * int32Value11 is declared here, between boolValue5 and boolValue7, but is created in the
     * constructor after stringValue10.
     */
    private IntTag int32Value11;

    public final IntTag getInt32Value11() {
        return int32Value11;
    }

    public final void setInt32Value11(IntTag value) {
        int32Value11 = value;
    }

    /**
     * boolValue7 and boolValue6 are declared in reverse order; both start as separate BoolTag
     * objects built with the same argument.
     */
    private BoolTag boolValue7;

    public final BoolTag getBoolValue7() {
        return boolValue7;
    }

    public final void setBoolValue7(BoolTag value) {
        boolValue7 = value;
    }

    private BoolTag boolValue6;

    public final BoolTag getBoolValue6() {
        return boolValue6;
    }

    public final void setBoolValue6(BoolTag value) {
        boolValue6 = value;
    }

    private BoolTag boolValue8;

    public final BoolTag getBoolValue8() {
        return boolValue8;
    }

    public final void setBoolValue8(BoolTag value) {
        boolValue8 = value;
    }

    /**
     * stringValue10 is declared before stringValue9, but construction order runs 9 then 10, as
     * shown in the constructor.
     */
    private StringTag stringValue10;

    public final StringTag getStringValue10() {
        return stringValue10;
    }

    public final void setStringValue10(StringTag value) {
        stringValue10 = value;
    }

    private StringTag stringValue9;

    public final StringTag getStringValue9() {
        return stringValue9;
    }

    public final void setStringValue9(StringTag value) {
        stringValue9 = value;
    }

    private IntTag int32Value12;

    public final IntTag getInt32Value12() {
        return int32Value12;
    }

    public final void setInt32Value12(IntTag value) {
        int32Value12 = value;
    }

    private IntTag int32Value13;

    public final IntTag getInt32Value13() {
        return int32Value13;
    }

    public final void setInt32Value13(IntTag value) {
        int32Value13 = value;
    }

    private IntTag int32Value14;

    public final IntTag getInt32Value14() {
        return int32Value14;
    }

    public final void setInt32Value14(IntTag value) {
        int32Value14 = value;
    }

    /**
     * int16Value15 holds a ShortTag built in the constructor; like the other fields it can be
     * swapped out wholesale through its setter.
     */
    private ShortTag int16Value15;

    public final ShortTag getInt16Value15() {
        return int16Value15;
    }

    public final void setInt16Value15(ShortTag value) {
        int16Value15 = value;
    }

    /**
     * doubleValue16 through doubleValue21 are six DoubleProperty fields, each a separate object
     * made with the same argument.
     */
    private DoubleProperty doubleValue16;

    public final DoubleProperty getDoubleValue16() {
        return doubleValue16;
    }

    public final void setDoubleValue16(DoubleProperty value) {
        doubleValue16 = value;
    }

    private DoubleProperty doubleValue17;

    public final DoubleProperty getDoubleValue17() {
        return doubleValue17;
    }

    public final void setDoubleValue17(DoubleProperty value) {
        doubleValue17 = value;
    }

    private DoubleProperty doubleValue18;

    public final DoubleProperty getDoubleValue18() {
        return doubleValue18;
    }

    public final void setDoubleValue18(DoubleProperty value) {
        doubleValue18 = value;
    }

    private DoubleProperty doubleValue19;

    public final DoubleProperty getDoubleValue19() {
        return doubleValue19;
    }

    public final void setDoubleValue19(DoubleProperty value) {
        doubleValue19 = value;
    }

    private DoubleProperty doubleValue20;

    public final DoubleProperty getDoubleValue20() {
        return doubleValue20;
    }

    public final void setDoubleValue20(DoubleProperty value) {
        doubleValue20 = value;
    }

    private DoubleProperty doubleValue21;

    public final DoubleProperty getDoubleValue21() {
        return doubleValue21;
    }

    public final void setDoubleValue21(DoubleProperty value) {
        doubleValue21 = value;
    }

    private ShortTag int16Value22;

    public final ShortTag getInt16Value22() {
        return int16Value22;
    }

    public final void setInt16Value22(ShortTag value) {
        int16Value22 = value;
    }

    private BoolTag boolValue23;

    public final BoolTag getBoolValue23() {
        return boolValue23;
    }

    public final void setBoolValue23(BoolTag value) {
        boolValue23 = value;
    }

    /**
     * int32Value25 is declared before boolValue24, though the constructor builds boolValue23, then
     * boolValue24, then int32Value25.
     */
    private IntTag int32Value25;

    public final IntTag getInt32Value25() {
        return int32Value25;
    }

    public final void setInt32Value25(IntTag value) {
        int32Value25 = value;
    }

    private BoolTag boolValue24;

    public final BoolTag getBoolValue24() {
        return boolValue24;
    }

    public final void setBoolValue24(BoolTag value) {
        boolValue24 = value;
    }

    private IntTag int32Value26;

    public final IntTag getInt32Value26() {
        return int32Value26;
    }

    public final void setInt32Value26(IntTag value) {
        int32Value26 = value;
    }

    private IntTag int32Value27;

    public final IntTag getInt32Value27() {
        return int32Value27;
    }

    public final void setInt32Value27(IntTag value) {
        int32Value27 = value;
    }

    private BoolTag boolValue28;

    public final BoolTag getBoolValue28() {
        return boolValue28;
    }

    public final void setBoolValue28(BoolTag value) {
        boolValue28 = value;
    }

    private IntTag int32Value29;

    public final IntTag getInt32Value29() {
        return int32Value29;
    }

    public final void setInt32Value29(IntTag value) {
        int32Value29 = value;
    }

    private BoolTag boolValue30;

    public final BoolTag getBoolValue30() {
        return boolValue30;
    }

    public final void setBoolValue30(BoolTag value) {
        boolValue30 = value;
    }

    private DoubleProperty doubleValue31;

    public final DoubleProperty getDoubleValue31() {
        return doubleValue31;
    }

    public final void setDoubleValue31(DoubleProperty value) {
        doubleValue31 = value;
    }

    /**
     * int32Value32 through int32Value35 are four consecutive IntTag fields, each a distinct
     * object, so a setter on one leaves the rest untouched.
     */
    private IntTag int32Value32;

    public final IntTag getInt32Value32() {
        return int32Value32;
    }

    public final void setInt32Value32(IntTag value) {
        int32Value32 = value;
    }

    private IntTag int32Value33;

    public final IntTag getInt32Value33() {
        return int32Value33;
    }

    public final void setInt32Value33(IntTag value) {
        int32Value33 = value;
    }

    private IntTag int32Value34;

    public final IntTag getInt32Value34() {
        return int32Value34;
    }

    public final void setInt32Value34(IntTag value) {
        int32Value34 = value;
    }

    private IntTag int32Value35;

    public final IntTag getInt32Value35() {
        return int32Value35;
    }

    public final void setInt32Value35(IntTag value) {
        int32Value35 = value;
    }

    private BoolTag boolValue36;

    public final BoolTag getBoolValue36() {
        return boolValue36;
    }

    public final void setBoolValue36(BoolTag value) {
        boolValue36 = value;
    }

    private IntTag int32Value37;

    public final IntTag getInt32Value37() {
        return int32Value37;
    }

    public final void setInt32Value37(IntTag value) {
        int32Value37 = value;
    }

    private BoolTag boolValue38;

    public final BoolTag getBoolValue38() {
        return boolValue38;
    }

    public final void setBoolValue38(BoolTag value) {
        boolValue38 = value;
    }

    /**
     * boolValue38 through boolValue40 are three consecutive BoolTag fields built from identical
     * arguments, distinguishable only by which field holds them.
     */
    private BoolTag boolValue39;

    public final BoolTag getBoolValue39() {
        return boolValue39;
    }

    public final void setBoolValue39(BoolTag value) {
        boolValue39 = value;
    }

    private BoolTag boolValue40;

    public final BoolTag getBoolValue40() {
        return boolValue40;
    }

    public final void setBoolValue40(BoolTag value) {
        boolValue40 = value;
    }

    /**
     * doubleValue41 through doubleValue43 are DoubleProperty fields created one after another in
     * the constructor.
     */
    private DoubleProperty doubleValue41;

    public final DoubleProperty getDoubleValue41() {
        return doubleValue41;
    }

    public final void setDoubleValue41(DoubleProperty value) {
        doubleValue41 = value;
    }

    private DoubleProperty doubleValue42;

    public final DoubleProperty getDoubleValue42() {
        return doubleValue42;
    }

    public final void setDoubleValue42(DoubleProperty value) {
        doubleValue42 = value;
    }

    private DoubleProperty doubleValue43;

    public final DoubleProperty getDoubleValue43() {
        return doubleValue43;
    }

    public final void setDoubleValue43(DoubleProperty value) {
        doubleValue43 = value;
    }

    private ShortTag int16Value44;

    public final ShortTag getInt16Value44() {
        return int16Value44;
    }

    public final void setInt16Value44(ShortTag value) {
        int16Value44 = value;
    }

    private ShortTag int16Value45;

    public final ShortTag getInt16Value45() {
        return int16Value45;
    }

    public final void setInt16Value45(ShortTag value) {
        int16Value45 = value;
    }

    private DoubleProperty doubleValue46;

    public final DoubleProperty getDoubleValue46() {
        return doubleValue46;
    }

    public final void setDoubleValue46(DoubleProperty value) {
        doubleValue46 = value;
    }

    private ShortTag int16Value47;

    public final ShortTag getInt16Value47() {
        return int16Value47;
    }

    public final void setInt16Value47(ShortTag value) {
        int16Value47 = value;
    }

    private ShortTag int16Value48;

    public final ShortTag getInt16Value48() {
        return int16Value48;
    }

    public final void setInt16Value48(ShortTag value) {
        int16Value48 = value;
    }

    /**
     * int16Value49 is a ShortTag field whose constructor argument differs from the one most other
     * ShortTag fields in this class receive.
     */
    private ShortTag int16Value49;

    public final ShortTag getInt16Value49() {
        return int16Value49;
    }

    public final void setInt16Value49(ShortTag value) {
        int16Value49 = value;
    }

    private StringTag stringValue50;

    public final StringTag getStringValue50() {
        return stringValue50;
    }

    public final void setStringValue50(StringTag value) {
        stringValue50 = value;
    }

    /**
     * int32Value51 is an IntTag field created between stringValue50 and int16Value52 in the
     * constructor.
     */
    private IntTag int32Value51;

    public final IntTag getInt32Value51() {
        return int32Value51;
    }

    public final void setInt32Value51(IntTag value) {
        int32Value51 = value;
    }

    private ShortTag int16Value52;

    public final ShortTag getInt16Value52() {
        return int16Value52;
    }

    public final void setInt16Value52(ShortTag value) {
        int16Value52 = value;
    }

    /**
     * int16Value53 is a ShortTag field whose constructor argument differs from the one most other
     * ShortTag fields in this class receive.
     */
    private ShortTag int16Value53;

    public final ShortTag getInt16Value53() {
        return int16Value53;
    }

    public final void setInt16Value53(ShortTag value) {
        int16Value53 = value;
    }

    private BoolTag boolValue54;

    public final BoolTag getBoolValue54() {
        return boolValue54;
    }

    public final void setBoolValue54(BoolTag value) {
        boolValue54 = value;
    }

    /**
     * doubleValue55 is the last field the constructor fills, so a new instance is complete once
     * this object exists.
     */
    private DoubleProperty doubleValue55;

    public final DoubleProperty getDoubleValue55() {
        return doubleValue55;
    }

    /**
     * As with every setter here, passing null is accepted and makes getDoubleValue55 return null
     * afterwards.
     */
    public final void setDoubleValue55(DoubleProperty value) {
        doubleValue55 = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Java picks the visit overload from the static type of this, so the visitor's method for
        // ImageBasedLightingSettings runs rather than one for the base class.
        visitor.visit(this);
    }
}
