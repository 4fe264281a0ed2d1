/*
 * Defines byte bit flags for accessor kinds, registered with a flags name mapper so values map to
 * names. The values are distinct powers of two, so they can be combined with bitwise OR.
 */
package com.aspose.python.pdf.internal.html.dom.attributes;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class Accessors extends EnumBase
{

    static
    {
        // The names and numbers registered here must stay in step with the constants declared
        // below.
        register(new FlagsNameMapper(Accessors.class, Byte.class)
        {
            {
                addValue("None", 0L);
                addValue("Getter", 1L);
                addValue("Setter", 2L);
                addValue("Deleter", 4L);
            }
        });
    }

    public static final byte None = 0;

    public static final byte Getter = 1;

    public static final byte Setter = 2;

    public static final byte Deleter = 4;

    private Accessors()
    {
    }
}
