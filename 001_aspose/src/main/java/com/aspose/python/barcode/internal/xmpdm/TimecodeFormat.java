/*
 * Represents one of a fixed list of timecode format names as an immutable value, created only
 * through the static factories. Equality and hashing both depend only on the wrapped string.
 * Separate instances from the same factory therefore compare equal and hash alike, which lets
 * TimecodeValue compare and hash its format by content.
 */
package com.aspose.python.barcode.internal.xmpdm;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class TimecodeFormat implements Hashable<TimecodeFormat>
{
    static final String FPS_24 = "24Timecode";
    static final String FPS_25 = "25Timecode";
    static final String NTSC_DROP_2997 = "2997DropTimecode";
    static final String NTSC_NON_DROP_2997 = "2997NonDropTimecode";
    static final String FPS_30 = "30Timecode";
    static final String FPS_50 = "50Timecode";
    static final String NTSC_DROP_5994 = "5994DropTimecode";
    static final String NTSC_NON_DROP_5994 = "5994NonDropTimecode";
    static final String FPS_60 = "60Timecode";
    static final String FPS_23976 = "23976Timecode";

    private final String value;

    /**
     * Rejects null or empty text; each factory passes one of the non-empty constants above.
     */
    private TimecodeFormat(String format)
    {
        if (StringHelper.isNullOrEmpty(format))
        {
            throw new ArgumentNullException("format");
        }

        value = format;
    }

    /**
     * Returns false for null and true for the same reference; otherwise it compares the wrapped
     * strings. So fps24().matches(fps24()) holds even though the two instances differ.
     */
    public final boolean matches(TimecodeFormat other)
    {
        if (TypeHelper.isSameReference(null, other))
        {
            return false;
        }

        if (TypeHelper.isSameReference(this, other))
        {
            return true;
        }

        return StringHelper.equalsString(value, other.value);
    }

    /**
     * Derived from the same string that matches compares, so equal formats get equal hash codes.
     */
    @Override public int hashCode()
    {
        return value != null ? value.hashCode() : 0;
    }

    /**
     * Casts with safeCast and delegates to matches, whose first check returns false when the cast
     * result is null.
     */
    @Override public boolean equals(Object obj)
    {
        return matches(NumberUtil.<TimecodeFormat>safeCast(obj, TimecodeFormat.class));
    }

    public static TimecodeFormat fps24()
    {
        return new TimecodeFormat(FPS_24);
    }

    public static TimecodeFormat fps25()
    {
        return new TimecodeFormat(FPS_25);
    }

    public static TimecodeFormat ntscDrop2997()
    {
        return new TimecodeFormat(NTSC_DROP_2997);
    }

    public static TimecodeFormat ntscNonDrop2997()
    {
        return new TimecodeFormat(NTSC_NON_DROP_2997);
    }

    public static TimecodeFormat fps30()
    {
        return new TimecodeFormat(FPS_30);
    }

    public static TimecodeFormat fps50()
    {
        return new TimecodeFormat(FPS_50);
    }

    public static TimecodeFormat ntscDrop5994()
    {
        return new TimecodeFormat(NTSC_DROP_5994);
    }

    public static TimecodeFormat ntscNonDrop5994()
    {
        return new TimecodeFormat(NTSC_NON_DROP_5994);
    }

    public static TimecodeFormat fps60()
    {
        return new TimecodeFormat(FPS_60);
    }

    public static TimecodeFormat fps23976()
    {
        return new TimecodeFormat(FPS_23976);
    }
}
