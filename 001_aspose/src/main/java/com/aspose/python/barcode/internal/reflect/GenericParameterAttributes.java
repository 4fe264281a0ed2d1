/*
 * Declares generic parameter variance and constraint bits as int constants and registers their
 * names with EnumBase as flags; the class is never instantiated.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class GenericParameterAttributes extends EnumBase {
    public static final int covariant =                     1;
    public static final int contravariant =                 2;
    /**
     * Covers covariant | contravariant (1 | 2). Masking with it gives 0 for no variance, or
     * otherwise shows which variance applies.
     */
    public static final int varianceMask =                  3;
    /**
     * Zero, so it matches only when no variance or constraint bit is set.
     */
    public static final int none =                          0;
    public static final int referenceTypeConstraint =       4;
    public static final int notNullableValueTypeConstraint = 8;
    public static final int defaultConstructorConstraint =  16;
    /**
     * Covers the three constraint bits, 4 + 8 + 16 = 28, so value & 28 isolates them from the
     * variance bits.
     */
    public static final int specialConstraintMask =         28;

    static {
        register(new FlagsInfo(GenericParameterAttributes.class, Integer.class) {{
            addValue("Covariant", (long) covariant);
            addValue("Contravariant", (long) contravariant);
            addValue("VarianceMask", (long) varianceMask);
            addValue("None", (long) none);
            addValue("ReferenceTypeConstraint", (long) referenceTypeConstraint);
            addValue("NotNullableValueTypeConstraint", (long) notNullableValueTypeConstraint);
            addValue("DefaultConstructorConstraint", (long) defaultConstructorConstraint);
            addValue("SpecialConstraintMask", (long) specialConstraintMask);
        }});
    }

    private GenericParameterAttributes() {

    }
}
