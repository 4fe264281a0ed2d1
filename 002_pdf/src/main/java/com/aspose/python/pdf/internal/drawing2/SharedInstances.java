/*
 * Lazily builds one Pen for each number from 1 to 141, each paired with the Color accessor of the
 * same number. Every getter checks its private static field and builds a Pen from that color's
 * value only while the field is null. It then sets the pen's modifiable flag to false and stores
 * it, so every later call returns that same object. No method resets a field, and the private
 * constructor leaves the static getters as the only way in. Getters are independent: calling them
 * in any order, or not at all, leaves the others untouched.
 */
package com.aspose.python.pdf.internal.drawing2;

// Shared pens, each created on first request from its color and then marked as not modifiable.
public final class SharedInstances {
    /**
     * Backing fields for the getters, one per number. Each starts null and is written only inside
     * the getter with the same number.
     */
    private static Pen pen1;
    private static Pen pen2;
    private static Pen pen3;
    private static Pen pen4;
    private static Pen pen5;
    private static Pen pen6;
    private static Pen pen7;
    private static Pen pen8;
    private static Pen pen9;
    private static Pen pen10;
    private static Pen pen11;
    private static Pen pen12;
    private static Pen pen13;
    private static Pen pen14;
    private static Pen pen15;
    private static Pen pen16;
    private static Pen pen17;
    private static Pen pen18;
    private static Pen pen19;
    private static Pen pen20;
    private static Pen pen21;
    private static Pen pen22;
    private static Pen pen23;
    private static Pen pen24;
    private static Pen pen25;
    private static Pen pen26;
    private static Pen pen27;
    private static Pen pen28;
    private static Pen pen29;
    private static Pen pen30;
    private static Pen pen31;
    private static Pen pen32;
    private static Pen pen33;
    private static Pen pen34;
    private static Pen pen35;
    private static Pen pen36;
    private static Pen pen37;
    private static Pen pen38;
    private static Pen pen39;
    private static Pen pen40;
    private static Pen pen41;
    private static Pen pen42;
    private static Pen pen43;
    private static Pen pen44;
    private static Pen pen45;
    private static Pen pen46;
    private static Pen pen47;
    private static Pen pen48;
    private static Pen pen49;
    private static Pen pen50;
    private static Pen pen51;
    private static Pen pen52;
    private static Pen pen53;
    private static Pen pen54;
    private static Pen pen55;
    private static Pen pen56;
    private static Pen pen57;
    private static Pen pen58;
    private static Pen pen59;
    private static Pen pen60;
    private static Pen pen61;
    private static Pen pen62;
    private static Pen pen63;
    private static Pen pen64;
    private static Pen pen65;
    private static Pen pen66;
    private static Pen pen67;
    private static Pen pen68;
    private static Pen pen69;
    private static Pen pen70;
    private static Pen pen71;
    private static Pen pen72;
    private static Pen pen73;
    private static Pen pen74;
    private static Pen pen75;
    private static Pen pen76;
    private static Pen pen77;
    private static Pen pen78;
    private static Pen pen79;
    private static Pen pen80;
    private static Pen pen81;
    private static Pen pen82;
    private static Pen pen83;
    private static Pen pen84;
    private static Pen pen85;
    private static Pen pen86;
    private static Pen pen87;
    private static Pen pen88;
    private static Pen pen89;
    private static Pen pen90;
    private static Pen pen91;
    private static Pen pen92;
    private static Pen pen93;
    private static Pen pen94;
    private static Pen pen95;
    private static Pen pen96;
    private static Pen pen97;
    private static Pen pen98;
    private static Pen pen99;
    private static Pen pen100;
    private static Pen pen101;
    private static Pen pen102;
    private static Pen pen103;
    private static Pen pen104;
    private static Pen pen105;
    private static Pen pen106;
    private static Pen pen107;
    private static Pen pen108;
    private static Pen pen109;
    private static Pen pen110;
    private static Pen pen111;
    private static Pen pen112;
    private static Pen pen113;
    private static Pen pen114;
    private static Pen pen115;
    private static Pen pen116;
    private static Pen pen117;
    private static Pen pen118;
    private static Pen pen119;
    private static Pen pen120;
    private static Pen pen121;
    private static Pen pen122;
    private static Pen pen123;
    private static Pen pen124;
    private static Pen pen125;
    private static Pen pen126;
    private static Pen pen127;
    private static Pen pen128;
    private static Pen pen129;
    private static Pen pen130;
    private static Pen pen131;
    private static Pen pen132;
    private static Pen pen133;
    private static Pen pen134;
    private static Pen pen135;
    private static Pen pen136;
    private static Pen pen137;
    private static Pen pen138;
    private static Pen pen139;
    private static Pen pen140;
    /**
     * Last of the 141 fields. A new pen needs a field here plus a getter with the same null check,
     * build, flag and return steps.
     */
    private static Pen pen141;

    /**
     * Private and empty, so no instances exist and all state lives in the static fields.
     */
    private SharedInstances() {
    }

    /**
     * Builds pen1 from getColor1() once, then returns that object.
     */
    public static Pen getPen1() {
        // A null field means no pen has been stored yet. This branch runs on each call until a
        // build succeeds.
        if (pen1 == null) {
            // The color comes from the accessor with the same number. If either call throws, pen1
            // stays null and the next call tries again.
            pen1 = new Pen(Color.getColor1().getValue());
            // Set before the return, so even the first caller gets the pen with modifiable already
            // false.
            pen1.modifiable = false;
        }
        // Every path returns the stored object, so callers share one pen rather than copies.
        return pen1;
    }

