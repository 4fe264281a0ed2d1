/*
 * Declares integer codes 1 to 5 for metafile data kinds and, when the class first initializes,
 * registers each code under a prefixed name through a nested builder.
 */
package com.aspose.python.pdf.internal.constants;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * This enum defines metafile data types.
 */
public final class MetafileDataType extends EnumBase {
    public static final int wmf = 1;
    public static final int wmfPlaceable = 2;
    public static final int emf = 3;
    public static final int emfPlusOnly = 4;
    public static final int emfPlusDual = 5;

    static {
        // Runs once during class initialization, and the registrar's constructor does every
        // registration, so a new constant needs both a field and an addConstant line.
        register(new ConstantsRegistrar());
    }

    private MetafileDataType() {
    }

    private static final class ConstantsRegistrar extends EnumBuilder {
        ConstantsRegistrar() {
            super(MetafileDataType.class, Integer.class);
            addConstant("MetafileDataTypeWmf", wmf);
            addConstant("MetafileDataTypeWmfPlaceable", wmfPlaceable);
            addConstant("MetafileDataTypeEmf", emf);
            addConstant("MetafileDataTypeEmfPlusOnly", emfPlusOnly);
            addConstant("MetafileDataTypeEmfPlusDual", emfPlusDual);
        }
    }
}
