/*
 * Holds the data of one drawing entity as a fixed set of typed tag objects, plus six lists of
 * DoubleProperty values. The constructor builds each tag object with a numeric group code. It also
 * stamps the entity type number and gives every field a fresh object, so right after construction
 * no field is null and all six lists are empty. Callers read and replace fields only through
 * paired getters and setters, which hand out and store the live objects without copying or
 * checking them. accept routes a NodeVisitor back to this class so visitor code can handle it by
 * its own type.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

/**
 * Extends CadEntity2, from which it takes setEntityType. Everything declared here is state plus
 * accessors, and the only behaviour of its own is the visitor hook at the end.
 */
public class StateHolder extends CadEntity2 {
    /**
     * Each tag field below owns one value object whose group code is fixed when the constructor
     * creates it. Read the constructor, not the field name, to find which code and tag type a
     * field carries.
     */
    private StringTag slot1;
    private StringTag slot2;
    private ShortTag handle1;
    private DoubleProperty token1;
    private IntTag marker1;
    private ShortTag handle2;
    private DoubleProperty token2;
    private IntTag marker2;
    private DoubleProperty token3;
    private ShortTag handle3;
    private StringTag slot3;
    private ShortTag handle4;
    private ShortTag handle5;
    private ShortTag handle6;
    /**
     * The six ObjectList fields are the only ones not built with a group code. They start empty,
     * so an entity that is never filled reports zero entries rather than null.
     */
    private ObjectList<DoubleProperty> list1;
    private DoubleProperty token4;
    private ShortTag handle7;
    private DoubleProperty token5;
    private IntTag marker3;
    private DoubleProperty token6;
    private ShortTag handle8;
    private StringTag slot4;
    private ShortTag handle9;
    private ShortTag handle10;
    private ShortTag handle11;
    private ObjectList<DoubleProperty> list2;
    private DoubleProperty token7;
    private ShortTag handle12;
    private StringTag slot5;
    private ShortTag handle13;
    private ShortTag handle14;
    private ShortTag handle15;
    private ObjectList<DoubleProperty> list3;
    private DoubleProperty token8;
    private DoubleProperty token9;
    private ShortTag handle16;
    private StringTag slot6;
    private ShortTag handle17;
    private ShortTag handle18;
    private ShortTag handle19;
    private ObjectList<DoubleProperty> list4;
    private DoubleProperty token10;
    private ShortTag handle20;
    private StringTag slot7;
    private ShortTag handle21;
    private ShortTag handle22;
    private ShortTag handle23;
    private ObjectList<DoubleProperty> list5;
    private DoubleProperty token11;
    private DoubleProperty token12;
    private ShortTag handle24;
    private StringTag slot8;
    private ShortTag handle25;
    private ShortTag handle26;
    private ShortTag handle27;
    private ObjectList<DoubleProperty> list6;
    private DoubleProperty token13;
    private DoubleProperty token14;
    private DoubleProperty token15;
    private DoubleProperty token16;
    private BoolTag key1;
    private DoubleProperty token17;
    /**
     * token18 is declared as ShortTag, and several later fields mix name prefixes and tag types
     * the same way. The declared type, not the prefix, decides what the accessors take and return.
     */
    private ShortTag token18;
    private ShortTag handle28;
    private DoubleProperty slot9;
    private DoubleProperty handle29;
    private ShortTag handle30;
    private StringTag handle31;
    private ShortTag list62;
    private ShortTag token19;
    private ShortTag token20;
    private DoubleProperty token21;
    private BoolTag token22;
    private ShortTag key2;
    private ShortTag token23;
    private StringTag handle32;
    private BoolTag handle33;
    /**
     * token24 is an IntTag although its code 271 is also held by two ShortTag fields. A code alone
     * therefore does not tell which tag type a field holds.
     */
    private IntTag token24;
    private DoubleProperty token25;
    private StringTag handle34;
    private BoolTag slot10;
    private IntTag handle35;
    private IntTag handle36;
    private StringTag handle37;
    private ShortTag token26;
    private DoubleProperty key3;
    private IntTag handle38;
    private DoubleProperty handle39;
    private IntTag slot11;
    private IntTag key4;
    private ShortTag marker4;

