/*
 * Holds a GUID as four fields, data1, data2, data3 and a 64-bit data4, and formats it as five hex
 * groups. copyFrom, duplicate, clone and Clone copy field by field into a new or given Guid, and
 * CloneTo copies into a destination that must be a Guid.
 */
package com.aspose.python.barcode.internal.guid;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.Int16Parser;
import com.aspose.python.barcode.internal.arrays.Int64Helper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class Guid extends TypedBase {
    private int data1;

    /**
     Gets Data1
     */
    public final int getData1() {
        return this.data1;
    }

    /**
     Sets Data1
     */
    public final void setData1(int value) {
        this.data1 = value;
    }

    private short data2;

    /**
     Gets Data2
     */
    public final short getData2() {
        return this.data2;
    }

    /**
     Sets Data2
     */
    public final void setData2(short value) {
        this.data2 = value;
    }

    private short data3;

    /**
     Gets Data3
     */
    public final short getData3() {
        return this.data3;
    }

    /**
     Sets Data3
     */
    public final void setData3(short value) {
        this.data3 = value;
    }

    private long data4;

    /**
     Gets Data4
     */
    public final long getData4() {
        return this.data4;
    }

    /**
     Sets Data4
     */
    public final void setData4(long value) {
        this.data4 = value;
    }

    public Guid() {
    }

    @Override
    public String toString() {
        // For data4 = 0x0011223344556677 the fourth group comes from 0x0011 and the fifth from
        // 0x223344556677, formatted with X4 and X12; data1 uses X8.
        long l4 = 0xffff_ffff_ffffL;
        // upper 16 bits form the fourth group, the lower 48 bits the fifth
        short w4 = (short) (getData4() >> 48);
        long dd4 = getData4() & l4;

        return StringHelper.format("{{{0}-{1}-{2}-{3}-{4}}}", new Object[]{DigitFormat.format(getData1(), "X8"),
                Int16Parser.format(getData2(), "X4"), Int16Parser.format(getData3(), "X4"), Int16Parser.format(w4, "X4"),
                Int64Helper.format(dd4, "X12")});
    }

    public void copyFrom(Guid source) {
        // A null source sets this Guid to the field values of a freshly constructed one instead of
        // throwing.
        Guid value = source != null ? source : new Guid();
        this.data1 = value.data1;
        this.data2 = value.data2;
        this.data3 = value.data3;
        this.data4 = value.data4;
    }

    public Guid duplicate() {
        Guid res = new Guid();
        res.copyFrom(this);
        return res;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean matches(Guid that) {
        return true;
    }

    @Override
    public boolean equals(Object that) {
        // Reference checks come first: a null argument never matches, and the same object always
        // does.
        if (TypeHelper.isSameReference(null, that)) {
            return false;
        }

        if (TypeHelper.isSameReference(this, that)) {
            return true;
        }

        if (!(that instanceof Guid)) {
            return false;
        }

        return matches((Guid) that);
    }

    /**
     * Calls equals on left, so left must not be null; a null right gives false.
     */
    public static boolean areEqual(Guid left, Guid right) {
        return left.equals(right);
    }

    public Guid(final int data1, final short data2, final short data3, final long data4) {
        this();
        this.setData1(data1);
        this.setData2(data2);
        this.setData3(data3);
        this.setData4(data4);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    /**
     * destination must be a Guid, or the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object destination) {
        ((Guid) destination).copyFrom(this);
    }
}
