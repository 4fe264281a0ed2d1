/*
 * Declares the media clip kinds as int constants and registers each display name with its matching
 * number in EnumBase. The private constructor prevents instances.
 */
package com.aspose.python.barcode.internal.xmpdm;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class MediaClipType extends EnumBase
{
    public static final int MOVIE = 0;
    public static final int STILL = 1;
    public static final int AUDIO = 2;
    public static final int CUSTOM = 3;

    static
    {
        EnumBase.register(new EnumBase.PlainInfo(MediaClipType.class, Integer.class)
        {{
            addValue("Movie", 0L);
            addValue("Still", 1L);
            addValue("Audio", 2L);
            addValue("Custom", 3L);
        }});
    }

    private MediaClipType()
    {
    }
}