    /**
     * Pairs pen2 with getColor2(); all callers share the result.
     */
    public static Pen getPen2() {
        if (pen2 == null) {
            pen2 = new Pen(Color.getColor2().getValue());
            pen2.modifiable = false;
        }
        return pen2;
    }

    /**
     * A non-null pen3 skips construction and is returned directly.
     */
    public static Pen getPen3() {
        if (pen3 == null) {
            pen3 = new Pen(Color.getColor3().getValue());
            pen3.modifiable = false;
        }
        return pen3;
    }

    /**
     * If construction throws, pen4 stays null and later calls retry.
     */
    public static Pen getPen4() {
        if (pen4 == null) {
            pen4 = new Pen(Color.getColor4().getValue());
            pen4.modifiable = false;
        }
        return pen4;
    }

    /**
     * Field pen5 has modifiable set to false before its first return.
     */
    public static Pen getPen5() {
        if (pen5 == null) {
            pen5 = new Pen(Color.getColor5().getValue());
            pen5.modifiable = false;
        }
        return pen5;
    }

    /**
     * Builds pen6 from getColor6() once, then returns that object.
     */
    public static Pen getPen6() {
        if (pen6 == null) {
            pen6 = new Pen(Color.getColor6().getValue());
            pen6.modifiable = false;
        }
        return pen6;
    }

    /**
     * Pairs pen7 with getColor7(); all callers share the result.
     */
    public static Pen getPen7() {
        if (pen7 == null) {
            pen7 = new Pen(Color.getColor7().getValue());
            pen7.modifiable = false;
        }
        return pen7;
    }

    /**
     * A non-null pen8 skips construction and is returned directly.
     */
    public static Pen getPen8() {
        if (pen8 == null) {
            pen8 = new Pen(Color.getColor8().getValue());
            pen8.modifiable = false;
        }
        return pen8;
    }

    /**
     * If construction throws, pen9 stays null and later calls retry.
     */
    public static Pen getPen9() {
        if (pen9 == null) {
            pen9 = new Pen(Color.getColor9().getValue());
            pen9.modifiable = false;
        }
        return pen9;
    }

    /**
     * Field pen10 has modifiable set to false before its first return.
     */
    public static Pen getPen10() {
        if (pen10 == null) {
            pen10 = new Pen(Color.getColor10().getValue());
            pen10.modifiable = false;
        }
        return pen10;
    }

    /**
     * Builds pen11 from getColor11() once, then returns that object.
     */
    public static Pen getPen11() {
        if (pen11 == null) {
            pen11 = new Pen(Color.getColor11().getValue());
            pen11.modifiable = false;
        }
        return pen11;
    }

    /**
     * Pairs pen12 with getColor12(); all callers share the result.
     */
    public static Pen getPen12() {
        if (pen12 == null) {
            pen12 = new Pen(Color.getColor12().getValue());
            pen12.modifiable = false;
        }
        return pen12;
    }

    /**
     * A non-null pen13 skips construction and is returned directly.
     */
    public static Pen getPen13() {
        if (pen13 == null) {
            pen13 = new Pen(Color.getColor13().getValue());
            pen13.modifiable = false;
        }
        return pen13;
    }

    /**
     * If construction throws, pen14 stays null and later calls retry.
     */
    public static Pen getPen14() {
        if (pen14 == null) {
            pen14 = new Pen(Color.getColor14().getValue());
            pen14.modifiable = false;
        }
        return pen14;
    }

    /**
     * Field pen15 has modifiable set to false before its first return.
     */
    public static Pen getPen15() {
        if (pen15 == null) {
            pen15 = new Pen(Color.getColor15().getValue());
            pen15.modifiable = false;
        }
        return pen15;
    }

    /**
     * Builds pen16 from getColor16() once, then returns that object.
     */
    public static Pen getPen16() {
        if (pen16 == null) {
            pen16 = new Pen(Color.getColor16().getValue());
            pen16.modifiable = false;
        }
        return pen16;
    }

    /**
     * Pairs pen17 with getColor17(); all callers share the result.
     */
    public static Pen getPen17() {
        if (pen17 == null) {
            pen17 = new Pen(Color.getColor17().getValue());
            pen17.modifiable = false;
        }
        return pen17;
    }

    /**
     * A non-null pen18 skips construction and is returned directly.
     */
    public static Pen getPen18() {
        if (pen18 == null) {
            pen18 = new Pen(Color.getColor18().getValue());
            pen18.modifiable = false;
        }
        return pen18;
    }

    /**
     * If construction throws, pen19 stays null and later calls retry.
     */
    public static Pen getPen19() {
        if (pen19 == null) {
            pen19 = new Pen(Color.getColor19().getValue());
            pen19.modifiable = false;
        }
        return pen19;
    }

    /**
     * Field pen20 has modifiable set to false before its first return.
     */
    public static Pen getPen20() {
        if (pen20 == null) {
            pen20 = new Pen(Color.getColor20().getValue());
            pen20.modifiable = false;
        }
        return pen20;
    }

