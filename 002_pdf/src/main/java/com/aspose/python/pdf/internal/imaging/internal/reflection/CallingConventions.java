/*
 * Defines calling-convention values as int constants and registers them by name with EnumBase in a
 * static block, and the private constructor prevents instantiation. Any equals Standard | VarArgs
 * (1 | 2 = 3), while HasThis and ExplicitThis occupy separate higher bits, 32 and 64.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public final class CallingConventions extends EnumBase {
    public static final int Standard = 1;
    public static final int VarArgs = 2;
    public static final int Any = 3;
    public static final int HasThis = 32;
    public static final int ExplicitThis = 64;

    static {
        register(new EnumDescriptor(CallingConventions.class, Integer.class) {
            {
                addConstant("Standard", 1L);
                addConstant("VarArgs", 2L);
                addConstant("Any", 3L);
                addConstant("HasThis", 32L);
                addConstant("ExplicitThis", 64L);
            }
        });
    }

    private CallingConventions() {
    }
}