    /**
     * Every assignment here is independent, so their order does not matter apart from the entity
     * type being set first. A newly declared field must also be created here, or it stays null
     * until a setter runs.
     */
    public StateHolder() {
        // Every instance gets entity type 58, and nothing else in this class changes it.
        this.setEntityType(58);
        // Codes are assigned in the same order as the fields are declared, which keeps declaration
        // and creation easy to match when adding or moving a field.
        this.slot1 = new StringTag(1);
        this.slot2 = new StringTag(2);
        this.handle1 = new ShortTag(70);
        this.token1 = new DoubleProperty(40);
        this.marker1 = new IntTag(90);
        this.handle2 = new ShortTag(71);
        this.token2 = new DoubleProperty(41);
        this.marker2 = new IntTag(91);
        this.token3 = new DoubleProperty(42);
        this.handle3 = new ShortTag(72);
        this.slot3 = new StringTag(3);
        this.handle4 = new ShortTag(73);
        this.handle5 = new ShortTag(74);
        this.handle6 = new ShortTag(75);
        // The list starts empty and has no code. Entries appear only through the list returned by
        // getList1 or by replacing it with setList1.
        this.list1 = new ObjectList<>();
        this.token4 = new DoubleProperty(44);
        this.handle7 = new ShortTag(76);
        this.token5 = new DoubleProperty(45);
        this.marker3 = new IntTag(92);
        this.token6 = new DoubleProperty(46);
        this.handle8 = new ShortTag(77);
        this.slot4 = new StringTag(4);
        this.handle9 = new ShortTag(78);
        this.handle10 = new ShortTag(79);
        this.handle11 = new ShortTag(170);
        this.list2 = new ObjectList<>();
        this.token7 = new DoubleProperty(48);
        this.handle12 = new ShortTag(171);
        this.slot5 = new StringTag(6);
        this.handle13 = new ShortTag(172);
        this.handle14 = new ShortTag(173);
        this.handle15 = new ShortTag(174);
        this.list3 = new ObjectList<>();
        this.token8 = new DoubleProperty(140);
        this.token9 = new DoubleProperty(141);
        this.handle16 = new ShortTag(175);
        this.slot6 = new StringTag(7);
        this.handle17 = new ShortTag(176);
        this.handle18 = new ShortTag(177);
        this.handle19 = new ShortTag(178);
        this.list4 = new ObjectList<>();
        this.token10 = new DoubleProperty(143);
        this.handle20 = new ShortTag(179);
        this.slot7 = new StringTag(8);
        // handle21 gets code 270, which token18 and token26 reuse further down, so three separate
        // fields share this code.
        this.handle21 = new ShortTag(270);
        this.handle22 = new ShortTag(271);
        this.handle23 = new ShortTag(272);
        this.list5 = new ObjectList<>();
        this.token11 = new DoubleProperty(145);
        this.token12 = new DoubleProperty(146);
        this.handle24 = new ShortTag(273);
        this.slot8 = new StringTag(9);
        this.handle25 = new ShortTag(274);
        this.handle26 = new ShortTag(275);
        this.handle27 = new ShortTag(276);
        this.list6 = new ObjectList<>();
        this.token13 = new DoubleProperty(460);
        this.token14 = new DoubleProperty(461);
        this.token15 = new DoubleProperty(462);
        this.token16 = new DoubleProperty(463);
        this.key1 = new BoolTag(290);
        this.token17 = new DoubleProperty(464);
        // token18 repeats code 270 from handle21, and the next line repeats 271 from handle22.
        // Anything that looks up a field by code must expect more than one match.
        this.token18 = new ShortTag(270);
        this.handle28 = new ShortTag(271);
        this.slot9 = new DoubleProperty(465);
        // From here through token20, codes 42, 72, 3, 73, 74 and 75 repeat those of token3,
        // handle3, slot3, handle4, handle5 and handle6. Each repeat uses the same tag type as the
        // earlier field.
        this.handle29 = new DoubleProperty(42);
        this.handle30 = new ShortTag(72);
        this.handle31 = new StringTag(3);
        this.list62 = new ShortTag(73);
        this.token19 = new ShortTag(74);
        this.token20 = new ShortTag(75);
        this.token21 = new DoubleProperty(43);
        this.token22 = new BoolTag(293);
        // key2 and token23 reuse codes 272 and 273, which handle23 and handle24 already hold as
        // ShortTag.
        this.key2 = new ShortTag(272);
        this.token23 = new ShortTag(273);
        this.handle32 = new StringTag(300);
        this.handle33 = new BoolTag(291);
        // token24 is the only IntTag given code 271, while handle22 and handle28 hold that code as
        // ShortTag.
        this.token24 = new IntTag(271);
        this.token25 = new DoubleProperty(469);
        this.handle34 = new StringTag(301);
        this.slot10 = new BoolTag(292);
        this.handle35 = new IntTag(62);
        this.handle36 = new IntTag(420);
        this.handle37 = new StringTag(430);
        // token26 is the third field on code 270.
        this.token26 = new ShortTag(270);
        this.key3 = new DoubleProperty(148);
        // handle38 reuses code 90 from marker1, and both are IntTag, but they are separate
        // objects, so changing one leaves the other untouched.
        this.handle38 = new IntTag(90);
        this.handle39 = new DoubleProperty(468);
        this.slot11 = new IntTag(93);
        this.key4 = new IntTag(94);
        // marker4 is created last, so once this line runs every field holds an object.
        this.marker4 = new ShortTag(282);
    }