    /**
     * Builds pen21 from getColor21() once, then returns that object.
     */
    public static Pen getPen21() {
        if (pen21 == null) {
            pen21 = new Pen(Color.getColor21().getValue());
            pen21.modifiable = false;
        }
        return pen21;
    }

    /**
     * Pairs pen22 with getColor22(); all callers share the result.
     */
    public static Pen getPen22() {
        if (pen22 == null) {
            pen22 = new Pen(Color.getColor22().getValue());
            pen22.modifiable = false;
        }
        return pen22;
    }

    /**
     * A non-null pen23 skips construction and is returned directly.
     */
    public static Pen getPen23() {
        if (pen23 == null) {
            pen23 = new Pen(Color.getColor23().getValue());
            pen23.modifiable = false;
        }
        return pen23;
    }

    /**
     * If construction throws, pen24 stays null and later calls retry.
     */
    public static Pen getPen24() {
        if (pen24 == null) {
            pen24 = new Pen(Color.getColor24().getValue());
            pen24.modifiable = false;
        }
        return pen24;
    }

    /**
     * Field pen25 has modifiable set to false before its first return.
     */
    public static Pen getPen25() {
        if (pen25 == null) {
            pen25 = new Pen(Color.getColor25().getValue());
            pen25.modifiable = false;
        }
        return pen25;
    }

    /**
     * Builds pen26 from getColor26() once, then returns that object.
     */
    public static Pen getPen26() {
        if (pen26 == null) {
            pen26 = new Pen(Color.getColor26().getValue());
            pen26.modifiable = false;
        }
        return pen26;
    }

    /**
     * Pairs pen27 with getColor27(); all callers share the result.
     */
    public static Pen getPen27() {
        if (pen27 == null) {
            pen27 = new Pen(Color.getColor27().getValue());
            pen27.modifiable = false;
        }
        return pen27;
    }

    /**
     * A non-null pen28 skips construction and is returned directly.
     */
    public static Pen getPen28() {
        if (pen28 == null) {
            pen28 = new Pen(Color.getColor28().getValue());
            pen28.modifiable = false;
        }
        return pen28;
    }

    /**
     * If construction throws, pen29 stays null and later calls retry.
     */
    public static Pen getPen29() {
        if (pen29 == null) {
            pen29 = new Pen(Color.getColor29().getValue());
            pen29.modifiable = false;
        }
        return pen29;
    }

    /**
     * Field pen30 has modifiable set to false before its first return.
     */
    public static Pen getPen30() {
        if (pen30 == null) {
            pen30 = new Pen(Color.getColor30().getValue());
            pen30.modifiable = false;
        }
        return pen30;
    }

    /**
     * Builds pen31 from getColor31() once, then returns that object.
     */
    public static Pen getPen31() {
        if (pen31 == null) {
            pen31 = new Pen(Color.getColor31().getValue());
            pen31.modifiable = false;
        }
        return pen31;
    }

    /**
     * Pairs pen32 with getColor32(); all callers share the result.
     */
    public static Pen getPen32() {
        if (pen32 == null) {
            pen32 = new Pen(Color.getColor32().getValue());
            pen32.modifiable = false;
        }
        return pen32;
    }

    /**
     * A non-null pen33 skips construction and is returned directly.
     */
    public static Pen getPen33() {
        if (pen33 == null) {
            pen33 = new Pen(Color.getColor33().getValue());
            pen33.modifiable = false;
        }
        return pen33;
    }

    /**
     * If construction throws, pen34 stays null and later calls retry.
     */
    public static Pen getPen34() {
        if (pen34 == null) {
            pen34 = new Pen(Color.getColor34().getValue());
            pen34.modifiable = false;
        }
        return pen34;
    }

    /**
     * Field pen35 has modifiable set to false before its first return.
     */
    public static Pen getPen35() {
        if (pen35 == null) {
            pen35 = new Pen(Color.getColor35().getValue());
            pen35.modifiable = false;
        }
        return pen35;
    }

    /**
     * Builds pen36 from getColor36() once, then returns that object.
     */
    public static Pen getPen36() {
        if (pen36 == null) {
            pen36 = new Pen(Color.getColor36().getValue());
            pen36.modifiable = false;
        }
        return pen36;
    }

    /**
     * Pairs pen37 with getColor37(); all callers share the result.
     */
    public static Pen getPen37() {
        if (pen37 == null) {
            pen37 = new Pen(Color.getColor37().getValue());
            pen37.modifiable = false;
        }
        return pen37;
    }

    /**
     * A non-null pen38 skips construction and is returned directly.
     */
    public static Pen getPen38() {
        if (pen38 == null) {
            pen38 = new Pen(Color.getColor38().getValue());
            pen38.modifiable = false;
        }
        return pen38;
    }

    /**
     * If construction throws, pen39 stays null and later calls retry.
     */
    public static Pen getPen39() {
        if (pen39 == null) {
            pen39 = new Pen(Color.getColor39().getValue());
            pen39.modifiable = false;
        }
        return pen39;
    }

    /**
     * Field pen40 has modifiable set to false before its first return.
     */
    public static Pen getPen40() {
        if (pen40 == null) {
            pen40 = new Pen(Color.getColor40().getValue());
            pen40.modifiable = false;
        }
        return pen40;
    }

