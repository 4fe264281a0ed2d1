/*
 * Defines byte constants that tell single-dimensional, jagged and multidimensional arrays apart,
 * and registers each under a display name with the enum base as an enum backed by Byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization5;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class ArrayKind extends EnumBase {
    /**
     * <s>A one-dimensional array.</s>
     */
    public static final byte SINGLE_DIMENSIONAL = (byte) 0;
    /**
     * <s>An array whose elements are arrays.</s>
     */
    public static final byte JAGGED = (byte) 1;
    /**
     * <s>A multidimensional array.</s>
     */
    public static final byte MULTI_DIMENSIONAL = (byte) 2;

    static {
        register(new EnumBuilder(ArrayKind.class, Byte.class) {
            {
                addConstant("SingleDimensional", (long) ArrayKind.SINGLE_DIMENSIONAL);
                addConstant("Jagged", (long) ArrayKind.JAGGED);
                addConstant("MultiDimensional", (long) ArrayKind.MULTI_DIMENSIONAL);
            }
        });
    }

    /**
     * Private constructor, so the type is only a holder for its constants and is never
     * instantiated.
     */
    private ArrayKind() {
    }
}