    /**
     * Returns the stored object itself, not a copy, so changing its value through the result
     * changes this entity. Every getter below works the same way.
     */
    public final StringTag getSlot1() {
        return slot1;
    }

    /**
     * Stores the reference as given, with no null check and no check of its group code. Passing a
     * tag built with another code changes the code this field carries, and passing null makes
     * getSlot1 return null. All setters below follow this rule.
     */
    public final void setSlot1(StringTag value) {
        slot1 = value;
    }

    public final StringTag getSlot2() {
        return slot2;
    }

    public final void setSlot2(StringTag value) {
        slot2 = value;
    }

    public final ShortTag getHandle1() {
        return handle1;
    }

    public final void setHandle1(ShortTag value) {
        handle1 = value;
    }

    public final DoubleProperty getToken1() {
        return token1;
    }

    public final void setToken1(DoubleProperty value) {
        token1 = value;
    }

    public final IntTag getMarker1() {
        return marker1;
    }

    public final void setMarker1(IntTag value) {
        marker1 = value;
    }

    public final ShortTag getHandle2() {
        return handle2;
    }

    public final void setHandle2(ShortTag value) {
        handle2 = value;
    }

    public final DoubleProperty getToken2() {
        return token2;
    }

    public final void setToken2(DoubleProperty value) {
        token2 = value;
    }

    public final IntTag getMarker2() {
        return marker2;
    }

    public final void setMarker2(IntTag value) {
        marker2 = value;
    }

    public final DoubleProperty getToken3() {
        return token3;
    }

    public final void setToken3(DoubleProperty value) {
        token3 = value;
    }

    public final ShortTag getHandle3() {
        return handle3;
    }

    public final void setHandle3(ShortTag value) {
        handle3 = value;
    }

    public final StringTag getSlot3() {
        return slot3;
    }

    public final void setSlot3(StringTag value) {
        slot3 = value;
    }

    public final ShortTag getHandle4() {
        return handle4;
    }

    public final void setHandle4(ShortTag value) {
        handle4 = value;
    }

    public final ShortTag getHandle5() {
        return handle5;
    }

    public final void setHandle5(ShortTag value) {
        handle5 = value;
    }

    public final ShortTag getHandle6() {
        return handle6;
    }

    public final void setHandle6(ShortTag value) {
        handle6 = value;
    }

    /**
     * Hands out the live list, so additions and removals made through the result change this
     * entity's data directly.
     */
    public final ObjectList<DoubleProperty> getList1() {
        return list1;
    }

    /**
     * Keeps the caller's list rather than copying it, so later changes made through either
     * reference are seen by both. Null is accepted and replaces the empty list the constructor
     * made.
     */
    public final void setList1(ObjectList<DoubleProperty> value) {
        list1 = value;
    }

    public final DoubleProperty getToken4() {
        return token4;
    }

