/*
 * Holds a date and time as six integer parts: year, month, day of week, day, hour and minute.
 * These map onto a 12-byte record of six 16-bit values. Values come in from a DateTime, from raw
 * parts, or from that byte record. They go out as bytes through ByteWriter or as an optional
 * DateTime. Equality and hashing use all six parts, and copy and deepClone rebuild an independent
 * instance from them. Setters store any int without checks; only the DateTime constructor and
 * toOptional narrow the parts to 16 bits.
 */
package com.aspose.python.pdf.internal.imaging.internal.metadata2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.codec4.ByteWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.TypeNameHelper;

public class DateTimeValue implements DeepCloneable
{
    /**
     * Six parts of two bytes each; the offsets below lay them out as year, month, day of week,
     * day, hour, minute.
     */
    public static final int LENGTH = 12;
    private static final int YEAR_OFFSET = 0;
    private static final int MONTH_OFFSET = 2;
    private static final int DAY_OF_WEEK_OFFSET = 4;
    private static final int DAY_OFFSET = 6;
    private static final int HOUR_OFFSET = 8;
    private static final int MINUTE_OFFSET = 10;
    private int year;

    public final int getYear()
    {
        return year;
    }

    public final void setYear(int value)
    {
        year = value;
    }

    private int month;

    public final int getMonth()
    {
        return month;
    }

    public final void setMonth(int value)
    {
        month = value;
    }

    private int dayOfWeek;

    public final int getDayOfWeek()
    {
        return dayOfWeek;
    }

    public final void setDayOfWeek(int value)
    {
        dayOfWeek = value;
    }

    private int day;

    public final int getDay()
    {
        return day;
    }

    public final void setDay(int value)
    {
        day = value;
    }

    private int hour;

    public final int getHour()
    {
        return hour;
    }

    public final void setHour(int value)
    {
        hour = value;
    }

    private int minute;

    public final int getMinute()
    {
        return minute;
    }

    public final void setMinute(int value)
    {
        minute = value;
    }

    public DateTimeValue()
    {
        this.year = 0;
        this.month = 0;
        this.dayOfWeek = 0;
        this.day = 0;
        this.hour = 0;
        this.minute = 0;
    }

    /**
     * Masks each part to its low 16 bits to match what the byte form can hold; ordinary calendar
     * values pass through unchanged, while a year of 70000 would become 70000 - 65536 = 4464.
     */
    public DateTimeValue(DateTime dateTime)
    {
        this.year = dateTime.getYear() & 0xFFFF;
        this.month = dateTime.getMonth() & 0xFFFF;
        this.dayOfWeek = dateTime.getDayOfWeek() & 0xFFFF;
        this.day = dateTime.getDay() & 0xFFFF;
        this.hour = dateTime.getHour() & 0xFFFF;
        this.minute = dateTime.getMinute() & 0xFFFF;
    }

    public DateTimeValue(int year, int month, int dayOfWeek, int day, int hour, int minute)
    {
        this.year = year;
        this.month = month;
        this.dayOfWeek = dayOfWeek;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Requires exactly 12 bytes; each part is read as an unsigned 16-bit value, so every part ends
     * up in 0..65535.
     */
    public DateTimeValue(byte[] dateTimeBytes)
    {
        if (dateTimeBytes == null)
        {
            throw new ArgumentNullException("dateTimeBytes");
        }
        if (dateTimeBytes.length != LENGTH)
        {
            throw new ArgumentOutOfRangeException(StringHelper.concatAll(new String[] { "dateTimeBytes must be equal ", IntFormatter.intToString(LENGTH), "." }));
        }
        this.year = ByteConverter.toUInt16(dateTimeBytes, YEAR_OFFSET);
        this.month = ByteConverter.toUInt16(dateTimeBytes, MONTH_OFFSET);
        this.dayOfWeek = ByteConverter.toUInt16(dateTimeBytes, DAY_OF_WEEK_OFFSET);
        this.day = ByteConverter.toUInt16(dateTimeBytes, DAY_OFFSET);
        this.hour = ByteConverter.toUInt16(dateTimeBytes, HOUR_OFFSET);
        this.minute = ByteConverter.toUInt16(dateTimeBytes, MINUTE_OFFSET);
    }

    /**
     * Null-aware equality: two nulls are equal, exactly one null is unequal, and otherwise
     * dateTimeEquals decides.
     */
    public static boolean areEqual(DateTimeValue dateTimeValueA, DateTimeValue dateTimeValueB)
    {
        if (ObjectHelper.referenceEquals(dateTimeValueA, null))
        {
            return ObjectHelper.referenceEquals(dateTimeValueB, null);
        }
        if (ObjectHelper.referenceEquals(dateTimeValueB, null))
        {
            return ObjectHelper.referenceEquals(dateTimeValueA, null);
        }
        return dateTimeValueA.dateTimeEquals(dateTimeValueB);
    }

    public static boolean notEqual(DateTimeValue dateTimeValueA, DateTimeValue dateTimeValueB)
    {
        return !areEqual(dateTimeValueA, dateTimeValueB);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof DateTimeValue))
        {
            return false;
        }

