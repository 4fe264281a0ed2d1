/*
 * Integer codes for four record kinds, with a static block that registers their names and values
 * with EnumBase when the class loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class AcdsRecordType extends EnumBase {
    public static final int None = 0;

    public static final int AcdsData = 1;

    public static final int AcdsSchema = 2;

    public static final int AcdsRecord = 3;

    static {
        EnumBase.register(new Descriptor());
    }

    private AcdsRecordType() {
    }

    private static final class Descriptor extends EnumBase.EnumBuilder {
        public Descriptor() {
            super(AcdsRecordType.class, Integer.class);
            // The registered names are upper case, so NONE and ACDSDATA differ from the field
            // spellings None and AcdsData.
            addConstant("NONE", 0L);
            addConstant("ACDSDATA", 1L);
            addConstant("ACDSSCHEMA", 2L);
            addConstant("ACDSRECORD", 3L);
        }
    }
}
