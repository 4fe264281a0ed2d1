/*
 * Integer constants 0 and 1 for resize quality, registered with the enum base once at class load
 * under the names "Basic" and "Core"; the private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.python.pdf.internal.imaging.internal.resizing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class ResizeQuality extends EnumBase
{
    public static final int BASIC = 0;
    public static final int CORE = 1;
    static
    {
        EnumBase.register(new ResizeQualityType());
    }

    private ResizeQuality()
    {}

    private static final class ResizeQualityType extends EnumBuilder
    {
        ResizeQualityType()
        {
            super(ResizeQuality.class, Integer.class);
            addConstant("Basic", 0L);
            addConstant("Core", 1L);
        }
    }
}