    /**
     * Builds pen41 from getColor41() once, then returns that object.
     */
    public static Pen getPen41() {
        if (pen41 == null) {
            pen41 = new Pen(Color.getColor41().getValue());
            pen41.modifiable = false;
        }
        return pen41;
    }

    /**
     * Pairs pen42 with getColor42(); all callers share the result.
     */
    public static Pen getPen42() {
        if (pen42 == null) {
            pen42 = new Pen(Color.getColor42().getValue());
            pen42.modifiable = false;
        }
        return pen42;
    }

    /**
     * A non-null pen43 skips construction and is returned directly.
     */
    public static Pen getPen43() {
        if (pen43 == null) {
            pen43 = new Pen(Color.getColor43().getValue());
            pen43.modifiable = false;
        }
        return pen43;
    }

    /**
     * If construction throws, pen44 stays null and later calls retry.
     */
    public static Pen getPen44() {
        if (pen44 == null) {
            pen44 = new Pen(Color.getColor44().getValue());
            pen44.modifiable = false;
        }
        return pen44;
    }

    /**
     * Field pen45 has modifiable set to false before its first return.
     */
    public static Pen getPen45() {
        if (pen45 == null) {
            pen45 = new Pen(Color.getColor45().getValue());
            pen45.modifiable = false;
        }
        return pen45;
    }

    /**
     * Builds pen46 from getColor46() once, then returns that object.
     */
    public static Pen getPen46() {
        if (pen46 == null) {
            pen46 = new Pen(Color.getColor46().getValue());
            pen46.modifiable = false;
        }
        return pen46;
    }

    /**
     * Pairs pen47 with getColor47(); all callers share the result.
     */
    public static Pen getPen47() {
        if (pen47 == null) {
            pen47 = new Pen(Color.getColor47().getValue());
            pen47.modifiable = false;
        }
        return pen47;
    }

    /**
     * A non-null pen48 skips construction and is returned directly.
     */
    public static Pen getPen48() {
        if (pen48 == null) {
            pen48 = new Pen(Color.getColor48().getValue());
            pen48.modifiable = false;
        }
        return pen48;
    }

    /**
     * If construction throws, pen49 stays null and later calls retry.
     */
    public static Pen getPen49() {
        if (pen49 == null) {
            pen49 = new Pen(Color.getColor49().getValue());
            pen49.modifiable = false;
        }
        return pen49;
    }

    /**
     * Field pen50 has modifiable set to false before its first return.
     */
    public static Pen getPen50() {
        if (pen50 == null) {
            pen50 = new Pen(Color.getColor50().getValue());
            pen50.modifiable = false;
        }
        return pen50;
    }

    /**
     * Builds pen51 from getColor51() once, then returns that object.
     */
    public static Pen getPen51() {
        if (pen51 == null) {
            pen51 = new Pen(Color.getColor51().getValue());
            pen51.modifiable = false;
        }
        return pen51;
    }

    /**
     * Pairs pen52 with getColor52(); all callers share the result.
     */
    public static Pen getPen52() {
        if (pen52 == null) {
            pen52 = new Pen(Color.getColor52().getValue());
            pen52.modifiable = false;
        }
        return pen52;
    }

    /**
     * A non-null pen53 skips construction and is returned directly.
     */
    public static Pen getPen53() {
        if (pen53 == null) {
            pen53 = new Pen(Color.getColor53().getValue());
            pen53.modifiable = false;
        }
        return pen53;
    }

    /**
     * If construction throws, pen54 stays null and later calls retry.
     */
    public static Pen getPen54() {
        if (pen54 == null) {
            pen54 = new Pen(Color.getColor54().getValue());
            pen54.modifiable = false;
        }
        return pen54;
    }

    /**
     * Field pen55 has modifiable set to false before its first return.
     */
    public static Pen getPen55() {
        if (pen55 == null) {
            pen55 = new Pen(Color.getColor55().getValue());
            pen55.modifiable = false;
        }
        return pen55;
    }

    /**
     * Builds pen56 from getColor56() once, then returns that object.
     */
    public static Pen getPen56() {
        if (pen56 == null) {
            pen56 = new Pen(Color.getColor56().getValue());
            pen56.modifiable = false;
        }
        return pen56;
    }

    /**
     * Pairs pen57 with getColor57(); all callers share the result.
     */
    public static Pen getPen57() {
        if (pen57 == null) {
            pen57 = new Pen(Color.getColor57().getValue());
            pen57.modifiable = false;
        }
        return pen57;
    }

    /**
     * A non-null pen58 skips construction and is returned directly.
     */
    public static Pen getPen58() {
        if (pen58 == null) {
            pen58 = new Pen(Color.getColor58().getValue());
            pen58.modifiable = false;
        }
        return pen58;
    }

    /**
     * If construction throws, pen59 stays null and later calls retry.
     */
    public static Pen getPen59() {
        if (pen59 == null) {
            pen59 = new Pen(Color.getColor59().getValue());
            pen59.modifiable = false;
        }
        return pen59;
    }

    /**
     * Field pen60 has modifiable set to false before its first return.
     */
    public static Pen getPen60() {
        if (pen60 == null) {
            pen60 = new Pen(Color.getColor60().getValue());
            pen60.modifiable = false;
        }
        return pen60;
    }

    /**
     * Builds pen61 from getColor61() once, then returns that object.
     */
    public static Pen getPen61() {
        if (pen61 == null) {
            pen61 = new Pen(Color.getColor61().getValue());
            pen61.modifiable = false;
        }
        return pen61;
    }

