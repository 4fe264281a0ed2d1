/*
 * Wraps the audio sample type strings in an immutable value type that callers reach only through
 * its static factories. toString returns the wrapped string, which DynamicMediaSchema stores as
 * the property text.
 */
package com.aspose.python.barcode.internal.xmpdm;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public final class AudioSampleType
{
    static final String EIGHT_BIT_INT = "8Int";
    static final String SIXTEEN_BIT_INT = "16Int";
    static final String TWENTY_FOUR_BIT_INT = "24Int";
    static final String THIRTY_TWO_BIT_INT = "32Int";
    static final String THIRTY_TWO_BIT_FLOAT = "32Float";
    static final String COMPRESSED = "Compressed";
    static final String PACKED = "Packed";
    static final String OTHER = "Other";

    private final String value;

    /**
     * Rejects null or empty text; the factories pass only non-empty constants.
     */
    private AudioSampleType(String type)
    {
        if (StringHelper.isNullOrEmpty(type))
        {
            throw new ArgumentNullException("type");
        }

        value = type;
    }

    @Override
    public String toString()
    {
        return value;
    }

    /**
     * Returns a new instance on each call. Because equals and hashCode come from Object, two
     * eightBitInt() results are not equal, so compare their toString values instead.
     */
    public static AudioSampleType eightBitInt()
    {
        return new AudioSampleType(EIGHT_BIT_INT);
    }

    public static AudioSampleType sixteenBitInt()
    {
        return new AudioSampleType(SIXTEEN_BIT_INT);
    }

    public static AudioSampleType twentyFourBitInt()
    {
        return new AudioSampleType(TWENTY_FOUR_BIT_INT);
    }

    public static AudioSampleType thirtyTwoBitInt()
    {
        return new AudioSampleType(THIRTY_TWO_BIT_INT);
    }

    public static AudioSampleType thirtyTwoBitFloat()
    {
        return new AudioSampleType(THIRTY_TWO_BIT_FLOAT);
    }

    public static AudioSampleType compressed()
    {
        return new AudioSampleType(COMPRESSED);
    }

    public static AudioSampleType packed()
    {
        return new AudioSampleType(PACKED);
    }
}