    public final void setToken4(DoubleProperty value) {
        token4 = value;
    }

    public final ShortTag getHandle7() {
        return handle7;
    }

    public final void setHandle7(ShortTag value) {
        handle7 = value;
    }

    public final DoubleProperty getToken5() {
        return token5;
    }

    public final void setToken5(DoubleProperty value) {
        token5 = value;
    }

    public final IntTag getMarker3() {
        return marker3;
    }

    public final void setMarker3(IntTag value) {
        marker3 = value;
    }

    public final DoubleProperty getToken6() {
        return token6;
    }

    public final void setToken6(DoubleProperty value) {
        token6 = value;
    }

    public final ShortTag getHandle8() {
        return handle8;
    }

    public final void setHandle8(ShortTag value) {
        handle8 = value;
    }

    public final StringTag getSlot4() {
        return slot4;
    }

    public final void setSlot4(StringTag value) {
        slot4 = value;
    }

    public final ShortTag getHandle9() {
        return handle9;
    }

    public final void setHandle9(ShortTag value) {
        handle9 = value;
    }

    public final ShortTag getHandle10() {
        return handle10;
    }

    public final void setHandle10(ShortTag value) {
        handle10 = value;
    }

    public final ShortTag getHandle11() {
        return handle11;
    }

    public final void setHandle11(ShortTag value) {
        handle11 = value;
    }

    /**
     * The same live-list rules as for list1 apply here and to list3 through list6.
     */
    public final ObjectList<DoubleProperty> getList2() {
        return list2;
    }

    public final void setList2(ObjectList<DoubleProperty> value) {
        list2 = value;
    }

    public final DoubleProperty getToken7() {
        return token7;
    }

    public final void setToken7(DoubleProperty value) {
        token7 = value;
    }

    public final ShortTag getHandle12() {
        return handle12;
    }

    public final void setHandle12(ShortTag value) {
        handle12 = value;
    }

    public final StringTag getSlot5() {
        return slot5;
    }

    public final void setSlot5(StringTag value) {
        slot5 = value;
    }

    public final ShortTag getHandle13() {
        return handle13;
    }

    public final void setHandle13(ShortTag value) {
        handle13 = value;
    }

    public final ShortTag getHandle14() {
        return handle14;
    }

    public final void setHandle14(ShortTag value) {
        handle14 = value;
    }

    public final ShortTag getHandle15() {
        return handle15;
    }

    public final void setHandle15(ShortTag value) {
        handle15 = value;
    }

    public final ObjectList<DoubleProperty> getList3() {
        return list3;
    }

    public final void setList3(ObjectList<DoubleProperty> value) {
        list3 = value;
    }

    public final DoubleProperty getToken8() {
        return token8;
    }

    public final void setToken8(DoubleProperty value) {
        token8 = value;
    }

    public final DoubleProperty getToken9() {
        return token9;
    }

    public final void setToken9(DoubleProperty value) {
        token9 = value;
    }

    public final ShortTag getHandle16() {
        return handle16;
    }

    public final void setHandle16(ShortTag value) {
        handle16 = value;
    }

    public final StringTag getSlot6() {
        return slot6;
    }

    public final void setSlot6(StringTag value) {
        slot6 = value;
    }

    public final ShortTag getHandle17() {
        return handle17;
    }

    public final void setHandle17(ShortTag value) {
        handle17 = value;
    }

    public final ShortTag getHandle18() {
        return handle18;
    }

    public final void setHandle18(ShortTag value) {
        handle18 = value;
    }

    public final ShortTag getHandle19() {
        return handle19;
    }

    public final void setHandle19(ShortTag value) {
        handle19 = value;
    }

    public final ObjectList<DoubleProperty> getList4() {
        return list4;
    }

    public final void setList4(ObjectList<DoubleProperty> value) {
        list4 = value;
    }

    public final DoubleProperty getToken10() {
        return token10;
    }

    public final void setToken10(DoubleProperty value) {
        token10 = value;
    }

    public final ShortTag getHandle20() {
        return handle20;
    }

    public final void setHandle20(ShortTag value) {
        handle20 = value;
    }

    public final StringTag getSlot7() {
        return slot7;
    }