    /**
     * Pairs pen62 with getColor62(); all callers share the result.
     */
    public static Pen getPen62() {
        if (pen62 == null) {
            pen62 = new Pen(Color.getColor62().getValue());
            pen62.modifiable = false;
        }
        return pen62;
    }

    /**
     * A non-null pen63 skips construction and is returned directly.
     */
    public static Pen getPen63() {
        if (pen63 == null) {
            pen63 = new Pen(Color.getColor63().getValue());
            pen63.modifiable = false;
        }
        return pen63;
    }

    /**
     * If construction throws, pen64 stays null and later calls retry.
     */
    public static Pen getPen64() {
        if (pen64 == null) {
            pen64 = new Pen(Color.getColor64().getValue());
            pen64.modifiable = false;
        }
        return pen64;
    }

    /**
     * Field pen65 has modifiable set to false before its first return.
     */
    public static Pen getPen65() {
        if (pen65 == null) {
            pen65 = new Pen(Color.getColor65().getValue());
            pen65.modifiable = false;
        }
        return pen65;
    }

    /**
     * Builds pen66 from getColor66() once, then returns that object.
     */
    public static Pen getPen66() {
        if (pen66 == null) {
            pen66 = new Pen(Color.getColor66().getValue());
            pen66.modifiable = false;
        }
        return pen66;
    }

    /**
     * Pairs pen67 with getColor67(); all callers share the result.
     */
    public static Pen getPen67() {
        if (pen67 == null) {
            pen67 = new Pen(Color.getColor67().getValue());
            pen67.modifiable = false;
        }
        return pen67;
    }

    /**
     * A non-null pen68 skips construction and is returned directly.
     */
    public static Pen getPen68() {
        if (pen68 == null) {
            pen68 = new Pen(Color.getColor68().getValue());
            pen68.modifiable = false;
        }
        return pen68;
    }

    /**
     * If construction throws, pen69 stays null and later calls retry.
     */
    public static Pen getPen69() {
        if (pen69 == null) {
            pen69 = new Pen(Color.getColor69().getValue());
            pen69.modifiable = false;
        }
        return pen69;
    }

    /**
     * Field pen70 has modifiable set to false before its first return.
     */
    public static Pen getPen70() {
        if (pen70 == null) {
            pen70 = new Pen(Color.getColor70().getValue());
            pen70.modifiable = false;
        }
        return pen70;
    }

    /**
     * Builds pen71 from getColor71() once, then returns that object.
     */
    public static Pen getPen71() {
        if (pen71 == null) {
            pen71 = new Pen(Color.getColor71().getValue());
            pen71.modifiable = false;
        }
        return pen71;
    }

    /**
     * Pairs pen72 with getColor72(); all callers share the result.
     */
    public static Pen getPen72() {
        if (pen72 == null) {
            pen72 = new Pen(Color.getColor72().getValue());
            pen72.modifiable = false;
        }
        return pen72;
    }

    /**
     * A non-null pen73 skips construction and is returned directly.
     */
    public static Pen getPen73() {
        if (pen73 == null) {
            pen73 = new Pen(Color.getColor73().getValue());
            pen73.modifiable = false;
        }
        return pen73;
    }

    /**
     * If construction throws, pen74 stays null and later calls retry.
     */
    public static Pen getPen74() {
        if (pen74 == null) {
            pen74 = new Pen(Color.getColor74().getValue());
            pen74.modifiable = false;
        }
        return pen74;
    }

    /**
     * Field pen75 has modifiable set to false before its first return.
     */
    public static Pen getPen75() {
        if (pen75 == null) {
            pen75 = new Pen(Color.getColor75().getValue());
            pen75.modifiable = false;
        }
        return pen75;
    }

    /**
     * Builds pen76 from getColor76() once, then returns that object.
     */
    public static Pen getPen76() {
        if (pen76 == null) {
            pen76 = new Pen(Color.getColor76().getValue());
            pen76.modifiable = false;
        }
        return pen76;
    }

    /**
     * Pairs pen77 with getColor77(); all callers share the result.
     */
    public static Pen getPen77() {
        if (pen77 == null) {
            pen77 = new Pen(Color.getColor77().getValue());
            pen77.modifiable = false;
        }
        return pen77;
    }

    /**
     * A non-null pen78 skips construction and is returned directly.
     */
    public static Pen getPen78() {
        if (pen78 == null) {
            pen78 = new Pen(Color.getColor78().getValue());
            pen78.modifiable = false;
        }
        return pen78;
    }

    /**
     * If construction throws, pen79 stays null and later calls retry.
     */
    public static Pen getPen79() {
        if (pen79 == null) {
            pen79 = new Pen(Color.getColor79().getValue());
            pen79.modifiable = false;
        }
        return pen79;
    }

    /**
     * Field pen80 has modifiable set to false before its first return.
     */
    public static Pen getPen80() {
        if (pen80 == null) {
            pen80 = new Pen(Color.getColor80().getValue());
            pen80.modifiable = false;
        }
        return pen80;
    }

    /**
     * Builds pen81 from getColor81() once, then returns that object.
     */
    public static Pen getPen81() {
        if (pen81 == null) {
            pen81 = new Pen(Color.getColor81().getValue());
            pen81.modifiable = false;
        }
        return pen81;
    }

