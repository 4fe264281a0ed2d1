/*
 * Hands out 33 shared Pens, each built from one SystemColors getter and cached in its own static
 * field, plus a method that makes an uncached Pen for any system color. Each numbered getter
 * creates its Pen on the first call, clears its mutable flag, stores it, and returns that same
 * instance on every later call. The brush numbers don't follow the color numbers, so the pairing
 * must be read from each getter.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public final class SystemBrushes {
    /**
     * One field per numbered getter, all null until that getter's first call; only the getter with
     * the same number writes its field.
     */
    private static Pen cachedBrush1 = null;
    private static Pen cachedBrush2 = null;
    private static Pen cachedBrush3 = null;
    private static Pen cachedBrush4 = null;
    private static Pen cachedBrush5 = null;
    private static Pen cachedBrush6 = null;
    private static Pen cachedBrush7 = null;
    private static Pen cachedBrush8 = null;
    private static Pen cachedBrush9 = null;
    private static Pen cachedBrush10 = null;
    private static Pen cachedBrush11 = null;
    private static Pen cachedBrush12 = null;
    private static Pen cachedBrush13 = null;
    private static Pen cachedBrush14 = null;
    private static Pen cachedBrush15 = null;
    private static Pen cachedBrush16 = null;
    private static Pen cachedBrush17 = null;
    private static Pen cachedBrush18 = null;
    private static Pen cachedBrush19 = null;
    private static Pen cachedBrush20 = null;
    private static Pen cachedBrush21 = null;
    private static Pen cachedBrush22 = null;
    private static Pen cachedBrush23 = null;
    private static Pen cachedBrush24 = null;
    private static Pen cachedBrush25 = null;
    private static Pen cachedBrush26 = null;
    private static Pen cachedBrush27 = null;
    private static Pen cachedBrush28 = null;
    private static Pen cachedBrush29 = null;
    private static Pen cachedBrush30 = null;
    private static Pen cachedBrush31 = null;
    private static Pen cachedBrush32 = null;
    private static Pen cachedBrush33 = null;

    /**
     * Private and empty, so the class is used only through its static methods.
     */
    private SystemBrushes() {
    }


    /**
     * The null check means the Pen is built once; afterwards every caller gets this same instance,
     * with mutable already false.
     */
    public static Pen getSystemBrush1() {
        if (cachedBrush1 == null) {
            cachedBrush1 = new Pen(SystemColors.getSystemColor4());
            cachedBrush1.mutable = false;
        }

        return cachedBrush1;
    }


    /**
     * Brushes 2 to 7 take colors 6 to 11 in order, skipping color 5, which brush 18 uses.
     */
    public static Pen getSystemBrush2() {
        if (cachedBrush2 == null) {
            cachedBrush2 = new Pen(SystemColors.getSystemColor6());
            cachedBrush2.mutable = false;
        }

        return cachedBrush2;
    }


    public static Pen getSystemBrush3() {
        if (cachedBrush3 == null) {
            cachedBrush3 = new Pen(SystemColors.getSystemColor7());
            cachedBrush3.mutable = false;
        }

        return cachedBrush3;
    }


    public static Pen getSystemBrush4() {
        if (cachedBrush4 == null) {
            cachedBrush4 = new Pen(SystemColors.getSystemColor8());
            cachedBrush4.mutable = false;
        }

        return cachedBrush4;
    }


    public static Pen getSystemBrush5() {
        if (cachedBrush5 == null) {
            cachedBrush5 = new Pen(SystemColors.getSystemColor9());
            cachedBrush5.mutable = false;
        }

        return cachedBrush5;
    }


    public static Pen getSystemBrush6() {
        if (cachedBrush6 == null) {
            cachedBrush6 = new Pen(SystemColors.getSystemColor10());
            cachedBrush6.mutable = false;
        }

        return cachedBrush6;
    }


    public static Pen getSystemBrush7() {
        if (cachedBrush7 == null) {
            cachedBrush7 = new Pen(SystemColors.getSystemColor11());
            cachedBrush7.mutable = false;
        }

        return cachedBrush7;
    }


    /**
     * Brushes 8 to 10 take colors 13 to 15, skipping color 12, which brush 22 uses.
     */
    public static Pen getSystemBrush8() {
        if (cachedBrush8 == null) {
            cachedBrush8 = new Pen(SystemColors.getSystemColor13());
            cachedBrush8.mutable = false;
        }

        return cachedBrush8;
    }


    public static Pen getSystemBrush9() {
        if (cachedBrush9 == null) {
            cachedBrush9 = new Pen(SystemColors.getSystemColor14());
            cachedBrush9.mutable = false;
        }

        return cachedBrush9;
    }


    public static Pen getSystemBrush10() {
        if (cachedBrush10 == null) {
            cachedBrush10 = new Pen(SystemColors.getSystemColor15());
            cachedBrush10.mutable = false;
        }

        return cachedBrush10;
    }


    /**
     * Brushes 11 to 13 step by two over colors 19, 21 and 23; the even colors in between go to
     * brushes 28, 29 and 32.
     */
    public static Pen getSystemBrush11() {
        if (cachedBrush11 == null) {
            cachedBrush11 = new Pen(SystemColors.getSystemColor19());
            cachedBrush11.mutable = false;
        }

        return cachedBrush11;
    }


    public static Pen getSystemBrush12() {
        if (cachedBrush12 == null) {
            cachedBrush12 = new Pen(SystemColors.getSystemColor21());
            cachedBrush12.mutable = false;
        }

        return cachedBrush12;
    }


    public static Pen getSystemBrush13() {
        if (cachedBrush13 == null) {
            cachedBrush13 = new Pen(SystemColors.getSystemColor23());
            cachedBrush13.mutable = false;
        }

        return cachedBrush13;
    }


    /**
     * Brushes 14 and 15 take colors 26 and 27; colors 24 and 25 go to brushes 32 and 33.
     */
    public static Pen getSystemBrush14() {
        if (cachedBrush14 == null) {
            cachedBrush14 = new Pen(SystemColors.getSystemColor26());
            cachedBrush14.mutable = false;
        }

        return cachedBrush14;
    }


    public static Pen getSystemBrush15() {
        if (cachedBrush15 == null) {
            cachedBrush15 = new Pen(SystemColors.getSystemColor27());
            cachedBrush15.mutable = false;
        }

        return cachedBrush15;
    }


    /**
     * Unlike the numbered getters, this makes a new Pen on every call and caches nothing. A color
     * that isn't a system color raises ArgumentException with its AWT form in the message, and a
     * null color fails with NullPointerException at the first method call.
     */
    public static Pen getSystemBrushByColor(ArgbColor color) {

        if (color.isSystemColor()) {
            Pen pen = new Pen(color.toAwtColor());
            pen.mutable = false;
            return pen;
        } else {
            String s = StringHelper.format("The color {0} is not a system color.", color.toAwtColor());
            throw new ArgumentException(s);
        }
    }


    /**
     * Brushes 16 to 18 take colors 2, 3 and 5, the low numbers the earlier getters skip.
     */
    public static Pen getSystemBrush16() {
        if (cachedBrush16 == null) {
            cachedBrush16 = new Pen(SystemColors.getSystemColor2());
            cachedBrush16.mutable = false;
        }

        return cachedBrush16;
    }

    public static Pen getSystemBrush17() {
        if (cachedBrush17 == null) {
            cachedBrush17 = new Pen(SystemColors.getSystemColor3());
            cachedBrush17.mutable = false;
        }

        return cachedBrush17;
    }

    public static Pen getSystemBrush18() {
        if (cachedBrush18 == null) {
            cachedBrush18 = new Pen(SystemColors.getSystemColor5());
            cachedBrush18.mutable = false;
        }

        return cachedBrush18;
    }


    /**
     * Brushes 19 to 21 take colors 28 to 30 in order.
     */
    public static Pen getSystemBrush19() {
        if (cachedBrush19 == null) {
            cachedBrush19 = new Pen(SystemColors.getSystemColor28());
            cachedBrush19.mutable = false;
        }

        return cachedBrush19;
    }


    public static Pen getSystemBrush20() {
        if (cachedBrush20 == null) {
            cachedBrush20 = new Pen(SystemColors.getSystemColor29());
            cachedBrush20.mutable = false;
        }

        return cachedBrush20;
    }


    public static Pen getSystemBrush21() {
        if (cachedBrush21 == null) {
            cachedBrush21 = new Pen(SystemColors.getSystemColor30());
            cachedBrush21.mutable = false;
        }

        return cachedBrush21;
    }


    /**
     * Brush 22 takes color 12, the one skipped between brushes 7 and 8.
     */
    public static Pen getSystemBrush22() {
        if (cachedBrush22 == null) {
            cachedBrush22 = new Pen(SystemColors.getSystemColor12());
            cachedBrush22.mutable = false;
        }

        return cachedBrush22;
    }


    /**
     * Brushes 23 and 24 take colors 31 and 32.
     */
    public static Pen getSystemBrush23() {
        if (cachedBrush23 == null) {
            cachedBrush23 = new Pen(SystemColors.getSystemColor31());
            cachedBrush23.mutable = false;
        }

        return cachedBrush23;
    }

    public static Pen getSystemBrush24() {
        if (cachedBrush24 == null) {
            cachedBrush24 = new Pen(SystemColors.getSystemColor32());
            cachedBrush24.mutable = false;
        }

        return cachedBrush24;
    }


    /**
     * Brushes 25 to 27 take colors 16 to 18 in order.
     */
    public static Pen getSystemBrush25() {
        if (cachedBrush25 == null) {
            cachedBrush25 = new Pen(SystemColors.getSystemColor16());
            cachedBrush25.mutable = false;
        }

        return cachedBrush25;
    }


    public static Pen getSystemBrush26() {
        if (cachedBrush26 == null) {
            cachedBrush26 = new Pen(SystemColors.getSystemColor17());
            cachedBrush26.mutable = false;
        }

        return cachedBrush26;
    }


    public static Pen getSystemBrush27() {
        if (cachedBrush27 == null) {
            cachedBrush27 = new Pen(SystemColors.getSystemColor18());
            cachedBrush27.mutable = false;
        }

        return cachedBrush27;
    }


    /**
     * Brushes 28 and 29 take colors 20 and 22, the gaps left by brushes 11 to 13.
     */
    public static Pen getSystemBrush28() {
        if (cachedBrush28 == null) {
            cachedBrush28 = new Pen(SystemColors.getSystemColor20());
            cachedBrush28.mutable = false;
        }

        return cachedBrush28;
    }


    public static Pen getSystemBrush29() {
        if (cachedBrush29 == null) {
            cachedBrush29 = new Pen(SystemColors.getSystemColor22());
            cachedBrush29.mutable = false;
        }

        return cachedBrush29;
    }


    /**
     * Brushes 30 and 31 take the highest colors, 33 and 34.
     */
    public static Pen getSystemBrush30() {
        if (cachedBrush30 == null) {
            cachedBrush30 = new Pen(SystemColors.getSystemColor33());
            cachedBrush30.mutable = false;
        }

        return cachedBrush30;
    }


    public static Pen getSystemBrush31() {

        if (cachedBrush31 == null) {
            cachedBrush31 = new Pen(SystemColors.getSystemColor34());
            cachedBrush31.mutable = false;
        }

        return cachedBrush31;
    }

    /**
     * Brushes 32 and 33 take colors 24 and 25, the last gaps before brush 14; with them, every
     * color from 2 to 34 belongs to exactly one numbered getter.
     */
    public static Pen getSystemBrush32() {
        if (cachedBrush32 == null) {
            cachedBrush32 = new Pen(SystemColors.getSystemColor24());
            cachedBrush32.mutable = false;
        }

        return cachedBrush32;
    }


    /**
     * A cached Pen is never replaced once set, because each getter writes its field only while it
     * is still null.
     */
    public static Pen getSystemBrush33() {
        if (cachedBrush33 == null) {
            cachedBrush33 = new Pen(SystemColors.getSystemColor25());
            cachedBrush33.mutable = false;
        }

        return cachedBrush33;
    }
}