    public final void setSlot7(StringTag value) {
        slot7 = value;
    }

    public final ShortTag getHandle21() {
        return handle21;
    }

    public final void setHandle21(ShortTag value) {
        handle21 = value;
    }

    public final ShortTag getHandle22() {
        return handle22;
    }

    public final void setHandle22(ShortTag value) {
        handle22 = value;
    }

    public final ShortTag getHandle23() {
        return handle23;
    }

    public final void setHandle23(ShortTag value) {
        handle23 = value;
    }

    public final ObjectList<DoubleProperty> getList5() {
        return list5;
    }

    public final void setList5(ObjectList<DoubleProperty> value) {
        list5 = value;
    }

    public final DoubleProperty getToken11() {
        return token11;
    }

    public final void setToken11(DoubleProperty value) {
        token11 = value;
    }

    public final DoubleProperty getToken12() {
        return token12;
    }

    public final void setToken12(DoubleProperty value) {
        token12 = value;
    }

    public final ShortTag getHandle24() {
        return handle24;
    }

    public final void setHandle24(ShortTag value) {
        handle24 = value;
    }

    public final StringTag getSlot8() {
        return slot8;
    }

    public final void setSlot8(StringTag value) {
        slot8 = value;
    }

    public final ShortTag getHandle25() {
        return handle25;
    }

    public final void setHandle25(ShortTag value) {
        handle25 = value;
    }

    public final ShortTag getHandle26() {
        return handle26;
    }

    public final void setHandle26(ShortTag value) {
        handle26 = value;
    }

    public final ShortTag getHandle27() {
        return handle27;
    }

    public final void setHandle27(ShortTag value) {
        handle27 = value;
    }

    /**
     * list6 is the last of the six lists, and its accessors share the live-list and no-check rules
     * of list1.
     */
    public final ObjectList<DoubleProperty> getList6() {
        return list6;
    }

    public final void setList6(ObjectList<DoubleProperty> value) {
        list6 = value;
    }

    public final DoubleProperty getToken13() {
        return token13;
    }

    public final void setToken13(DoubleProperty value) {
        token13 = value;
    }

    public final DoubleProperty getToken14() {
        return token14;
    }

    public final void setToken14(DoubleProperty value) {
        token14 = value;
    }

    public final DoubleProperty getToken15() {
        return token15;
    }

    public final void setToken15(DoubleProperty value) {
        token15 = value;
    }

    public final DoubleProperty getToken16() {
        return token16;
    }

    public final void setToken16(DoubleProperty value) {
        token16 = value;
    }

    /**
     * key1 is the first of four BoolTag fields. Their codes 290, 291, 292 and 293 are not shared
     * with any other field.
     */
    public final BoolTag getKey1() {
        return key1;
    }

    public final void setKey1(BoolTag value) {
        key1 = value;
    }

    public final DoubleProperty getToken17() {
        return token17;
    }

    public final void setToken17(DoubleProperty value) {
        token17 = value;
    }

    /**
     * token18 carries code 270, shared with handle21 and token26, so read the field you need
     * directly rather than searching by code.
     */
    public final ShortTag getToken18() {
        return token18;
    }

    public final void setToken18(ShortTag value) {
        token18 = value;
    }

    public final ShortTag getHandle28() {
        return handle28;
    }

    public final void setHandle28(ShortTag value) {
        handle28 = value;
    }

    public final DoubleProperty getSlot9() {
        return slot9;
    }

    public final void setSlot9(DoubleProperty value) {
        slot9 = value;
    }

    /**
     * handle29 is a DoubleProperty on code 42, the same code and type as token3, but a distinct
     * object.
     */
    public final DoubleProperty getHandle29() {
        return handle29;
    }

    public final void setHandle29(DoubleProperty value) {
        handle29 = value;
    }

    public final ShortTag getHandle30() {
        return handle30;
    }

    public final void setHandle30(ShortTag value) {
        handle30 = value;
    }

    public final StringTag getHandle31() {
        return handle31;
    }

    public final void setHandle31(StringTag value) {
        handle31 = value;
    }

    /**
     * Returns a single ShortTag created with code 73, the same code handle4 has.
     */
    public final ShortTag getList62() {
        return list62;
    }