    /**
     * Pairs pen82 with getColor82(); all callers share the result.
     */
    public static Pen getPen82() {
        if (pen82 == null) {
            pen82 = new Pen(Color.getColor82().getValue());
            pen82.modifiable = false;
        }
        return pen82;
    }

    /**
     * A non-null pen83 skips construction and is returned directly.
     */
    public static Pen getPen83() {
        if (pen83 == null) {
            pen83 = new Pen(Color.getColor83().getValue());
            pen83.modifiable = false;
        }
        return pen83;
    }

    /**
     * If construction throws, pen84 stays null and later calls retry.
     */
    public static Pen getPen84() {
        if (pen84 == null) {
            pen84 = new Pen(Color.getColor84().getValue());
            pen84.modifiable = false;
        }
        return pen84;
    }

    /**
     * Field pen85 has modifiable set to false before its first return.
     */
    public static Pen getPen85() {
        if (pen85 == null) {
            pen85 = new Pen(Color.getColor85().getValue());
            pen85.modifiable = false;
        }
        return pen85;
    }

    /**
     * Builds pen86 from getColor86() once, then returns that object.
     */
    public static Pen getPen86() {
        if (pen86 == null) {
            pen86 = new Pen(Color.getColor86().getValue());
            pen86.modifiable = false;
        }
        return pen86;
    }

    /**
     * Pairs pen87 with getColor87(); all callers share the result.
     */
    public static Pen getPen87() {
        if (pen87 == null) {
            pen87 = new Pen(Color.getColor87().getValue());
            pen87.modifiable = false;
        }
        return pen87;
    }

    /**
     * A non-null pen88 skips construction and is returned directly.
     */
    public static Pen getPen88() {
        if (pen88 == null) {
            pen88 = new Pen(Color.getColor88().getValue());
            pen88.modifiable = false;
        }
        return pen88;
    }

    /**
     * If construction throws, pen89 stays null and later calls retry.
     */
    public static Pen getPen89() {
        if (pen89 == null) {
            pen89 = new Pen(Color.getColor89().getValue());
            pen89.modifiable = false;
        }
        return pen89;
    }

    /**
     * Field pen90 has modifiable set to false before its first return.
     */
    public static Pen getPen90() {
        if (pen90 == null) {
            pen90 = new Pen(Color.getColor90().getValue());
            pen90.modifiable = false;
        }
        return pen90;
    }

    /**
     * Builds pen91 from getColor91() once, then returns that object.
     */
    public static Pen getPen91() {
        if (pen91 == null) {
            pen91 = new Pen(Color.getColor91().getValue());
            pen91.modifiable = false;
        }
        return pen91;
    }

    /**
     * Pairs pen92 with getColor92(); all callers share the result.
     */
    public static Pen getPen92() {
        if (pen92 == null) {
            pen92 = new Pen(Color.getColor92().getValue());
            pen92.modifiable = false;
        }
        return pen92;
    }

    /**
     * A non-null pen93 skips construction and is returned directly.
     */
    public static Pen getPen93() {
        if (pen93 == null) {
            pen93 = new Pen(Color.getColor93().getValue());
            pen93.modifiable = false;
        }
        return pen93;
    }

    /**
     * If construction throws, pen94 stays null and later calls retry.
     */
    public static Pen getPen94() {
        if (pen94 == null) {
            pen94 = new Pen(Color.getColor94().getValue());
            pen94.modifiable = false;
        }
        return pen94;
    }

    /**
     * Field pen95 has modifiable set to false before its first return.
     */
    public static Pen getPen95() {
        if (pen95 == null) {
            pen95 = new Pen(Color.getColor95().getValue());
            pen95.modifiable = false;
        }
        return pen95;
    }

    /**
     * Builds pen96 from getColor96() once, then returns that object.
     */
    public static Pen getPen96() {
        if (pen96 == null) {
            pen96 = new Pen(Color.getColor96().getValue());
            pen96.modifiable = false;
        }
        return pen96;
    }

    /**
     * Pairs pen97 with getColor97(); all callers share the result.
     */
    public static Pen getPen97() {
        if (pen97 == null) {
            pen97 = new Pen(Color.getColor97().getValue());
            pen97.modifiable = false;
        }
        return pen97;
    }

    /**
     * A non-null pen98 skips construction and is returned directly.
     */
    public static Pen getPen98() {
        if (pen98 == null) {
            pen98 = new Pen(Color.getColor98().getValue());
            pen98.modifiable = false;
        }
        return pen98;
    }

    /**
     * If construction throws, pen99 stays null and later calls retry.
     */
    public static Pen getPen99() {
        if (pen99 == null) {
            pen99 = new Pen(Color.getColor99().getValue());
            pen99.modifiable = false;
        }
        return pen99;
    }

    /**
     * Field pen100 has modifiable set to false before its first return.
     */
    public static Pen getPen100() {
        if (pen100 == null) {
            pen100 = new Pen(Color.getColor100().getValue());
            pen100.modifiable = false;
        }
        return pen100;
    }

    /**
     * Builds pen101 from getColor101() once, then returns that object.
     */
    public static Pen getPen101() {
        if (pen101 == null) {
            pen101 = new Pen(Color.getColor101().getValue());
            pen101.modifiable = false;
        }
        return pen101;
    }

