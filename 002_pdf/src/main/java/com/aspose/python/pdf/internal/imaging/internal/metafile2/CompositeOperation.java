/*
 * Defines five named int codes, And through Copy as 1 to 5, and registers them with EnumBase in a
 * static initializer that runs when the class is initialized.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class CompositeOperation extends EnumBase {
    public static final int And = 1;
    public static final int Or = 2;
    public static final int Xor = 3;
    public static final int Diff = 4;
    public static final int Copy = 5;

    private CompositeOperation() {
    }

    static {
        EnumBase.register(new CompositeOperationRegistrar());
    }

    /**
     * Each addConstant call repeats a field above by name and value, so a new member needs both a
     * field and a matching entry here.
     */
    private static final class CompositeOperationRegistrar extends EnumBase.EnumBuilder {
        CompositeOperationRegistrar() {
            super(CompositeOperation.class, Integer.class);
            addConstant("And", 1L);
            addConstant("Or", 2L);
            addConstant("Xor", 3L);
            addConstant("Diff", 4L);
            addConstant("Copy", 5L);
        }
    }
}
