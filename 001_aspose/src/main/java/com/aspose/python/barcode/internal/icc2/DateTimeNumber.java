package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * Date and time
 */
@SuppressWarnings("all")
class DateTimeNumber extends TypedBase {
    /**
     * 	Year
     */
    public int year;
    /**
     * 	Month
     */
    public int month;
    /**
     * 	Day
     */
    public int day;
    /**
     * 	Hours
     */
    public int hours;
    /**
     * 	Minutes
     */
    public int minutes;
    /**
     * 	Seconds
     */
    public int seconds;

    /**
     * 	Date and time
     */
    public DateTimeNumber() {
    }


    /**
     * String representation of data:
     * "[Year=2010; Month=6; Day=4; Hours=16; Minutes=25 Seconds=25]"
     */
    @Override
    public String toString() {
        MutableText text = new MutableText();
        text.appendFormat("[Year={0};", year);
        text.appendFormat(" Month={0};", month);
        text.appendFormat(" Day={0};", day);
        text.appendFormat(" Hours={0};", hours);
        text.appendFormat(" Minutes={0}", minutes);
        text.appendFormat(" Seconds={0}]", seconds);

        return text.toString();
    }

    /**
     * Copies the contents of current object into the destination object
     */
    public void copyTo(DateTimeNumber destObject) {
        if (destObject == null) {
            destObject = new DateTimeNumber();
        }
        // Each field holds a 16-bit unsigned value as readProfile fills it, 0 to 65535; nothing
        // here checks that month, day or time parts are in calendar range.
        destObject.year = this.year;
        destObject.month = this.month;
        destObject.day = this.day;
        destObject.hours = this.hours;
        destObject.minutes = this.minutes;
        destObject.seconds = this.seconds;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     */
    public DateTimeNumber copy() {
        // Always a fresh instance. All fields are ints, so the field copy is a full copy and later
        // changes to either object leave the other alone.
        DateTimeNumber dest = new DateTimeNumber();
        this.copyTo(dest);
        return dest;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Checks equality of all DateTimeNumber fields
     */
    private boolean matchesFields(DateTimeNumber src) {
        return src.year == this.year
                && src.month == this.month
                && src.day == this.day
                && src.hours == this.hours
                && src.minutes == this.minutes
                && src.seconds == this.seconds
                ;
    }

    /**
     * Performs equality comparison of all fields defined in class.
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument is unequal, and the same instance is equal without comparing fields.
        if (TypeHelper.isSameReference(null, obj))
            return false;
        if (TypeHelper.isSameReference(this, obj))
            return true;

        if (!(obj instanceof DateTimeNumber)) {
            return false;
        } else {
            return this.matchesFields((DateTimeNumber) obj);
        }
    }

    /**
     * Performs equality comparison of all fields defined in class.
     */
    public static boolean isEqual(DateTimeNumber a, DateTimeNumber b) {
        // a must not be null, since equals is called on it; a null b gives false.
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object o) {
        // Throws ClassCastException when o is not a DateTimeNumber.
        this.copyTo((DateTimeNumber) o);
    }
}