    /**
     * Pairs pen102 with getColor102(); all callers share the result.
     */
    public static Pen getPen102() {
        if (pen102 == null) {
            pen102 = new Pen(Color.getColor102().getValue());
            pen102.modifiable = false;
        }
        return pen102;
    }

    /**
     * A non-null pen103 skips construction and is returned directly.
     */
    public static Pen getPen103() {
        if (pen103 == null) {
            pen103 = new Pen(Color.getColor103().getValue());
            pen103.modifiable = false;
        }
        return pen103;
    }

    /**
     * If construction throws, pen104 stays null and later calls retry.
     */
    public static Pen getPen104() {
        if (pen104 == null) {
            pen104 = new Pen(Color.getColor104().getValue());
            pen104.modifiable = false;
        }
        return pen104;
    }

    /**
     * Field pen105 has modifiable set to false before its first return.
     */
    public static Pen getPen105() {
        if (pen105 == null) {
            pen105 = new Pen(Color.getColor105().getValue());
            pen105.modifiable = false;
        }
        return pen105;
    }

    /**
     * Builds pen106 from getColor106() once, then returns that object.
     */
    public static Pen getPen106() {
        if (pen106 == null) {
            pen106 = new Pen(Color.getColor106().getValue());
            pen106.modifiable = false;
        }
        return pen106;
    }

    /**
     * Pairs pen107 with getColor107(); all callers share the result.
     */
    public static Pen getPen107() {
        if (pen107 == null) {
            pen107 = new Pen(Color.getColor107().getValue());
            pen107.modifiable = false;
        }
        return pen107;
    }

    /**
     * A non-null pen108 skips construction and is returned directly.
     */
    public static Pen getPen108() {
        if (pen108 == null) {
            pen108 = new Pen(Color.getColor108().getValue());
            pen108.modifiable = false;
        }
        return pen108;
    }

    /**
     * If construction throws, pen109 stays null and later calls retry.
     */
    public static Pen getPen109() {
        if (pen109 == null) {
            pen109 = new Pen(Color.getColor109().getValue());
            pen109.modifiable = false;
        }
        return pen109;
    }

    /**
     * Field pen110 has modifiable set to false before its first return.
     */
    public static Pen getPen110() {
        if (pen110 == null) {
            pen110 = new Pen(Color.getColor110().getValue());
            pen110.modifiable = false;
        }
        return pen110;
    }

    /**
     * Builds pen111 from getColor111() once, then returns that object.
     */
    public static Pen getPen111() {
        if (pen111 == null) {
            pen111 = new Pen(Color.getColor111().getValue());
            pen111.modifiable = false;
        }
        return pen111;
    }

    /**
     * Pairs pen112 with getColor112(); all callers share the result.
     */
    public static Pen getPen112() {
        if (pen112 == null) {
            pen112 = new Pen(Color.getColor112().getValue());
            pen112.modifiable = false;
        }
        return pen112;
    }

    /**
     * A non-null pen113 skips construction and is returned directly.
     */
    public static Pen getPen113() {
        if (pen113 == null) {
            pen113 = new Pen(Color.getColor113().getValue());
            pen113.modifiable = false;
        }
        return pen113;
    }

    /**
     * If construction throws, pen114 stays null and later calls retry.
     */
    public static Pen getPen114() {
        if (pen114 == null) {
            pen114 = new Pen(Color.getColor114().getValue());
            pen114.modifiable = false;
        }
        return pen114;
    }

    /**
     * Field pen115 has modifiable set to false before its first return.
     */
    public static Pen getPen115() {
        if (pen115 == null) {
            pen115 = new Pen(Color.getColor115().getValue());
            pen115.modifiable = false;
        }
        return pen115;
    }

    /**
     * Builds pen116 from getColor116() once, then returns that object.
     */
    public static Pen getPen116() {
        if (pen116 == null) {
            pen116 = new Pen(Color.getColor116().getValue());
            pen116.modifiable = false;
        }
        return pen116;
    }

    /**
     * Pairs pen117 with getColor117(); all callers share the result.
     */
    public static Pen getPen117() {
        if (pen117 == null) {
            pen117 = new Pen(Color.getColor117().getValue());
            pen117.modifiable = false;
        }
        return pen117;
    }

    /**
     * A non-null pen118 skips construction and is returned directly.
     */
    public static Pen getPen118() {
        if (pen118 == null) {
            pen118 = new Pen(Color.getColor118().getValue());
            pen118.modifiable = false;
        }
        return pen118;
    }

    /**
     * If construction throws, pen119 stays null and later calls retry.
     */
    public static Pen getPen119() {
        if (pen119 == null) {
            pen119 = new Pen(Color.getColor119().getValue());
            pen119.modifiable = false;
        }
        return pen119;
    }

    /**
     * Field pen120 has modifiable set to false before its first return.
     */
    public static Pen getPen120() {
        if (pen120 == null) {
            pen120 = new Pen(Color.getColor120().getValue());
            pen120.modifiable = false;
        }
        return pen120;
    }

    /**
     * Builds pen121 from getColor121() once, then returns that object.
     */
    public static Pen getPen121() {
        if (pen121 == null) {
            pen121 = new Pen(Color.getColor121().getValue());
            pen121.modifiable = false;
        }
        return pen121;
    }

