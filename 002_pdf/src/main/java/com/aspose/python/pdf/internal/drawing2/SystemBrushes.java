/*
 * Lazily creates and caches one unmodifiable ClippedFill per numbered system colour, taking its
 * colour from the matching SystemColors getter on the first request. Each later request returns
 * that same cached brush. getSystemColorBrush is the exception: it builds a new unmodifiable fill
 * for any Color2 that reports itself as a system colour, caches nothing, and throws
 * ArgumentException2 for any other colour. The cache slots are package-visible static fields
 * shared by every caller in the process.
 */
package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public final class SystemBrushes {
    /**
     * Cache slot for getSystemBrush1, null until that getter first runs. The slots are not
     * declared in numeric order, but in this class each slot is read and written only by the
     * getter with the same number.
     */
    static ClippedFill systemBrush1;
    static ClippedFill systemBrush2;
    static ClippedFill systemBrush3;
    static ClippedFill systemBrush4;
    static ClippedFill systemBrush5;
    static ClippedFill systemBrush8;
    static ClippedFill systemBrush9;
    static ClippedFill systemBrush6;
    static ClippedFill systemBrush7;
    static ClippedFill systemBrush10;
    static ClippedFill systemBrush16;
    static ClippedFill systemBrush11;
    static ClippedFill systemBrush12;
    static ClippedFill systemBrush17;
    static ClippedFill systemBrush15;
    static ClippedFill systemBrush18;
    static ClippedFill systemBrush19;
    static ClippedFill systemBrush20;
    static ClippedFill systemBrush21;
    static ClippedFill systemBrush13;
    static ClippedFill systemBrush14;
    static ClippedFill systemBrush22;
    static ClippedFill systemBrush23;
    static ClippedFill systemBrush24;
    static ClippedFill systemBrush25;
    static ClippedFill systemBrush26;
    static ClippedFill systemBrush27;
    static ClippedFill systemBrush28;
    static ClippedFill systemBrush29;
    static ClippedFill systemBrush30;
    static ClippedFill systemBrush31;
    static ClippedFill systemBrush32;
    static ClippedFill systemBrush33;

    /**
     * Private so the class is reached only through its static getters.
     */
    private SystemBrushes() {
    }

    /**
     * Builds the brush on the first call and returns that same instance on every later call, so
     * all callers share one object.
     */
    public static BasePaint getSystemBrush1() {
        if (systemBrush1 == null) {
            // The colour is read only once, so if SystemColors later reports a different value for
            // colour 1, the cached brush keeps the first one.
            systemBrush1 = new ClippedFill(SystemColors.getSystemColor1());
            // The flag is cleared before the field is returned, so every caller gets the shared
            // brush already marked not modifiable.
            systemBrush1.modifiable = false;
        }
        // Nothing in this class sets a slot back to null, so after the first call this always
        // returns the cached brush.
        return systemBrush1;
    }

    /**
     * Up to getSystemBrush33, every numbered getter follows the pattern of getSystemBrush1, with
     * its own slot and colour number. The getters differ only in which SystemColors method they
     * read.
     */
    public static BasePaint getSystemBrush2() {
        if (systemBrush2 == null) {
            systemBrush2 = new ClippedFill(SystemColors.getSystemColor2());
            systemBrush2.modifiable = false;
        }
        return systemBrush2;
    }

    public static BasePaint getSystemBrush3() {
        if (systemBrush3 == null) {
            systemBrush3 = new ClippedFill(SystemColors.getSystemColor3());
            systemBrush3.modifiable = false;
        }
        return systemBrush3;
    }

    public static BasePaint getSystemBrush4() {
        if (systemBrush4 == null) {
            systemBrush4 = new ClippedFill(SystemColors.getSystemColor4());
            systemBrush4.modifiable = false;
        }
        return systemBrush4;
    }

    public static BasePaint getSystemBrush5() {
        if (systemBrush5 == null) {
            systemBrush5 = new ClippedFill(SystemColors.getSystemColor5());
            systemBrush5.modifiable = false;
        }
        return systemBrush5;
    }

    public static BasePaint getSystemBrush6() {
        if (systemBrush6 == null) {
            systemBrush6 = new ClippedFill(SystemColors.getSystemColor6());
            systemBrush6.modifiable = false;
        }
        return systemBrush6;
    }

    public static BasePaint getSystemBrush7() {
        if (systemBrush7 == null) {
            systemBrush7 = new ClippedFill(SystemColors.getSystemColor7());
            systemBrush7.modifiable = false;
        }
        return systemBrush7;
    }

    public static BasePaint getSystemBrush8() {
        if (systemBrush8 == null) {
            systemBrush8 = new ClippedFill(SystemColors.getSystemColor8());
            systemBrush8.modifiable = false;
        }
        return systemBrush8;
    }

    public static BasePaint getSystemBrush9() {
        if (systemBrush9 == null) {
            systemBrush9 = new ClippedFill(SystemColors.getSystemColor9());
            systemBrush9.modifiable = false;
        }
        return systemBrush9;
    }

    public static BasePaint getSystemBrush10() {
        if (systemBrush10 == null) {
            systemBrush10 = new ClippedFill(SystemColors.getSystemColor10());
            systemBrush10.modifiable = false;
        }
        return systemBrush10;
    }

    public static BasePaint getSystemBrush11() {
        if (systemBrush11 == null) {
            systemBrush11 = new ClippedFill(SystemColors.getSystemColor11());
            systemBrush11.modifiable = false;
        }
        return systemBrush11;
    }

    public static BasePaint getSystemBrush12() {
        if (systemBrush12 == null) {
            systemBrush12 = new ClippedFill(SystemColors.getSystemColor12());
            systemBrush12.modifiable = false;
        }
        return systemBrush12;
    }

    public static BasePaint getSystemBrush13() {
        if (systemBrush13 == null) {
            systemBrush13 = new ClippedFill(SystemColors.getSystemColor13());
            systemBrush13.modifiable = false;
        }
        return systemBrush13;
    }

    public static BasePaint getSystemBrush14() {
        if (systemBrush14 == null) {
            systemBrush14 = new ClippedFill(SystemColors.getSystemColor14());
            systemBrush14.modifiable = false;
        }
        return systemBrush14;
    }

    public static BasePaint getSystemBrush15() {
        if (systemBrush15 == null) {
            systemBrush15 = new ClippedFill(SystemColors.getSystemColor15());
            systemBrush15.modifiable = false;
        }
        return systemBrush15;
    }

    public static BasePaint getSystemBrush16() {
        if (systemBrush16 == null) {
            systemBrush16 = new ClippedFill(SystemColors.getSystemColor16());
            systemBrush16.modifiable = false;
        }
        return systemBrush16;
    }

    public static BasePaint getSystemBrush17() {
        if (systemBrush17 == null) {
            systemBrush17 = new ClippedFill(SystemColors.getSystemColor17());
            systemBrush17.modifiable = false;
        }
        return systemBrush17;
    }

    public static BasePaint getSystemBrush18() {
        if (systemBrush18 == null) {
            systemBrush18 = new ClippedFill(SystemColors.getSystemColor18());
            systemBrush18.modifiable = false;
        }
        return systemBrush18;
    }

    public static BasePaint getSystemBrush19() {
        if (systemBrush19 == null) {
            systemBrush19 = new ClippedFill(SystemColors.getSystemColor19());
            systemBrush19.modifiable = false;
        }
        return systemBrush19;
    }

    public static BasePaint getSystemBrush20() {
        if (systemBrush20 == null) {
            systemBrush20 = new ClippedFill(SystemColors.getSystemColor20());
            systemBrush20.modifiable = false;
        }
        return systemBrush20;
    }

    public static BasePaint getSystemBrush21() {
        if (systemBrush21 == null) {
            systemBrush21 = new ClippedFill(SystemColors.getSystemColor21());
            systemBrush21.modifiable = false;
        }
        return systemBrush21;
    }

    /**
     * Unlike the numbered getters, this builds a new brush on every call and stores nothing, so
     * two calls with the same colour return two distinct objects.
     */
    public static BasePaint getSystemColorBrush(Color2 color) {

        // Only colours whose isSystemColor returns true are accepted. A null colour fails on this
        // call with a NullPointerException before any check runs.
        if (color.isSystemColor()) {
            // The brush is built from getValue, the same value that the error message below would
            // show.
            ClippedFill brush = new ClippedFill(color.getValue());
            // Marked not modifiable like the cached brushes, even though this instance is not
            // shared.
            brush.modifiable = false;
            return brush;
        }

        // StringHelper.format puts the colour's getValue into the {0} placeholder of the message.
        final String message = StringHelper.format("The color {0} is not a system color.", new Object[]{color.getValue()});
        throw new ArgumentException2(message);
    }

    /**
     * Getters 22 to 33 come after getSystemColorBrush but use the same cached, not-modifiable
     * pattern as getters 1 to 21.
     */
    public static BasePaint getSystemBrush22() {
        if (systemBrush22 == null) {
            systemBrush22 = new ClippedFill(SystemColors.getSystemColor22());
            systemBrush22.modifiable = false;
        }
        return systemBrush22;
    }

    public static BasePaint getSystemBrush23() {
        if (systemBrush23 == null) {
            systemBrush23 = new ClippedFill(SystemColors.getSystemColor23());
            systemBrush23.modifiable = false;
        }
        return systemBrush23;
    }

    public static BasePaint getSystemBrush24() {
        if (systemBrush24 == null) {
            systemBrush24 = new ClippedFill(SystemColors.getSystemColor24());
            systemBrush24.modifiable = false;
        }
        return systemBrush24;
    }

    public static BasePaint getSystemBrush25() {
        if (systemBrush25 == null) {
            systemBrush25 = new ClippedFill(SystemColors.getSystemColor25());
            systemBrush25.modifiable = false;
        }
        return systemBrush25;
    }

    public static BasePaint getSystemBrush26() {
        if (systemBrush26 == null) {
            systemBrush26 = new ClippedFill(SystemColors.getSystemColor26());
            systemBrush26.modifiable = false;
        }
        return systemBrush26;
    }

    public static BasePaint getSystemBrush27() {
        if (systemBrush27 == null) {
            systemBrush27 = new ClippedFill(SystemColors.getSystemColor27());
            systemBrush27.modifiable = false;
        }
        return systemBrush27;
    }

    public static BasePaint getSystemBrush28() {
        if (systemBrush28 == null) {
            systemBrush28 = new ClippedFill(SystemColors.getSystemColor28());
            systemBrush28.modifiable = false;
        }
        return systemBrush28;
    }

    public static BasePaint getSystemBrush29() {
        if (systemBrush29 == null) {
            systemBrush29 = new ClippedFill(SystemColors.getSystemColor29());
            systemBrush29.modifiable = false;
        }
        return systemBrush29;
    }

    public static BasePaint getSystemBrush30() {
        if (systemBrush30 == null) {
            systemBrush30 = new ClippedFill(SystemColors.getSystemColor30());
            systemBrush30.modifiable = false;
        }
        return systemBrush30;
    }

    public static BasePaint getSystemBrush31() {
        if (systemBrush31 == null) {
            systemBrush31 = new ClippedFill(SystemColors.getSystemColor31());
            systemBrush31.modifiable = false;
        }
        return systemBrush31;
    }

    public static BasePaint getSystemBrush32() {
        if (systemBrush32 == null) {
            systemBrush32 = new ClippedFill(SystemColors.getSystemColor32());
            systemBrush32.modifiable = false;
        }
        return systemBrush32;
    }

    public static BasePaint getSystemBrush33() {
        if (systemBrush33 == null) {
            systemBrush33 = new ClippedFill(SystemColors.getSystemColor33());
            systemBrush33.modifiable = false;
        }
        return systemBrush33;
    }
}
