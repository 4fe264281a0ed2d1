package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 * Generic parameter bits in two groups. Variance uses the low two bits, and the special
 * constraints use 4, 8 and 16 (mask 28 = 4 + 8 + 16). none (0) means neither group is set.
 */
@TypeMarker
public final class GenericParameterAttributes extends EnumBase {
    public static final int covariant =                     (int) 1;
    public static final int contravariant =                 (int) 2;
    /**
     * 3 = covariant 1 | contravariant 2.
     */
    public static final int varianceMask =                  (int) 3;
    public static final int none =                          (int) 0;
    public static final int referenceTypeConstraint =       (int) 4;
    public static final int notNullableValueTypeConstraint = (int) 8;
    public static final int defaultConstructorConstraint =  (int) 16;
    public static final int specialConstraintMask =         (int) 28;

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
