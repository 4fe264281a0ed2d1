/*
 * Defines int bit flags describing how a method call's arguments are encoded, plus two masks
 * derived from them, and registers each under a display name with the enum base. The flags use
 * distinct bits (0x01, 0x02, 0x04, 0x08, 0x10, 0x40, 0x80, 0x8000), so they can be combined with
 * OR and tested with AND.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization5;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class MethodCallFlags extends EnumBase {
    /**
     * <s>No arguments.</s>
     */
    public static final int NO_ARGUMENTS = 0x01;
    /**
     * <s>Primitive arguments.</s>
     */
    public static final int PRIMITIVE_ARGUMENTS = (1 << 1);
    /**
     * <s>Arguments in simple array.</s>
     */
    public static final int SIMPLE_ARRAY_ARGUMENTS = (1 << 2);
    /**
     * <s>Arguments in multi array.</s>
     */
    public static final int MULTI_ARRAY_ARGUMENTS = (1 << 3);
    /**
     * <s>Exclude LogicalCallContext.</s>
     */
    public static final int EXCLUDE_LOGICAL_CALL_CONTEXT = (1 << 4);
    /**
     * <s>LogicalCallContext is included.</s>
     */
    public static final int INCLUDES_LOGICAL_CALL_CONTEXT = (1 << 6);
    /**
     * <s>Signature is included.</s>
     */
    public static final int INCLUDES_SIGNATURE = (1 << 7);
    /**
     * <s>(0x000F) Mask of the argument format flags.</s>
     */
    public static final int FORMAT_MASK = 0x0F;
    /**
     * <s>(0x8000) Arguments include generic information</s>
     */
    public static final int GENERIC_ARGUMENTS = (1 << 15);
    /**
     * <s>A mask used to check for the need to send additional info
     * for method calls.</s>
     */
    public static final int NEEDS_INFO_ARRAY_MASK = SIMPLE_ARRAY_ARGUMENTS | MULTI_ARRAY_ARGUMENTS
            | INCLUDES_LOGICAL_CALL_CONTEXT | INCLUDES_SIGNATURE | GENERIC_ARGUMENTS;

    static {
        register(new EnumBuilder(MethodCallFlags.class, Integer.class) {
            {
                addConstant("NoArguments", (long) MethodCallFlags.NO_ARGUMENTS);
                addConstant("PrimitiveArguments", (long) MethodCallFlags.PRIMITIVE_ARGUMENTS);
                addConstant("ArgumentsInSimpleArray", (long) MethodCallFlags.SIMPLE_ARRAY_ARGUMENTS);
                addConstant("ArgumentsInMultiArray", (long) MethodCallFlags.MULTI_ARRAY_ARGUMENTS);
                addConstant("ExcludeLogicalCallContext", (long) MethodCallFlags.EXCLUDE_LOGICAL_CALL_CONTEXT);
                addConstant("IncludesLogicalCallContext", (long) MethodCallFlags.INCLUDES_LOGICAL_CALL_CONTEXT);
                addConstant("IncludesSignature", (long) MethodCallFlags.INCLUDES_SIGNATURE);
                // FORMAT_MASK 0x0F covers the four argument format flags, NO_ARGUMENTS through
                // MULTI_ARRAY_ARGUMENTS; for example 0x82 AND 0x0F gives 0x02, primitive
                // arguments.
                addConstant("FormatMask", (long) MethodCallFlags.FORMAT_MASK);
                addConstant("GenericArguments", (long) MethodCallFlags.GENERIC_ARGUMENTS);
                // NEEDS_INFO_ARRAY_MASK is 0x04 | 0x08 | 0x40 | 0x80 | 0x8000 = 0x80CC; a flag
                // value ANDed with it is nonzero when any of those five flags is set, for example
                // 0x42 gives 0x40.
                addConstant("NeedsInfoArrayMask", (long) MethodCallFlags.NEEDS_INFO_ARRAY_MASK);
            }
        });
    }

    /**
     * Private constructor, so the type only serves as a holder for its constants.
     */
    private MethodCallFlags() {
    }
}