    public final void setList62(ShortTag value) {
        list62 = value;
    }

    public final ShortTag getToken19() {
        return token19;
    }

    public final void setToken19(ShortTag value) {
        token19 = value;
    }

    public final ShortTag getToken20() {
        return token20;
    }

    public final void setToken20(ShortTag value) {
        token20 = value;
    }

    public final DoubleProperty getToken21() {
        return token21;
    }

    public final void setToken21(DoubleProperty value) {
        token21 = value;
    }

    public final BoolTag getToken22() {
        return token22;
    }

    public final void setToken22(BoolTag value) {
        token22 = value;
    }

    public final ShortTag getKey2() {
        return key2;
    }

    public final void setKey2(ShortTag value) {
        key2 = value;
    }

    public final ShortTag getToken23() {
        return token23;
    }

    public final void setToken23(ShortTag value) {
        token23 = value;
    }

    public final StringTag getHandle32() {
        return handle32;
    }

    public final void setHandle32(StringTag value) {
        handle32 = value;
    }

    public final BoolTag getHandle33() {
        return handle33;
    }

    public final void setHandle33(BoolTag value) {
        handle33 = value;
    }

    /**
     * Returns an IntTag even though ShortTag fields hold the same code 271, so callers must use
     * IntTag here.
     */
    public final IntTag getToken24() {
        return token24;
    }

    public final void setToken24(IntTag value) {
        token24 = value;
    }

    public final DoubleProperty getToken25() {
        return token25;
    }

    public final void setToken25(DoubleProperty value) {
        token25 = value;
    }

    public final StringTag getHandle34() {
        return handle34;
    }

    public final void setHandle34(StringTag value) {
        handle34 = value;
    }

    public final BoolTag getSlot10() {
        return slot10;
    }

    public final void setSlot10(BoolTag value) {
        slot10 = value;
    }

    /**
     * handle35 and handle36 are IntTag fields on codes 62 and 420, neither of which is reused
     * elsewhere in this class.
     */
    public final IntTag getHandle35() {
        return handle35;
    }

    public final void setHandle35(IntTag value) {
        handle35 = value;
    }

    public final IntTag getHandle36() {
        return handle36;
    }

    public final void setHandle36(IntTag value) {
        handle36 = value;
    }

    public final StringTag getHandle37() {
        return handle37;
    }

    public final void setHandle37(StringTag value) {
        handle37 = value;
    }

    /**
     * token26 is the third holder of code 270, after handle21 and token18. Replacing it does not
     * affect the other two.
     */
    public final ShortTag getToken26() {
        return token26;
    }

    public final void setToken26(ShortTag value) {
        token26 = value;
    }

    public final DoubleProperty getKey3() {
        return key3;
    }

    public final void setKey3(DoubleProperty value) {
        key3 = value;
    }

    /**
     * handle38 shares code 90 and type IntTag with marker1. Setting one leaves the other
     * unchanged, because the constructor built them separately.
     */
    public final IntTag getHandle38() {
        return handle38;
    }

    public final void setHandle38(IntTag value) {
        handle38 = value;
    }

    public final DoubleProperty getHandle39() {
        return handle39;
    }

    public final void setHandle39(DoubleProperty value) {
        handle39 = value;
    }

    /**
     * slot11 and key4 use codes 93 and 94, continuing after marker1, marker2 and marker3 on 90, 91
     * and 92.
     */
    public final IntTag getSlot11() {
        return slot11;
    }

    public final void setSlot11(IntTag value) {
        slot11 = value;
    }

    public final IntTag getKey4() {
        return key4;
    }

    public final void setKey4(IntTag value) {
        key4 = value;
    }

    /**
     * marker4 is the last field the constructor creates and the only one on code 282.
     */
    public final ShortTag getMarker4() {
        return marker4;
    }

    public final void setMarker4(ShortTag value) {
        marker4 = value;
    }

    /**
     * Double dispatch: here the static type of this is StateHolder, so the compiler picks the most
     * specific visit overload that accepts StateHolder or one of its supertypes. A subclass that
     * does not override accept is still visited through that same overload. A null visitor throws
     * NullPointerException.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
