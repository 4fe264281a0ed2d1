/*
 * Wraps a fixed set of audio channel type strings in a value type that callers can get only
 * through the static factories. DynamicMediaSchema stores the wrapped string, which it reads
 * through toString.
 */
package com.aspose.python.barcode.internal.xmpdm;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public final class AudioChannelType
{
    static final String MONO = "Mono";
    static final String STEREO = "Stereo";
    static final String SURROUND_5_1 = "5.1";
    static final String SURROUND_7_1 = "7.1";
    static final String CHANNEL_16 = "16 Channel";
    static final String OTHER = "Other";

    private final String value;

    /**
     * Each factory passes a non-empty constant, so this check does not fire for any of them.
     */
    private AudioChannelType(String type)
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
     * Each factory call creates a new instance, and equals is not overridden, so compare results
     * by toString rather than by equals.
     */
    public static AudioChannelType mono()
    {
        return new AudioChannelType(MONO);
    }

    public static AudioChannelType stereo()
    {
        return new AudioChannelType(STEREO);
    }

    public static AudioChannelType surround51()
    {
        return new AudioChannelType(SURROUND_5_1);
    }

    public static AudioChannelType surround71()
    {
        return new AudioChannelType(SURROUND_7_1);
    }

    public static AudioChannelType channel16()
    {
        return new AudioChannelType(CHANNEL_16);
    }

    public static AudioChannelType other()
    {
        return new AudioChannelType(OTHER);
    }
}