        final DateTimeValue other = (DateTimeValue)obj;
        return this.dateTimeEquals(other);
    }

    /**
     * All six parts must match, including day of week, even though toOptional does not pass day of
     * week into the DateTime it builds.
     */
    public final boolean dateTimeEquals(DateTimeValue other)
    {
        return this.year == other.year && this.month == other.month && this.dayOfWeek == other.dayOfWeek
               && this.day == other.day && this.hour == other.hour && this.minute == other.minute;
    }

    /**
     * Mixes the parts in the order year, day, month, hour, day of week, minute as 23*h + v from
     * 17; this order differs from the field order, but equal values still hash equal because all
     * six parts are included.
     */
    public int hashCode()
    {
        int hashCode = 17;
        hashCode = 23 * hashCode + TypeNameHelper.hashInt(year);
        hashCode = 23 * hashCode + TypeNameHelper.hashInt(day);
        hashCode = 23 * hashCode + TypeNameHelper.hashInt(month);
        hashCode = 23 * hashCode + TypeNameHelper.hashInt(hour);
        hashCode = 23 * hashCode + TypeNameHelper.hashInt(dayOfWeek);
        hashCode = 23 * hashCode + TypeNameHelper.hashInt(minute);

        return hashCode;
    }

    /**
     * The parts are plain ints, so the copy shares no state with this instance.
     */
    public final DateTimeValue copy()
    {
        return new DateTimeValue(year, month, dayOfWeek, day, hour, minute);
    }

    /**
     * Appends the six parts in the same order that the byte constructor reads them, all under the
     * same ByteWriter type code.
     */
    public final byte[] toBytes()
    {
        return new ByteWriter()
               .appendAll(
                8,
                new Object[] {
                year,
                month,
                dayOfWeek,
                day,
                hour,
                minute })
               .toByteArray();
    }

    /**
     * A value whose six parts are all zero stands for no date and yields an empty Nullable instead
     * of a DateTime.
     */
    public final Nullable<DateTime> toOptional()
    {
        if ((this.dayOfWeek & 0xFFFF) == 0 &&
            (this.year & 0xFFFF) == 0 &&
            (this.month & 0xFFFF) == 0 &&
            (this.day & 0xFFFF) == 0 &&
            (this.hour & 0xFFFF) == 0 &&
            (this.minute & 0xFFFF) == 0)
            return new Nullable<DateTime>();
        // Builds the DateTime from year, month, day, hour and minute, with seconds set to 0 and
        // each part masked to 16 bits (a stored -1 becomes 65535). Day of week is dropped, and any
        // range check on the parts is left to the DateTime constructor.
        return new Nullable<DateTime>(new DateTime(this.year & 0xFFFF, this.month & 0xFFFF, this.day & 0xFFFF, this.hour & 0xFFFF, this.minute & 0xFFFF, 0));
    }

    public Object deepClone()
    {
        return copy();
    }
}