    /**
     * Pairs pen122 with getColor122(); all callers share the result.
     */
    public static Pen getPen122() {
        if (pen122 == null) {
            pen122 = new Pen(Color.getColor122().getValue());
            pen122.modifiable = false;
        }
        return pen122;
    }

    /**
     * A non-null pen123 skips construction and is returned directly.
     */
    public static Pen getPen123() {
        if (pen123 == null) {
            pen123 = new Pen(Color.getColor123().getValue());
            pen123.modifiable = false;
        }
        return pen123;
    }

    /**
     * If construction throws, pen124 stays null and later calls retry.
     */
    public static Pen getPen124() {
        if (pen124 == null) {
            pen124 = new Pen(Color.getColor124().getValue());
            pen124.modifiable = false;
        }
        return pen124;
    }

    /**
     * Field pen125 has modifiable set to false before its first return.
     */
    public static Pen getPen125() {
        if (pen125 == null) {
            pen125 = new Pen(Color.getColor125().getValue());
            pen125.modifiable = false;
        }
        return pen125;
    }

    /**
     * Builds pen126 from getColor126() once, then returns that object.
     */
    public static Pen getPen126() {
        if (pen126 == null) {
            pen126 = new Pen(Color.getColor126().getValue());
            pen126.modifiable = false;
        }
        return pen126;
    }

    /**
     * Pairs pen127 with getColor127(); all callers share the result.
     */
    public static Pen getPen127() {
        if (pen127 == null) {
            pen127 = new Pen(Color.getColor127().getValue());
            pen127.modifiable = false;
        }
        return pen127;
    }

    /**
     * A non-null pen128 skips construction and is returned directly.
     */
    public static Pen getPen128() {
        if (pen128 == null) {
            pen128 = new Pen(Color.getColor128().getValue());
            pen128.modifiable = false;
        }
        return pen128;
    }

    /**
     * If construction throws, pen129 stays null and later calls retry.
     */
    public static Pen getPen129() {
        if (pen129 == null) {
            pen129 = new Pen(Color.getColor129().getValue());
            pen129.modifiable = false;
        }
        return pen129;
    }

    /**
     * Field pen130 has modifiable set to false before its first return.
     */
    public static Pen getPen130() {
        if (pen130 == null) {
            pen130 = new Pen(Color.getColor130().getValue());
            pen130.modifiable = false;
        }
        return pen130;
    }

    /**
     * Builds pen131 from getColor131() once, then returns that object.
     */
    public static Pen getPen131() {
        if (pen131 == null) {
            pen131 = new Pen(Color.getColor131().getValue());
            pen131.modifiable = false;
        }
        return pen131;
    }

    /**
     * Pairs pen132 with getColor132(); all callers share the result.
     */
    public static Pen getPen132() {
        if (pen132 == null) {
            pen132 = new Pen(Color.getColor132().getValue());
            pen132.modifiable = false;
        }
        return pen132;
    }

    /**
     * A non-null pen133 skips construction and is returned directly.
     */
    public static Pen getPen133() {
        if (pen133 == null) {
            pen133 = new Pen(Color.getColor133().getValue());
            pen133.modifiable = false;
        }
        return pen133;
    }

    /**
     * If construction throws, pen134 stays null and later calls retry.
     */
    public static Pen getPen134() {
        if (pen134 == null) {
            pen134 = new Pen(Color.getColor134().getValue());
            pen134.modifiable = false;
        }
        return pen134;
    }

    /**
     * Field pen135 has modifiable set to false before its first return.
     */
    public static Pen getPen135() {
        if (pen135 == null) {
            pen135 = new Pen(Color.getColor135().getValue());
            pen135.modifiable = false;
        }
        return pen135;
    }

    /**
     * Builds pen136 from getColor136() once, then returns that object.
     */
    public static Pen getPen136() {
        if (pen136 == null) {
            pen136 = new Pen(Color.getColor136().getValue());
            pen136.modifiable = false;
        }
        return pen136;
    }

    /**
     * Pairs pen137 with getColor137(); all callers share the result.
     */
    public static Pen getPen137() {
        if (pen137 == null) {
            pen137 = new Pen(Color.getColor137().getValue());
            pen137.modifiable = false;
        }
        return pen137;
    }

    /**
     * A non-null pen138 skips construction and is returned directly.
     */
    public static Pen getPen138() {
        if (pen138 == null) {
            pen138 = new Pen(Color.getColor138().getValue());
            pen138.modifiable = false;
        }
        return pen138;
    }

    /**
     * If construction throws, pen139 stays null and later calls retry.
     */
    public static Pen getPen139() {
        if (pen139 == null) {
            pen139 = new Pen(Color.getColor139().getValue());
            pen139.modifiable = false;
        }
        return pen139;
    }

    /**
     * Field pen140 has modifiable set to false before its first return.
     */
    public static Pen getPen140() {
        if (pen140 == null) {
            pen140 = new Pen(Color.getColor140().getValue());
            pen140.modifiable = false;
        }
        return pen140;
    }

    /**
     * Last getter, pairing pen141 with getColor141(). It builds the pen once and returns that
     * shared object on every later call.
     */
    public static Pen getPen141() {
        if (pen141 == null) {
            pen141 = new Pen(Color.getColor141().getValue());
            pen141.modifiable = false;
        }
        return pen141;
    }
}
